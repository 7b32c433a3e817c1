/*
 * Root @Singleton Dagger component for the TV application. It combines the listed SDK and app
 * modules into one graph and injects MainApplication through AndroidInjector. The binding modules
 * feed per-activity, per-fragment and per-content-provider injector factories into maps that
 * AndroidSupportInjectionModule turns into dispatching injectors. Bindings scoped @Singleton live
 * as long as this component instance. ThinkAnalyticsModule takes a device type in its constructor
 * and has no no-argument constructor, so Dagger requires an instance of it to be supplied when the
 * component is built.
 */
package axis.androidtv.sdk.app.di;

import android.content.Context;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.config.di.ConfigModule;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.di.PageModule;
import axis.android.sdk.client.region.di.RegionModule;
import axis.android.sdk.client.ui.di.LinearModule;
import axis.android.sdk.client.ui.di.NavigationModule;
import axis.android.sdk.common.di.qualifiers.ForApplication;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.androidtv.sdk.app.MainApplication;
import axis.androidtv.sdk.app.multilingual.di.LanguageModule;
import axis.androidtv.sdk.app.player.di.PlayerModule;
import axis.androidtv.sdk.app.template.page.account.di.AccountModule;
import axis.androidtv.sdk.app.template.page.search.di.SearchModule;
import axis.androidtv.sdk.app.template.page.signin.di.SignInModule;
import axis.androidtv.sdk.app.template.page.signout.di.SignOutModule;
import axis.androidtv.sdk.app.template.page.signup.di.SignUpModule;
import axis.androidtv.sdk.app.template.page.signup.iap.di.IapModule;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.di.ItemDetailModule;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.EpisodesViewPagerVh;
import axis.androidtv.sdk.app.ui.dialogs.di.AlertDialogModule;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * AccountModule and SearchModule each appear twice under the same simple name. One copy is the
 * imported app-package module and the other is the fully qualified client-SDK module, so both sets
 * of bindings are installed.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        PageFactoryModule.class,
        SearchModule.class,
        SignInModule.class,
        AccountModule.class,
        LanguageModule.class,
        ActivityModule.class,
        ItemDetailModule.class,
        PlayerModule.class,
        ActivityBindingsModule.class,
        FragmentBindingsModule.class,
        AlertDialogModule.class,
        ProviderBindingsModule.class,
        ApplicationModule.class,
        ApiModule.class,
        ConfigModule.class,
        ConnectivityModule.class,
        PageModule.class,
        NavigationModule.class,
        axis.android.sdk.client.account.di.AccountModule.class,
        AnalyticsModule.class,
        axis.android.sdk.client.search.di.SearchModule.class,
        ContentModule.class,
        LinearModule.class,
        RegionModule.class,
        DeepLinkingModule.class,
        ThinkAnalyticsModule.class,
        PaywallModule.class,
        SignUpModule.class,
        IapModule.class,
        SignOutModule.class
})
public interface MainComponent extends AndroidInjector<MainApplication> {

    // Application-wide Context, selected by the @ForApplication qualifier so that it is kept apart
    // from any other Context binding.
    @ForApplication
    Context getContext();

    // Provision methods like this one return whatever the graph binds for the type. A
    // @Singleton-scoped binding yields the same instance that injected classes receive, and an
    // unscoped one yields a new instance on each call.
    AccountActions getAccountActions();

    ProfileActions getProfileActions();

    ConfigActions getConfigActions();

    ConfigModel getConfigModel();

    PageActions getPageActions();

    ContentActions getContentActions();

    ItemActions getItemActions();

    // Members-injection entry point for a view holder. A view holder is not an activity, fragment
    // or content provider, so it has no entry in the injector maps. The caller must invoke this on
    // an existing instance before the holder uses its injected members.
    void inject(EpisodesViewPagerVh episodesViewPagerVh);

}
