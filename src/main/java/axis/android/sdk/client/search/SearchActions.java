/*
 * Runs a content search by combining caller-supplied SearchParams with the signed-in account's
 * subscription and segmentation tags and the session language. The request goes through
 * ContentApi, which is built once from the ApiHandler. Scheduling is set by RxUtils, and the
 * Retrofit Response is unwrapped into its body.
 */
package axis.android.sdk.client.search;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.model.SearchResults;

import io.reactivex.Observable;

import javax.inject.Singleton;

@Singleton
public class SearchActions {

    private final ApiHandler apiHandler;
    private final SessionManager sessionManager;
    private final AccountModel accountModel;
    private final ContentApi contentApi;

    public SearchActions(ApiHandler apiHandler, SessionManager sessionManager,
                         AccountModel accountModel) {
        this.apiHandler = apiHandler;
        this.sessionManager = sessionManager;
        this.accountModel = accountModel;
        // Building the service once in the constructor means every search reuses the same
        // ContentApi instance.
        this.contentApi = apiHandler.createService(ContentApi.class);
    }

    /**
     * Search for media.
     * @param searchParams params object.
     * @return {@link SearchResults} list of search results.
     */
    public Observable<SearchResults> getSearchResults(SearchParams searchParams) {
        // Account and language values are read at each call, so a search made after a login change
        // uses the new state. A null body with no convertible error makes the stream complete
        // without emitting a result.
        return contentApi.search(searchParams.getTerm(),
                searchParams.getInclude(),
                searchParams.getGroup(),
                searchParams.getMaxResults(),
                searchParams.getMaxRating(),
                searchParams.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                searchParams.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream());
    }
}
