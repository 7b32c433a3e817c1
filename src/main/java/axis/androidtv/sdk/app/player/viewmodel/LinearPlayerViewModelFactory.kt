/*
 * Builds LinearPlayerViewModel instances for the androidx ViewModelProvider, passing along the
 * nine dependencies it was constructed with. Each create call makes a new view model; keeping and
 * reusing instances is left to the provider and its store.
 */
package axis.androidtv.sdk.app.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.network.ConnectivityModel
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper
import axis.androidtv.sdk.app.player.contentrating.CreateContentRatingUseCase
import axis.androidtv.sdk.app.player.drm.DrmHandler
import axis.androidtv.sdk.app.player.linear.LinearPlayerViewModel
import axis.androidtv.sdk.app.player.linear.usecase.CreateLinearMetadataUiUseCase
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory

class LinearPlayerViewModelFactory(
    private val contentActions: ContentActions,
    private val connectivityModel: ConnectivityModel,
    private val bitmovinAnalyticsHelper: BitmovinAnalyticsHelper,
    private val accountContentHelper: AccountContentHelper,
    private val drmHandler: DrmHandler,
    private val mediaSelectorFactory: MediaSelectorClientFactory,
    private val createLinearMetadataUiUseCase: CreateLinearMetadataUiUseCase,
    private val createContentRatingUseCase: CreateContentRatingUseCase,
    private val resourceProvider: ResourceProvider
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets through a request for LinearPlayerViewModel or any of its
        // supertypes, such as ViewModel itself; any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(LinearPlayerViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The unchecked cast to T holds because the check above ensures T is LinearPlayerViewModel
        // or a supertype of it.
        return LinearPlayerViewModel(
            contentActions,
            connectivityModel,
            bitmovinAnalyticsHelper,
            accountContentHelper,
            drmHandler,
            mediaSelectorFactory,
            createLinearMetadataUiUseCase,
            createContentRatingUseCase,
            resourceProvider
        ) as T
    }
}
