/*
 * Lists the fragment and dialog types that take part in per-fragment injection, one abstract
 * method per type. Companion modules named after the returned type, such as
 * FragmentBindingsModule_AccountFragment, declare the matching subcomponent and map its builder
 * into the androidx fragment injector map. Lookup at injection time uses the fragment's exact
 * runtime class, so a listed base class does not cover its subclasses.
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.base.BaseFragment;
import axis.androidtv.sdk.app.player.EndPlayBackFragment;
import axis.androidtv.sdk.app.player.NextEpisodeFragment;
import axis.androidtv.sdk.app.player.SuggestPlayBackFragment;
import axis.androidtv.sdk.app.player.linear.LinearPlayerFragment;
import axis.androidtv.sdk.app.player.vod.VodPlayerFragment;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.page.PageFragment;
import axis.androidtv.sdk.app.template.page.StaticPageFragment;
import axis.androidtv.sdk.app.template.page.account.ui.AccountFragment;
import axis.androidtv.sdk.app.template.page.account.ui.ManageProfileFragment;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.account.ui.ProfileFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.page.launcher.AppsPageFragment;
import axis.androidtv.sdk.app.template.page.launcher.OfflineFragment;
import axis.androidtv.sdk.app.template.page.list.ListDetailFragment;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragment;
import axis.androidtv.sdk.app.template.page.search.SearchFragment;
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment;
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.ForgotPasswordFragment;
import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment;
import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInFragment;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutFragment;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseCarouselItemFragment;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment;
import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H1Fragment;
import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H5Fragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D1ListFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D2ListFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D3ListFragment;
import axis.androidtv.sdk.app.ui.dialogs.AlertDialogFragment;
import axis.androidtv.sdk.app.ui.dialogs.ResumeWatchDialog;

@dagger.Module
abstract class FragmentBindingsModule {

    /**
     * Page-level fragments come first; each is matched on its own class, so these entries do not
     * overlap.
     */
    abstract PageFragment pageFragment();

    abstract StaticPageFragment staticPageFragment();

    abstract CategoryFragment categoryFragment();

    abstract ItemDetailFragment itemDetailFragment();

    /**
     * Account-area fragments are spread over this list; ordering carries no meaning, since entries
     * are keyed by class rather than position.
     */
    abstract AccountFragment accountFragment();

    abstract SearchFragment searchFragment();

    abstract ProfileFragment profileFragment();

    abstract D1ListFragment d1ListFragment();

    abstract D2ListFragment d2ListFragment();

    abstract D3ListFragment d3ListFragment();

    abstract H1Fragment h1Fragment();

    abstract PinFragment pinFragment();

    abstract ManageProfileFragment manageProfileFragment();

    abstract ListDetailFragment listDetailFragment();

    abstract SignInEmailFragment signInEmailFragment();

    abstract VodPlayerFragment vodPlayerFragment();

    abstract NextEpisodeFragment nextEpisodeFragment();

    /**
     * BaseCarouselItemFragment and BaseSeasonItemFragment are listed as types in their own right;
     * instances of their subclasses are not injected through these entries.
     */
    abstract BaseCarouselItemFragment baseCarouselItemFragment();

    abstract BaseSeasonItemFragment baseSeasonItemFragment();

    abstract LinearPlayerFragment linearPlayerFragment();

    /**
     * BaseFragment comes from the client SDK package rather than this app; like the other base
     * types it matches only instances whose class is exactly BaseFragment.
     */
    abstract BaseFragment baseFragment();

    abstract AppsPageFragment appsPageFragment();

    abstract OfflineFragment offlineFragment();

    /**
     * The method name plays no part in lookup; only the returned type, AlertDialogFragment,
     * becomes the map key.
     */
    abstract AlertDialogFragment provideAlertDialogFragment();

    abstract SuggestPlayBackFragment suggestPlayBackFragment();

    abstract EndPlayBackFragment endPlayBackFragment();

    /**
     * Sign-in uses several fragments, two-way and QR code here, the email and forgot-password ones
     * elsewhere in the list; each is keyed separately.
     */
    abstract TwoWaySignInFragment twoWaySignInFragment();

    abstract SignInQrCodeFragment signInQrCodeFragment();

    abstract H5Fragment h5Fragment();

    abstract ForgotPasswordFragment forgotPasswordFragment();

    abstract SignOutFragment signoutFragment();

    abstract PaywallFragment paywallFragment();

    abstract ResumeWatchDialog resumeWatchDialog();
}
