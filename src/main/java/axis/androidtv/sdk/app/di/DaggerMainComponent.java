/*
 * Builds and holds the app's Dagger object graph. The static Builder collects module instances,
 * and the private constructor turns them into providers, created in dependency order. Most
 * providers are wrapped in DoubleCheck, so each service is built on its first get() and that one
 * object is reused after that. inject(MainApplication) gives the application dispatching
 * injectors: class-keyed maps that point to per-screen builder providers. Each builder must be
 * seeded with its screen, then yields an inner class that, for most screens, writes the screen's
 * fields from the shared providers. Helper methods build view models and factories anew on each
 * call and draw their inputs from those shared providers.
 */
package axis.androidtv.sdk.app.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.di.AccountModule_ProvideAccountActionsFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideAccountContentHelperFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideAccountModelFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideAuthActionsFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideEntitlementServiceFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideProfileActionsFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideProfileModelFactory;
import axis.android.sdk.client.account.di.AccountModule_ProvideResumePointServiceFactory;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.AnalyticsService;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAnalyticsActionsFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAnalyticsDataMapperFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAnalyticsEventMapperFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAnalyticsModelFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAnalyticsServiceFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideScreenEventMapperUseCaseFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideStaticItemEventMapperUseCaseFactory;
import axis.android.sdk.client.analytics.mappers.AnalyticsContextMapper_Factory;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.AnalyticsEventMapper;
import axis.android.sdk.client.analytics.mappers.EventActions;
import axis.android.sdk.client.analytics.mappers.EventActions_Factory;
import axis.android.sdk.client.analytics.usecases.browse.LocalPageViewedEventMapperUseCase;
import axis.android.sdk.client.analytics.usecases.item.StaticItemEventMapperUserCase;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideAppLifecycleObserverFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideApplicationFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesSessionManagerFactory;
import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.base.di.ApiModule_ProvidesApiHandlerFactory;
import axis.android.sdk.client.base.di.ApiModule_ProvidesAxisHttpClientFactory;
import axis.android.sdk.client.base.di.ApiModule_ProvidesAxisRetrofitFactory;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.config.di.ConfigModule;
import axis.android.sdk.client.config.di.ConfigModule_ProvideConfigActionsFactory;
import axis.android.sdk.client.config.di.ConfigModule_ProvideConfigModelFactory;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.content.di.ContentModule_ProvideContentActionsFactory;
import axis.android.sdk.client.content.di.ContentModule_ProvideItemActionFactory;
import axis.android.sdk.client.content.di.ContentModule_ProvideItemModelFactory;
import axis.android.sdk.client.content.di.ContentModule_ProvideListActionFactory;
import axis.android.sdk.client.content.di.ContentModule_ProvideListModelFactory;
import axis.android.sdk.client.content.di.ContentModule_ProvideVideoActionFactory;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemModel;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListModel;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.client.page.di.PageModule;
import axis.android.sdk.client.page.di.PageModule_ProvidePageActionsFactory;
import axis.android.sdk.client.page.di.PageModule_ProvidePageModelFactory;
import axis.android.sdk.client.page.di.PageModule_ProvideSiteMapLookupFactory;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.region.di.RegionModule;
import axis.android.sdk.client.region.di.RegionModule_ProvideRegionInteractorFactory;
import axis.android.sdk.client.search.SearchActions;
import axis.android.sdk.client.search.di.SearchModule_ProvideSearchActionsFactory;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.thinkAnalytics.db.ThinkAnalyticsDatabase;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;
import axis.android.sdk.client.ui.NavigationManager;
import axis.android.sdk.client.ui.di.LinearModule;
import axis.android.sdk.client.ui.di.LinearModule_ProvideLinearActionsFactory;
import axis.android.sdk.client.ui.di.LinearModule_ProvideScheduleInMemoryCacheFactory;
import axis.android.sdk.client.ui.di.LinearModule_ProvideScheduleRemoteDataSourceFactory;
import axis.android.sdk.client.ui.di.LinearModule_ProvideScheduleRepositoryFactory;
import axis.android.sdk.client.ui.di.NavigationModule;
import axis.android.sdk.client.ui.di.NavigationModule_ProvideNavigationManagerFactory;
import axis.android.sdk.client.ui.linear.LinearActions;
import axis.android.sdk.client.ui.linear.schedule.ScheduleInMemoryCache;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRemoteDataSource;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRepository;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.client.ui.providers.ResourceProvider_Factory;
import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.common.network.di.ConnectivityModule_ProvideConnectivityManagerFactory;
import axis.android.sdk.common.network.di.ConnectivityModule_ProvideConnectivityModelFactory;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.MainActivity_MembersInjector;
import axis.androidtv.sdk.app.MainApplication;
import axis.androidtv.sdk.app.MainApplication_MembersInjector;
import axis.androidtv.sdk.app.base.BaseApptvActivity;
import axis.androidtv.sdk.app.base.BaseApptvActivity_MembersInjector;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;
import axis.androidtv.sdk.app.launcher.search.data.VideoProvider;
import axis.androidtv.sdk.app.launcher.search.data.VideoProvider_MembersInjector;
import axis.androidtv.sdk.app.multilingual.di.LanguageModule;
import axis.androidtv.sdk.app.multilingual.di.LanguageModule_ProvideLanguageViewModelFactory;
import axis.androidtv.sdk.app.multilingual.viewmodel.LanguageViewModel;
import axis.androidtv.sdk.app.player.EndPlayBackFragment;
import axis.androidtv.sdk.app.player.EndPlayBackFragment_MembersInjector;
import axis.androidtv.sdk.app.player.NextEpisodeFragment;
import axis.androidtv.sdk.app.player.NextEpisodeFragment_MembersInjector;
import axis.androidtv.sdk.app.player.PlayerActivity;
import axis.androidtv.sdk.app.player.PlayerActivity_MembersInjector;
import axis.androidtv.sdk.app.player.PlayerBaseFragment_MembersInjector;
import axis.androidtv.sdk.app.player.SuggestPlayBackFragment;
import axis.androidtv.sdk.app.player.SuggestPlayBackFragment_MembersInjector;
import axis.androidtv.sdk.app.player.audiofocus.AudioFocusManager;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;
import axis.androidtv.sdk.app.player.contentrating.CreateContentRatingUseCase;
import axis.androidtv.sdk.app.player.di.PlayerModule;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvideCreateContentRatingUseCaseFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvideCreateLinearMetadataUiUseCaseFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvideLinearPlayerViewModelFactoryFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvideMediaRouterDeviceInfoUseCaseFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidePlayerViewModelFactoryFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesAudioFocusManagerFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesBitmovinAnalyticsHelperFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesDeviceInfoProviderFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesDrmHandlerFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesMediaSelectorFactoryFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesPiPManagerFactory;
import axis.androidtv.sdk.app.player.di.PlayerModule_ProvidesVoiceAssistantFactory;
import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.linear.LinearPlayerFragment;
import axis.androidtv.sdk.app.player.linear.LinearPlayerFragment_MembersInjector;
import axis.androidtv.sdk.app.player.linear.usecase.CreateLinearMetadataUiUseCase;
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;
import axis.androidtv.sdk.app.player.mediaselector.deviceinfo.MediaRouterDeviceInfoAppenderUseCase;
import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider;
import axis.androidtv.sdk.app.player.viewmodel.LinearPlayerViewModelFactory;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;
import axis.androidtv.sdk.app.player.vod.VodPlayerFragment;
import axis.androidtv.sdk.app.player.vod.VodPlayerFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.page.PageFragment;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.StaticPageFragment;
import axis.androidtv.sdk.app.template.page.account.di.AccountModule;
import axis.androidtv.sdk.app.template.page.account.di.AccountModule_ProvideAccountModuleFactory;
import axis.androidtv.sdk.app.template.page.account.di.AccountModule_ProvideManageProfileModuleFactory;
import axis.androidtv.sdk.app.template.page.account.ui.AccountFragment;
import axis.androidtv.sdk.app.template.page.account.ui.AccountFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.account.ui.ManageProfileFragment;
import axis.androidtv.sdk.app.template.page.account.ui.ManageProfileFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.account.ui.ProfileFragment;
import axis.androidtv.sdk.app.template.page.account.ui.ProfileFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.page.account.viewmodel.ManageProfileViewModel;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.page.launcher.AppsPageFragment;
import axis.androidtv.sdk.app.template.page.launcher.OfflineFragment;
import axis.androidtv.sdk.app.template.page.list.ListDetailFragment;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragment;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragmentViewModel;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.search.SearchFragment;
import axis.androidtv.sdk.app.template.page.search.SearchFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.search.SearchViewModel;
import axis.androidtv.sdk.app.template.page.search.di.SearchModule;
import axis.androidtv.sdk.app.template.page.search.di.SearchModule_ProvideSearchViewModelFactory;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity_MembersInjector;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvideGenerateQrCodeImageUseCaseFactory;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvideGetBaseQrUrlUseCaseFactory;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvideGetQrCodeActivationUseCaseFactory;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvidePollTokenByCodeRequestUseCaseFactory;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvideSignInActivityViewModelFactory;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvideSignInQrCodeFragmentViewModelFactoryFactory;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule_ProvideSignInViewModelFactoryFactory;
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment;
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.ForgotPasswordFragment;
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.ForgotPasswordFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment;
import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetQRCodeActivationUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.PollTokenWithDeviceCodeUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel.SignInQrCodeViewModelFactory;
import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInFragment;
import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInActivityViewModelFactory;
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory;
import axis.androidtv.sdk.app.template.page.signout.di.SignOutModule;
import axis.androidtv.sdk.app.template.page.signout.di.SignOutModule_ProvideSignOutUseCaseFactory;
import axis.androidtv.sdk.app.template.page.signout.di.SignOutModule_ProvideSignOutViewModelFactoryFactory;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutActivity;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutFragment;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.signout.usecase.SignOutUseCase;
import axis.androidtv.sdk.app.template.page.signout.viewmodel.SignOutViewModelFactory;
import axis.androidtv.sdk.app.template.page.signup.di.SignUpModule;
import axis.androidtv.sdk.app.template.page.signup.iap.di.IapModule;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseCarouselItemFragment;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H1Fragment;
import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H1Fragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.hero.fragment.H5Fragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.di.ItemDetailModule;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.di.ItemDetailModule_ProvidesSeasonItemViewModelFactory;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.BaseSeasonListFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D1ListFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D1ListFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D2ListFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D2ListFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D3ListFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D3ListFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.EpisodesViewPagerVh;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;
import axis.androidtv.sdk.app.ui.SinglePageActivity;
import axis.androidtv.sdk.app.ui.SinglePageActivity_MembersInjector;
import axis.androidtv.sdk.app.ui.dialogs.AlertDialogFragment;
import axis.androidtv.sdk.app.ui.dialogs.AlertDialogFragment_MembersInjector;
import axis.androidtv.sdk.app.ui.dialogs.ResumeWatchDialog;
import axis.androidtv.sdk.app.ui.dialogs.ResumeWatchDialog_MembersInjector;
import axis.androidtv.sdk.app.ui.dialogs.di.AlertDialogModule;
import axis.androidtv.sdk.app.ui.dialogs.di.AlertDialogModule_ProvideAlertDialogViewModelFactoryFactory;
import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModelFactory;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The implementation of the {@link MainComponent}.
 */
public final class DaggerMainComponent implements MainComponent {
    /**
     * Each field named like this holds an anonymous provider, created in initialize, that returns
     * a brand-new builder on every get(). The dispatching maps store these providers keyed by
     * screen class, so a builder is only made when a screen of that class is injected.
     */
    private Provider<FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Builder> accountFragmentSubcomponentBuilderProvider;

    /**
     * Holds the template-page AccountModule, copied from the builder's accountModule2 in
     * initialize2. It is not the SDK account module of the same simple name, which the component
     * reaches only through the account factories created in initialize.
     */
    private AccountModule accountModule;

    private Provider<FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent.Builder> alertDialogFragmentSubcomponentBuilderProvider;

    /**
     * Read only by getAlertDialogViewModelFactory. It is assigned in initialize2, so it is set
     * before the constructor returns.
     */
    private AlertDialogModule alertDialogModule;

    /**
     * This factory is not wrapped in DoubleCheck, so nothing in the component caches what it
     * returns. Only the DoubleCheck-wrapped data-mapper provider, which takes it as input, keeps
     * one object built from it.
     */
    private AnalyticsContextMapper_Factory analyticsContextMapperProvider;

    /**
     * Kept so that getContext, getResourceProvider and getAudioFocusManager can call the module
     * directly on each use. It is assigned partway through initialize, which still happens before
     * any of those methods can run.
     */
    private ApplicationModule applicationModule;

    private Provider<FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent.Builder> appsPageFragmentSubcomponentBuilderProvider;

    private Provider<ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent.Builder> baseApptvActivitySubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent.Builder> baseCarouselItemFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent.Builder> baseFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent.Builder> baseSeasonItemFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Builder> categoryFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent.Builder> d1ListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent.Builder> d2ListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent.Builder> d3ListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent.Builder> endPlayBackFragmentSubcomponentBuilderProvider;

    /**
     * EventActions is built once from the analytics model and the data mapper, and then is fed
     * into the analytics event mapper.
     */
    private Provider<EventActions> eventActionsProvider;

    private Provider<FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder> forgotPasswordFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent.Builder> h1FragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent.Builder> h5FragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Builder> itemDetailFragmentSubcomponentBuilderProvider;

    /**
     * Read by getSeasonItemViewModel, which four season-list screens call on each injection. It is
     * assigned in initialize2.
     */
    private ItemDetailModule itemDetailModule;

    /**
     * Passed to the language module's provision method by getLanguageViewModel each time
     * MainActivity is injected.
     */
    private LanguageModule languageModule;

    private Provider<FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Builder> linearPlayerFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Builder> listDetailFragmentSubcomponentBuilderProvider;

    private Provider<ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Builder> manageProfileFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent.Builder> nextEpisodeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent.Builder> offlineFragmentSubcomponentBuilderProvider;

    /**
     * Used only by getApptvViewModel. Because it is stored as a module rather than a provider,
     * every call asks the module again.
     */
    private PageFactoryModule pageFactoryModule;

    private Provider<FragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Builder> pageFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent.Builder> paywallFragmentSubcomponentBuilderProvider;

    /**
     * Read by getPaywallFragmentViewModel. It is assigned in initialize2 with the other modules
     * that only the helper methods need.
     */
    private PaywallModule paywallModule;

    private Provider<FragmentBindingsModule_PinFragment.PinFragmentSubcomponent.Builder> pinFragmentSubcomponentBuilderProvider;

    private Provider<ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Builder> playerActivitySubcomponentBuilderProvider;

    /**
     * Besides feeding the player providers created in initialize, it is read directly during
     * player-fragment injection. That is how the voice assistant, events helper, PiP manager and
     * audio focus manager are obtained, and each injection calls the module again.
     */
    private PlayerModule playerModule;

    private Provider<FragmentBindingsModule_ProfileFragment.ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

    private Provider<AccountActions> provideAccountActionsProvider;

    private Provider<AccountContentHelper> provideAccountContentHelperProvider;

    private Provider<AccountModel> provideAccountModelProvider;

