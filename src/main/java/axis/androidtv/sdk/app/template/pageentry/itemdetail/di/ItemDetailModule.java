/*
 * Dagger module that supplies a SeasonItemViewModel built around the injected ContentActions; the
 * method carries no scope annotation, so each request gets a new instance.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ItemDetailModule {

    @Provides
    public SeasonItemViewModel providesSeasonItemViewModel(ContentActions contentActions) {
        return new SeasonItemViewModel(contentActions);
    }
}
