/*
 * Supplies ItemModel instances through Dagger's Factory interface. It delegates to the
 * ContentModule's provideItemModel method and stops a null result with the library's null check,
 * which throws with the message shown. Nothing is cached here, so each get calls the module again.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.content.itementry.ItemModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideItemModelFactory implements Factory<ItemModel> {
  private final ContentModule module;

  public ContentModule_ProvideItemModelFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public ItemModel get() {
    return provideInstance(module);
  }

  public static ItemModel provideInstance(ContentModule module) {
    return proxyProvideItemModel(module);
  }

  public static ContentModule_ProvideItemModelFactory create(ContentModule module) {
    return new ContentModule_ProvideItemModelFactory(module);
  }

  /**
   * Static entry shared by get and provideInstance. A null from the module fails here instead of
   * reaching the class that receives the injection.
   */
  public static ItemModel proxyProvideItemModel(ContentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideItemModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
