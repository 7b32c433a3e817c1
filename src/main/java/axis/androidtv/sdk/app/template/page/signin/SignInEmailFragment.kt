/*
 * Collects the sign-in email and sends the user to the next step. The done key or the next button
 * stores the text in the injected SignInViewModel. If the text passes isValidEmailAddress, the
 * password step replaces this screen; otherwise an error screen opens with INVALID_EMAIL. The soft
 * keyboard opens only on click. A back stack listener, added in onViewCreated and removed in
 * onDestroy, returns focus to the field.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import axis.android.sdk.client.base.BaseFragment
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.isValidEmailAddress
import javax.inject.Inject

class SignInEmailFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; the listeners and emailInserted read it, so none of them may run
     * before the view exists.
     */
    lateinit var loginField: EditText

    @Inject
    lateinit var signInViewModel: SignInViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginField = view.findViewById<EditText>(R.id.email_field).apply {
            // Returning true marks the action as handled; any other action returns false so the
            // default editor handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        CommonUtils.hideKeyboard(this@SignInEmailFragment.context, loginField)
                        emailInserted()
                        true
                    }
                    EditorInfo.IME_ACTION_PREVIOUS -> {
                        // Keeps focus on the field while the keyboard is closed.
                        loginField.requestFocus()
                        CommonUtils.hideKeyboard(this@SignInEmailFragment.context, loginField)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            // Focus alone never raises the keyboard, so the requestFocus below and the back stack
            // listener can focus the field quietly; only a click opens it.
            showSoftInputOnFocus = false
            setOnClickListener {
                CommonUtils.showKeyboard(loginField.context)
            }

            requestFocus()
        }

        view.findViewById<View>(R.id.next_btn).setOnClickListener {
            CommonUtils.hideKeyboard(context, loginField)
            emailInserted()
        }

        // Opens SignInCodeFragment under its TAG without checking the field.
        view.findViewById<View>(R.id.sign_in_btn).setOnClickListener {
            CommonUtils.hideKeyboard(context, loginField)
            (activity as SignInActivity).setupFragment(SignInCodeFragment(), SignInCodeFragment.TAG, true)
        }

        // Paired with the removal in onDestroy so the listener stops when this fragment is
        // destroyed.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
    }

    // Puts focus back on the login field when this fragment is again the topmost one.
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        // Looks only at the last fragment in the manager's list; for example, after the error
        // screen is popped, this fragment is last again and regains focus.
        val currentFragment = this.activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment is SignInEmailFragment) {
            loginField.requestFocus()
        }
    }

    override fun getLayoutId() = R.layout.fragment_android_sign_in_email

    private fun emailInserted() {
        // The text is stored on the view model before validation, so it is kept even when invalid.
        signInViewModel.login = loginField.text.toString()
        if (signInViewModel.login.isValidEmailAddress()) {
            (activity as SignInActivity).replaceFragment(SignInPasswordFragment(),
                SignInPasswordFragment::class.java.simpleName,
                true)
        } else  {
            val signInErrorBundle = Bundle().apply {
                // SignInErrorFragment reads this value under the SignInErrorType key to choose its
                // invalid-email text.
                putSerializable(SignInErrorFragment.SignInErrorType, SignInErrorFragment.ErrorType.INVALID_EMAIL)
            }
            (activity as SignInActivity).setupFragment(
                SignInErrorFragment.newInstance(signInErrorBundle),
                SignInErrorFragment::class.java.simpleName,
                true)
        }
    }
}
