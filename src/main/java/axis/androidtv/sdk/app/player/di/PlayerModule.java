/*
 * Builds the player feature's objects for a Dagger graph, one @Provides method per type, each
 * constructing its object from the collaborators Dagger passes in. The two view-model factories
 * sit at the top of the chain and draw on other bindings here: the DrmHandler and
 * MediaSelectorClientFactory, which both take the same MediaRouterDeviceInfoAppenderUseCase,
 * itself built from the DeviceInfoProvider. Methods marked @Singleton yield one shared instance
 * per scoped component, while the rest construct a new object on every request. ContentActions,
 * ConnectivityModel, AccountContentHelper, ResourceProvider, ConfigActions and the application
 * Context are not provided in this module, so the graph has to supply them.
 */
package axis.androidtv.sdk.app.player.di;

import android.content.Context;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.di.qualifiers.ForApplication;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEventsHelper;
import axis.androidtv.sdk.app.player.contentrating.CreateContentRatingUseCase;
import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.drm.DrmHandlerImpl;
import axis.androidtv.sdk.app.player.linear.usecase.CreateLinearMetadataUiUseCase;
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase;
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoProvider;
import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider;
import axis.androidtv.sdk.app.player.pip.PiPManager;
import axis.androidtv.sdk.app.player.viewmodel.LinearPlayerViewModelFactory;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.player.voice.VoiceAssistant;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The provider methods are reached only through the Factory classes that wrap them, so unused and
 * access-level warnings are suppressed.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@dagger.Module
public class PlayerModule {

    // Unscoped, so each injection gets a new LinearPlayerViewModelFactory, yet the
    // BitmovinAnalyticsHelper, DrmHandler and MediaSelectorClientFactory it receives are the
    // singletons also handed to PlayerViewModelFactory. Arguments go to the constructor in the
    // same order they arrive, so a change to that constructor needs the matching change here.
    @Provides
    LinearPlayerViewModelFactory provideLinearPlayerViewModelFactory(ContentActions contentActions,
                                                                     ConnectivityModel connectivityModel,
                                                                     BitmovinAnalyticsHelper bitmovinAnalyticsHelper,
                                                                     AccountContentHelper accountContentHelper,
                                                                     DrmHandler drmHandler,
                                                                     MediaSelectorClientFactory mediaSelectorFactory,
                                                                     CreateLinearMetadataUiUseCase createLinearMetadataUiUseCase,
                                                                     CreateContentRatingUseCase createContentRatingUseCase,
                                                                     ResourceProvider resourceProvider) {
        return new LinearPlayerViewModelFactory(contentActions, connectivityModel, bitmovinAnalyticsHelper, accountContentHelper, drmHandler, mediaSelectorFactory, createLinearMetadataUiUseCase, createContentRatingUseCase, resourceProvider);
    }

    // Takes the same shared collaborators as the linear variant but without the linear metadata
    // and content-rating use cases, so only the linear player gets those.
    @Provides
    PlayerViewModelFactory providePlayerViewModelFactory(ContentActions contentActions,
                                                         ConnectivityModel connectivityModel,
                                                         BitmovinAnalyticsHelper bitmovinAnalyticsHelper,
                                                         AccountContentHelper accountContentHelper,
                                                         DrmHandler drmHandler,
                                                         MediaSelectorClientFactory mediaSelectorFactory,
                                                         ResourceProvider resourceProvider) {
        return new PlayerViewModelFactory(contentActions, connectivityModel, bitmovinAnalyticsHelper, accountContentHelper, drmHandler, mediaSelectorFactory, resourceProvider);
    }

    // Unscoped: each LinearPlayerViewModelFactory built gets its own use case around the shared
    // ResourceProvider.
    @Provides
    CreateLinearMetadataUiUseCase provideCreateLinearMetadataUiUseCase(ResourceProvider resourceProvider) {
        return new CreateLinearMetadataUiUseCase(resourceProvider);
    }

    // Unscoped; the ConfigActions passed in is whatever the graph binds for that type.
    @Provides
    CreateContentRatingUseCase provideCreateContentRatingUseCase(ConfigActions configActions) {
        return new CreateContentRatingUseCase(configActions);
    }

    // One BitmovinAnalyticsHelper per scoped component, shared by both view-model factories.
    @Provides
    @Singleton
    BitmovinAnalyticsHelper providesBitmovinAnalyticsHelper() {
        return new BitmovinAnalyticsHelper();
    }

    // Binds the DrmHandler interface to DrmHandlerImpl; as a singleton it shares the single
    // device-info appender with MediaSelectorClientFactory.
    @Provides
    @Singleton
    DrmHandler providesDrmHandler(MediaRouterDeviceInfoAppenderUseCase useCase) {
        return new DrmHandlerImpl(useCase);
    }

    // Singleton, so the linear and regular view-model factories share one
    // MediaSelectorClientFactory.
    @Provides
    @Singleton
    MediaSelectorClientFactory providesMediaSelectorFactory(MediaRouterDeviceInfoAppenderUseCase mediaRouterDeviceInfoAppenderUseCase) {
        return new MediaSelectorClientFactory(mediaRouterDeviceInfoAppenderUseCase);
    }

    // Unscoped, so each request creates a new VoiceAssistant; the same holds for the audio-focus,
    // player-events and PiP providers below.
    @Provides
    VoiceAssistant providesVoiceAssistant(){
        return new VoiceAssistant();
    }

    // The @ForApplication qualifier selects the application Context binding, so the manager is not
    // tied to a single activity's Context.
    @Provides
    AudioFocusManager providesAudioFocusManager(@ForApplication Context context) {
        return new AudioFocusManager(context);
    }

    @Provides
    BitmovinPlayerEventsHelper providesBitmovinPlayerEventsHelper() {
        return new BitmovinPlayerEventsHelper();
    }

    @Provides
    PiPManager providesPiPManager() {
        return new PiPManager();
    }

    // Binds the DeviceInfoProvider interface to MediaRouterDeviceInfoProvider; one instance per
    // component, which the appender below receives.
    @Provides
    @Singleton
    DeviceInfoProvider providesDeviceInfoProvider() {
        return new MediaRouterDeviceInfoProvider();
    }

    // Singleton, so DrmHandlerImpl and MediaSelectorClientFactory both hold this same appender.
    @Provides
    @Singleton
    MediaRouterDeviceInfoAppenderUseCase provideMediaRouterDeviceInfoUseCase(DeviceInfoProvider deviceInfoProvider) {
        return new MediaRouterDeviceInfoAppenderUseCase(deviceInfoProvider);
    }
}
