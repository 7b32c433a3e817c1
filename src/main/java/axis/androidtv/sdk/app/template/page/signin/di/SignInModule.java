/*
 * Dagger module that wires the sign-in screens. It builds the QR-code use cases from
 * ContentActions and combines two of them into GetQRCodeActivationUseCase. These are then fed into
 * the view-model factories for the QR-code screen, the sign-in form and the sign-in activity.
 * Dagger satisfies each parameter from another method here or from elsewhere in the graph, so
 * GetDeviceCodeUrlsUseCase and GenerateQRCodeImageUseCase are built before
 * GetQRCodeActivationUseCase. No method carries a scope, so every request creates new objects.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GenerateQRCodeImageUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetQRCodeActivationUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.PollTokenWithDeviceCodeUseCase;
import axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel.SignInQrCodeViewModelFactory;
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInActivityViewModelFactory;
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Use to provide signIn feature dependencies
 */
@Module
public class SignInModule {

    /**
     * Needs nothing from the graph, which makes it a leaf of the QR-code chain.
     */
    @Provides
    GenerateQRCodeImageUseCase provideGenerateQrCodeImageUseCase() {
        return new GenerateQRCodeImageUseCase();
    }

    /**
     * Dagger names the generated factory after this method, not after the returned type, so
     * renaming the method renames that class.
     */
    @Provides
    GetDeviceCodeUrlsUseCase provideGetBaseQrUrlUseCase(ContentActions contentActions) {
        return new GetDeviceCodeUrlsUseCase(contentActions);
    }

    /**
     * Because nothing here is scoped, the GetDeviceCodeUrlsUseCase held inside this use case is a
     * different instance from the one passed separately to the QR-code view-model factory.
     */
    @Provides
    GetQRCodeActivationUseCase provideGetQrCodeActivationUseCase(ContentActions contentActions,
                                                                 GetDeviceCodeUrlsUseCase getDeviceCodeUrlsUseCase,
                                                                 GenerateQRCodeImageUseCase generateQrCodeImageUseCase) {
        return new GetQRCodeActivationUseCase(contentActions, getDeviceCodeUrlsUseCase, generateQrCodeImageUseCase);
    }

    @Provides
    PollTokenWithDeviceCodeUseCase providePollTokenByCodeRequestUseCase(ContentActions contentActions) {
        return new PollTokenWithDeviceCodeUseCase(contentActions);
    }

    /**
     * Dagger must build GetQRCodeActivationUseCase through the method above before it can call
     * this one.
     */
    @Provides
    SignInQrCodeViewModelFactory provideSignInQrCodeFragmentViewModelFactory(ContentActions contentActions,
                                                                             GetQRCodeActivationUseCase getQRCodeActivationUseCase,
                                                                             GetDeviceCodeUrlsUseCase getDeviceCodeUrlsUseCase,
                                                                             PollTokenWithDeviceCodeUseCase pollTokenWithDeviceCodeUseCase) {
        return new SignInQrCodeViewModelFactory(contentActions,
                getQRCodeActivationUseCase,
                getDeviceCodeUrlsUseCase,
                pollTokenWithDeviceCodeUseCase);
    }

    @Provides
    SignInViewModelFactory provideSignInViewModelFactory(ContentActions contentActions) {
        return new SignInViewModelFactory(contentActions);
    }

    /**
     * Returns a view-model factory despite the method name. This module does not provide
     * DeepLinkHandler or ContentActions, so the rest of the graph must bind both.
     */
    @Provides
    SignInActivityViewModelFactory provideSignInActivityViewModel(DeepLinkHandler deepLinkHandler,
                                                                  ContentActions contentActions) {
        return new SignInActivityViewModelFactory(deepLinkHandler, contentActions);
    }
}
