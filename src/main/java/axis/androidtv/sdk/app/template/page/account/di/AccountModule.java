/*
 * Dagger module that builds the three account-screen view models. The account and manage-profile
 * models receive the ContentActions that the graph supplies, and the edit-or-delete model takes no
 * arguments. No method has a scope annotation, so each request runs the method again and gets a
 * new instance.
 */
package axis.androidtv.sdk.app.template.page.account.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.page.account.viewmodel.EditOrDeleteViewModel;
import axis.androidtv.sdk.app.template.page.account.viewmodel.ManageProfileViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {
    @Provides
    AccountViewModel provideAccountModule(ContentActions contentActions) {
        return new AccountViewModel(contentActions);
    }

    @Provides
    EditOrDeleteViewModel provideEditOrDeleteModule() {
        return new EditOrDeleteViewModel();
    }

    @Provides
    ManageProfileViewModel provideManageProfileModule(ContentActions contentActions) {
        return new ManageProfileViewModel(contentActions);
    }
}
