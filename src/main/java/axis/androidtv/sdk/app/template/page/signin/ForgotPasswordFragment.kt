/*
 * Lets the user request a password-reset email for an address that is prefilled from the sign-in
 * view model. A click on the reset button or the keyboard's done action runs requestPassword. An
 * invalid address opens SignInErrorFragment through SignInActivity. A valid one starts the
 * forgotPassword call and shows a LoginDialogFragment with the result. A back-stack listener,
 * added when the view is created and removed in onDestroy, puts focus back on the email field when
 * this fragment is on top again.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.common.rx.CommonSubscribers
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.isValidEmailAddress
import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment() {

    lateinit var emailField: EditText
    /**
     * Its visibility also works as the in-flight flag that requestPassword checks.
     */
    lateinit var progressBar: View

    @Inject
    lateinit var signInViewModel: SignInViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailField = view.findViewById(R.id.email_field)
        progressBar = view.findViewById(R.id.progress)
        // The keyboard opens only when the field is clicked, not whenever it gains focus.
        emailField.showSoftInputOnFocus = false
        emailField.setText(signInViewModel.getLogin())
        emailField.setOnClickListener {
            CommonUtils.showKeyboard(emailField.context)
        }

        emailField.requestFocus()

        view.findViewById<View>(R.id.reset_password).setOnClickListener {
            requestPassword()
        }

        // The done action submits the request and the previous action hides the keyboard;
        // returning true consumes either action, and any other action falls through to the default
        // handling.
        emailField.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    requestPassword()
                    return@setOnEditorActionListener true
                }
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    emailField.requestFocus()
                    CommonUtils.hideKeyboard(context, emailField)
                    return@setOnEditorActionListener true // consume.
                }
            }
            false
        }
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    /**
     * Runs on each back-stack change; when the last fragment in the manager is this one, for
     * example after the error fragment is popped, focus returns to the email field with the
     * keyboard hidden.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        val topFragment = activity?.supportFragmentManager?.fragments?.last()

        if (topFragment != null) {
            if (topFragment is ForgotPasswordFragment) {
                emailField.requestFocus()
                CommonUtils.hideKeyboard(context, emailField)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
    }

    private fun requestPassword() {
        // Ignores repeat requests while one is still running, because progress stays visible until
        // emailSent or emailSentError hides it.
        if (progressBar.visibility == View.VISIBLE) {
            return
        }
        if (isValidEmailAddress(emailField.text.toString())) {
            CommonUtils.hideKeyboard(context, emailField)
            progressBar.visibility = View.VISIBLE

            // Added to disposables so the subscription is tracked with the fragment; errors are
            // handled in doOnError, which is why the subscriber does nothing on error.
            disposables.add(
                    signInViewModel.forgotPassword(emailField.text.toString())
                            .doOnComplete {
                                emailSent(emailField.text.toString())
                                emailField.requestFocus()
                            }
                            .doOnError {
                                emailSentError()
                                emailField.requestFocus()
                            }
                            .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
            )
        } else {
            val args = Bundle()
            // SignInErrorFragment reads the error type and button label under these keys.
            args.putSerializable("SignInErrorType", SignInErrorFragment.ErrorType.INVALID_EMAIL)
            args.putString("ButtonLabel", this.getString(R.string.retry))
            val fragment = SignInErrorFragment.newInstance(args)

            (activity as SignInActivity).setupFragment(fragment, SignInErrorFragment::class.java.simpleName, true)
        }
    }

    private fun emailSent(email: String) {
        progressBar.visibility = View.GONE

        val loginDialogFragment = LoginDialogFragment.newInstance(this.getString(R.string.email_sent),
                this.getString(R.string.password_reset_info, email),
                this.getString(R.string.back_to_signin), null)
        loginDialogFragment.show(requireActivity().supportFragmentManager, "")
        // The action is set after show, which still works because the dialog reads it only when
        // its button is clicked; it pops back to sign-in.
        loginDialogFragment.actionPositive = Action { requireActivity().onBackPressed() }
    }

    private fun emailSentError() {
        progressBar.visibility = View.GONE

        val loginDialogFragment = LoginDialogFragment.newInstance(this.getString(R.string.txt_dlg_error),
                this.getString(R.string.password_reset_error),
                this.getString(R.string.retry), this.getString(R.string.back_to_signin))
        loginDialogFragment.show(requireActivity().supportFragmentManager, "")
        // The negative button goes back to sign-in, and retry only closes the dialog so the user
        // can submit again.
        loginDialogFragment.actionNegative = Action { requireActivity().onBackPressed() }
        loginDialogFragment.actionPositive = Action { loginDialogFragment.dismiss() }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_android_forgot_password
    }
}
