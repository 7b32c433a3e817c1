/*
 * Defines the VideoProvider injector subcomponent and places its builder in the content-provider
 * injector map under the VideoProvider class key. The content-provider dispatching injector uses
 * that key to find the builder, seeds it with the provider instance and builds the subcomponent
 * that injects it.
 */
package axis.androidtv.sdk.app.di;

import android.content.ContentProvider;

import axis.androidtv.sdk.app.launcher.search.data.VideoProvider;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory for {@link VideoProvider} in the content provider injector map.
 */
@dagger.Module(subcomponents = ProviderBindingsModule_VideoProvider.VideoProviderSubcomponent.class)
public abstract class ProviderBindingsModule_VideoProvider {
  /**
   * Private so the module is never instantiated.
   */
  private ProviderBindingsModule_VideoProvider() {}

  @Binds
  @IntoMap
  @ClassKey(VideoProvider.class)
  abstract AndroidInjector.Factory<? extends ContentProvider> bindAndroidInjectorFactory(
      VideoProviderSubcomponent.Builder builder);

  @Subcomponent
  public interface VideoProviderSubcomponent extends AndroidInjector<VideoProvider> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VideoProvider> {}
  }
}
