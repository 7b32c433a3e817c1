/*
 * Shows a sign-out confirmation screen and turns a completed sign-out into an activity result.
 * Tapping the sign-out text asks the view model to sign out, and the observer registered in
 * onCreate waits for uiState to emit true. On true, it saves the deep link id from the activity's
 * launch intent, returns RESULT_OK with a "complete" extra and closes the activity.
 */
package axis.androidtv.sdk.app.template.page.signout.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import kotlinx.coroutines.flow.collectLatest

import axis.android.sdk.client.base.BaseFragment
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.page.signout.viewmodel.SignOutViewModel
import axis.androidtv.sdk.app.template.page.signout.viewmodel.SignOutViewModelFactory
import axis.androidtv.sdk.app.utils.observe

import javax.inject.Inject

/**
 * Sign Out module, implemented Create/ViewCreated and observing state from [viewModel]
 */
class SignOutFragment : BaseFragment() {

    @Inject
    lateinit var signInViewModelFactory: SignOutViewModelFactory

    /**
     * The delegate builds the view model from the injected factory on first access, so injection
     * must be done before viewModel is read.
     */
    val viewModel: SignOutViewModel by viewModels { signInViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeSignOutState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.sign_out_layout).visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.sign_out_text).setOnClickListener {
            viewModel.signOut()
        }

        val cancelText = view.findViewById<TextView>(R.id.sign_out_cancel_text)
        // Cancel starts with focus, so the default choice leaves without signing out.
        cancelText.requestFocus()
        cancelText.setOnClickListener {
            // Finishing here sets no result, so the caller gets the activity's default result
            // rather than RESULT_OK.
            requireActivity().finish()
        }
    }

    private fun observeSignOutState() {
        observe {
            viewModel.uiState.collectLatest {
                // Only a true emission acts; false values are ignored.
                if (it) {
                    requestHardRefresh()
                }
            }
        }
    }

    private fun requestHardRefresh() {
        val intent = Intent()

        intent.putExtra("result", "complete")
        // The deep link id is saved before the activity finishes.
        viewModel.deepLinkHandler.saveDeeplinkId(requireContext(), requireActivity().intent)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_out
    }
}
