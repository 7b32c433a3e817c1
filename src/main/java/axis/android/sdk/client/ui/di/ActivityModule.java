/*
 * Dagger module that exposes the activity's support FragmentManager to the activity's graph, which
 * must also provide the AppCompatActivity.
 */
package axis.android.sdk.client.ui.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the fragment manager of the activity.
 */
@Module
public class ActivityModule {

    @Provides
    FragmentManager provideFragmentManager(AppCompatActivity activity) {
        return activity.getSupportFragmentManager();
    }
}
