/*
 * Requests the public media files of an item from the content API. It combines the request's id,
 * delivery, resolution and device with the account's subscription and segmentation tags and the
 * session language. The call runs on the RxUtils schedulers, and errors from the unwrapped
 * response are reported with the current page route. The result is a Single holding the list.
 */
package axis.android.sdk.client.content.itementry;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.BaseContentActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.model.MediaFile;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public class VideoActions extends BaseContentActions {
    private final PageModel pageModel;
    private AccountModel accountModel;

    public VideoActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel,
                        PageModel pageModel, AnalyticsActions analyticsActions) {
        super(apiHandler, sessionManager, analyticsActions);
        this.accountModel = accountModel;
        this.pageModel = pageModel;
    }

    /**
     * singleOrError fails if the stream is empty or emits more than once. The resume position,
     * rating, expand and season options in the params are not sent by this call.
     */
    public Single<List<MediaFile>> getVideosFree(ItemParams videoParams) {

        return contentApi.getPublicItemMediaFiles(videoParams.getId(),
                videoParams.getDelivery(),
                videoParams.getResolution(),
                videoParams.getDevice(), accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                videoParams.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError(e -> onError(e, new AnalyticsUiModel().pageRoute(pageModel.getPageRoute())))
                .singleOrError();
    }
}
