/*
 * Drives a TV sign-in screen that shows a QR code, a web URL and one manual sign-in button. Each
 * observer maps the view model's uiState to one slice (loading mode, URL, QR code state or user
 * state) and redraws only when that slice changes. A separate focus-event flow keeps the button
 * focused. When the user state becomes Identified or Error, or when back is pressed after
 * Authenticated, the hosting SignInActivity is asked for a hard refresh. Code sign-in polling is
 * cancelled in onStop.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import axis.android.sdk.client.base.BaseFragment
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentSignInQrCodeBinding
import axis.androidtv.sdk.app.template.page.signin.SignInActivity
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.QRCodeData
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.SignInQRCodeUiState.FocusEvent
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.SignInQRCodeUiState.LoadingMode
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.SignInQRCodeUiState.QRCodeState
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.SignInQRCodeUiState.UserState
import axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel.SignInQrCodeFragmentViewModel
import axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel.SignInQrCodeViewModelFactory
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel
import axis.androidtv.sdk.app.utils.observe
import axis.androidtv.sdk.app.utils.whenResumed
import axis.androidtv.sdk.app.utils.dialog.AlertDialogBuilder
import axis.androidtv.sdk.app.utils.dialog.DialogController
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SignInQrCodeFragment : BaseFragment() {

    private var _binding: FragmentSignInQrCodeBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so every binding access must
     * happen after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: SignInQrCodeViewModelFactory

    /**
     * The factory lambda runs lazily on first access to viewModel, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel by viewModels<SignInQrCodeFragmentViewModel> { viewModelFactory }

    /**
     * The setter mirrors the flag into backPressedCallback.isEnabled. While it is false, back
     * presses fall through to other handlers; once true, back goes to proceedToHomeScreen.
     */
    var isBackPressOverridden = false
        set(value) {
            field = value
            backPressedCallback.isEnabled = value
        }

    /**
     * Built with the flag's initial value (false), so the callback starts disabled.
     */
    private val backPressedCallback = object : OnBackPressedCallback(isBackPressOverridden) {
        override fun handleOnBackPressed() {
            proceedToHomeScreen()
        }
    }

    /**
     * Returns 0 because the view comes from view binding in onCreateView, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackDispatcher()
        // Gives the manual sign-in button initial D-pad focus once the fragment is resumed.
        whenResumed { binding.signInManualBtn.requestFocus() }
        observe { viewModel.checkQrCodeStatus() }
        observeLoading()
        observeDisplayedUrl()
        observeQrCodeInfo()
        observeFocusEvents()
        observeUserStatus()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        super.onCreateView(inflater, container, savedInstanceState).let {
            // The view returned by super is discarded and the binding root is used as the
            // fragment's view.
            _binding = FragmentSignInQrCodeBinding.inflate(inflater, container, false)
            binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupManualSignInBtn()
    }

    private fun addBackDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun observeFocusEvents() {
        observe {
            viewModel.focusEvent.collect { focusEvent ->
                when (focusEvent) {
                    FocusEvent.SignInManual -> {
                        // Refocuses the button whenever the view model emits SignInManual. The
                        // button's own focus listener emits that same event.
                        binding.signInManualBtn.requestFocus()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun observeLoading() {
        observe {
            viewModel.uiState
                .map { it.loading }
                .distinctUntilChanged()
                .collect { loadingMode ->
                    when (loadingMode) {
                        is LoadingMode.Full -> {
                            // Full mode clears bottomToTop first so only one bottom constraint
                            // applies. Anchoring to the QR container's bottom stretches the
                            // overlay across the whole QR area.
                            binding.signInQrCodeLoadingWrapper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                bottomToTop = ConstraintSet.UNSET
                                bottomToBottom = binding.signInQrContainer.id
                            }
                            binding.signInQrCodeLoadingWrapper.visibility = View.VISIBLE
                        }

                        is LoadingMode.Partial -> {
                            // Partial mode swaps the anchor to the top of the manual guideline, so
                            // the overlay stops above the manual sign-in section and leaves it
                            // uncovered.
                            binding.signInQrCodeLoadingWrapper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                bottomToBottom = ConstraintSet.UNSET
                                bottomToTop = binding.signInManualGuideline.id
                            }
                            binding.signInQrCodeLoadingWrapper.visibility = View.VISIBLE
                        }

                        is LoadingMode.None -> {
                            binding.signInQrCodeLoadingWrapper.visibility = View.GONE
                        }

                        else -> Unit
                    }
                }
        }
    }

    private fun observeQrCodeInfo() {
        observe {
            // distinctUntilChanged means a new Success or Error value triggers work, but unrelated
            // uiState changes do not. Unchanged emissions therefore neither reload the image nor
            // open a second error dialog.
            viewModel.uiState
                .map { it.qrCodeState }
                .distinctUntilChanged()
                .collect { qrState ->
                    when (qrState) {
                        is QRCodeState.Success -> loadQrCodeData(qrState.data)
                        is QRCodeState.Error -> showQrCodeError()
                        else -> Unit
                    }
                }
        }
    }

    private fun observeDisplayedUrl() {
        observe {
            viewModel.uiState
                .map { it.webUrl }
                .distinctUntilChanged()
                .collect { url ->
                    binding.signInQrUrlTv.text = url
                }
        }
    }

    private fun observeUserStatus() {
        observe {
            // Identified and Error both leave the screen at once. Authenticated only arms the
            // back-press override, so leaving then waits for the user to press back.
            viewModel.uiState
                .map { it.userState }
                .distinctUntilChanged()
                .collect { state ->
                    when (state) {
                        is UserState.Identified, is UserState.Error -> proceedToHomeScreen()
                        is UserState.Authenticated -> {
                            isBackPressOverridden = true
                        }
                        else -> Unit
                    }
                }
        }
    }

    private fun setupManualSignInBtn() {
        binding.signInManualBtn.setOnClickListener {
            // Clicks are ignored while the view model reports interaction as blocked.
            if (viewModel.isInteractionBlocked().not()) {
                openSignInEmailFragment()
            }
        }
        // Reports focus gains back to the view model, which drives the focusEvent flow observed
        // above.
        binding.signInManualBtn.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.requestFocus(FocusEvent.SignInManual)
        }
        preventFocusTraversal()
    }

    /**
     * Pointing every D-pad direction at the button itself keeps focus from moving off it to any
     * other view.
     */
    private fun preventFocusTraversal() {
        binding.signInManualBtn.apply {
            nextFocusDownId = binding.signInManualBtn.id
            nextFocusLeftId = binding.signInManualBtn.id
            nextFocusRightId = binding.signInManualBtn.id
            nextFocusUpId = binding.signInManualBtn.id
        }
    }

    private fun openSignInEmailFragment() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // SignInActivity.
        requireActivity().let { activity ->
            (activity as SignInActivity).setupFragments(
                SignInEmailFragment.newInstance(null),
                SignInEmailFragment.TAG,
                true,
            )
        }
    }

    private fun loadQrCodeData(qrCodeData: QRCodeData) {
        binding.signInQrCodeWrapper.code = qrCodeData.code
        // Glide.with(view) ties the image request to that view's lifecycle, so the load is dropped
        // if the view goes away.
        Glide.with(binding.signInQrIvr).load(qrCodeData.image).into(binding.signInQrIvr)
    }

    private fun showQrCodeError() {
        val errorMessage = getString(R.string.sign_in_qr_fetch_error)
        // Try again calls getQrCode, which can lead to a new Success or Error state. Exit and the
        // dialog's back listener both dispatch a back press.
        AlertDialogBuilder()
            .appendAlertDialogUi(
                alertDialogUiModel = AlertDialogUiModel(
                    title = getString(R.string.txt_dlg_error),
                    desc = errorMessage,
                    icon = R.drawable.ic_alert,
                    primaryButton = AlertDialogUiButton(
                        title = getString(R.string.try_again),
                        onClick = {
                            viewModel.getQrCode()
                            DialogController.dismissCurrentDialog()
                        },
                    ),
                    secondaryButton = AlertDialogUiButton(
                        title = getString(R.string.txt_dlg_btn_exit),
                        onClick = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                            DialogController.dismissCurrentDialog()
                        },
                    ),
                ),
            )
            .appendBackListener {
                // This press reaches backPressedCallback only if isBackPressOverridden is true;
                // otherwise the activity's default back handling applies.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                DialogController.dismissCurrentDialog()
            }
            .apply { show(build()) }
    }

    private fun proceedToHomeScreen() {
        // The same cast rule as openSignInEmailFragment applies here.
        requireActivity().let { activity ->
            (activity as SignInActivity).requestHardRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops code sign-in polling whenever the screen stops being visible, including when the
        // email fragment or an activity change covers it.
        viewModel.cancelCodeSignInPolling()
    }

    companion object {
        /**
         * Used as the fragment's tag when it is added to the activity.
         */
        val TAG: String = SignInQrCodeFragment::class.java.simpleName
    }
}
