/*
 * Base activity for the TV app that drives page navigation through the injected NavigationManager
 * and ApptvViewModel, and routes deep-linked content to playback, PIN entry, sign-in or sign-up.
 * Subclasses override the empty lifecycle hooks and must supply hideGlobalHeaderNoSmooth.
 * Deep-link handling runs as a fixed chain: autoPlayDeepLinkContentAfterLogin reads the cached
 * link, getItemDetails fetches the item asynchronously, and processItemDetailDeeplink picks a
 * handler by item type. Each handler ends in the player, a PIN screen, the sign-in or sign-up
 * flow, or no action at all. Both injected fields are dereferenced without checks, so they must be
 * set before any of these methods run.
 */
package axis.androidtv.sdk.app.base;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import axis.android.sdk.client.base.BaseActivity;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.ui.NavigationManager;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.ServiceError;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;
import axis.androidtv.sdk.app.utils.dialog.BaseDialogBuilder;
import axis.androidtv.sdk.app.utils.dialog.SubscriptionRequiredDialogBuilder;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import kotlin.Unit;

public abstract class BaseApptvActivity extends BaseActivity {

    /**
     * Set by BaseApptvActivity_MembersInjector and used for both the fragment page stack and
     * route-stack queries.
     */
    @Inject
    protected NavigationManager navigationManager;

    /**
     * Also set by the members injector; it supplies authorization state, entitlement and PIN
     * checks, the cached deep link and item fetching.
     */
    @Inject
    protected ApptvViewModel apptvViewModel;

    public BaseApptvActivity() {
    }

    /**
     * Refresh activity
     */
    public void refresh() {
        // The stack is cleared first so that onPopulate rebuilds pages from an empty stack rather
        // than on top of old entries.
        clearPageStack();
        onPopulate();
    }

    /**
     * Clear page stack
     */
    public void clearPageStack() {
        this.navigationManager.clearPageStack(getSupportFragmentManager());
    }

    /**
     * Returns a transaction only for PUSHED and ROOT_PUSHED; every other path returns null after
     * its side effect. PAGE_NOT_FOUND only calls onPageNotFound, while any other action also pops
     * the view model's route stack. A null fragment pops the route stack without calling
     * onPageNotFound. myAction must be non-null whenever fragment is non-null, because switching
     * on a null enum throws NullPointerException.
     */
    protected FragmentTransaction pageNavigator(Fragment fragment, PageModel.Action myAction) {
        if (fragment != null) {
            switch (myAction) {
                case PUSHED:
                    // push receives the fragment's toString() value, not the fragment object
                    // itself.
                    return this.navigationManager.push(getSupportFragmentManager(), fragment.toString());
                case ROOT_PUSHED:
                    return this.navigationManager.pushAsRoot(getSupportFragmentManager());
                case PAGE_NOT_FOUND:
                    onPageNotFound();
                    break;
                default:
                    onPageNotFound();
                    apptvViewModel.popPageRouteStack();
                    break;
            }
        } else {
            apptvViewModel.popPageRouteStack();
        }
        return null;
    }

    public boolean isPageRouteStackEmpty() {
        return navigationManager.isPageRouteStackEmpty();
    }

    /**
     * called when starting up the activity.
     */
    @Override
    public void initialise() {
    }

    protected void startUp() {
    }

    /**
     * trigger when page route is not found.
     */
    protected void onPageNotFound() {
    }

    /**
     * trigger before page is populated.
     */
    public void onPrePopulate() {
    }

    /**
     * trigger after page is populated.
     */
    public void onPostPopulate() {
    }

    /**
     * trigger when page is populated.
     */
    public void onPopulate() {
    }

    /**
     * trigger when page population fails.
     *
     * @param err error
     */
    public void onPopulateError(ServiceError err) {
    }

    /**
     * trigger when page population fails.
     *
     * @param err error
     */
    public void onPopulateError(Throwable err) {
    }

    /**
     * On an Android TV device the sign-up screen opens for the content; on any other device type
     * the subscription-required dialog is shown instead.
     */
    public void openSignUpActivity(String contentId) {
        if (DeviceUtils.getDeviceType() == DeviceUtils.DeviceType.ANDROID_TV) {
            OpenPageUtils.openSignUpActivity(this, contentId);
        } else {
            handleSubscriptionExpired();
        }
    }

    public void openSignInActivity(String contentId) {
        // An authorized user goes straight to the sign-up path, and only an unauthorized user sees
        // the two-way sign-in screen for this content.
        if (apptvViewModel.isAuthorized()) {
            openSignUpActivity(contentId);
        } else {
            OpenPageUtils.openTwoWaySignInScreen(this, new SignInMode.TwoWay(), contentId);
        }
    }

    private void handleSubscriptionExpired() {

        // The dialog's callback only dismisses the current dialog. It returns Unit.INSTANCE
        // because it implements a Kotlin function type that returns Unit.
        SubscriptionRequiredDialogBuilder subscriptionRequired = new SubscriptionRequiredDialogBuilder(this,
                () -> {
                    BaseDialogBuilder.dismissCurrentDialog();
                    return Unit.INSTANCE;
                });
        // show receives the activity only through a WeakReference, not a strong reference.
        subscriptionRequired.show(subscriptionRequired.build(), new WeakReference<FragmentActivity>(this));
    }

    protected abstract void hideGlobalHeaderNoSmooth();