    private Provider<AnalyticsActions> provideAnalyticsActionsProvider;

    private Provider<AnalyticsDataMapper> provideAnalyticsDataMapperProvider;

    private Provider<AnalyticsEventMapper> provideAnalyticsEventMapperProvider;

    private Provider<AnalyticsModel> provideAnalyticsModelProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<AppLifecycleObserver> provideAppLifecycleObserverProvider;

    /**
     * Typed as the concrete factory and not wrapped in DoubleCheck, so each get() asks the
     * application module again. The HTTP client and analytics service factories take it as input.
     */
    private ApplicationModule_ProvideApplicationFactory provideApplicationProvider;

    private Provider<AuthActions> provideAuthActionsProvider;

    private Provider<ConfigActions> provideConfigActionsProvider;

    private Provider<ConfigModel> provideConfigModelProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<ConnectivityModel> provideConnectivityModelProvider;

    private Provider<ContentActions> provideContentActionsProvider;

    /**
     * Despite its name, this provider yields a DeepLinkHandler. It is DoubleCheck-wrapped, so the
     * ApptvViewModel, the sign-in activity factory and the sign-out factory all receive the same
     * handler.
     */
    private Provider<DeepLinkHandler> provideDeepLinkModuleProvider;

    private Provider<EntitlementsService> provideEntitlementServiceProvider;

    private Provider<ItemActions> provideItemActionProvider;

    private Provider<ItemModel> provideItemModelProvider;

    private Provider<LinearActions> provideLinearActionsProvider;

    private Provider<ListActions> provideListActionProvider;

    private Provider<ListModel> provideListModelProvider;

    /**
     * Built once and shared by the DRM handler and the media selector factory, so both see the
     * same device-info appender.
     */
    private Provider<MediaRouterDeviceInfoAppenderUseCase>
        provideMediaRouterDeviceInfoUseCaseProvider;

    private Provider<NavigationManager> provideNavigationManagerProvider;

    private Provider<PageActions> providePageActionsProvider;

    private Provider<PageModel> providePageModelProvider;

    private Provider<ProfileActions> provideProfileActionsProvider;

    private Provider<ProfileModel> provideProfileModelProvider;

    private Provider<RegionInteractor> provideRegionInteractorProvider;

    private Provider<ResumePointService> provideResumePointServiceProvider;

    private Provider<ScheduleInMemoryCache> provideScheduleInMemoryCacheProvider;

    private Provider<ScheduleRemoteDataSource>
        provideScheduleRemoteDataSourceProvider;

    private Provider<ScheduleRepository> provideScheduleRepositoryProvider;

    private Provider<LocalPageViewedEventMapperUseCase>
        provideScreenEventMapperUseCaseProvider;

    private Provider<SearchActions> provideSearchActionsProvider;

    private Provider<SiteMapLookup> provideSiteMapLookupProvider;

    private Provider<StaticItemEventMapperUserCase>
        provideStaticItemEventMapperUseCaseProvider;

    private Provider<VideoActions> provideVideoActionProvider;

    private Provider<ApiHandler> providesApiHandlerProvider;

    private Provider<AxisHttpClient> providesAxisHttpClientProvider;

    private Provider<AxisRetrofit> providesAxisRetrofitProvider;

    private Provider<BitmovinAnalyticsHelper> providesBitmovinAnalyticsHelperProvider;

    /**
     * Unwrapped like the application provider. The analytics service, think-analytics database and
     * resource-provider factory each pull the context through it.
     */
    private ApplicationModule_ProvidesContextFactory providesContextProvider;

    private Provider<DeviceInfoProvider> providesDeviceInfoProvider;

    private Provider<DrmHandler> providesDrmHandlerProvider;

    private Provider<MediaSelectorClientFactory> providesMediaSelectorFactoryProvider;

    private Provider<PlayedItemDao> providesPlayedItemsDaoProvider;

    /**
     * One SessionManager per component. ApiHandler, most action providers, the language view model
     * and the schedule data source all receive this instance.
     */
    private Provider<SessionManager> providesSessionManagerProvider;

    private Provider<ThinkAnalyticsActions> providesThinkAnalyticsActionsProvider;

    private Provider<ThinkAnalyticsDatabase> providesThinkAnalyticsDatabaseProvider;

    /**
     * Feeds only the ContentActions factory. getResourceProvider does not read this field; it
     * creates its own ResourceProvider for each caller.
     */
    private ResourceProvider_Factory resourceProvider;

    private Provider<FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent.Builder> resumeWatchDialogSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

    /**
     * Holds the template-page SearchModule, which the builder keeps in searchModule2. The SDK
     * search module instead goes straight from builder.searchModule into the SearchActions
     * factory.
     */
    private SearchModule searchModule;

    private Provider<ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Builder> signInActivitySubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent.Builder> signInEmailFragmentSubcomponentBuilderProvider;

    /**
     * Every sign-in helper calls into this module, so one QR-code injection makes several calls on
     * it.
     */
    private SignInModule signInModule;

    private Provider<FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent.Builder> signInQrCodeFragmentSubcomponentBuilderProvider;

    private Provider<ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent.Builder> signOutActivitySubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent.Builder> signOutFragmentSubcomponentBuilderProvider;

    /**
     * Read by both getSignOutUseCase and getSignOutViewModelFactory. The second one calls the
     * first, so each sign-out fragment injection calls this module twice.
     */
    private SignOutModule signOutModule;

    private Provider<ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent.Builder> singlePageActivitySubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent.Builder> staticPageFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent.Builder> suggestPlayBackFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent.Builder> twoWaySignInFragmentSubcomponentBuilderProvider;

    private Provider<ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent.Builder> videoProviderSubcomponentBuilderProvider;

    private Provider<FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent.Builder> vodPlayerFragmentSubcomponentBuilderProvider;

    /**
     * initialize must run first because it creates every provider and stores most modules;
     * initialize2 then stores the rest. Both finish before build() returns, so no public method
     * can see a field that has not been assigned.
     */
    private DaggerMainComponent(Builder builder) {
        initialize(builder);
        initialize2(builder);
    }

