/*
 * Hosts the two-way sign-in screen in a Compose view built in code rather than an inflated layout.
 * Its view model comes from the injected SignInViewModelFactory. The screen's two callbacks ask
 * SignInActivity to show either the email sign-in fragment or the QR code sign-in fragment, and
 * both pass canBack as false.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.setViewTreeLifecycleOwner

import axis.android.sdk.client.base.BaseFragment
import axis.androidtv.sdk.app.template.page.signin.SignInActivity
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment
import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory

import javax.inject.Inject

class TwoWaySignInFragment : BaseFragment() {

    companion object {
        val TAG: String = TwoWaySignInFragment::class.java.simpleName
    }   // end companion object

    /**
     * Must be injected before viewModel is first read. The lazy delegate reads it only when the
     * composition touches viewModel.
     */
    @Inject
    lateinit var viewModelFactory: SignInViewModelFactory

    private val viewModel: TwoWaySignInViewModel by viewModels { viewModelFactory }

    /**
     * Zero means no layout resource; onCreateView builds the view instead.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the Compose view returned below replaces it.
        super.onCreateView(inflater, container, savedInstanceState)

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            composeView.setViewTreeLifecycleOwner(viewLifecycleOwner)
            // Ties disposal of the composition to the fragment view's lifecycle, so it is released
            // when the view is destroyed rather than when the fragment is.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            TwoWaySignInScreen(
                viewModel = viewModel,
                openSignInEmailScreen = ::openSignInEmailScreen,
                openCodeQrScreen = ::openCodeQrScreen,
            )
        }

        return composeView
    }   // end onCreateView method

    /**
     * Casts the host to SignInActivity, so this fragment must be attached to one; the cast throws
     * otherwise.
     */
    private fun openSignInEmailScreen() {
        (requireActivity() as SignInActivity).setupFragments(
            fragment = SignInEmailFragment(),
            tag = SignInEmailFragment.TAG,
            canBack = false
        )
    }   // end openSignInEmailScreen method

    /**
     * Mirrors openSignInEmailScreen but opens the QR code fragment.
     */
    private fun openCodeQrScreen() {
        (requireActivity() as SignInActivity).setupFragments(
            fragment = SignInQrCodeFragment(),
            tag = SignInQrCodeFragment.TAG,
            canBack = false
        )
    }   // end openCodeQrScreen method

}