    /**
     * A focusable root with FOCUS_BEFORE_DESCENDANTS takes focus ahead of its children, so views
     * inside fragments are not focused first. Nothing happens if activity_main_root is absent from
     * the current layout.
     */
    protected void disableFragmentAutoFocus() {
        ViewGroup rootView = findViewById(R.id.activity_main_root);
        if (rootView != null) {
            rootView.setFocusable(true);
            rootView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    /**
     * This only clears the root's focusable flag; the descendant focusability set by
     * disableFragmentAutoFocus is left unchanged.
     */
    protected void enableFragmentAutoFocus() {
        ViewGroup rootView = findViewById(R.id.activity_main_root);
        if (rootView != null) {
            rootView.setFocusable(false);
        }
    }

    /**
     * Checks if the deep link content is still in the cache.
     * If present and the user is authorized, tries to play the content
     */
    protected void autoPlayDeepLinkContentAfterLogin() {
        String deepLinkContentIdName = apptvViewModel.getCachedDeeplink(this);
        // TextUtils.isEmpty treats null and empty alike, so a missing cache entry or an
        // unauthorized user skips the fetch entirely.
        if (!TextUtils.isEmpty(deepLinkContentIdName) && apptvViewModel.isAuthorized()) {
            getItemDetails(deepLinkContentIdName);
        }
    }

    /**
     * Method is used to get the item detail of the deep linked content
     *
     * @param deepLinkContentIdName mediaId of the deep linked content
     */
    private void getItemDetails(String deepLinkContentIdName) {
        ItemParams itemParams = new ItemParams(deepLinkContentIdName);

        // The subscription is tracked in disposables alongside the activity's other subscriptions.
        // On success the item goes to processItemDetailDeeplink, and errors pass through
        // logCommonError before reaching the subscriber.
        disposables.add(apptvViewModel.getItem(itemParams)
                .doOnSuccess(this::processItemDetailDeeplink)
                .doOnError(this::logCommonError)
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    /**
     * Method is used to process deep link playback
     *
     * @param itemDetail item detail of deep linked content
     */
    private void processItemDetailDeeplink(ItemDetail itemDetail) {
        // A null item or a null type ends the flow with no action. Trailers and channels get their
        // own handlers and every other type takes the general path. All handlers use the fetched
        // item's id rather than the cached link string.
        if (itemDetail != null && itemDetail.getType() != null) {
            if (itemDetail.getType().equals(ItemSummary.TypeEnum.TRAILER)) {
                handleTrailerPlayback(itemDetail, itemDetail.getId());
            } else if (itemDetail.getType().equals(ItemSummary.TypeEnum.CHANNEL)) {
                handleChannelDeeplinkPlayback(itemDetail);
            } else {
                handleGeneralDeeplinkPlayback(itemDetail, itemDetail.getId());
            }
        }
    }

    private void handleTrailerPlayback(ItemDetail itemDetail, String deepLinkContentIdName) {
        // Unauthorized users play trailers straight away with no PIN check; only authorized users
        // whose item needs a PIN are sent to PIN entry.
        if (!apptvViewModel.isAuthorized()) {
            startPlayingDeepLinkContent(deepLinkContentIdName);
        } else if (apptvViewModel.isPinRequiredToPlay(itemDetail)) {
            OpenPageUtils.openEnterPinForDeepLink(this, itemDetail.getId());
        } else {
            startPlayingDeepLinkContent(deepLinkContentIdName);
        }
    }

    private void handleChannelDeeplinkPlayback(ItemDetail itemDetail) {
        ItemAuthEntitlementState entitlementState = apptvViewModel.checkLinearItemEntitlements(itemDetail);
        // States are compared by identity with the singleton INSTANCE objects. Any state other
        // than Authorized, SignIn or SignUp leaves the user where they are.
        if (entitlementState == ItemAuthEntitlementState.Authorized.INSTANCE) {
            OpenPageUtils.openPlayerPageForLiveChannel(this, itemDetail.getId(), "");
        } else if (entitlementState == ItemAuthEntitlementState.SignIn.INSTANCE) {
            openSignInActivity(itemDetail.getId());
        } else if (entitlementState == ItemAuthEntitlementState.SignUp.INSTANCE) {
            openSignUpActivity(itemDetail.getId());
        }
    }

    private void handleGeneralDeeplinkPlayback(ItemDetail itemDetail, String deepLinkContentIdName) {
        // Free or entitled content plays unless a PIN is required. Content the account is not
        // entitled to sends an authorized user to the sign-up path, and does nothing for an
        // unauthorized user.
        if (CommonUtils.isFreeOrHasEntitlement(apptvViewModel.getAccountActions().getAccountModel(), itemDetail)) {
            if (apptvViewModel.isPinRequiredToPlay(itemDetail)) {
                OpenPageUtils.openEnterPinForDeepLink(this, itemDetail.getId());
            } else {
                startPlayingDeepLinkContent(deepLinkContentIdName);
            }
        } else if (apptvViewModel.isAuthorized()) {
            openSignUpActivity(deepLinkContentIdName);
        }
    }

    /**
     * Hides the global header and opens the player for the deep linked content
     *
     * @param contentIdName id of the deep linked content
     */
    public void startPlayingDeepLinkContent(String contentIdName) {
        // The header is hidden without animation before the player opens; each subclass decides
        // how through hideGlobalHeaderNoSmooth.
        hideGlobalHeaderNoSmooth();
        OpenPageUtils.openPlayerPageForDeepLink(this, contentIdName);
    }
}
