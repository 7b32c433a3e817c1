/*
 * Dagger factory that supplies a FragmentManager by passing the current AppCompatActivity to
 * ActivityModule.provideFragmentManager. Each get() reads the activity provider and calls the
 * module again, and the class caches nothing.
 */
package axis.android.sdk.client.ui.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideFragmentManagerFactory(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module, activityProvider);
  }

  public static FragmentManager provideInstance(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return proxyProvideFragmentManager(module, activityProvider.get());
  }

  /**
   * Only stores the module and provider, and nothing is resolved until get().
   */
  public static ActivityModule_ProvideFragmentManagerFactory create(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideFragmentManagerFactory(module, activityProvider);
  }

  /**
   * Static, so components can call the module without a factory instance. A null from the module
   * becomes a NullPointerException with this message instead of being injected.
   */
  public static FragmentManager proxyProvideFragmentManager(
      ActivityModule instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideFragmentManager(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
