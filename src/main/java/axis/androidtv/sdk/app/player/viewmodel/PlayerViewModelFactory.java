/*
 * Supplies the Android lifecycle ViewModelProvider with PlayerViewModel instances built from seven
 * collaborators the factory holds. The constructor stores each dependency once, and every create
 * call passes those same instances into a fresh PlayerViewModel, so all view models made by one
 * factory share them.
 */
package axis.androidtv.sdk.app.player.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;
import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;

public class PlayerViewModelFactory implements ViewModelProvider.Factory {
    private final AccountContentHelper accountContentHelper;
    private final ContentActions contentActions;
    private final ConnectivityModel connectivityModel;
    private final BitmovinAnalyticsHelper bitmovinAnalyticsHelper;
    private final MediaSelectorClientFactory mediaSelectorFactory;
    private final DrmHandler drmHandler;
    private final ResourceProvider resourceProvider;

    /**
     * The parameter order differs from the field order; each argument is assigned by name, so
     * callers must match the order shown here rather than the field declarations.
     */
    public PlayerViewModelFactory(
            ContentActions contentActions,
            ConnectivityModel connectivityModel,
            BitmovinAnalyticsHelper bitmovinAnalyticsHelper,
            AccountContentHelper accountContentHelper,
            DrmHandler drmHandler,
            MediaSelectorClientFactory mediaSelectorFactory,
            ResourceProvider resourceProvider) {
        this.contentActions = contentActions;
        this.connectivityModel = connectivityModel;
        this.bitmovinAnalyticsHelper = bitmovinAnalyticsHelper;
        this.accountContentHelper = accountContentHelper;
        this.drmHandler = drmHandler;
        this.mediaSelectorFactory = mediaSelectorFactory;
        this.resourceProvider = resourceProvider;
    }

    /**
     * The requested class is never consulted: each call builds a new PlayerViewModel and casts it
     * to T unchecked, so callers must ask for PlayerViewModel or one of its supertypes, otherwise
     * the erased cast fails with ClassCastException where the result is assigned.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new PlayerViewModel(contentActions, connectivityModel, bitmovinAnalyticsHelper, accountContentHelper, drmHandler, mediaSelectorFactory, resourceProvider);
    }
}
