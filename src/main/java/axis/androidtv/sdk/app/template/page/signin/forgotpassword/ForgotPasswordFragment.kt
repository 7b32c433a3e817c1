/*
 * Runs a forgot-password screen with one email field, a reset button, a cancel button and a
 * progress bar, and forwards typing, submits and clicks to the view model. Results come back
 * through viewModel.uiState, which is split into three flows for loading, the email field and the
 * reset result, each mapped and de-duplicated before it touches views. Focus moves arrive
 * separately on focusEvents. All observers are registered in onCreate and view listeners in
 * onViewCreated, and every collector goes through binding, which throws while _binding is null.
 */
package axis.androidtv.sdk.app.template.page.signin.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.objects.functional.Action
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentForgotPasswordBinding
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.model.ForgotPasswordResponseState
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.model.ForgotPasswordUiState
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.viewmodel.ForgotPasswordFragmentViewModel
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory
import axis.androidtv.sdk.app.ui.FieldStatus
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel
import axis.androidtv.sdk.app.ui.widget.InputField
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.ErrorUtil
import axis.androidtv.sdk.app.utils.applyBtnDefaultState
import axis.androidtv.sdk.app.utils.applyBtnErrorState
import axis.androidtv.sdk.app.utils.dialog.AlertDialogBuilder
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder
import axis.androidtv.sdk.app.utils.dialog.DialogController
import axis.androidtv.sdk.app.utils.dialog.SimpleDialogFragment
import axis.androidtv.sdk.app.utils.observe
import axis.androidtv.sdk.app.utils.whenResumed
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ForgotPasswordFragment : BaseFragment() {

    companion object {
        val TAG = "ForgotPasswordFragment"
        const val ARG_EMAIL = "EMAIL_ARG"

        /**
         * A null email is accepted and stored as a null value under ARG_EMAIL.
         */
        fun newInstance(email: String?) = ForgotPasswordFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: SignInViewModelFactory

    /**
     * The factory is read lazily on first access of viewModel, so viewModelFactory must already be
     * injected when onCreate first touches the view model.
     */
    private val viewModel: ForgotPasswordFragmentViewModel by viewModels { viewModelFactory }

    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Evaluated once and cached. It uses the email field's view tag when present, else the string
     * resource, and it keys the error-panel message so that addMessage and removeMessage in
     * handleFieldValidity address the same entry.
     */
    private val formTag: String by lazy { binding.forgotPassEmailField.tag?.toString() ?: getString(R.string.forgot_password_email_tag) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        whenResumed { viewModel.triggerPageViewed() }
        observeEvents()
        observeEmail()
        observeLoading()
        observeForgotPasswordResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself.
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEmailField()
        setupForgotPassBtn()
        setupCancelBtn()
    }

    private fun observeEvents() {
        observe {
            viewModel.focusEvents.collect { event ->
                when (event) {
                    // Only the Email case leaves the keyboard alone; the Cancel and Reset cases
                    // hide it before moving focus to a button.
                    ForgotPasswordUiState.FocusEvent.Email -> {
                        binding.forgotPassEmailField.requestFocus()
                    }
                    ForgotPasswordUiState.FocusEvent.Cancel -> {
                        CommonUtils.hideKeyboard(requireContext(), binding.root)
                        binding.forgotPassCancelBtn.requestFocus()
                    }
                    ForgotPasswordUiState.FocusEvent.Reset -> {
                        CommonUtils.hideKeyboard(requireContext(), binding.root)
                        binding.forgotPassResetBtn.requestFocus()
                    }
                }
            }
        }
    }

    private fun observeLoading() {
        observe {
            // distinctUntilChanged means the progress bar is toggled only when isLoading actually
            // flips, not on every uiState emission.
            viewModel.uiState
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect { handleLoadingVisibility(it) }
        }
    }

    private fun observeEmail() {
        observe {
            viewModel.uiState
                .map { it.emailField }
                .distinctUntilChanged()
                .collect {
                    // The input is written back to the field only when emailField differs from the
                    // previous value, so changes elsewhere in uiState do not reset the text.
                    binding.forgotPassEmailField.updateTextInput(it.input)
                    handleFieldValidity(binding.forgotPassEmailField, it.status)
                }
        }
    }

    private fun observeForgotPasswordResult() {
        observe {
            viewModel.uiState
                .map { it.passwordState }
                .distinctUntilChanged()
                .collect { forgotPassState ->
                    if (forgotPassState is ForgotPasswordResponseState.Success) {
                        handleResetPasswordSuccess(forgotPassState.email)
                    } else if (forgotPassState is ForgotPasswordResponseState.Error) {
                        handleResetPasswordError(forgotPassState.t)
                    }

                    // Runs after every distinct passwordState, including values that opened no
                    // dialog.
                    viewModel.processedResetRequest()
                }
        }
    }

    private fun handleResetPasswordSuccess(email: String?) {
        val title = getString(R.string.email_sent)
        // The email is formatted into the message as given, so a null email still produces a
        // message.
        val message = getString(R.string.password_reset_info, email)
        val buttonText = getString(R.string.sign_in_email_btn)

        val dialog = SimpleDialogFragment.newInstance(
            title,
            message,
            buttonText,
            null
        )
        // The dialog is shown under the tag "RESET" before overridePositive and actionPositive are
        // assigned on the same instance.
        dialog.show(requireActivity().supportFragmentManager, "RESET")
        dialog.overridePositive = true
        dialog.actionPositive = Action {
            val fm = requireActivity().supportFragmentManager
            // Pops this fragment synchronously first, then dismisses the "RESET" dialog by
            // the same tag it was shown with; the tag strings must stay in sync.
            fm.popBackStackImmediate()
            DialogController.dismissDialogByTag(fm, "RESET")
        }
    }

    private fun handleResetPasswordError(t: Throwable?) {
        val errorTitle = getString(R.string.password_reset_error)
        // The dialog text combines the error title with whatever ErrorUtil derives from t, which
        // may be null.
        val result = ErrorUtil.createErrorMsgWithAxisResponseCode(errorTitle, t)

        // Retry only dismisses the dialog and sends no new request, so the user must press the
        // reset button again. The sign-in button pops this fragment immediately and then dismisses
        // the current dialog through DialogController rather than DialogBuilder.
        AlertDialogBuilder()
            .appendAlertDialogUi(
                AlertDialogUiModel(
                    title = getString(R.string.txt_dlg_error),
                    desc = result,
                    icon = R.drawable.ic_alert,
                    AlertDialogUiButton(
                        title = getString(R.string.retry),
                        onClick = { DialogBuilder.dismissCurrentDialog() },
                    ),
                    AlertDialogUiButton(
                        title = getString(R.string.sign_in_email_btn),
                        onClick = {
                            requireActivity().supportFragmentManager.popBackStackImmediate()
                            DialogController.dismissCurrentDialog()
                        }
                    )
                )
            )
            .run { show(build()) }
    }

    private fun handleLoadingVisibility(isLoading: Boolean) {
        if (isLoading) {
            binding.forgotPassProgressBar.show()
        } else {
            binding.forgotPassProgressBar.hide()
        }
    }

    /**
     * Any Error status shows the same invalid-email text whatever its detail. Every other status
     * restores the default style and removes the message under formTag.
     */
    private fun handleFieldValidity(inputField: InputField, status: FieldStatus) {
        if (status is FieldStatus.Error) {
            inputField.editText.applyBtnErrorState()
            binding.forgotPassErrorPanel.addMessage(formTag, getString(R.string.sign_up_invalid_email_error))
        } else {
            inputField.editText.applyBtnDefaultState()
            binding.forgotPassErrorPanel.removeMessage(formTag)
        }
    }

    private fun setupEmailField() {
        // Each text change is sent as a String to onEmailInput, and a keyboard submit calls
        // submitEmail without clicking the reset button.
        binding.forgotPassEmailField.setTextUniqueCharChangeListener { viewModel.onEmailInput(it.toString()) }
        binding.forgotPassEmailField.setOnSubmitListener { viewModel.submitEmail() }
        // Pressing D-pad down from the edit text moves focus to the reset button.
        binding.forgotPassEmailField.editText.nextFocusDownId = binding.forgotPassResetBtn.id
    }

    private fun setupForgotPassBtn() {
        binding.forgotPassResetBtn.setOnClickListener {
            // The click event is reported with its label before the reset request is started.
            viewModel.triggerClickEvent("resetPassword")
            viewModel.requestPasswordReset()
        }
    }

    private fun setupCancelBtn() {
        binding.forgotPassCancelBtn.setOnClickListener {
            viewModel.triggerClickEvent("cancel")
            // Cancel uses the asynchronous popBackStack, while both dialog paths use
            // popBackStackImmediate.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * The layout is inflated through FragmentForgotPasswordBinding in onCreateView, so no layout
     * id is supplied here.
     */
    override fun getLayoutId(): Int {
        return 0
    }
}
