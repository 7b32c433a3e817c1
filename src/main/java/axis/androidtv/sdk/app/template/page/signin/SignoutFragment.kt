/*
 * Asks the user to confirm signing out. The cancel text gets the initial focus and finishes the
 * activity. The sign-out text calls signOut(false) on the view model and, when that completes,
 * tells SignInActivity through signOutDidCompleted.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.rx.CommonSubscribers
import axis.androidtv.sdk.app.R

import javax.inject.Inject

class SignoutFragment : BaseFragment() {

    @Inject
    lateinit var signInViewModel: SignInViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.sign_out_layout).isVisible = true

        view.findViewById<TextView>(R.id.sign_out_text).setOnClickListener { onSignOutClick() }

        view.findViewById<TextView>(R.id.sign_out_cancel_text)
            .apply {
                requestFocus()
                setOnClickListener { requireActivity().finish() }
            }
    }

    private fun onSignOutClick() {
        // The completion callback runs only in doOnComplete; if signOut fails, doNothingOnError
        // swallows the error, so the activity is not told and the screen stays open.
        disposables.add(signInViewModel.signOut(false).doOnComplete {
            (requireActivity() as SignInActivity).signOutDidCompleted()
        }.subscribeWith(CommonSubscribers.Completables.doNothingOnError()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_out
    }
}
