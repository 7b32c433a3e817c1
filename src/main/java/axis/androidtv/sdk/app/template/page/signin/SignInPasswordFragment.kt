/*
 * Collects the password for the login already held by SignInViewModel, sends both to the view
 * model's signIn, and then moves to a success screen or an error screen. onViewCreated binds the
 * views and wires the buttons. signIn shows the progress view and subscribes to the request.
 * handleSuccess and handleError hide the progress view and swap screens through
 * SignInActivity.setupFragment, so this fragment must be hosted by a SignInActivity or the casts
 * fail. The subscription is added to the disposables held by BaseFragment.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.exception.AxisApiException
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.dialog.DialogUtils

import javax.inject.Inject

class SignInPasswordFragment : BaseFragment() {
    @Inject
    lateinit var signInViewModel: SignInViewModel
    lateinit var progress: View
    lateinit var password: EditText

    lateinit var signinInfo: TextView
    lateinit var showHideBtn: TextView
    lateinit var signInBtn: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        password = view.findViewById(R.id.password_field)
        progress = view.findViewById(R.id.progress)

        signinInfo = view.findViewById(R.id.signin_info)
        // The prompt is built from the login stored in the view model, so that login must be set
        // before this screen is shown; signIn later reuses the same value.
        signinInfo.text = getString(R.string.enter_password_example, signInViewModel.login)
        showHideBtn = view.findViewById(R.id.show_btn)
        signInBtn = view.findViewById(R.id.sign_in_btn)

        view.findViewById<View>(R.id.forgot_psswd_btn).setOnClickListener {
            (activity as SignInActivity).setupFragment(ForgotPasswordFragment(), "null", true)
        }

        signInBtn.setOnClickListener { signIn() }
        showHideBtn.setOnClickListener {
            // The button's label is the only toggle state: if it reads the show string, the
            // password is revealed and the label flips to hide, and any other label masks the
            // password again.
            if (showHideBtn.text.toString() == getString(R.string.show)) {
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                showHideBtn.text = getString(R.string.hide)
            } else {
                password.transformationMethod = PasswordTransformationMethod.getInstance()
                showHideBtn.text = getString(R.string.show)
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            password.setSelection(password.length())
        }

        // Only IME_ACTION_PREVIOUS is consumed, which keeps focus on the field and closes the
        // keyboard; other actions return false so the default editor handling still runs.
        password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                password.requestFocus()
                CommonUtils.hideKeyboard(context, password)
                true
            } else {
                false
            }
        }

        // Focus alone does not open the keyboard, so the requestFocus below leaves it closed, and
        // only a click on the field calls showKeyboard.
        password.showSoftInputOnFocus = false
        password.setOnClickListener { CommonUtils.showKeyboard(password.context) }

        password.requestFocus()
    }

    private fun signIn() {
        progress.isVisible = true
        // Focus moves from the field to the progress view while the request runs.
        progress.requestFocus()

        val single = signInViewModel.signIn(signInViewModel.login, password.text.toString())

        disposables.add(single.subscribe(
            { handleSuccess() },
            { handleError(it) }))
    }

    private fun handleSuccess() {
        progress.isGone = true
        CommonUtils.hideKeyboard(requireActivity(), requireActivity().currentFocus)

        (activity as SignInActivity).setupFragment(SignUpSuccessFragment(), "null", true)
    }

    private fun handleError(error: Throwable) {
        // Focus goes back to the sign-in button before the progress view is hidden.
        signInBtn.requestFocus()
        progress.isGone = true

        // Only an AxisApiException with response code 401 opens the invalid-credentials error
        // screen, with its error type under the "SignInErrorType" key; any other failure,
        // including network errors, shows a dialog with the fixed code and the error's message.
        if (error is AxisApiException && error.axisServiceError.responseCode == 401) {
            val bundle = Bundle().apply {
                putSerializable("SignInErrorType", SignInErrorFragment.ErrorType.INVALID_CREDENTIALS)
            }

            (activity as SignInActivity).setupFragment(SignInErrorFragment.newInstance(bundle), "null", true)
        } else {
            DialogUtils.showDialogWithCodeAndMessage(
                130,
                error.message)
        }
    }


    override fun getLayoutId(): Int {
      return R.layout.fragment_android_sign_in_password
    }
}