    /**
     * This is the only way to get a Builder, because its constructor is private. The caller must
     * supply the connectivity, application, API, analytics and think-analytics modules before
     * calling build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Maps each of the six injectable activity classes to the provider of its subcomponent
     * builder. The raw Provider casts are needed because, with Java's invariant generics, a
     * provider of a concrete builder type is not a Provider<AndroidInjector.Factory<? extends
     * Activity>>. The expected size of 6 only pre-sizes storage, and Guava rejects a repeated key
     * when build() runs.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Activity>,
        Provider<AndroidInjector.Factory<? extends Activity>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return ImmutableMap.<Class<? extends Activity>,
          Provider<AndroidInjector.Factory<? extends Activity>>>builderWithExpectedSize(
          6)
          .put(MainActivity.class,
              ((Provider) mainActivitySubcomponentBuilderProvider))
          .put(BaseApptvActivity.class,
              ((Provider) baseApptvActivitySubcomponentBuilderProvider))
          .put(PlayerActivity.class,
              ((Provider) playerActivitySubcomponentBuilderProvider))
          .put(SinglePageActivity.class,
              ((Provider) singlePageActivitySubcomponentBuilderProvider))
          .put(SignInActivity.class,
              ((Provider) signInActivitySubcomponentBuilderProvider))
          .put(SignOutActivity.class,
              ((Provider) signOutActivitySubcomponentBuilderProvider))
          .build();
    }

    /**
     * Returns a new dispatcher each time it is called. MainApplication gets two of them, one
     * through DaggerApplication and one in its own field, and both are backed by the same six
     * builder providers.
     */
    private DispatchingAndroidInjector<Activity>
        getDispatchingAndroidInjectorOfActivity() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * No receiver classes are registered, so the dispatcher built here has no builder for any
     * BroadcastReceiver.
     */
    private DispatchingAndroidInjector<BroadcastReceiver>
        getDispatchingAndroidInjectorOfBroadcastReceiver() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(
              ImmutableMap
                  .<Class<? extends BroadcastReceiver>,
                      Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                      of());
    }

    /**
     * This is for the platform android.app.Fragment type, and its map is empty. Every injectable
     * screen fragment is registered in the androidx map instead.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>of());
    }

    /**
     * No services are registered, so this dispatcher has no builder for any Service class.
     */
    private DispatchingAndroidInjector<Service>
        getDispatchingAndroidInjectorOfService() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          ImmutableMap.<Class<? extends Service>,
              Provider<AndroidInjector.Factory<? extends Service>>>of());
    }

    /**
     * Holds one entry, for VideoProvider. ImmutableMap.of with a single key and value pair is
     * enough, so no builder or size hint is used.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ContentProvider>,
        Provider<AndroidInjector.Factory<? extends ContentProvider>>>
        getMapOfClassOfAndProviderOfFactoryOf2() {
      return ImmutableMap.<Class<? extends ContentProvider>,
          Provider<AndroidInjector.Factory<? extends ContentProvider>>>of(
          VideoProvider.class,
          ((Provider) videoProviderSubcomponentBuilderProvider));
    }

    /**
     * The content-provider dispatcher that DaggerApplication receives. Through the map above it
     * can only match VideoProvider.
     */
    private DispatchingAndroidInjector<ContentProvider>
        getDispatchingAndroidInjectorOfContentProvider() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf2());
    }

    /**
     * Registers all 33 androidx screen classes, and the size hint of 33 matches that count. The
     * dispatcher picks a builder by the screen's own class, so a new concrete screen needs its own
     * entry and builder here, even if it extends a class already listed, such as PageFragment.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>,
        Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf3() {
      return ImmutableMap
          .<Class<? extends androidx.fragment.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>builderWithExpectedSize(
              33)
          .put(BaseFragment.class,
              ((Provider) baseFragmentSubcomponentBuilderProvider))
          .put(CategoryFragment.class,
              ((Provider) categoryFragmentSubcomponentBuilderProvider))
          .put(ItemDetailFragment.class,
              ((Provider) itemDetailFragmentSubcomponentBuilderProvider))
          .put(ListDetailFragment.class,
              ((Provider) listDetailFragmentSubcomponentBuilderProvider))
          .put(H1Fragment.class,
              ((Provider) h1FragmentSubcomponentBuilderProvider))
          .put(H5Fragment.class,
              ((Provider) h5FragmentSubcomponentBuilderProvider))
          .put(D1ListFragment.class,
              ((Provider) d1ListFragmentSubcomponentBuilderProvider))
          .put(D2ListFragment.class,
              ((Provider) d2ListFragmentSubcomponentBuilderProvider))
          .put(D3ListFragment.class,
              ((Provider) d3ListFragmentSubcomponentBuilderProvider))
          .put(SearchFragment.class,
              ((Provider) searchFragmentSubcomponentBuilderProvider))
          .put(StaticPageFragment.class,
              ((Provider) staticPageFragmentSubcomponentBuilderProvider))
          .put(OfflineFragment.class,
              ((Provider) offlineFragmentSubcomponentBuilderProvider))
          .put(AccountFragment.class,
              ((Provider) accountFragmentSubcomponentBuilderProvider))
          .put(ManageProfileFragment.class,
              ((Provider) manageProfileFragmentSubcomponentBuilderProvider))
          .put(BaseCarouselItemFragment.class,
              ((Provider) baseCarouselItemFragmentSubcomponentBuilderProvider))
          .put(BaseSeasonItemFragment.class,
              ((Provider) baseSeasonItemFragmentSubcomponentBuilderProvider))
          .put(PageFragment.class,
              ((Provider) pageFragmentSubcomponentBuilderProvider))
          .put(ProfileFragment.class,
              ((Provider) profileFragmentSubcomponentBuilderProvider))
          .put(PinFragment.class,
              ((Provider) pinFragmentSubcomponentBuilderProvider))
          .put(EndPlayBackFragment.class,
              ((Provider) endPlayBackFragmentSubcomponentBuilderProvider))
          .put(SuggestPlayBackFragment.class,
              ((Provider) suggestPlayBackFragmentSubcomponentBuilderProvider))
          .put(NextEpisodeFragment.class,
              ((Provider) nextEpisodeFragmentSubcomponentBuilderProvider))
          .put(VodPlayerFragment.class,
              ((Provider) vodPlayerFragmentSubcomponentBuilderProvider))
          .put(LinearPlayerFragment.class,
              ((Provider) linearPlayerFragmentSubcomponentBuilderProvider))
          .put(AppsPageFragment.class,
              ((Provider) appsPageFragmentSubcomponentBuilderProvider))
          .put(ResumeWatchDialog.class,
              ((Provider) resumeWatchDialogSubcomponentBuilderProvider))
          .put(SignOutFragment.class,
              ((Provider) signOutFragmentSubcomponentBuilderProvider))
          .put(PaywallFragment.class,
              ((Provider) paywallFragmentSubcomponentBuilderProvider))
          .put(TwoWaySignInFragment.class,
              ((Provider) twoWaySignInFragmentSubcomponentBuilderProvider))
          .put(SignInEmailFragment.class,
              ((Provider) signInEmailFragmentSubcomponentBuilderProvider))
          .put(ForgotPasswordFragment.class,
              ((Provider) forgotPasswordFragmentSubcomponentBuilderProvider))
          .put(SignInQrCodeFragment.class,
              ((Provider) signInQrCodeFragmentSubcomponentBuilderProvider))
          .put(AlertDialogFragment.class,
              ((Provider) alertDialogFragmentSubcomponentBuilderProvider))
          .build();
    }

    /**
     * Dispatcher for androidx fragments. It is handed both to the support DaggerApplication field
     * and to MainApplication's own fragment-injector field, and a separate instance is built for
     * each.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfFragment2() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf3());
    }

    /**
     * Calls the page-factory module with the shared ContentActions, ConnectivityModel and
     * DeepLinkHandler. The first call can trigger the whole content chain behind ContentActions.
     * Nothing caches the result, so each MainActivity or BaseApptvActivity injection gets its own
     * view model.
     */
    private ApptvViewModel getApptvViewModel() {
        return PageFactoryModule_ProvideAppViewModelFactory
            .proxyProvideAppViewModel(pageFactoryModule,
                provideContentActionsProvider.get(),
                    provideConnectivityModelProvider.get(),
                    provideDeepLinkModuleProvider.get());
    }

    /**
     * Builds the language view model from the shared ConfigActions and SessionManager. It is only
     * used when MainActivity is injected.
     */
    private LanguageViewModel getLanguageViewModel() {
        return LanguageModule_ProvideLanguageViewModelFactory
            .proxyProvideLanguageViewModel(languageModule,
                provideConfigActionsProvider.get(),
                    providesSessionManagerProvider.get());
    }

    /**
     * Wraps the context that the application module returns in a new ResourceProvider on every
     * call. For example, a linear player factory ends up holding two separate instances: one
     * passed directly and one inside the metadata use case.
     */
    private ResourceProvider getResourceProvider() {
        return new ResourceProvider(ApplicationModule_ProvidesContextFactory
                .proxyProvidesContext(applicationModule));
    }

    /**
     * Combines six shared services from DoubleCheck providers with a fresh ResourceProvider. Six
     * injection sites call this: the VOD player, suggest, next-episode and end-playback fragments,
     * the resume dialog and PlayerActivity. Each gets its own factory, but they share the same DRM
     * handler and media selector factory.
     */
    private PlayerViewModelFactory getPlayerViewModelFactory() {
        return PlayerModule_ProvidePlayerViewModelFactoryFactory
            .proxyProvidePlayerViewModelFactory(playerModule,
                    provideContentActionsProvider.get(),
                    provideConnectivityModelProvider.get(),
                    providesBitmovinAnalyticsHelperProvider.get(),
                    provideAccountContentHelperProvider.get(),
                    providesDrmHandlerProvider.get(),
                    providesMediaSelectorFactoryProvider.get(),
                getResourceProvider());
    }

    /**
     * Calls the player module with a new ResourceProvider, so the use case never shares its
     * provider with the factory that receives it.
     */
    private CreateLinearMetadataUiUseCase getCreateLinearMetadataUiUseCase() {
        return PlayerModule_ProvideCreateLinearMetadataUiUseCaseFactory
                .proxyProvideCreateLinearMetadataUiUseCase(playerModule, getResourceProvider());
    }

    /**
     * Depends only on ConfigActions, which means the first call can still trigger the config and
     * analytics chain if nothing has read ConfigActions yet.
     */
    private CreateContentRatingUseCase getCreateContentRatingUseCase() {
        return PlayerModule_ProvideCreateContentRatingUseCaseFactory
                .proxyProvideCreateContentRatingUseCase(playerModule,
                        provideConfigActionsProvider.get());
    }

    /**
     * Takes the same six shared services as the VOD factory, plus two use cases and a
     * ResourceProvider, all built for this call. It is used by PlayerActivity and
     * LinearPlayerFragment, and each injection builds a new set.
     */
    private LinearPlayerViewModelFactory getLinearPlayerViewModelFactory() {
        return PlayerModule_ProvideLinearPlayerViewModelFactoryFactory
                .proxyProvideLinearPlayerViewModelFactory(
                        playerModule, provideContentActionsProvider.get(),
                        provideConnectivityModelProvider.get(),
                        providesBitmovinAnalyticsHelperProvider.get(),
                        provideAccountContentHelperProvider.get(),
                        providesDrmHandlerProvider.get(),
                        providesMediaSelectorFactoryProvider.get(),
                        getCreateLinearMetadataUiUseCase(),
                        getCreateContentRatingUseCase(),
                        getResourceProvider());
    }

    /**
     * Gives SignInActivity a factory that is tied to the shared deep-link handler and
     * ContentActions.
     */
    private SignInActivityViewModelFactory getSignInActivityViewModelFactory() {
        return SignInModule_ProvideSignInActivityViewModelFactory
                .proxyProvideSignInActivityViewModel(signInModule,
                        provideDeepLinkModuleProvider.get(),
                        provideContentActionsProvider.get());
    }

    /**
     * Used by SearchFragment and VideoProvider. Each receives a separate view model, but both wrap
     * the single SearchActions built from the SDK search module.
     */
    private SearchViewModel getSearchViewModel() {
        return SearchModule_ProvideSearchViewModelFactory
            .proxyProvideSearchViewModel(searchModule,
                provideSearchActionsProvider.get());
    }

    /**
     * Called once for each season screen injected (D1, D2 and D3 lists and
     * BaseSeasonItemFragment), so every screen holds its own view model over the shared
     * ContentActions.
     */
    private SeasonItemViewModel getSeasonItemViewModel() {
        return ItemDetailModule_ProvidesSeasonItemViewModelFactory
                .proxyProvidesSeasonItemViewModel(itemDetailModule,
                        provideContentActionsProvider.get());
    }

    /**
     * Shared by the profile, PIN and account screens in name only: each injection calls the
     * template account module again, so each screen gets its own AccountViewModel.
     */
    private AccountViewModel getAccountViewModel() {
        return AccountModule_ProvideAccountModuleFactory
                .proxyProvideAccountModule(accountModule, provideContentActionsProvider.get());
    }

    private ManageProfileViewModel getManageProfileViewModel() {
        return AccountModule_ProvideManageProfileModuleFactory
                .proxyProvideManageProfileModule(accountModule, provideContentActionsProvider.get());
    }

    /**
     * Asks the player module for a manager bound to the application context. VodPlayerFragment and
     * LinearPlayerFragment each receive their own instance per injection.
     */
    private AudioFocusManager getAudioFocusManager() {
        return PlayerModule_ProvidesAudioFocusManagerFactory
                .proxyProvidesAudioFocusManager(playerModule,
                ApplicationModule_ProvidesContextFactory
                        .proxyProvidesContext(applicationModule));
    }

    /**
     * A new use case for each call. getSignOutViewModelFactory is its only caller, so each
     * sign-out fragment injection creates exactly one.
     */
    private SignOutUseCase getSignOutUseCase() {
        return SignOutModule_ProvideSignOutUseCaseFactory
                .proxyProvideSignOutUseCase(signOutModule,
                        provideContentActionsProvider.get());
    }

    /**
     * Builds the sign-out factory from the shared deep-link handler and ContentActions, plus a
     * sign-out use case created for this call.
     */
    private SignOutViewModelFactory getSignOutViewModelFactory() {
        return SignOutModule_ProvideSignOutViewModelFactoryFactory
                .proxyProvideSignOutViewModelFactory(signOutModule,
                        provideDeepLinkModuleProvider.get(),
                        getSignOutUseCase(),
                        provideContentActionsProvider.get());
    }

    /**
     * Each PaywallFragment injection gets a new view model over the one shared ContentActions.
     */
    private PaywallFragmentViewModel getPaywallFragmentViewModel() {
        return PaywallModule_ProvidePaywallFragmentViewModelFactory
                .proxyProvidePaywallFragmentViewModel(paywallModule,
                        provideContentActionsProvider.get());
    }

    /**
     * The two-way, email and forgot-password sign-in fragments each call this, so each of these
     * screens holds its own factory.
     */
    private SignInViewModelFactory getSignInViewModelFactory() {
        return SignInModule_ProvideSignInViewModelFactoryFactory
                .proxyProvideSignInViewModelFactory(signInModule,
                        provideContentActionsProvider.get());
    }

    /**
     * Creates a new use case for each call. getSignInQrCodeViewModelFactory reaches this method
     * twice, once directly and once through getGetQRCodeActivationUseCase.
     */
    private GetDeviceCodeUrlsUseCase getGetDeviceCodeUrlsUseCase() {
        return SignInModule_ProvideGetBaseQrUrlUseCaseFactory
                .proxyProvideGetBaseQrUrlUseCase(signInModule,
                        provideContentActionsProvider.get());
    }

    /**
     * Combines ContentActions, a new device-code URL use case and a QR image use case. The image
     * use case comes straight from the sign-in module, which needs no other input.
     */
    private GetQRCodeActivationUseCase getGetQRCodeActivationUseCase() {
        return SignInModule_ProvideGetQrCodeActivationUseCaseFactory
                .proxyProvideGetQrCodeActivationUseCase(signInModule,
                        provideContentActionsProvider.get(),
                        getGetDeviceCodeUrlsUseCase(),
                        SignInModule_ProvideGenerateQrCodeImageUseCaseFactory
                                .proxyProvideGenerateQrCodeImageUseCase(signInModule));
    }

    private PollTokenWithDeviceCodeUseCase getPollTokenWithDeviceCodeUseCase() {
        return SignInModule_ProvidePollTokenByCodeRequestUseCaseFactory
                .proxyProvidePollTokenByCodeRequestUseCase(signInModule,
                        provideContentActionsProvider.get());
    }

    /**
     * Builds four use cases for one factory. Because the activation use case builds its own
     * device-code URL use case, one QR-code fragment injection creates two separate device-code
     * URL use cases: one inside activation and one passed here directly.
     */
    private SignInQrCodeViewModelFactory getSignInQrCodeViewModelFactory() {
        return SignInModule_ProvideSignInQrCodeFragmentViewModelFactoryFactory
                .proxyProvideSignInQrCodeFragmentViewModelFactory(signInModule,
                        provideContentActionsProvider.get(),
                        getGetQRCodeActivationUseCase(),
                        getGetDeviceCodeUrlsUseCase(),
                        getPollTokenWithDeviceCodeUseCase());
    }

    /**
     * Gives each AlertDialogFragment injection a new factory tied to the shared AnalyticsActions.
     */
    private AlertDialogViewModelFactory getAlertDialogViewModelFactory() {
        return AlertDialogModule_ProvideAlertDialogViewModelFactoryFactory
                .proxyProvideAlertDialogViewModelFactory(alertDialogModule,
                        provideAnalyticsActionsProvider.get());
    }

    /**
     * Creates every provider and must run before anything reads one. A factory's create() keeps
     * the provider objects it is given, so each field is assigned only after all the providers it
     * takes; moving a line above one of its inputs would hand the factory a null reference. The
     * first block installs one builder provider per activity, content provider and fragment.
     */
    private void initialize(final Builder builder) {
        // A new builder for each request keeps the seed instance of one injection separate from
        // the next. The same pattern repeats for every screen below.
        this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        this.baseApptvActivitySubcomponentBuilderProvider = new Provider<ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent.Builder get() {
                return new BaseApptvActivitySubcomponentBuilder();
            }
        };
        this.playerActivitySubcomponentBuilderProvider = new Provider<ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Builder get() {
                return new PlayerActivitySubcomponentBuilder();
            }
        };
        this.singlePageActivitySubcomponentBuilderProvider = new Provider<ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent.Builder get() {
                return new SinglePageActivitySubcomponentBuilder();
            }
        };
        this.signInActivitySubcomponentBuilderProvider = new Provider<ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Builder get() {
                return new SignInActivitySubcomponentBuilder();
            }
        };
        this.signOutActivitySubcomponentBuilderProvider = new Provider<ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent.Builder get() {
                return new SignOutActivitySubcomponentBuilder();
            }
        };
        // This is the only content-provider builder, and it feeds the single-entry map used for
        // the ContentProvider dispatcher.
        this.videoProviderSubcomponentBuilderProvider = new Provider<ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent.Builder>() {
            @Override
            public ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent.Builder get() {
                return new VideoProviderSubcomponentBuilder();
            }
        };
        // Fragment builder providers start here. Their order does not matter, because each one
        // only makes a new builder object and reads nothing else.
        this.baseFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent.Builder get() {
                return new BaseFragmentSubcomponentBuilder();
            }
        };
        this.categoryFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Builder get() {
                return new CategoryFragmentSubcomponentBuilder();
            }
        };
        this.itemDetailFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Builder get() {
                return new ItemDetailFragmentSubcomponentBuilder();
            }
        };
        this.listDetailFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Builder get() {
                return new ListDetailFragmentSubcomponentBuilder();
            }
        };
        this.h1FragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent.Builder get() {
                return new H1FragmentSubcomponentBuilder();
            }
        };
        this.h5FragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent.Builder get() {
                return new H5FragmentSubcomponentBuilder();
            }
        };
        this.d1ListFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent.Builder get() {
                return new D1ListFragmentSubcomponentBuilder();
            }
        };
        this.d2ListFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent.Builder get() {
                return new D2ListFragmentSubcomponentBuilder();
            }
        };
        this.d3ListFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent.Builder get() {
                return new D3ListFragmentSubcomponentBuilder();
            }
        };
        this.searchFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Builder get() {
                return new SearchFragmentSubcomponentBuilder();
            }
        };
        this.staticPageFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent.Builder get() {
                return new StaticPageFragmentSubcomponentBuilder();
            }
        };
        this.offlineFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent.Builder get() {
                return new OfflineFragmentSubcomponentBuilder();
            }
        };
        this.accountFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Builder get() {
                return new AccountFragmentSubcomponentBuilder();
            }
        };
        this.manageProfileFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Builder get() {
                return new ManageProfileFragmentSubcomponentBuilder();
            }
        };
        this.baseCarouselItemFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent.Builder get() {
                return new BaseCarouselItemFragmentSubcomponentBuilder();
            }
        };
        this.baseSeasonItemFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent.Builder get() {
                return new BaseSeasonItemFragmentSubcomponentBuilder();
            }
        };
        this.pageFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Builder get() {
                return new PageFragmentSubcomponentBuilder();
            }
        };
        this.profileFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ProfileFragment.ProfileFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ProfileFragment.ProfileFragmentSubcomponent.Builder get() {
                return new ProfileFragmentSubcomponentBuilder();
            }
        };
        this.pinFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_PinFragment.PinFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_PinFragment.PinFragmentSubcomponent.Builder get() {
                return new PinFragmentSubcomponentBuilder();
            }
        };
        this.endPlayBackFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent.Builder get() {
                return new EndPlayBackFragmentSubcomponentBuilder();
            }
        };
        this.suggestPlayBackFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent.Builder get() {
                return new SuggestPlayBackFragmentSubcomponentBuilder();
            }
        };
        this.nextEpisodeFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent.Builder get() {
                return new NextEpisodeFragmentSubcomponentBuilder();
            }
        };
        this.vodPlayerFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent.Builder get() {
                return new VodPlayerFragmentSubcomponentBuilder();
            }
        };
        this.linearPlayerFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Builder get() {
                return new LinearPlayerFragmentSubcomponentBuilder();
            }
        };
        this.appsPageFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent.Builder get() {
                return new AppsPageFragmentSubcomponentBuilder();
            }
        };
        this.resumeWatchDialogSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent.Builder get() {
                return new ResumeWatchDialogSubcomponentBuilder();
            }
        };
        this.signOutFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent.Builder get() {
                return new SignOutFragmentSubcomponentBuilder();
            }
        };
        this.paywallFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent.Builder get() {
                return new PaywallFragmentSubcomponentBuilder();
            }
        };
        this.twoWaySignInFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent.Builder get() {
                return new TwoWaySignInFragmentSubcomponentBuilder();
            }
        };
        this.signInEmailFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent.Builder get() {
                return new SignInEmailFragmentSubcomponentBuilder();
            }
        };
        this.forgotPasswordFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder get() {
                return new ForgotPasswordFragmentSubcomponentBuilder();
            }
        };
        this.signInQrCodeFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent.Builder get() {
                return new SignInQrCodeFragmentSubcomponentBuilder();
            }
        };
        this.alertDialogFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent.Builder get() {
                return new AlertDialogFragmentSubcomponentBuilder();
            }
        };
        // DoubleCheck makes the first get() build the object and later calls return that same
        // object, locking so that two first calls at the same moment do not build two. The
        // connectivity model comes first because the manager on the next line takes it.
        this.provideConnectivityModelProvider = DoubleCheck
            .provider(ConnectivityModule_ProvideConnectivityModelFactory
                .create(builder.connectivityModule));
        // PlayerActivity and MainApplication both receive the single ConnectivityManager built
        // here, over the shared ConnectivityModel.
        this.provideConnectivityManagerProvider = DoubleCheck
            .provider(ConnectivityModule_ProvideConnectivityManagerFactory
                .create(builder.connectivityModule,
                    provideConnectivityModelProvider));
        // Left unwrapped, so each get() calls the application module. The HTTP client below is
        // DoubleCheck-wrapped, so it reads this only once.
        this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory
            .create(builder.applicationModule);
        // The HTTP client needs the application, so it must come after provideApplicationProvider.
        this.providesAxisHttpClientProvider = DoubleCheck
            .provider(ApiModule_ProvidesAxisHttpClientFactory
                .create(builder.apiModule, provideApplicationProvider));
        // Retrofit is built from the API module alone. It is placed here because the analytics
        // service and ApiHandler below take it.
        this.providesAxisRetrofitProvider = DoubleCheck
            .provider(ApiModule_ProvidesAxisRetrofitFactory
                .create(builder.apiModule));
        this.providesContextProvider = ApplicationModule_ProvidesContextFactory
            .create(builder.applicationModule);
        // The analytics service needs the HTTP client, Retrofit, context and application. All four
        // are assigned above, which is why the context provider is created just before it.
        this.provideAnalyticsServiceProvider = DoubleCheck
            .provider(AnalyticsModule_ProvideAnalyticsServiceFactory
                .create(builder.analyticsModule, providesAxisHttpClientProvider,
                    providesAxisRetrofitProvider, providesContextProvider,
                    provideApplicationProvider));
        // SessionManager has no inputs beyond the application module, but nearly every later
        // provider takes it, so it is created early.
        this.providesSessionManagerProvider = DoubleCheck
            .provider(ApplicationModule_ProvidesSessionManagerFactory
                .create(builder.applicationModule));
        // ApiHandler joins the HTTP client, Retrofit and the session. The auth, profile, account,
        // config, content, page, region, search and schedule providers take it, so it must come
        // before all of them.
        this.providesApiHandlerProvider = DoubleCheck
            .provider(ApiModule_ProvidesApiHandlerFactory
                .create(builder.apiModule, providesAxisHttpClientProvider,
                    providesAxisRetrofitProvider, providesSessionManagerProvider));
        // ProfileModel and ConfigModel are built from their modules alone, and both come before
        // AccountModel because it takes both.
        this.provideProfileModelProvider = DoubleCheck
            .provider(AccountModule_ProvideProfileModelFactory
                .create(builder.accountModule));
        this.provideConfigModelProvider = DoubleCheck
            .provider(ConfigModule_ProvideConfigModelFactory
                .create(builder.configModule));
        // AccountModel depends on the profile and config models. It is shared by the entitlement,
        // region, config, content and search providers below.
        this.provideAccountModelProvider = DoubleCheck
            .provider(AccountModule_ProvideAccountModelFactory
                .create(builder.accountModule, provideProfileModelProvider,
                    provideConfigModelProvider));
        // AuthActions is created before ProfileActions and AccountActions because both take it.
        this.provideAuthActionsProvider = DoubleCheck
            .provider(AccountModule_ProvideAuthActionsFactory
                .create(builder.accountModule, providesApiHandlerProvider,
                    providesSessionManagerProvider));
        // ProfileActions takes five providers: ApiHandler, session, profile model, account model
        // and auth. The resume-point service and AccountActions come after it for that reason.
        this.provideProfileActionsProvider = DoubleCheck
            .provider(AccountModule_ProvideProfileActionsFactory
                .create(builder.accountModule, providesApiHandlerProvider,
                    providesSessionManagerProvider, provideProfileModelProvider,
                    provideAccountModelProvider, provideAuthActionsProvider));
        // The resume-point service sits between ProfileActions, which it needs, and
        // AccountActions, which needs it.
        this.provideResumePointServiceProvider = DoubleCheck
            .provider(AccountModule_ProvideResumePointServiceFactory
                .create(builder.accountModule, provideProfileActionsProvider,
                    provideProfileModelProvider));
        this.provideEntitlementServiceProvider = DoubleCheck
            .provider(AccountModule_ProvideEntitlementServiceFactory
                .create(builder.accountModule, provideAccountModelProvider));
        // AccountActions gathers seven inputs, among them auth, profile actions, resume points and
        // entitlements. It is the last of the account chain and feeds the content helper, the
        // schedule data source and ContentActions.
        this.provideAccountActionsProvider = DoubleCheck
            .provider(AccountModule_ProvideAccountActionsFactory
                .create(builder.accountModule, providesApiHandlerProvider,
                    providesSessionManagerProvider, provideAccountModelProvider,
                    provideAuthActionsProvider, provideProfileActionsProvider,
                    provideResumePointServiceProvider,
                    provideEntitlementServiceProvider));
        // The account content helper combines account and profile actions. The analytics model and
        // both player view-model factories use it.
        this.provideAccountContentHelperProvider =
            DoubleCheck.provider(
                AccountModule_ProvideAccountContentHelperFactory.create(
                    builder.accountModule, provideAccountActionsProvider,
                    provideProfileActionsProvider));
        // PageModel is built from ConfigModel. Analytics, item, list, video, page actions and
        // navigation all take it.
        this.providePageModelProvider = DoubleCheck
            .provider(PageModule_ProvidePageModelFactory
                .create(builder.pageModule, provideConfigModelProvider));
        // The region interactor takes ApiHandler and AccountModel, and is shared by analytics,
        // think-analytics and ContentActions.
        this.provideRegionInteractorProvider = DoubleCheck
            .provider(RegionModule_ProvideRegionInteractorFactory
                .create(builder.regionModule, providesApiHandlerProvider,
                    provideAccountModelProvider));
        // The analytics model needs the content helper, page model, session and region interactor,
        // so it cannot move above any of those four lines.
        this.provideAnalyticsModelProvider = DoubleCheck
            .provider(AnalyticsModule_ProvideAnalyticsModelFactory
                .create(builder.analyticsModule,
                    provideAccountContentHelperProvider, providePageModelProvider,
                    providesSessionManagerProvider, provideRegionInteractorProvider));
        // This factory is not wrapped, so every get() of it can return a new mapper. In practice
        // it is read once, when the DoubleCheck data-mapper provider below first builds.
        this.analyticsContextMapperProvider =
            AnalyticsContextMapper_Factory.create(provideAnalyticsModelProvider);
        // The data mapper combines the context mapper with ConfigModel. Both EventActions and the
        // event mapper take it.
        this.provideAnalyticsDataMapperProvider =
            DoubleCheck
                .provider(AnalyticsModule_ProvideAnalyticsDataMapperFactory
                    .create(builder.analyticsModule, analyticsContextMapperProvider,
                        provideConfigModelProvider));
        this.eventActionsProvider =
            DoubleCheck.provider(EventActions_Factory
                .create(provideAnalyticsModelProvider, provideAnalyticsDataMapperProvider));
        // The event mapper takes the analytics model, the data mapper and EventActions, so it
        // follows all three.
        this.provideAnalyticsEventMapperProvider =
            DoubleCheck
                .provider(AnalyticsModule_ProvideAnalyticsEventMapperFactory
                    .create(builder.analyticsModule, provideAnalyticsModelProvider,
                        provideAnalyticsDataMapperProvider, eventActionsProvider));
        // The screen-view and static-item mapper use cases both depend only on the analytics
        // model, and both feed AnalyticsActions below.
        this.provideScreenEventMapperUseCaseProvider = DoubleCheck.provider(
            AnalyticsModule_ProvideScreenEventMapperUseCaseFactory.create(
                builder.analyticsModule, provideAnalyticsModelProvider));
        this.provideStaticItemEventMapperUseCaseProvider = DoubleCheck.provider(
            AnalyticsModule_ProvideStaticItemEventMapperUseCaseFactory.create(
                builder.analyticsModule, provideAnalyticsModelProvider));
        // AnalyticsActions combines the service, the model and three mappers. Config, item, page,
        // list, video and content actions and the lifecycle observer take it, so it is placed
        // ahead of all of them.
        this.provideAnalyticsActionsProvider = DoubleCheck
            .provider(AnalyticsModule_ProvideAnalyticsActionsFactory
                .create(builder.analyticsModule, provideAnalyticsServiceProvider,
                    provideAnalyticsModelProvider, provideAnalyticsEventMapperProvider,
                    provideScreenEventMapperUseCaseProvider,
                    provideStaticItemEventMapperUseCaseProvider));
        // The lifecycle observer is built on AnalyticsActions. MainApplication is its only
        // recipient, through injectMainApplication.
        this.provideAppLifecycleObserverProvider = DoubleCheck
            .provider(ApplicationModule_ProvideAppLifecycleObserverFactory
                .create(builder.applicationModule, provideAnalyticsActionsProvider));
        // Stored here, in the middle of initialize, so that getContext and the resource and
        // audio-focus helpers can call the module once the constructor has finished.
        this.applicationModule = builder.applicationModule;
        // ConfigActions needs AnalyticsActions, so it cannot sit higher. It in turn feeds
        // think-analytics, the schedule cache, linear actions, ContentActions and the language and
        // content-rating helpers.
        this.provideConfigActionsProvider = DoubleCheck
            .provider(ConfigModule_ProvideConfigActionsFactory
                .create(builder.configModule, providesApiHandlerProvider,
                    provideAccountModelProvider, provideConfigModelProvider,
                    providesSessionManagerProvider, provideAnalyticsActionsProvider));
        this.provideItemModelProvider = DoubleCheck
            .provider(ContentModule_ProvideItemModelFactory
                .create(builder.contentModule));
        // ItemActions takes the item model plus the shared API, session, account, page and
        // analytics providers. The D1 to D3 list screens receive it directly.
        this.provideItemActionProvider = DoubleCheck
            .provider(ContentModule_ProvideItemActionFactory
                .create(builder.contentModule, providesApiHandlerProvider,
                    providesSessionManagerProvider, provideAccountModelProvider,
                    provideItemModelProvider, providePageModelProvider,
                    provideAnalyticsActionsProvider));
        // The site-map lookup is built from ConfigModel and is created just before PageActions,
        // which is its only consumer.
        this.provideSiteMapLookupProvider = DoubleCheck
            .provider(PageModule_ProvideSiteMapLookupFactory
                .create(builder.pageModule, provideConfigModelProvider));
        // PageActions needs the site-map lookup, page model, account model, session and analytics.
        // LinearActions and ContentActions both take it.
        this.providePageActionsProvider = DoubleCheck
            .provider(PageModule_ProvidePageActionsFactory
                .create(builder.pageModule, providesApiHandlerProvider,
                    providePageModelProvider, provideSiteMapLookupProvider,
                    provideAccountModelProvider, providesSessionManagerProvider,
                    provideAnalyticsActionsProvider));
        this.provideListModelProvider = DoubleCheck
            .provider(ContentModule_ProvideListModelFactory
                .create(builder.contentModule));
        // ListActions follows the list model for the same reason ItemActions follows the item
        // model. The season screens receive it directly.
        this.provideListActionProvider = DoubleCheck
            .provider(ContentModule_ProvideListActionFactory
                .create(builder.contentModule, providesApiHandlerProvider,
                    providesSessionManagerProvider, provideAccountModelProvider,
                    provideListModelProvider, providePageModelProvider,
                    provideAnalyticsActionsProvider));
        // Video actions have no model of their own and reuse the page and account models.
        this.provideVideoActionProvider = DoubleCheck
            .provider(ContentModule_ProvideVideoActionFactory
                .create(builder.contentModule, providesApiHandlerProvider,
                    providesSessionManagerProvider, provideAccountModelProvider,
                    providePageModelProvider, provideAnalyticsActionsProvider));
        // The think-analytics database is built from the context. The DAO and the actions below
        // both take the same single database.
        this.providesThinkAnalyticsDatabaseProvider
            = DoubleCheck.provider(
            ThinkAnalyticsModule_ProvidesThinkAnalyticsDatabaseFactory.create(
                builder.thinkAnalyticsModule, providesContextProvider));
        this.providesPlayedItemsDaoProvider
            = DoubleCheck.provider(
            ThinkAnalyticsModule_ProvidesPlayedItemsDaoFactory.create(
                builder.thinkAnalyticsModule, providesThinkAnalyticsDatabaseProvider));
        // Think-analytics actions need the DAO, ApiHandler, region interactor, ConfigActions and
        // the database, so this line must follow ConfigActions.
        this.providesThinkAnalyticsActionsProvider
            = DoubleCheck.provider(
            ThinkAnalyticsModule_ProvidesThinkAnalyticsActionsFactory.create(
                builder.thinkAnalyticsModule, providesPlayedItemsDaoProvider,
                providesApiHandlerProvider, provideRegionInteractorProvider,
                provideConfigActionsProvider, providesThinkAnalyticsDatabaseProvider));
        // Unwrapped, so each get() can build a new ResourceProvider. ContentActions, which is
        // DoubleCheck-wrapped, reads it only once.
        this.resourceProvider =
            ResourceProvider_Factory.create(providesContextProvider);
        // The schedule cache is built from ConfigActions. Cache and remote source are both created
        // before the repository that joins them.
        this.provideScheduleInMemoryCacheProvider = DoubleCheck
            .provider(LinearModule_ProvideScheduleInMemoryCacheFactory
                .create(builder.linearModule, provideConfigActionsProvider));
        // The remote schedule source needs AccountActions, which is why it comes after the whole
        // account chain.
        this.provideScheduleRemoteDataSourceProvider =
            DoubleCheck.provider(
                LinearModule_ProvideScheduleRemoteDataSourceFactory.create(
                    builder.linearModule, providesApiHandlerProvider,
                    provideAccountActionsProvider, providesSessionManagerProvider));
        this.provideScheduleRepositoryProvider = DoubleCheck
            .provider(LinearModule_ProvideScheduleRepositoryFactory
                .create(builder.linearModule, provideScheduleInMemoryCacheProvider,
                    provideScheduleRemoteDataSourceProvider));
        // LinearActions combines ConfigActions, the schedule repository and PageActions. It is the
        // last input that ContentActions needs.
        this.provideLinearActionsProvider = DoubleCheck
            .provider(LinearModule_ProvideLinearActionsFactory
                .create(builder.linearModule, provideConfigActionsProvider,
                    provideScheduleRepositoryProvider, providePageActionsProvider));
        // ContentActions takes twelve providers, so it comes last among the actions. For example,
        // the first get() here calls get() on each of those twelve, which builds ApiHandler, the
        // session, the account chain and the rest once; later calls from any screen return those
        // same cached objects.
        this.provideContentActionsProvider = DoubleCheck
            .provider(ContentModule_ProvideContentActionsFactory
                .create(builder.contentModule, providePageActionsProvider,
                    provideConfigActionsProvider, provideAccountActionsProvider,
                    provideListActionProvider, provideItemActionProvider,
                    provideVideoActionProvider, provideAnalyticsActionsProvider,
                    providesThinkAnalyticsActionsProvider,
                    provideProfileActionsProvider, resourceProvider,
                    provideLinearActionsProvider, provideRegionInteractorProvider));
        // NavigationManager is built on PageModel. Every page-style fragment and both app
        // activities receive this one instance.
        this.provideNavigationManagerProvider = DoubleCheck
            .provider(NavigationModule_ProvideNavigationManagerFactory
                .create(builder.navigationModule, providePageModelProvider));
        this.pageFactoryModule = builder.pageFactoryModule;
        // The deep-link handler is built from its module alone, so its position only matters
        // relative to the helper methods that read it later.
        this.provideDeepLinkModuleProvider = DoubleCheck
            .provider(DeepLinkingModule_ProvideDeepLinkModuleFactory
                .create(builder.deepLinkingModule));
        this.languageModule = builder.languageModule;
        this.playerModule = builder.playerModule;
        // The Bitmovin analytics helper and the device-info provider come straight from the player
        // module. The media-router use case on the next lines needs the device-info provider.
        this.providesBitmovinAnalyticsHelperProvider = DoubleCheck
            .provider(PlayerModule_ProvidesBitmovinAnalyticsHelperFactory
                .create(builder.playerModule));
        this.providesDeviceInfoProvider = DoubleCheck
            .provider(PlayerModule_ProvidesDeviceInfoProviderFactory
                .create(builder.playerModule));
        this.provideMediaRouterDeviceInfoUseCaseProvider =
            DoubleCheck.provider(
                PlayerModule_ProvideMediaRouterDeviceInfoUseCaseFactory
                    .create(builder.playerModule, providesDeviceInfoProvider));
        // The DRM handler and the media selector factory both take the single media-router use
        // case built just above.
        this.providesDrmHandlerProvider = DoubleCheck
            .provider(PlayerModule_ProvidesDrmHandlerFactory
                .create(builder.playerModule,
                    provideMediaRouterDeviceInfoUseCaseProvider));
        this.providesMediaSelectorFactoryProvider = DoubleCheck
            .provider(PlayerModule_ProvidesMediaSelectorFactoryFactory
                .create(builder.playerModule,
                    provideMediaRouterDeviceInfoUseCaseProvider));
        this.signInModule = builder.signInModule;
        // The component's searchModule field takes builder.searchModule2, the template
        // SearchModule. The unsuffixed builder field is the SDK module.
        this.searchModule = builder.searchModule2;
        // SearchActions uses the SDK search module from builder.searchModule, together with
        // ApiHandler, the session and AccountModel.
        this.provideSearchActionsProvider = DoubleCheck
            .provider(SearchModule_ProvideSearchActionsFactory
                .create(builder.searchModule, providesApiHandlerProvider,
                    providesSessionManagerProvider, provideAccountModelProvider));
    }

    /**
     * Only copies module references that the view-model helper methods read. No provider takes
     * them, so they need no place in the ordering inside initialize.
     */
    private void initialize2(final Builder builder) {
        this.itemDetailModule = builder.itemDetailModule;
        // The template AccountModule comes from the builder's accountModule2. The builder's plain
        // accountModule was already used by the SDK account factories.
        this.accountModule = builder.accountModule2;
        this.signOutModule = builder.signOutModule;
        this.paywallModule = builder.paywallModule;
        this.alertDialogModule = builder.alertDialogModule;
    }

    /**
     * MainApplication is injected through the component directly, not through a dispatching map.
     */
    @Override
    public void inject(MainApplication mainApplication) {
        injectMainApplication(mainApplication);
    }

    /**
     * Asks the application module on every call; no provider here caches the context.
     */
    @Override
    public Context getContext() {
        return ApplicationModule_ProvidesContextFactory
                .proxyProvidesContext(applicationModule);
    }

    /**
     * Because the provider is DoubleCheck-wrapped, every call returns the same ConfigModel that
     * AccountModel, PageModel and the data mapper received.
     */
    @Override
    public ConfigModel getConfigModel() {
        return provideConfigModelProvider.get();
    }

    /**
     * The first call may build ApiHandler, the session and the auth and account models. Later
     * calls return the instance that H1Fragment and ProfileFragment also receive.
     */
    @Override
    public ProfileActions getProfileActions() {
        return provideProfileActionsProvider.get();
    }

    /**
     * The first call can build the whole analytics chain, because ConfigActions takes
     * AnalyticsActions.
     */
    @Override
    public ConfigActions getConfigActions() {
        return provideConfigActionsProvider.get();
    }

    @Override
    public AccountActions getAccountActions() {
        return provideAccountActionsProvider.get();
    }

    /**
     * Returns the same ItemActions that the D1, D2 and D3 list screens receive.
     */
    @Override
    public ItemActions getItemActions() {
        return provideItemActionProvider.get();
    }

    /**
     * This is the most expensive first call in the component. It builds every provider
     * ContentActions takes, unless a screen injection has already done so.
     */
    @Override
    public ContentActions getContentActions() {
        return provideContentActionsProvider.get();
    }

    @Override
    public PageActions getPageActions() {
        return providePageActionsProvider.get();
    }

    /**
     * Fills the DaggerApplication fields first, then marks injection as done, then sets the
     * androidx injector and finally MainApplication's own fields. A new activity dispatcher and a
     * new androidx dispatcher are made for each of the two places that take them.
     */
    private MainApplication injectMainApplication(
        MainApplication mainApplication) {
        DaggerApplication_MembersInjector.injectActivityInjector(mainApplication,
            getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector
            .injectBroadcastReceiverInjector(mainApplication,
                getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(mainApplication,
            getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(mainApplication,
            getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector
            .injectContentProviderInjector(mainApplication,
                getDispatchingAndroidInjectorOfContentProvider());
        // Sets the flag DaggerApplication uses to record that this application has already been
        // injected.
        DaggerApplication_MembersInjector.injectSetInjected(mainApplication);
        // The support DaggerApplication field takes the androidx fragment dispatcher, which is
        // where all 33 screen fragments are registered.
        dagger.android.support.DaggerApplication_MembersInjector
            .injectSupportFragmentInjector(mainApplication,
                getDispatchingAndroidInjectorOfFragment2());
        // MainApplication keeps its own dispatcher fields in addition to the inherited ones, each
        // receiving a separate dispatcher over the same builder providers.
        MainApplication_MembersInjector.injectDispatchingActivityInjector(mainApplication,
            getDispatchingAndroidInjectorOfActivity());
        MainApplication_MembersInjector.injectDispatchingFragmentInjector(mainApplication,
            getDispatchingAndroidInjectorOfFragment2());
        // This is the same ConnectivityManager instance that PlayerActivity receives.
        MainApplication_MembersInjector.injectConnectivityManager(mainApplication,
            provideConnectivityManagerProvider.get());
        MainApplication_MembersInjector.injectAnalyticsService(mainApplication,
            provideAnalyticsServiceProvider.get());
        // Reading the observer builds AnalyticsActions and the analytics chain behind it, if
        // nothing has built them yet.
        MainApplication_MembersInjector.injectAppLifecycleObserver(mainApplication,
            provideAppLifecycleObserverProvider.get());
        return mainApplication;
    }

    @Override
    public void inject(EpisodesViewPagerVh episodesViewPagerVh) {
    }

    /**
     * A non-static inner class, so it can read the outer component's providers and module fields
     * directly. It holds no state of its own.
     */
    private final class VodPlayerFragmentSubcomponentImpl
        implements FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent {
        private VodPlayerFragmentSubcomponentImpl(VodPlayerFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(VodPlayerFragment fragment) {
            injectVodPlayerFragment(fragment);
        }

        /**
         * Writes the three PlayerBaseFragment fields first, then VodPlayerFragment's own factory
         * and PiP manager. The voice assistant, events helper and PiP manager come straight from
         * player-module methods, so each injection asks the module again.
         */
        private VodPlayerFragment injectVodPlayerFragment(VodPlayerFragment instance) {
            PlayerBaseFragment_MembersInjector
                .injectVoiceAssistant(instance,
                    PlayerModule_ProvidesVoiceAssistantFactory
                        .proxyProvidesVoiceAssistant(playerModule));
            PlayerBaseFragment_MembersInjector
                .injectBitmovinPlayerEventsHelper(instance,
                    PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory
                        .proxyProvidesBitmovinPlayerEventsHelper(playerModule));
            PlayerBaseFragment_MembersInjector.injectAudioFocusManager(instance, getAudioFocusManager());
            VodPlayerFragment_MembersInjector
                .injectPlayerViewModelFactory(instance, getPlayerViewModelFactory());
            VodPlayerFragment_MembersInjector
                .injectPipManager(instance, PlayerModule_ProvidesPiPManagerFactory
                    .proxyProvidesPiPManager(playerModule));
            return instance;
        }
    }

    /**
     * build() throws IllegalStateException until seedInstance has received the fragment. Since
     * seedInstance rejects null through Preconditions.checkNotNull, that check only fails when
     * seedInstance was never called.
     */
    private final class VodPlayerFragmentSubcomponentBuilder
        extends FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent.Builder {
        private VodPlayerFragment seedInstance;

        @Override
        public FragmentBindingsModule_VodPlayerFragment.VodPlayerFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    VodPlayerFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new VodPlayerFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VodPlayerFragment vodPlayerFragment) {
            this.seedInstance = Preconditions.checkNotNull(vodPlayerFragment);
        }
    }

    /**
     * The only content-provider subcomponent, reached through the single-entry ContentProvider
     * map.
     */
    private final class VideoProviderSubcomponentImpl
            implements ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent {
        private VideoProviderSubcomponentImpl(VideoProviderSubcomponentBuilder builder) {
        }

        @Override
        public void inject(VideoProvider provider) {
            injectVideoProvider(provider);
        }

        /**
         * Gives the provider a search view model of its own, backed by the shared SearchActions.
         */
        private VideoProvider injectVideoProvider(VideoProvider instance) {
            VideoProvider_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
            return instance;
        }
    }

    /**
     * Without a seed, build() fails with a message such as the class's canonical name followed by
     * " must be set".
     */
    private final class VideoProviderSubcomponentBuilder
            extends ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent.Builder {
        private VideoProvider seedInstance;

        @Override
        public ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(VideoProvider.class
                        .getCanonicalName() + " must be set");
            }
            return new VideoProviderSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VideoProvider videoProvider) {
            this.seedInstance = Preconditions.checkNotNull(videoProvider);
        }
    }

    /**
     * Two-way sign-in uses the same kind of factory as the email and forgot-password screens.
     */
    private final class TwoWaySignInFragmentSubcomponentImpl
            implements FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent {
        private TwoWaySignInFragmentSubcomponentImpl(TwoWaySignInFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(TwoWaySignInFragment fragment) {
            injectTwoWaySignInFragment(fragment);
        }

        /**
         * Supplies a new sign-in view-model factory, tied to the shared ContentActions.
         */
        private TwoWaySignInFragment injectTwoWaySignInFragment(TwoWaySignInFragment instance) {
            TwoWaySignInFragment_MembersInjector
                .injectViewModelFactory(instance, getSignInViewModelFactory());
            return instance;
        }
    }

    /**
     * seedInstance must be called with a non-null fragment before build(), or build() throws.
     */
    private final class TwoWaySignInFragmentSubcomponentBuilder
            extends FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent.Builder {
        private TwoWaySignInFragment seedInstance;

        @Override
        public FragmentBindingsModule_TwoWaySignInFragment.TwoWaySignInFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(TwoWaySignInFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new TwoWaySignInFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TwoWaySignInFragment signInFragment) {
            this.seedInstance = Preconditions.checkNotNull(signInFragment);
        }
    }

    /**
     * One of six player-related screens that receive a PlayerViewModelFactory.
     */
    private final class SuggestPlayBackFragmentSubcomponentImpl
        implements FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent {
        private SuggestPlayBackFragmentSubcomponentImpl(SuggestPlayBackFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SuggestPlayBackFragment fragment) {
            injectSuggestPlayBackFragment(fragment);
        }

        /**
         * The factory is new for this injection, but its DRM handler, media selector and
         * connectivity model are the component's shared objects.
         */
        private SuggestPlayBackFragment injectSuggestPlayBackFragment(SuggestPlayBackFragment instance) {
            SuggestPlayBackFragment_MembersInjector
                .injectPlayerViewModelFactory(instance, getPlayerViewModelFactory());
            return instance;
        }
    }

    /**
     * Rejects a null seed at once with NullPointerException, and rejects a missing seed at build()
     * with IllegalStateException.
     */
    private final class SuggestPlayBackFragmentSubcomponentBuilder
        extends FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent.Builder {
        private SuggestPlayBackFragment seedInstance;

        @Override
        public FragmentBindingsModule_SuggestPlayBackFragment.SuggestPlayBackFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    SuggestPlayBackFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new SuggestPlayBackFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SuggestPlayBackFragment suggestPlayBackFragment) {
            this.seedInstance =
                Preconditions.checkNotNull(suggestPlayBackFragment);
        }
    }

    /**
     * A page-style screen: it receives the same three shared objects as the other
     * PageFragment-based screens.
     */
    private final class StaticPageFragmentSubcomponentImpl
        implements FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent {
        private StaticPageFragmentSubcomponentImpl(StaticPageFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(StaticPageFragment fragment) {
            injectStaticPageFragment(fragment);
        }

        /**
         * Writes ContentActions and NavigationManager into the PageBaseFragment fields, then
         * AnalyticsActions into the PageFragment field. All three come from DoubleCheck providers,
         * so every page screen holds the same three objects.
         */
        private StaticPageFragment injectStaticPageFragment(StaticPageFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * build() only checks that a seed was given; the seed is not passed on to the subcomponent.
     */
    private final class StaticPageFragmentSubcomponentBuilder
        extends FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent.Builder {
        private StaticPageFragment seedInstance;

        @Override
        public FragmentBindingsModule_StaticPageFragment.StaticPageFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    StaticPageFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new StaticPageFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(StaticPageFragment staticPageFragment) {
            this.seedInstance = Preconditions.checkNotNull(staticPageFragment);
        }
    }

    /**
     * The single-page activity needs only PageActions, not the full ContentActions.
     */
    private final class SinglePageActivitySubcomponentImpl
        implements ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent {
        private SinglePageActivitySubcomponentImpl(SinglePageActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(SinglePageActivity activity) {
            injectSinglePageActivity(activity);
        }

        /**
         * Reading PageActions here can build the page, account and analytics chain on first use.
         */
        private SinglePageActivity injectSinglePageActivity(SinglePageActivity instance) {
            SinglePageActivity_MembersInjector
                .injectPageActions(instance, providePageActionsProvider.get());
            return instance;
        }
    }

    /**
     * A fresh builder is returned for each activity instance by the provider installed in
     * initialize.
     */
    private final class SinglePageActivitySubcomponentBuilder
        extends ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent.Builder {
        private SinglePageActivity seedInstance;

        @Override
        public ActivityBindingsModule_SinglePageActivity.SinglePageActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    SinglePageActivity.class.getCanonicalName() +
                        " must be set");
            }
            return new SinglePageActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SinglePageActivity singlePageActivity) {
            this.seedInstance = Preconditions.checkNotNull(singlePageActivity);
        }
    }

    /**
     * Wired to the sign-out factory helper, which also builds a new sign-out use case.
     */
    private final class SignOutFragmentSubcomponentImpl
            implements FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent {
        private SignOutFragmentSubcomponentImpl(SignOutFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SignOutFragment fragment) {
            injectSignOutFragment(fragment);
        }

        /**
         * The member injector's method name mentions sign-in, but the value passed is the sign-out
         * view-model factory.
         */
        private SignOutFragment injectSignOutFragment(SignOutFragment instance) {
            SignOutFragment_MembersInjector
                .injectSignInViewModelFactory(instance, getSignOutViewModelFactory());
            return instance;
        }
    }

    /**
     * seedInstance must precede build(); a second seedInstance call replaces the stored fragment.
     */
    private final class SignOutFragmentSubcomponentBuilder
            extends FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent.Builder {
        private SignOutFragment seedInstance;

        @Override
        public FragmentBindingsModule_SignoutFragment.SignOutFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SignOutFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new SignOutFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SignOutFragment signOutFragment) {
            this.seedInstance = Preconditions.checkNotNull(signOutFragment);
        }
    }

    private final class SignOutActivitySubcomponentImpl
        implements ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent {
        private SignOutActivitySubcomponentImpl(SignOutActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(SignOutActivity activity) {
        }
    }

    /**
     * Even though nothing is written into SignOutActivity, the builder still requires a non-null
     * seed before build().
     */
    private final class SignOutActivitySubcomponentBuilder
        extends ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent.Builder {
        private SignOutActivity seedInstance;

        @Override
        public ActivityBindingsModule_SignOutActivity.SignOutActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    SignOutActivity.class.getCanonicalName() + " must be set");
            }
            return new SignOutActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SignOutActivity signOutActivity) {
            this.seedInstance = Preconditions.checkNotNull(signOutActivity);
        }
    }

    /**
     * The QR-code screen gets the most expensive sign-in factory, because it builds four use
     * cases.
     */
    private final class SignInQrCodeFragmentSubcomponentImpl
            implements FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent {
        private SignInQrCodeFragmentSubcomponentImpl(SignInQrCodeFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SignInQrCodeFragment fragment) {
            injectSignInQrCodeFragment(fragment);
        }

        /**
         * Each injection runs getSignInQrCodeViewModelFactory, creating two device-code URL use
         * cases, one activation use case and one polling use case.
         */
        private SignInQrCodeFragment injectSignInQrCodeFragment(SignInQrCodeFragment instance) {
            SignInQrCodeFragment_MembersInjector
                    .injectViewModelFactory(instance, getSignInQrCodeViewModelFactory());
            return instance;
        }
    }

    /**
     * Same seed rule as the other builders: seed with a non-null fragment first, then build.
     */
    private final class SignInQrCodeFragmentSubcomponentBuilder
            extends FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent.Builder {
        private SignInQrCodeFragment seedInstance;

        @Override
        public FragmentBindingsModule_SignInQrCodeFragment.SignInQrCodeFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SignInQrCodeFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new SignInQrCodeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SignInQrCodeFragment signInQrCodeFragment) {
            this.seedInstance = Preconditions.checkNotNull(signInQrCodeFragment);
        }
    }

    /**
     * The email sign-in screen shares its factory type with the two-way and forgot-password
     * screens.
     */
    private final class SignInEmailFragmentSubcomponentImpl
            implements FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent {
        private SignInEmailFragmentSubcomponentImpl(SignInEmailFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SignInEmailFragment fragment) {
            injectSignInEmailFragment(fragment);
        }

        /**
         * A new SignInViewModelFactory over the shared ContentActions.
         */
        private SignInEmailFragment injectSignInEmailFragment(SignInEmailFragment instance) {
            SignInEmailFragment_MembersInjector.injectViewModelFactory(instance, getSignInViewModelFactory());
            return instance;
        }
    }

    private final class SignInEmailFragmentSubcomponentBuilder
            extends FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent.Builder {
      private SignInEmailFragment seedInstance;

      @Override
      public FragmentBindingsModule_SignInEmailFragment.SignInEmailFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SignInEmailFragment.class
              .getCanonicalName() + " must be set");
        }
        return new SignInEmailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SignInEmailFragment signInEmailFragment) {
          this.seedInstance = Preconditions.checkNotNull(signInEmailFragment);
      }
    }

    /**
     * Sign-in activity injection uses a factory of its own, distinct from the fragment-level
     * sign-in factory.
     */
    private final class SignInActivitySubcomponentImpl
        implements ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent {
        private SignInActivitySubcomponentImpl(SignInActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(SignInActivity activity) {
            injectSignInActivity(activity);
        }

        /**
         * The factory is tied to the shared deep-link handler and ContentActions.
         */
        private SignInActivity injectSignInActivity(SignInActivity instance) {
            SignInActivity_MembersInjector
                .injectSignInViewModelFactory(instance, getSignInActivityViewModelFactory());
            return instance;
        }
    }

    /**
     * The provider in initialize creates this builder anew for each SignInActivity being injected.
     */
    private final class SignInActivitySubcomponentBuilder
        extends ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Builder {
        private SignInActivity seedInstance;

        @Override
        public ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    SignInActivity.class.getCanonicalName() + " must be set");
            }
            return new SignInActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SignInActivity signInActivity) {
            this.seedInstance = Preconditions.checkNotNull(signInActivity);
        }
    }

    /**
     * SearchFragment gets the three page-screen fields and, in addition, its own search view
     * model.
     */
    private final class SearchFragmentSubcomponentImpl
            implements FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        /**
         * The three base-class writes match every other page screen. The last write adds a view
         * model built from the SDK search module's SearchActions.
         */
        private SearchFragment injectSearchFragment(SearchFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            SearchFragment_MembersInjector
                    .injectSearchViewModel(instance, getSearchViewModel());
            return instance;
        }
    }

    /**
     * Throws IllegalStateException from build() if seedInstance was skipped.
     */
    private final class SearchFragmentSubcomponentBuilder
            extends FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Builder {
        private SearchFragment seedInstance;

        @Override
        public FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SearchFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchFragment searchFragment) {
            this.seedInstance = Preconditions.checkNotNull(searchFragment);
        }
    }

    /**
     * The resume dialog gets a player factory, so it reaches the same DRM and media-selector
     * objects as the players.
     */
    private final class ResumeWatchDialogSubcomponentImpl
            implements FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent {
        private ResumeWatchDialogSubcomponentImpl(ResumeWatchDialogSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ResumeWatchDialog dialog) {
            injectResumeWatchDialog(dialog);
        }

        /**
         * A new PlayerViewModelFactory per dialog, backed by the shared player services.
         */
        private ResumeWatchDialog injectResumeWatchDialog(ResumeWatchDialog instance) {
            ResumeWatchDialog_MembersInjector
                    .injectPlayerViewModelFactory(instance, getPlayerViewModelFactory());
            return instance;
        }
    }

    /**
     * A seed is required; a null seed fails immediately in seedInstance.
     */
    private final class ResumeWatchDialogSubcomponentBuilder
            extends FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent.Builder {
        private ResumeWatchDialog seedInstance;

        @Override
        public FragmentBindingsModule_ResumeWatchDialog.ResumeWatchDialogSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ResumeWatchDialog.class
                    .getCanonicalName() + " must be set");
            }
            return new ResumeWatchDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ResumeWatchDialog resumeWatchDialog) {
            this.seedInstance = Preconditions.checkNotNull(resumeWatchDialog);
        }
    }

    /**
     * The profile screen combines a per-injection account view model with the component-wide
     * ProfileActions.
     */
    private final class ProfileFragmentSubcomponentImpl
        implements FragmentBindingsModule_ProfileFragment.ProfileFragmentSubcomponent {
        private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        /**
         * The account view model is built for this screen alone, while ProfileActions is the
         * single instance shared with H1Fragment and getProfileActions.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            ProfileFragment_MembersInjector
                .injectAccountViewModel(instance, getAccountViewModel());
            ProfileFragment_MembersInjector
                .injectProfileActions(instance,
                    provideProfileActionsProvider.get());
            return instance;
        }
    }

    /**
     * build() fails unless a non-null ProfileFragment was seeded first.
     */
    private final class ProfileFragmentSubcomponentBuilder
        extends FragmentBindingsModule_ProfileFragment.ProfileFragmentSubcomponent.Builder {
        private ProfileFragment seedInstance;

        @Override
        public FragmentBindingsModule_ProfileFragment.ProfileFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    ProfileFragment.class.getCanonicalName() + " must be set");
            }
            return new ProfileFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProfileFragment profileFragment) {
            this.seedInstance = Preconditions.checkNotNull(profileFragment);
        }
    }

    /**
     * PlayerActivity is the only activity that receives both player factories.
     */
    private final class PlayerActivitySubcomponentImpl
        implements ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent {
        private PlayerActivitySubcomponentImpl(PlayerActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(PlayerActivity activity) {
            injectPlayerActivity(activity);
        }

        /**
         * One injection here creates three ResourceProvider objects: one inside the VOD factory,
         * and two inside the linear factory (one direct, one inside its metadata use case). The
         * ConnectivityManager is the shared one.
         */
        private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
            PlayerActivity_MembersInjector.injectPlayerViewModelFactory(instance, getPlayerViewModelFactory());
            PlayerActivity_MembersInjector.injectLinearPlayerViewModelFactory(instance,
                    getLinearPlayerViewModelFactory());
            PlayerActivity_MembersInjector.injectConnectivityManager(instance,
                    provideConnectivityManagerProvider.get());
            return instance;
        }
    }

    /**
     * The seed must be set before build(), as with every builder here.
     */
    private final class PlayerActivitySubcomponentBuilder
        extends ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Builder {
        private PlayerActivity seedInstance;

        @Override
        public ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    PlayerActivity.class.getCanonicalName() + " must be set");
            }
            return new PlayerActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PlayerActivity playerActivity) {
            this.seedInstance = Preconditions.checkNotNull(playerActivity);
        }
    }

    /**
     * The PIN screen needs only an account view model.
     */
    private final class PinFragmentSubcomponentImpl
        implements FragmentBindingsModule_PinFragment.PinFragmentSubcomponent {
        private PinFragmentSubcomponentImpl(PinFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(PinFragment fragment) {
            injectPinFragment(fragment);
        }

        /**
         * Each PinFragment injection calls the template account module again for a new view model.
         */
        private PinFragment injectPinFragment(PinFragment instance) {
            PinFragment_MembersInjector
                .injectAccountViewModel(instance, getAccountViewModel());
            return instance;
        }
    }

    /**
     * A missing seed makes build() throw, naming PinFragment's canonical class name.
     */
    private final class PinFragmentSubcomponentBuilder
        extends FragmentBindingsModule_PinFragment.PinFragmentSubcomponent.Builder {
        private PinFragment seedInstance;

        @Override
        public FragmentBindingsModule_PinFragment.PinFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    PinFragment.class.getCanonicalName() + " must be set");
            }
            return new PinFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PinFragment pinFragment) {
            this.seedInstance = Preconditions.checkNotNull(pinFragment);
        }
    }

    /**
     * A page screen that also needs a paywall view model.
     */
    private final class PaywallFragmentSubcomponentImpl
            implements FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent {
        private PaywallFragmentSubcomponentImpl(PaywallFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(PaywallFragment fragment) {
            injectPaywallFragment(fragment);
        }

        /**
         * The three page-screen writes are followed by a new paywall view model over the shared
         * ContentActions.
         */
        private PaywallFragment injectPaywallFragment(PaywallFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            PaywallFragment_MembersInjector
                .injectPaywallFragmentViewModel(instance, getPaywallFragmentViewModel());
            return instance;
        }
    }

    /**
     * The seed must be a non-null PaywallFragment, supplied before build().
     */
    private final class PaywallFragmentSubcomponentBuilder
            extends FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent.Builder {
        private PaywallFragment seedInstance;

        @Override
        public FragmentBindingsModule_PaywallFragment.PaywallFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PaywallFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new PaywallFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PaywallFragment paywallFragment) {
            this.seedInstance = Preconditions.checkNotNull(paywallFragment);
        }
    }

    /**
     * The base page screen: it receives exactly the three shared page fields and nothing else.
     */
    private final class PageFragmentSubcomponentImpl
        implements FragmentBindingsModule_PageFragment.PageFragmentSubcomponent {
        private PageFragmentSubcomponentImpl(PageFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(PageFragment fragment) {
            injectPageFragment(fragment);
        }

        /**
         * ContentActions, NavigationManager and AnalyticsActions all come from DoubleCheck
         * providers, so this screen shares them with every other page screen.
         */
        private PageFragment injectPageFragment(PageFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * A builder per PageFragment instance, returned by the provider set up in initialize.
     */
    private final class PageFragmentSubcomponentBuilder
        extends FragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Builder {
        private PageFragment seedInstance;

        @Override
        public FragmentBindingsModule_PageFragment.PageFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    PageFragment.class.getCanonicalName() + " must be set");
            }
            return new PageFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PageFragment pageFragment) {
            this.seedInstance = Preconditions.checkNotNull(pageFragment);
        }
    }

    /**
     * Wired like a plain page screen, with the same three shared fields.
     */
    private final class OfflineFragmentSubcomponentImpl
        implements FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent {
        private OfflineFragmentSubcomponentImpl(OfflineFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }

        /**
         * No screen-specific field is added beyond the base page fields.
         */
        private OfflineFragment injectOfflineFragment(OfflineFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * Requires a non-null seed before build().
     */
    private final class OfflineFragmentSubcomponentBuilder
        extends FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent.Builder {
        private OfflineFragment seedInstance;

        @Override
        public FragmentBindingsModule_OfflineFragment.OfflineFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    OfflineFragment.class.getCanonicalName() + " must be set");
            }
            return new OfflineFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OfflineFragment offlineFragment) {
            this.seedInstance = Preconditions.checkNotNull(offlineFragment);
        }
    }

    /**
     * The next-episode screen uses the common player factory.
     */
    private final class NextEpisodeFragmentSubcomponentImpl
        implements FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent {
        private NextEpisodeFragmentSubcomponentImpl(NextEpisodeFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(NextEpisodeFragment fragment) {
            injectNextEpisodeFragment(fragment);
        }

        /**
         * A new factory per injection, backed by the shared player services.
         */
        private NextEpisodeFragment injectNextEpisodeFragment(NextEpisodeFragment instance) {
            NextEpisodeFragment_MembersInjector
                .injectPlayerViewModelFactory(instance, getPlayerViewModelFactory());
            return instance;
        }
    }

    /**
     * seedInstance must be called first; build() checks it.
     */
    private final class NextEpisodeFragmentSubcomponentBuilder
        extends FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent.Builder {
        private NextEpisodeFragment seedInstance;

        @Override
        public FragmentBindingsModule_NextEpisodeFragment.NextEpisodeFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    NextEpisodeFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new NextEpisodeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NextEpisodeFragment nextEpisodeFragment) {
            this.seedInstance = Preconditions.checkNotNull(nextEpisodeFragment);
        }
    }

    /**
     * Combines the page-screen fields with a manage-profile view model.
     */
    private final class ManageProfileFragmentSubcomponentImpl
        implements FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent {
        private ManageProfileFragmentSubcomponentImpl(ManageProfileFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ManageProfileFragment fragment) {
            injectManageProfileFragment(fragment);
        }

        /**
         * After the three base writes, it adds a new ManageProfileViewModel built by the template
         * account module over the shared ContentActions.
         */
        private ManageProfileFragment injectManageProfileFragment(ManageProfileFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            ManageProfileFragment_MembersInjector.injectProfileViewModel(instance, getManageProfileViewModel());
            return instance;
        }
    }

    /**
     * build() throws if no ManageProfileFragment was seeded.
     */
    private final class ManageProfileFragmentSubcomponentBuilder
        extends FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Builder {
        private ManageProfileFragment seedInstance;

        @Override
        public FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    ManageProfileFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new ManageProfileFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ManageProfileFragment manageProfileFragment) {
            this.seedInstance = Preconditions.checkNotNull(manageProfileFragment);
        }
    }

    /**
     * MainActivity has its own map entry and builder, separate from BaseApptvActivity's.
     */
    private final class MainActivitySubcomponentImpl
        implements ActivityBindingsModule_MainActivity.MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Because MainActivity is injected through its own entry, it repeats the two
         * BaseApptvActivity writes itself before adding the language view model. The
         * ApptvViewModel is new, while NavigationManager is shared.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseApptvActivity_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            BaseApptvActivity_MembersInjector
                    .injectApptvViewModel(instance,
                            getApptvViewModel());
            MainActivity_MembersInjector.injectLanguageViewModel(instance, getLanguageViewModel());
            return instance;
        }
    }

    /**
     * A fresh builder per MainActivity instance; it must be seeded before build().
     */
    private final class MainActivitySubcomponentBuilder
        extends ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Builder {
        private MainActivity seedInstance;

        @Override
        public ActivityBindingsModule_MainActivity.MainActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity mainActivity) {
            this.seedInstance = Preconditions.checkNotNull(mainActivity);
        }
    }

    /**
     * The list-detail screen receives only the three page-screen fields.
     */
    private final class ListDetailFragmentSubcomponentImpl
        implements FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent {
        private ListDetailFragmentSubcomponentImpl(ListDetailFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ListDetailFragment fragment) {
            injectListDetailFragment(fragment);
        }

        /**
         * These three objects are the component's single ContentActions, NavigationManager and
         * AnalyticsActions.
         */
        private ListDetailFragment injectListDetailFragment(ListDetailFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * A null seed is rejected in seedInstance; a missing one is rejected in build().
     */
    private final class ListDetailFragmentSubcomponentBuilder
        extends FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Builder {
        private ListDetailFragment seedInstance;

        @Override
        public FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    ListDetailFragment.class.getCanonicalName() + " must be set");
            }
            return new ListDetailFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ListDetailFragment listDetailFragment) {
            this.seedInstance = Preconditions.checkNotNull(listDetailFragment);
        }
    }

    /**
     * The linear player shares the three PlayerBaseFragment writes with the VOD player but takes
     * the linear factory.
     */
    private final class LinearPlayerFragmentSubcomponentImpl
        implements FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent {
        private LinearPlayerFragmentSubcomponentImpl(LinearPlayerFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(LinearPlayerFragment fragment) {
            injectLinearPlayerFragment(fragment);
        }

        /**
         * Unlike the VOD player, this path sets no PiP manager. It does build a new
         * LinearPlayerViewModelFactory, with its two use cases and two ResourceProviders.
         */
        private LinearPlayerFragment injectLinearPlayerFragment(LinearPlayerFragment instance) {
            PlayerBaseFragment_MembersInjector
                .injectVoiceAssistant(instance,
                    PlayerModule_ProvidesVoiceAssistantFactory.proxyProvidesVoiceAssistant(playerModule));
            PlayerBaseFragment_MembersInjector
                .injectBitmovinPlayerEventsHelper(instance,
                    PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory
                        .proxyProvidesBitmovinPlayerEventsHelper(playerModule));
            PlayerBaseFragment_MembersInjector
                .injectAudioFocusManager(instance, getAudioFocusManager());
            LinearPlayerFragment_MembersInjector.injectViewModelFactory(instance, getLinearPlayerViewModelFactory());
            return instance;
        }
    }

    /**
     * Seed the LinearPlayerFragment first; build() throws otherwise.
     */
    private final class LinearPlayerFragmentSubcomponentBuilder
        extends FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Builder {
        private LinearPlayerFragment seedInstance;

        @Override
        public FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    LinearPlayerFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new LinearPlayerFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LinearPlayerFragment linearPlayerFragment) {
            this.seedInstance = Preconditions.checkNotNull(linearPlayerFragment);
        }
    }

    /**
     * The item-detail screen receives only the three page-screen fields.
     */
    private final class ItemDetailFragmentSubcomponentImpl
        implements FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent {
        private ItemDetailFragmentSubcomponentImpl(ItemDetailFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ItemDetailFragment fragment) {
            injectItemDetailFragment(fragment);
        }

        /**
         * The same writes as the other page screens, from the same shared providers.
         */
        private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * The builder requires a non-null ItemDetailFragment before build().
     */
    private final class ItemDetailFragmentSubcomponentBuilder
        extends FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Builder {
        private ItemDetailFragment seedInstance;

        @Override
        public FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    ItemDetailFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new ItemDetailFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ItemDetailFragment itemDetailFragment) {
            this.seedInstance = Preconditions.checkNotNull(itemDetailFragment);
        }
    }

    private final class H5FragmentSubcomponentImpl
        implements FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent {
        private H5FragmentSubcomponentImpl(H5FragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(H5Fragment fragment) {
        }
    }

    /**
     * Even though nothing is written into H5Fragment, its builder still enforces the seed rule
     * before build().
     */
    private final class H5FragmentSubcomponentBuilder
        extends FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent.Builder {
        private H5Fragment seedInstance;

        @Override
        public FragmentBindingsModule_H5Fragment.H5FragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    H5Fragment.class.getCanonicalName() + " must be set");
            }
            return new H5FragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(H5Fragment h5Fragment) {
            this.seedInstance = Preconditions.checkNotNull(h5Fragment);
        }
    }

    /**
     * H1 receives four shared action objects rather than the combined ContentActions.
     */
    private final class H1FragmentSubcomponentImpl
        implements FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent {
        private H1FragmentSubcomponentImpl(H1FragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(H1Fragment fragment) {
            injectH1Fragment(fragment);
        }

        /**
         * PageActions, ConfigActions, ProfileActions and AccountActions are each the single
         * component-wide instance, so H1 sees the same state as the other screens using them.
         */
        private H1Fragment injectH1Fragment(H1Fragment instance) {
            H1Fragment_MembersInjector
                .injectPageActions(instance,
                        providePageActionsProvider.get());
            H1Fragment_MembersInjector
                .injectConfigActions(instance,
                    provideConfigActionsProvider.get());
            H1Fragment_MembersInjector
                .injectProfileActions(instance,
                    provideProfileActionsProvider.get());
            H1Fragment_MembersInjector
                .injectAccountActions(instance,
                    provideAccountActionsProvider.get());
            return instance;
        }
    }

    /**
     * A non-null H1Fragment must be seeded before build().
     */
    private final class H1FragmentSubcomponentBuilder
        extends FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent.Builder {
        private H1Fragment seedInstance;

        @Override
        public FragmentBindingsModule_H1Fragment.H1FragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    H1Fragment.class.getCanonicalName() + " must be set");
            }
            return new H1FragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(H1Fragment h1Fragment) {
            this.seedInstance = Preconditions.checkNotNull(h1Fragment);
        }
    }

    /**
     * The forgot-password screen shares its factory type with the other sign-in fragments.
     */
    private final class ForgotPasswordFragmentSubcomponentImpl
            implements FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
        private ForgotPasswordFragmentSubcomponentImpl(ForgotPasswordFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ForgotPasswordFragment fragment) {
            injectForgotPasswordFragment(fragment);
        }

        /**
         * A new SignInViewModelFactory per injection.
         */
        private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
            ForgotPasswordFragment_MembersInjector
                    .injectViewModelFactory(instance, getSignInViewModelFactory());
            return instance;
        }
    }

    /**
     * build() throws IllegalStateException when no seed was given.
     */
    private final class ForgotPasswordFragmentSubcomponentBuilder
            extends FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder {
        private ForgotPasswordFragment seedInstance;

        @Override
        public FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ForgotPasswordFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new ForgotPasswordFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ForgotPasswordFragment forgotPasswordFragment) {
            this.seedInstance = Preconditions.checkNotNull(forgotPasswordFragment);
        }
    }

    /**
     * The end-playback screen uses the common player factory.
     */
    private final class EndPlayBackFragmentSubcomponentImpl
        implements FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent {
        private EndPlayBackFragmentSubcomponentImpl(EndPlayBackFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(EndPlayBackFragment fragment) {
            injectEndPlayBackFragment(fragment);
        }

        /**
         * The factory is built for this injection; its DRM and media services are shared.
         */
        private EndPlayBackFragment injectEndPlayBackFragment(EndPlayBackFragment instance) {
            EndPlayBackFragment_MembersInjector
                .injectPlayerViewModelFactory(instance, getPlayerViewModelFactory());
            return instance;
        }
    }

    /**
     * The seed is checked for null on entry and for presence in build().
     */
    private final class EndPlayBackFragmentSubcomponentBuilder
        extends FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent.Builder {
        private EndPlayBackFragment seedInstance;

        @Override
        public FragmentBindingsModule_EndPlayBackFragment.EndPlayBackFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    EndPlayBackFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new EndPlayBackFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EndPlayBackFragment endPlayBackFragment) {
            this.seedInstance = Preconditions.checkNotNull(endPlayBackFragment);
        }
    }

    /**
     * The D-list screens extend the season-list base and so take fields at three class levels.
     */
    private final class D3ListFragmentSubcomponentImpl
        implements FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent {
        private D3ListFragmentSubcomponentImpl(D3ListFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(D3ListFragment fragment) {
            injectD3ListFragment(fragment);
        }

        /**
         * Writes the BaseSeasonItemFragment fields, then the BaseSeasonListFragment fields, then
         * D3's own ItemActions. Only the view model is new; ListActions, ProfileActions,
         * ContentActions and ItemActions are shared.
         */
        private D3ListFragment injectD3ListFragment(D3ListFragment instance) {
            BaseSeasonItemFragment_MembersInjector
                .injectSeasonItemViewModel(instance, getSeasonItemViewModel());
            BaseSeasonItemFragment_MembersInjector
                .injectListActions(instance,
                    provideListActionProvider.get());
            BaseSeasonListFragment_MembersInjector
                .injectProfileActions(instance,
                    provideProfileActionsProvider.get());
            BaseSeasonListFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            D3ListFragment_MembersInjector
                .injectItemActions(instance,
                    provideItemActionProvider.get());
            return instance;
        }
    }

    /**
     * A D3ListFragment must be seeded before build().
     */
    private final class D3ListFragmentSubcomponentBuilder
        extends FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent.Builder {
        private D3ListFragment seedInstance;

        @Override
        public FragmentBindingsModule_D3ListFragment.D3ListFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    D3ListFragment.class.getCanonicalName() + " must be set");
            }
            return new D3ListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(D3ListFragment d3ListFragment) {
            this.seedInstance = Preconditions.checkNotNull(d3ListFragment);
        }
    }

    /**
     * Wired exactly like D3, with the same three levels of fields.
     */
    private final class D2ListFragmentSubcomponentImpl
        implements FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent {
        private D2ListFragmentSubcomponentImpl(D2ListFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(D2ListFragment fragment) {
            injectD2ListFragment(fragment);
        }

        /**
         * New season view model; the other four fields are the component's shared action objects.
         */
        private D2ListFragment injectD2ListFragment(D2ListFragment instance) {
            BaseSeasonItemFragment_MembersInjector
                .injectSeasonItemViewModel(instance, getSeasonItemViewModel());
            BaseSeasonItemFragment_MembersInjector
                .injectListActions(instance,
                    provideListActionProvider.get());
            BaseSeasonListFragment_MembersInjector
                .injectProfileActions(instance,
                    provideProfileActionsProvider.get());
            BaseSeasonListFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            D2ListFragment_MembersInjector
                .injectItemActions(instance,
                    provideItemActionProvider.get());
            return instance;
        }
    }

    /**
     * build() fails without a seeded D2ListFragment.
     */
    private final class D2ListFragmentSubcomponentBuilder
        extends FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent.Builder {
        private D2ListFragment seedInstance;

        @Override
        public FragmentBindingsModule_D2ListFragment.D2ListFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    D2ListFragment.class.getCanonicalName() + " must be set");
            }
            return new D2ListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(D2ListFragment d2ListFragment) {
            this.seedInstance = Preconditions.checkNotNull(d2ListFragment);
        }
    }

    /**
     * Same three-level wiring as D2 and D3.
     */
    private final class D1ListFragmentSubcomponentImpl
        implements FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent {
        private D1ListFragmentSubcomponentImpl(D1ListFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(D1ListFragment fragment) {
            injectD1ListFragment(fragment);
        }

        /**
         * The base-class writes come first and D1's ItemActions last, matching the other D-list
         * screens.
         */
        private D1ListFragment injectD1ListFragment(D1ListFragment instance) {
            BaseSeasonItemFragment_MembersInjector
                .injectSeasonItemViewModel(instance, getSeasonItemViewModel());
            BaseSeasonItemFragment_MembersInjector
                .injectListActions(instance,
                    provideListActionProvider.get());
            BaseSeasonListFragment_MembersInjector
                .injectProfileActions(instance,
                    provideProfileActionsProvider.get());
            BaseSeasonListFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            D1ListFragment_MembersInjector
                .injectItemActions(instance,
                    provideItemActionProvider.get());
            return instance;
        }
    }

    /**
     * Requires a non-null seed before build().
     */
    private final class D1ListFragmentSubcomponentBuilder
        extends FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent.Builder {
        private D1ListFragment seedInstance;

        @Override
        public FragmentBindingsModule_D1ListFragment.D1ListFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    D1ListFragment.class.getCanonicalName() + " must be set");
            }
            return new D1ListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(D1ListFragment d1ListFragment) {
            this.seedInstance = Preconditions.checkNotNull(d1ListFragment);
        }
    }

    /**
     * The category screen receives the three page-screen fields.
     */
    private final class CategoryFragmentSubcomponentImpl
        implements FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent {
        private CategoryFragmentSubcomponentImpl(CategoryFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(CategoryFragment fragment) {
            injectCategoryFragment(fragment);
        }

        /**
         * All three values are shared across every page screen in the component.
         */
        private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * seedInstance must be called before build(), or build() throws.
     */
    private final class CategoryFragmentSubcomponentBuilder
        extends FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Builder {
        private CategoryFragment seedInstance;

        @Override
        public FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    CategoryFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new CategoryFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CategoryFragment categoryFragment) {
            this.seedInstance = Preconditions.checkNotNull(categoryFragment);
        }
    }

    /**
     * Collects module instances and turns them into the component. Each setter rejects null and
     * returns this builder for chaining.
     */
    public static final class Builder {
        /**
         * The SDK account module, used by the account, profile and auth factories. The template
         * AccountModule lives in accountModule2.
         */
        private axis.android.sdk.client.account.di.AccountModule accountModule;

        /**
         * The template AccountModule, which the component later stores as accountModule for the
         * account and manage-profile view models.
         */
        private AccountModule accountModule2;

        private AlertDialogModule alertDialogModule;

        private AnalyticsModule analyticsModule;

        private ApiModule apiModule;

        private ApplicationModule applicationModule;

        private ConfigModule configModule;

        private ConnectivityModule connectivityModule;

        private ContentModule contentModule;

        private DeepLinkingModule deepLinkingModule;

        private ItemDetailModule itemDetailModule;

        private LanguageModule languageModule;

        private LinearModule linearModule;

        private NavigationModule navigationModule;

        private PageFactoryModule pageFactoryModule;

        private PageModule pageModule;

        private PaywallModule paywallModule;

        private PlayerModule playerModule;

        private RegionModule regionModule;

        /**
         * The SDK search module, feeding SearchActions. The template SearchModule is in
         * searchModule2.
         */
        private axis.android.sdk.client.search.di.SearchModule searchModule;

        private SearchModule searchModule2;

        private SignInModule signInModule;

        private SignOutModule signOutModule;

        private ThinkAnalyticsModule thinkAnalyticsModule;

        private Builder() {
        }

        /**
         * Five modules are required (connectivity, application, API, analytics and
         * think-analytics) and the rest fall back to new instances. The checks run in field order,
         * so with several modules missing the message names the first; for example, a builder
         * given only applicationModule fails naming ConnectivityModule.
         */
        public MainComponent build() {
            if (connectivityModule == null) {
                throw new IllegalStateException(
                    ConnectivityModule.class.getCanonicalName() +
                        " must be set");
            }
            if (applicationModule == null) {
                throw new IllegalStateException(
                    ApplicationModule.class.getCanonicalName() +
                        " must be set");
            }
            if (apiModule == null) {
                throw new IllegalStateException(
                    ApiModule.class.getCanonicalName() + " must be set");
            }
            if (analyticsModule == null) {
                throw new IllegalStateException(
                    AnalyticsModule.class.getCanonicalName() + " must be set");
            }
            // From here on, a missing module is created with its no-argument constructor instead
            // of causing a failure.
            if (accountModule == null) {
                this.accountModule = new axis.android.sdk.client.account.di.AccountModule();
            }
            if (configModule == null) {
                this.configModule = new ConfigModule();
            }
            if (pageModule == null) {
                this.pageModule = new PageModule();
            }
            if (regionModule == null) {
                this.regionModule = new RegionModule();
            }
            if (contentModule == null) {
                this.contentModule = new ContentModule();
            }
            // Think-analytics has no default, so it is checked even after several optional modules
            // have already been filled in.
            if (thinkAnalyticsModule == null) {
                throw new IllegalStateException(
                    ThinkAnalyticsModule.class.getCanonicalName() +
                        " must be set");
            }
            if (linearModule == null) {
                this.linearModule = new LinearModule();
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (deepLinkingModule == null) {
                this.deepLinkingModule = new DeepLinkingModule();
            }
            if (pageFactoryModule == null) {
                this.pageFactoryModule = new PageFactoryModule();
            }
            if (languageModule == null) {
                this.languageModule = new LanguageModule();
            }
            if (playerModule == null) {
                this.playerModule = new PlayerModule();
            }
            if (signInModule == null) {
                this.signInModule = new SignInModule();
            }
            if (searchModule == null) {
                this.searchModule = new axis.android.sdk.client.search.di.SearchModule();
            }
            if (searchModule2 == null) {
                this.searchModule2 = new SearchModule();
            }
            if (itemDetailModule == null) {
                this.itemDetailModule = new ItemDetailModule();
            }
            if (accountModule2 == null) {
                this.accountModule2 = new AccountModule();
            }
            if (signOutModule == null) {
                this.signOutModule = new SignOutModule();
            }
            if (paywallModule == null) {
                this.paywallModule = new PaywallModule();
            }
            if (alertDialogModule == null) {
                this.alertDialogModule = new AlertDialogModule();
            }
            // All fields are set by this point, so the constructor's initialize steps never read a
            // null module.
            return new DaggerMainComponent(this);
        }

        /**
         * Overrides the default page-factory module, which getApptvViewModel uses.
         */
        public Builder pageFactoryModule(PageFactoryModule pageFactoryModule) {
            this.pageFactoryModule = Preconditions.checkNotNull(pageFactoryModule);
            return this;
        }

        /**
         * Overloaded by parameter type: this one takes the template SearchModule and stores it as
         * searchModule2. The SDK overload further down fills searchModule.
         */
        public Builder searchModule(SearchModule searchModule) {
            this.searchModule2 = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder signInModule(SignInModule signInModule) {
            this.signInModule = Preconditions.checkNotNull(signInModule);
            return this;
        }

        /**
         * Takes the template AccountModule and stores it as accountModule2. The SDK overload below
         * fills accountModule.
         */
        public Builder accountModule(AccountModule accountModule) {
            this.accountModule2 = Preconditions.checkNotNull(accountModule);
            return this;
        }

        public Builder languageModule(LanguageModule languageModule) {
            this.languageModule = Preconditions.checkNotNull(languageModule);
            return this;
        }

        /**
         * Only null-checks its argument and returns the builder. No field receives the module, so
         * passing it changes nothing in the graph.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder itemDetailModule(ItemDetailModule itemDetailModule) {
            this.itemDetailModule = Preconditions.checkNotNull(itemDetailModule);
            return this;
        }

        /**
         * Replaces the default player module, which is used both for the providers created in
         * initialize and for direct calls during player injection.
         */
        public Builder playerModule(PlayerModule playerModule) {
            this.playerModule = Preconditions.checkNotNull(playerModule);
            return this;
        }

        public Builder alertDialogModule(AlertDialogModule alertDialogModule) {
            this.alertDialogModule = Preconditions.checkNotNull(alertDialogModule);
            return this;
        }

        /**
         * Required: build() throws if this was never called.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Required. It supplies the HTTP client, Retrofit and ApiHandler.
         */
        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        /**
         * Required, and checked first in build().
         */
        public Builder connectivityModule(
            ConnectivityModule connectivityModule) {
            this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
            return this;
        }

        public Builder pageModule(PageModule pageModule) {
            this.pageModule = Preconditions.checkNotNull(pageModule);
            return this;
        }

        public Builder navigationModule(NavigationModule navigationModule) {
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }

        /**
         * Takes the SDK AccountModule and stores it in the unsuffixed field.
         */
        public Builder accountModule(axis.android.sdk.client.account.di.AccountModule accountModule) {
            this.accountModule = Preconditions.checkNotNull(accountModule);
            return this;
        }

        /**
         * Required. It supplies the analytics service, model, mappers and actions.
         */
        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        /**
         * Takes the SDK SearchModule, which ends up only in the SearchActions factory.
         */
        public Builder searchModule(axis.android.sdk.client.search.di.SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder contentModule(ContentModule contentModule) {
            this.contentModule = Preconditions.checkNotNull(contentModule);
            return this;
        }

        public Builder linearModule(LinearModule linearModule) {
            this.linearModule = Preconditions.checkNotNull(linearModule);
            return this;
        }

        public Builder regionModule(RegionModule regionModule) {
            this.regionModule = Preconditions.checkNotNull(regionModule);
            return this;
        }

        public Builder deepLinkingModule(DeepLinkingModule deepLinkingModule) {
            this.deepLinkingModule = Preconditions.checkNotNull(deepLinkingModule);
            return this;
        }

        /**
         * Required. It supplies the think-analytics database, DAO and actions.
         */
        public Builder thinkAnalyticsModule(ThinkAnalyticsModule thinkAnalyticsModule) {
            this.thinkAnalyticsModule = Preconditions.checkNotNull(thinkAnalyticsModule);
            return this;
        }

        public Builder paywallModule(PaywallModule paywallModule) {
            this.paywallModule = Preconditions.checkNotNull(paywallModule);
            return this;
        }

        /**
         * Like activityModule, it null-checks the module and returns the builder without storing
         * it.
         */
        @Deprecated
        public Builder signUpModule(SignUpModule signUpModule) {
            Preconditions.checkNotNull(signUpModule);
            return this;
        }

        /**
         * Null-checks the module and returns the builder; the module is not kept.
         */
        @Deprecated
        public Builder iapModule(IapModule iapModule) {
            Preconditions.checkNotNull(iapModule);
            return this;
        }

        public Builder signOutModule(SignOutModule signOutModule) {
            this.signOutModule = Preconditions.checkNotNull(signOutModule);
            return this;
        }
    }

    /**
     * Registered separately from the D-list screens, so it receives only the season-item base
     * fields.
     */
    private final class BaseSeasonItemFragmentSubcomponentImpl
        implements FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent {
        private BaseSeasonItemFragmentSubcomponentImpl(BaseSeasonItemFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(BaseSeasonItemFragment fragment) {
            injectBaseSeasonItemFragment(fragment);
        }

        /**
         * Writes the two BaseSeasonItemFragment fields: a new season view model and the shared
         * ListActions.
         */
        private BaseSeasonItemFragment injectBaseSeasonItemFragment(BaseSeasonItemFragment instance) {
            BaseSeasonItemFragment_MembersInjector
                .injectSeasonItemViewModel(instance, getSeasonItemViewModel());
            BaseSeasonItemFragment_MembersInjector
                .injectListActions(instance,
                    provideListActionProvider.get());
            return instance;
        }
    }

    /**
     * The seed must be non-null and set before build().
     */
    private final class BaseSeasonItemFragmentSubcomponentBuilder
        extends FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent.Builder {
        private BaseSeasonItemFragment seedInstance;

        @Override
        public FragmentBindingsModule_BaseSeasonItemFragment.BaseSeasonItemFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    BaseSeasonItemFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new BaseSeasonItemFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BaseSeasonItemFragment baseSeasonItemFragment) {
            this.seedInstance =
                Preconditions.checkNotNull(baseSeasonItemFragment);
        }
    }

    private final class BaseFragmentSubcomponentImpl
        implements FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent {
        private BaseFragmentSubcomponentImpl(BaseFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(BaseFragment fragment) {
        }
    }

    /**
     * Even with nothing written into BaseFragment, a non-null seed is required before build().
     */
    private final class BaseFragmentSubcomponentBuilder
        extends FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent.Builder {
        private BaseFragment seedInstance;

        @Override
        public FragmentBindingsModule_BaseFragment.BaseFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    BaseFragment.class.getCanonicalName() + " must be set");
            }
            return new BaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BaseFragment baseFragment) {
            this.seedInstance = Preconditions.checkNotNull(baseFragment);
        }
    }

    private final class BaseCarouselItemFragmentSubcomponentImpl
        implements FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent {
        private BaseCarouselItemFragmentSubcomponentImpl(BaseCarouselItemFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(BaseCarouselItemFragment fragment) {
        }
    }

    /**
     * The builder still requires a non-null BaseCarouselItemFragment seed before build().
     */
    private final class BaseCarouselItemFragmentSubcomponentBuilder
        extends FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent.Builder {
        private BaseCarouselItemFragment seedInstance;

        @Override
        public FragmentBindingsModule_BaseCarouselItemFragment.BaseCarouselItemFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    BaseCarouselItemFragment.class.getCanonicalName() +
                        " must be set");
            }
            return new BaseCarouselItemFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BaseCarouselItemFragment baseCarouselItemFragment) {
            this.seedInstance =
                Preconditions.checkNotNull(baseCarouselItemFragment);
        }
    }

    /**
     * Used for activities whose class is exactly BaseApptvActivity; MainActivity has its own
     * entry.
     */
    private final class BaseApptvActivitySubcomponentImpl
        implements ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent {
        private BaseApptvActivitySubcomponentImpl(BaseApptvActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(BaseApptvActivity activity) {
            injectBaseApptvActivity(activity);
        }

        /**
         * Writes the shared NavigationManager and a new ApptvViewModel, the same two writes
         * MainActivity's subcomponent repeats.
         */
        private BaseApptvActivity injectBaseApptvActivity(BaseApptvActivity instance) {
            BaseApptvActivity_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            BaseApptvActivity_MembersInjector
                    .injectApptvViewModel(instance,
                            getApptvViewModel());
            return instance;
        }
    }

    /**
     * build() throws if no BaseApptvActivity was seeded.
     */
    private final class BaseApptvActivitySubcomponentBuilder
        extends ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent.Builder {
        private BaseApptvActivity seedInstance;

        @Override
        public ActivityBindingsModule_BaseApptvActivity.BaseApptvActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    BaseApptvActivity.class.getCanonicalName() +
                        " must be set");
            }
            return new BaseApptvActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BaseApptvActivity baseApptvActivity) {
            this.seedInstance = Preconditions.checkNotNull(baseApptvActivity);
        }
    }

    /**
     * The apps page receives the three page-screen fields.
     */
    private final class AppsPageFragmentSubcomponentImpl
        implements FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent {
        private AppsPageFragmentSubcomponentImpl(AppsPageFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(AppsPageFragment fragment) {
            injectAppsPageFragment(fragment);
        }

        /**
         * The same shared ContentActions, NavigationManager and AnalyticsActions as every page
         * screen.
         */
        private AppsPageFragment injectAppsPageFragment(AppsPageFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            return instance;
        }
    }

    /**
     * A non-null seed is required before build().
     */
    private final class AppsPageFragmentSubcomponentBuilder
        extends FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent.Builder {
        private AppsPageFragment seedInstance;

        @Override
        public FragmentBindingsModule_AppsPageFragment.AppsPageFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    AppsPageFragment.class.getCanonicalName() + " must be set");
            }
            return new AppsPageFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AppsPageFragment appsPageFragment) {
            this.seedInstance = Preconditions.checkNotNull(appsPageFragment);
        }
    }

    /**
     * The alert dialog's only dependency is an analytics-backed view-model factory.
     */
    private final class AlertDialogFragmentSubcomponentImpl
            implements FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent {
        private AlertDialogFragmentSubcomponentImpl(AlertDialogFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(AlertDialogFragment fragment) {
            injectAlertDialogFragment(fragment);
        }

        /**
         * A new factory per dialog, tied to the shared AnalyticsActions.
         */
        private AlertDialogFragment injectAlertDialogFragment(AlertDialogFragment instance) {
            AlertDialogFragment_MembersInjector
                    .injectViewModelFactory(instance, getAlertDialogViewModelFactory());
            return instance;
        }
    }

    /**
     * seedInstance must precede build().
     */
    private final class AlertDialogFragmentSubcomponentBuilder
            extends FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent.Builder {
        private AlertDialogFragment seedInstance;

        @Override
        public FragmentBindingsModule_ProvideAlertDialogFragment.AlertDialogFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(AlertDialogFragment.class
                    .getCanonicalName() + " must be set");
            }
            return new AlertDialogFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AlertDialogFragment alertDialogFragment) {
            this.seedInstance = Preconditions.checkNotNull(alertDialogFragment);
        }
    }

    /**
     * The account screen adds a per-injection account view model to the page-screen fields.
     */
    private final class AccountFragmentSubcomponentImpl
        implements FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent {
        private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(AccountFragment fragment) {
            injectAccountFragment(fragment);
        }

        /**
         * After the three base writes, it adds an AccountViewModel built by the template account
         * module. The profile and PIN screens each get their own separate instance.
         */
        private AccountFragment injectAccountFragment(AccountFragment instance) {
            PageBaseFragment_MembersInjector
                .injectContentActions(instance,
                    provideContentActionsProvider.get());
            PageBaseFragment_MembersInjector
                .injectNavigationManager(instance,
                    provideNavigationManagerProvider.get());
            PageFragment_MembersInjector
                .injectAnalyticsActions(instance,
                    provideAnalyticsActionsProvider.get());
            AccountFragment_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
            return instance;
        }
    }

    /**
     * build() fails unless a non-null AccountFragment was seeded.
     */
    private final class AccountFragmentSubcomponentBuilder
        extends FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Builder {
        private AccountFragment seedInstance;

        @Override
        public FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                    AccountFragment.class.getCanonicalName() + " must be set");
            }
            return new AccountFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AccountFragment accountFragment) {
            this.seedInstance = Preconditions.checkNotNull(accountFragment);
        }
    }
}
