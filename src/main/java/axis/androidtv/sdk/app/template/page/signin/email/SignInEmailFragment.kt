/*
 * Runs the email-and-password sign-in screen as a thin view over SignInEmailFragmentViewModel.
 * Observers registered in onCreate each collect one slice of uiState, or the focusEvents stream,
 * and push it into the views. The setup calls in onViewCreated send typing, submits and clicks
 * back to the view model. Each sign-in result is turned into navigation or an error dialog and
 * then acknowledged to the view model, and both the error dialog and the reset button can open
 * ForgotPasswordFragment with the email typed so far.
 */
package axis.androidtv.sdk.app.template.page.signin.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import axis.android.sdk.client.base.BaseFragment
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentSignInEmailPassBinding
import axis.androidtv.sdk.app.template.page.signin.SignInActivity
import axis.androidtv.sdk.app.template.page.signin.email.model.SignInEmailUiState
import axis.androidtv.sdk.app.template.page.signin.email.model.SignInState
import axis.androidtv.sdk.app.template.page.signin.email.viewmodel.SignInEmailFragmentViewModel
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.ForgotPasswordFragment
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory
import axis.androidtv.sdk.app.ui.FieldStatus
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel
import axis.androidtv.sdk.app.ui.widget.InputField
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.ErrorUtil
import axis.androidtv.sdk.app.utils.applyBtnDefaultState
import axis.androidtv.sdk.app.utils.applyBtnErrorState
import axis.androidtv.sdk.app.utils.getAxisResponseCodeOrNull
import axis.androidtv.sdk.app.utils.observe
import axis.androidtv.sdk.app.utils.whenResumed
import axis.androidtv.sdk.app.utils.dialog.AlertDialogBuilder
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder
import axis.androidtv.sdk.app.utils.dialog.DialogController
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SignInEmailFragment : BaseFragment() {
    private var _binding: FragmentSignInEmailPassBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it, so view
     * access belongs only inside that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: SignInViewModelFactory

    private val viewModel: SignInEmailFragmentViewModel by viewModels { viewModelFactory }

    /**
     * Fixed at first read, from the form layout's tag if it has one, else from a string resource.
     * It is the key that setupErrorPanel adds and removes, so every summary message replaces or
     * clears the same entry.
     */
    private val formTag by lazy {
        binding.signInEmailFormLl.tag?.toString() ?: getString(R.string.sign_in_email_form)
    }

    companion object {
        const val ARG_EMAIL = "EMAIL_ARG"
        val TAG = "SignInEmailFragment"

        /**
         * A null email is stored under ARG_EMAIL as is.
         */
        fun newInstance(email: String?) = SignInEmailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
            }
        }
    }

    /**
     * Returning 0 leaves inflation to onCreateView, which builds the view from the generated
     * binding.
     */
    override fun getLayoutId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defers the page-view analytics call until the fragment is resumed, not merely created.
        whenResumed { viewModel.triggerPageViewed() }
        // Observers are set up in onCreate, before any view exists, so each handler reaches views
        // only through binding when a value arrives.
        observeSignInState()
        observeLoadingState()
        observeEmail()
        observePassword()
        observeErrorPanelState()
        observeEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSignInEmailPassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmailField()
        setupPasswordField()
        setupSignInBtn()
        setupForgotPassBtn()
    }

    private fun observeEvents() {
        observe {
            viewModel.focusEvents.collect { event ->
                handleEvent(event)
            }
        }
    }

    /**
     * Both email and password requests only move focus. ResetPass and SignIn also hide the soft
     * keyboard before moving focus to a button.
     */
    private fun handleEvent(focusEvent: SignInEmailUiState.FocusEvent) {
        when (focusEvent) {
            SignInEmailUiState.FocusEvent.Email -> {
                binding.signInEmailInput.requestFocus()
            }
            SignInEmailUiState.FocusEvent.Password -> {
                binding.signInPasswordInput.requestFocus()
            }
            SignInEmailUiState.FocusEvent.ResetPass -> {
                CommonUtils.hideKeyboard(requireContext(), binding.root)
                binding.signInResetPassBtn.requestFocus()
            }
            SignInEmailUiState.FocusEvent.SignIn -> {
                CommonUtils.hideKeyboard(requireContext(), binding.root)
                binding.signInBtn.requestFocus()
            }
        }
    }

    private fun observeLoadingState() {
        observe {
            // distinctUntilChanged keeps the progress bar from being shown or hidden again when
            // other parts of uiState change.
            viewModel.uiState.map { it.isLoading }.distinctUntilChanged().collect { isLoading ->
                handleLoadingVisibility(isLoading)
            }
        }
    }

    private fun observeErrorPanelState() {
        observe {
            // The pair compares both statuses together, so the summary is rebuilt when either
            // field's status changes. For example, email going from Error to valid while the
            // password stays valid yields a new pair and a fresh summary, which may be null.
            viewModel.uiState.map { Pair(it.emailField.status, it.passwordField.status) }
                .distinctUntilChanged()
                .collect { pair ->
                    val error = viewModel.generateSignInEmailSummaryError(pair.first, pair.second, resources)
                    setupErrorPanel(error)
                }
        }
    }

    private fun observeEmail() {
        observe {
            viewModel.uiState.map { it.emailField }.distinctUntilChanged().collect { emailState ->
                binding.signInEmailInput.updateTextInput(emailState.input)
                handleFieldValidity(binding.signInEmailInput, emailState.status)
            }
        }
    }

    private fun observePassword() {
        observe {
            viewModel.uiState.map { it.passwordField }.distinctUntilChanged().collect { passState ->
                binding.signInPasswordInput.updateTextInput(passState.input)
                handleFieldValidity(binding.signInPasswordInput, passState.status)
            }
        }
    }

    private fun observeSignInState() {
        observe {
            viewModel.uiState.map { it.signInState }.distinctUntilChanged().collect { state ->
                handleSignInResult(state)
            }
        }
    }

    /**
     * Null and any other state fall through to Unit. onSignInResultHandled runs after every
     * emission, including null, so the view model learns that each result was consumed.
     */
    private fun handleSignInResult(result: SignInState?) {
        when (result) {
            is SignInState.Success -> proceedToHomeScreen()
            is SignInState.Error -> handleSignInError(result.t)
            else -> Unit
        }
        viewModel.onSignInResultHandled()
    }

    /**
     * On success the activity is asked for a hard refresh rather than this fragment navigating
     * itself.
     */
    private fun proceedToHomeScreen() {
        (requireActivity() as SignInActivity).requestHardRefresh()
    }

    /**
     * responseCode is null when t is null or carries no code. Only 401 shows the
     * invalid-credentials dialog. Any other code, or null, becomes a general message that
     * ErrorUtil combines with that code.
     */
    private fun handleSignInError(t: Throwable?) {
        val responseCode = t?.getAxisResponseCodeOrNull()
        when (responseCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> showInvalidCredentialsDialog()
            else -> {
                showGeneralErrorDialog(
                    ErrorUtil.createErrorMsgWithResponseCode(
                        getString(R.string.txt_update_classification_failed_msg), responseCode
                    )
                )
            }
        }
    }

    /**
     * A single OK button that closes the dialog through DialogBuilder.dismissCurrentDialog.
     */
    private fun showGeneralErrorDialog(message: String) {
        AlertDialogBuilder().appendAlertDialogUi(
            AlertDialogUiModel(
                title = getString(R.string.sign_in_error_title),
                desc = message,
                icon = R.drawable.ic_alert,
                primaryButton = AlertDialogUiButton(
                    title = getString(R.string.txt_dlg_btn_ok),
                    onClick = { DialogBuilder.dismissCurrentDialog() }
                )
            )
        ).also { builder ->
            builder.show(builder.build())
        }
    }

    /**
     * Try again only closes the dialog. Forgot password opens the reset screen with the current
     * email input and then closes the dialog. Both buttons carry analytics ids and track clicks.
     */
    private fun showInvalidCredentialsDialog() {
        AlertDialogBuilder().appendAlertDialogUi(
            AlertDialogUiModel(
                title = getString(R.string.sign_in_error_title),
                desc = getString(R.string.sign_in_error_desc),
                icon = R.drawable.ic_alert,
                primaryButton = AlertDialogUiButton(
                    title = getString(R.string.try_again),
                    onClick = { DialogController.dismissCurrentDialog() },
                    analyticsId = "tryAgain",
                    trackedEvents = listOf(AlertDialogUiButton.AnalyticEvents.CLICK)
                ),
                secondaryButton = AlertDialogUiButton(
                    title = getString(R.string.forgot_password_btn),
                    onClick = {
                        openForgotPasswordScreen(viewModel.getCurrentEmailInput())
                        DialogController.dismissCurrentDialog()
                    },
                    analyticsId = "resetPassword",
                    trackedEvents = listOf(AlertDialogUiButton.AnalyticEvents.CLICK)
                ),
                analyticsPageTitle = "sign_in_error"
            )
        ).also { builder ->
            builder.show(builder.build())
        }
    }


    /**
     * Any Error status gets error styling on the field's edit text, and every other status
     * restores the default styling.
     */
    private fun handleFieldValidity(inputField: InputField, status: FieldStatus) {
        when (status) {
            is FieldStatus.Error -> inputField.editText.applyBtnErrorState()
            else -> inputField.editText.applyBtnDefaultState()
        }
    }

    private fun handleLoadingVisibility(isLoading: Boolean) {
        when (isLoading) {
            true -> binding.signInPassProgressBar.show()
            else -> binding.signInPassProgressBar.hide()
        }
    }

    /**
     * A non-null summary is added under formTag, and null removes it, so the panel holds at most
     * this one form message.
     */
    private fun setupErrorPanel(error: String?) {
        error?.let {
            binding.signInEmailErrorPanel.addMessage(
                formTag, it
            )
        } ?: binding.signInEmailErrorPanel.removeMessage(formTag)
    }

    private fun setupEmailField() {
        // Each change from the field goes to the view model, which owns the text that observeEmail
        // later writes back.
        binding.signInEmailInput.setTextUniqueCharChangeListener { viewModel.onEmailInput(it.toString()) }
        binding.signInEmailInput.setOnSubmitListener { viewModel.submitEmail() }
        // Lets D-pad down move from the email box to the password box.
        binding.signInEmailInput.editText.nextFocusDownId = binding.signInPasswordInput.editText.id
    }

    private fun setupPasswordField() {
        binding.signInPasswordInput.setTextUniqueCharChangeListener { viewModel.onPasswordInput(it.toString()) }
        // Submitting from the password field submits the whole form, while submitting from the
        // email field goes only to submitEmail.
        binding.signInPasswordInput.setOnSubmitListener { viewModel.submitFullForm() }
        // D-pad down from the password box lands on the sign-in button.
        binding.signInPasswordInput.editText.nextFocusDownId = binding.signInBtn.id
    }

    private fun setupSignInBtn() {
        binding.signInBtn.setOnClickListener {
            // The click is only forwarded. The result comes back through uiState.signInState and
            // handleSignInResult.
            viewModel.requestSignIn()
        }
    }

    private fun setupForgotPassBtn() {
        binding.signInResetPassBtn.setOnClickListener {
            // Focus is parked on the reset button and the click is logged with the same
            // "resetPassword" label used by the dialog's secondary button, before the screen is
            // opened.
            viewModel.requestFocus(SignInEmailUiState.FocusEvent.ResetPass)
            viewModel.triggerClickEvent(label = "resetPassword")
            openForgotPasswordScreen(viewModel.getCurrentEmailInput())
        }
    }

    /**
     * The activity sets up the reset fragment with canBack true, and it receives the email typed
     * so far.
     */
    private fun openForgotPasswordScreen(email: String) {
        (requireActivity() as SignInActivity).setupFragments(
            fragment = ForgotPasswordFragment.newInstance(email),
            tag = ForgotPasswordFragment.TAG,
            canBack = true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, and after this point binding throws
        // until onCreateView runs again.
        _binding = null
    }
}
