/*
 * Tells Dagger how to build the analytics objects, each once per component because every provider
 * is @Singleton. The two constructor values are fixed when the module is created and handed on:
 * analyticsUrl to AnalyticsService and payloadSessionApp to AnalyticsModel. Dagger builds
 * dependencies first, so the service and model come first, then the data mapper, the event mapper
 * and the two use cases, and finally AnalyticsActions, which receives all of them. Every one of
 * these that takes an AnalyticsModel gets that same single instance.
 */
package axis.android.sdk.client.analytics.di;

import android.app.Application;
import android.content.Context;

import axis.android.sdk.analytics.model.PayloadSessionApp;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.AnalyticsService;
import axis.android.sdk.client.analytics.mappers.AnalyticsContextMapper;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.AnalyticsEventMapper;
import axis.android.sdk.client.analytics.mappers.EventActions;
import axis.android.sdk.client.analytics.usecases.browse.LocalPageViewedEventMapperUseCase;
import axis.android.sdk.client.analytics.usecases.item.StaticItemEventMapperUserCase;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.common.di.qualifiers.ForApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the analytics chain as singletons: the service that sends events to the analytics URL,
 * the model holding the session app info, the mappers and the actions the screens call.
 */
@Module
public class AnalyticsModule {

    /**
     * Set once by the constructor; the service built here always uses this URL, so a different
     * endpoint needs a new module and component.
     */
    private final String analyticsUrl;
    private final PayloadSessionApp payloadSessionApp;

    public AnalyticsModule(String analyticsUrl, PayloadSessionApp payloadSessionApp) {
        this.analyticsUrl = analyticsUrl;
        this.payloadSessionApp = payloadSessionApp;
    }

    @Provides
    @Singleton
    AnalyticsService provideAnalyticsService(AxisHttpClient analyticsHttpClient, AxisRetrofit axisRetrofit,
                                             @ForApplication Context context, Application application) {
        return new AnalyticsService(analyticsUrl, analyticsHttpClient, axisRetrofit, context, application);
    }

    @Provides
    @Singleton
    AnalyticsModel provideAnalyticsModel(AccountContentHelper accountContentHelper, PageModel pageModel,
                                         SessionManager sessionManager, RegionInteractor regionInteractor) {
        return new AnalyticsModel(payloadSessionApp, accountContentHelper, pageModel, sessionManager, regionInteractor);
    }

    @Provides
    @Singleton
    AnalyticsDataMapper provideAnalyticsDataMapper(AnalyticsContextMapper analyticsContextMapper, ConfigModel configModel) {
        return new AnalyticsDataMapper(analyticsContextMapper, configModel);
    }

    @Provides
    @Singleton
    AnalyticsEventMapper provideAnalyticsEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper,
                                                     EventActions eventActions) {
        return new AnalyticsEventMapper(analyticsModel, analyticsDataMapper, eventActions);
    }

    /**
     * Dagger binds by return type, not method name, so this method supplies
     * LocalPageViewedEventMapperUseCase whatever it is called.
     */
    @Provides
    @Singleton
    LocalPageViewedEventMapperUseCase provideScreenEventMapperUseCase(AnalyticsModel analyticsModel) {
        return new LocalPageViewedEventMapperUseCase(analyticsModel);
    }

    @Provides
    @Singleton
    StaticItemEventMapperUserCase provideStaticItemEventMapperUseCase(AnalyticsModel analyticsModel) {
        return new StaticItemEventMapperUserCase(analyticsModel);
    }

    /**
     * Returns the single AnalyticsActions; because every input here is a singleton, it works on
     * the same AnalyticsModel as the mappers and use cases.
     */
    @Provides
    @Singleton
    AnalyticsActions provideAnalyticsActions(AnalyticsService analyticsService, AnalyticsModel analyticsModel,
                                             AnalyticsEventMapper analyticsEventMapper,
                                             LocalPageViewedEventMapperUseCase localPageViewedEventMapperUseCase,
                                             StaticItemEventMapperUserCase staticItemEventMapperUseCase) {
        return new AnalyticsActions(analyticsService, analyticsModel, analyticsEventMapper,
                localPageViewedEventMapperUseCase, staticItemEventMapperUseCase);
    }
}
