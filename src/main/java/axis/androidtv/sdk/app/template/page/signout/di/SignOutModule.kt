/*
 * Dagger module that builds the sign-out use case from ContentActions and then the ViewModel
 * factory, into which Dagger feeds that use case.
 */
package axis.androidtv.sdk.app.template.page.signout.di

import axis.android.sdk.client.content.ContentActions
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler
import axis.androidtv.sdk.app.template.page.signout.usecase.SignOutUseCase
import axis.androidtv.sdk.app.template.page.signout.viewmodel.SignOutViewModelFactory

import dagger.Module
import dagger.Provides

@Module
class SignOutModule {

    /**
     * Unscoped, so Dagger calls this for every injection that needs a SignOutUseCase.
     */
    @Provides
    fun provideSignOutUseCase(contentActions: ContentActions): SignOutUseCase {
        return SignOutUseCase(contentActions)
    }

    /**
     * Receives the use case produced above.
     */
    @Provides
    fun provideSignOutViewModelFactory(
        deepLinkHandler: DeepLinkHandler,
        signOutUseCase: SignOutUseCase,
        contentActions: ContentActions
    ): SignOutViewModelFactory {
        return SignOutViewModelFactory(
            deepLinkHandler,
            signOutUseCase,
            contentActions
        )
    }
}
