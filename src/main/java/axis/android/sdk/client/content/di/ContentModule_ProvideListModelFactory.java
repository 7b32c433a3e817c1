/*
 * Supplies ListModel instances by calling the ContentModule's provideListModel on every get. A
 * null result throws through the library's null check; no instance is kept between calls.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.content.listentry.ListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideListModelFactory implements Factory<ListModel> {
  private final ContentModule module;

  public ContentModule_ProvideListModelFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public ListModel get() {
    return provideInstance(module);
  }

  public static ListModel provideInstance(ContentModule module) {
    return proxyProvideListModel(module);
  }

  public static ContentModule_ProvideListModelFactory create(ContentModule module) {
    return new ContentModule_ProvideListModelFactory(module);
  }

  /**
   * Shared by get and provideInstance, so every path through this factory applies the same
   * non-null rule to the module's result.
   */
  public static ListModel proxyProvideListModel(ContentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideListModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
