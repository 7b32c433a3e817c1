/*
 * Binds PaywallFragmentViewModel, built from the graph's ContentActions. The binding is unscoped,
 * so each injection creates a new view model.
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragmentViewModel;

import dagger.Provides;

@dagger.Module
public class PaywallModule {
    @Provides
    PaywallFragmentViewModel providePaywallFragmentViewModel(ContentActions contentActions) {
        return new PaywallFragmentViewModel(contentActions);
    }
}
