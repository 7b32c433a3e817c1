/*
 * Assembles the ContentActions singleton. It holds a provider for each of the twelve
 * collaborators, resolves all of them when asked, and passes the values to
 * ContentModule.provideContentActions. The call path runs from get to the static provideInstance,
 * which calls get on every provider, and then to proxyProvideContentActions, which invokes the
 * module and throws if it returned null. Because every collaborator is resolved eagerly in one
 * call, building ContentActions also builds any of the twelve not yet created, and a failure in
 * any of them prevents ContentActions from being made.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.linear.LinearActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, which extends the javax.inject Provider, so the graph can use this object
 * wherever a Provider of ContentActions is expected.
 */
public final class ContentModule_ProvideContentActionsFactory
    implements Factory<ContentActions> {
  /**
   * Its provideContentActions method does the construction. A null module makes every get fail
   * with NullPointerException.
   */
  private final ContentModule module;

  private final Provider<PageActions> pageActionsProvider;

  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<AccountActions> accountActionsProvider;

  private final Provider<ListActions> listActionsProvider;

  private final Provider<ItemActions> itemActionsProvider;

  private final Provider<VideoActions> videoActionsProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<ThinkAnalyticsActions> thinkAnalyticsActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  /**
   * Holds a Provider of ResourceProvider rather than a ResourceProvider; provideInstance calls get
   * on it like the other providers.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LinearActions> linearActionsProvider;

  private final Provider<RegionInteractor> regionInteractorProvider;

  /**
   * No provider is called here, so constructing the factory builds nothing. Resolution waits until
   * get is called.
   */
  public ContentModule_ProvideContentActionsFactory(
      ContentModule module,
      Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<ListActions> listActionsProvider,
      Provider<ItemActions> itemActionsProvider,
      Provider<VideoActions> videoActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<ThinkAnalyticsActions> thinkAnalyticsActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LinearActions> linearActionsProvider,
      Provider<RegionInteractor> regionInteractorProvider) {
    this.module = module;
    this.pageActionsProvider = pageActionsProvider;
    this.configActionsProvider = configActionsProvider;
    this.accountActionsProvider = accountActionsProvider;
    this.listActionsProvider = listActionsProvider;
    this.itemActionsProvider = itemActionsProvider;
    this.videoActionsProvider = videoActionsProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.thinkAnalyticsActionsProvider = thinkAnalyticsActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.resourceProvider = resourceProvider;
    this.linearActionsProvider = linearActionsProvider;
    this.regionInteractorProvider = regionInteractorProvider;
  }

  /**
   * Every call resolves all twelve providers and calls the module again. provideContentActions
   * always uses new, so two calls give two distinct ContentActions objects. Those objects may
   * still share collaborators if the providers return shared instances.
   */
  @Override
  public ContentActions get() {
    return provideInstance(
        module,
        pageActionsProvider,
        configActionsProvider,
        accountActionsProvider,
        listActionsProvider,
        itemActionsProvider,
        videoActionsProvider,
        analyticsActionsProvider,
        thinkAnalyticsActionsProvider,
        profileActionsProvider,
        resourceProvider,
        linearActionsProvider,
        regionInteractorProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in parameter order,
   * page actions first and the region interactor last. An exception from any get aborts before the
   * module is called, and the objects already resolved stay created but unused.
   */
  public static ContentActions provideInstance(
      ContentModule module,
      Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<ListActions> listActionsProvider,
      Provider<ItemActions> itemActionsProvider,
      Provider<VideoActions> videoActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<ThinkAnalyticsActions> thinkAnalyticsActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LinearActions> linearActionsProvider,
      Provider<RegionInteractor> regionInteractorProvider) {
    return proxyProvideContentActions(
        module,
        pageActionsProvider.get(),
        configActionsProvider.get(),
        accountActionsProvider.get(),
        listActionsProvider.get(),
        itemActionsProvider.get(),
        videoActionsProvider.get(),
        analyticsActionsProvider.get(),
        thinkAnalyticsActionsProvider.get(),
        profileActionsProvider.get(),
        resourceProvider.get(),
        linearActionsProvider.get(),
        regionInteractorProvider.get());
  }

  /**
   * Static entry for building the factory; it only forwards to the constructor with the same
   * arguments in the same order, touching no provider.
   */
  public static ContentModule_ProvideContentActionsFactory create(
      ContentModule module,
      Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<ListActions> listActionsProvider,
      Provider<ItemActions> itemActionsProvider,
      Provider<VideoActions> videoActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<ThinkAnalyticsActions> thinkAnalyticsActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LinearActions> linearActionsProvider,
      Provider<RegionInteractor> regionInteractorProvider) {
    return new ContentModule_ProvideContentActionsFactory(
        module,
        pageActionsProvider,
        configActionsProvider,
        accountActionsProvider,
        listActionsProvider,
        itemActionsProvider,
        videoActionsProvider,
        analyticsActionsProvider,
        thinkAnalyticsActionsProvider,
        profileActionsProvider,
        resourceProvider,
        linearActionsProvider,
        regionInteractorProvider);
  }

  /**
   * Takes already-resolved values, so callers that hold the objects directly can skip the
   * providers. The null check throws NullPointerException with the quoted message if the module
   * ever returns null.
   */
  public static ContentActions proxyProvideContentActions(
      ContentModule instance,
      PageActions pageActions,
      ConfigActions configActions,
      AccountActions accountActions,
      ListActions listActions,
      ItemActions itemActions,
      VideoActions videoActions,
      AnalyticsActions analyticsActions,
      ThinkAnalyticsActions thinkAnalyticsActions,
      ProfileActions profileActions,
      ResourceProvider resourceProvider,
      LinearActions linearActions,
      RegionInteractor regionInteractor) {
    return Preconditions.checkNotNull(
        instance.provideContentActions(
            pageActions,
            configActions,
            accountActions,
            listActions,
            itemActions,
            videoActions,
            analyticsActions,
            thinkAnalyticsActions,
            profileActions,
            resourceProvider,
            linearActions,
            regionInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
