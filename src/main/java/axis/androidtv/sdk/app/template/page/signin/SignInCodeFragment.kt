/*
 * Shows a device sign-in code that the user authorizes on the web site, then polls until an
 * account token arrives or the code expires. onResume requests a code from SignInViewModel. Each
 * code received displays it and starts a coroutine that calls requestAccountTokenByCode, first
 * after 15 s and then every 5 s. A token stops polling, clears pending Rx subscriptions and runs
 * autoSignIn, which shows a success screen for 3 s before routing through SignInActivity.
 * pollingScope, the BaseFragment disposables and the binding are shared by these steps, and
 * onPause cancels polling.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentSignInCodeBinding
import axis.androidtv.sdk.app.utils.DeviceUtils
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SignInCodeFragment : BaseFragment() {

    private var _binding: FragmentSignInCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is nulled there.
     */
    private val binding get() = _binding!!

    /**
     * Job of the current polling coroutine, kept so onPause, token arrival and code expiry can
     * cancel it. Each startVerifyPolling call reassigns it.
     */
    private var pollingScope: Job? = null
    companion object {
        const val TAG = "SignInCodeFragment"
        const val SIGN_IN_WITH_CODE = "SIGN_IN_WITH_CODE"
        const val SIGN_IN_AUTHORIZED = "sign_in_authorized"
        /**
         * Seconds the success layout stays visible before onStartWatching runs.
         */
        const val SPLASH_DELAY = 3
    }

    private val POLLING_INTERVAL = 5 //seconds
    /**
     * With these values the token polls run at about 15 s, 20 s, 25 s and so on after a code is
     * shown.
     */
    private val POLLING_INITIAL_DELAY = 15 //seconds

    /**
     * Computed once on first use and sent with both the code request and every token poll.
     */
    private val deviceId: String by lazy {
        DeviceUtils.getDeviceId(context)
    }

    private val deviceName: String by lazy {
        DeviceUtils.getDeviceName(requireContext())
    }

    private var webSiteUrl: String? = null

    @Inject
    lateinit var signInViewModel: SignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Raw URL from the view model. The websiteUrl getter below formats it for display.
        webSiteUrl = signInViewModel.webSiteUrl
    }

    override fun getLayoutId(): Int {
        // Returns 0 because the layout is inflated through view binding in onCreateView.
        return 0
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(layoutInflater, container, savedInstanceState)
        _binding = FragmentSignInCodeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.signInUrlTextView.requestFocus()

        // Uses the websiteUrl getter, not the raw webSiteUrl field.
        binding.signInUrlTextView.setText(websiteUrl)
        binding.pinAndPairMessage.setText(signInViewModel.getPinAndPairMessage())
        binding.codeRequestWithCodeExpired.setOnClickListener {
            onRequestNewClick()
        }

    }

    override fun onResume() {
        super.onResume()
        // Polling is cancelled in onPause, so every resume shows a fresh code and restarts
        // polling.
        requestAuthorizationCode()
    }

    override fun onPause() {
        super.onPause()
        cancelVerificationPolling()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbind()
        _binding = null
    }

    private fun onRequestNewClick() {
        // Focus moves to the title before the expired layout is hidden, and the title is reset
        // from the expired text.
        binding.titleTextView.requestFocus()
        binding.codeExpiredLayout.visibility = View.INVISIBLE
        binding.titleTextView.text = getString(R.string.start_watching_britbox)
        binding.progress.visibility = View.VISIBLE
        requestAuthorizationCode()
    }

    private val websiteUrl: String?
        get() {
            if (webSiteUrl == null) {
                return getString(R.string.txt_account_detail_web_url_signin)
            }
            return webSiteUrl!!.replace("https://", "")
        }

    private fun onGetCodeError(error: Throwable?) {
        AxisLogger.instance().e("Error retrieving code for sign up by code." + error?.message)
        // A connectivity failure shows a dialog. Any other error shows a retry button that
        // requests a new code.
        if (error is NoConnectivityException) {
            val dialogBuilder = DialogBuilder()
            val fragment = dialogBuilder.setErrorMessage(R.string.txt_dlg_message_net_down).build()
            dialogBuilder.show(fragment)
        } else {
            binding.requestCodeOnErrorLayout.visibility = View.VISIBLE
            binding.requestCodeOnError.requestFocus()
            binding.requestCodeOnError.setOnClickListener {
                requestAuthorizationCode()
            }
        }
    }

    private fun hideOnCodeErrorLayout() {
        binding.requestCodeOnErrorLayout.visibility = View.GONE
    }

    private fun startVerifyPolling() {
        // The coroutine runs in the fragment's lifecycleScope. Cancelling the Job interrupts the
        // delays, and the isActive check ends the loop.
        pollingScope = lifecycleScope.launch {
            delay(1000L * POLLING_INITIAL_DELAY) // POLLING_INITIAL_DELAY seconds
            while (isActive) {
                requestAccountTokenByCode()
                delay(1000L * POLLING_INTERVAL) // POLLING_INTERVAL seconds
            }
        }
    }

    private fun requestAuthorizationCode() {
        binding.progress.visibility = View.VISIBLE
        // Clears the old code while the new request is loading.
        binding.codeTextView.setText("") // reset previous code
        // doFinally hides the progress indicator after both success and error.
        disposables.add(
            signInViewModel.getDeviceAuthorizationCode(deviceId, deviceName)
                .doOnError { error -> onGetCodeError(error) }
                .doOnNext { deviceAuthorizationCode ->
                    binding.codeTextView.text = deviceAuthorizationCode.code
                    hideOnCodeErrorLayout()
                    // Polling starts only once a code is on screen, because each poll sends the
                    // displayed code text.
                    startVerifyPolling()
                }
                .doFinally { binding.progress.visibility = View.GONE }
                .subscribeWith(CommonSubscribers.Observables.doNothingOnError())
        )
    }

    /**
     * The poll key is the code currently shown in codeTextView.
     */
    private fun requestAccountTokenByCode() {
        disposables.add(
            signInViewModel.getAccountTokenByCode(deviceId, binding.codeTextView.text.toString())
                .doOnNext {
                    // Clearing disposables drops the in-flight poll requests once a token arrives,
                    // and the polling coroutine is cancelled so a later poll tick cannot trigger a
                    // second sign-in.
                    cancelVerificationPolling()
                    disposables.clear()
                    autoSignIn()
                }
                .doOnError { error -> onRequestTokenError(error) }
                .subscribeWith(CommonSubscribers.Observables.doNothingOnError())
        )
    }

    private fun autoSignIn() {
        disposables.add(
            signInViewModel.autoSignIn()
                .doOnError { e ->
                    signInViewModel.triggerAnalyticsErrorEvent(e)
                    // A failure here sends an analytics event and leaves error handling to the
                    // view model. No retry happens in this fragment.
                    signInViewModel.onSignInError()
                }
                .doOnSuccess {
                    signInViewModel.triggerUserCreated()
                    binding.signinSuccessful.signInSuccessLayout.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE

                    // Waits SPLASH_DELAY seconds on the success layout before navigating.
                    lifecycleScope.launch {
                        delay(SPLASH_DELAY * 1000L) // Delay in milliseconds
                        onStartWatching()
                    }
                }
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        )
    }

    fun onStartWatching() {
        // If profiles exist, profile selection opens with an empty bundle; otherwise sign-in
        // completes. Both branches cast the host activity to SignInActivity.
        if (signInViewModel.areAccountProfilesAvailable()) {
            var bundle: Bundle = Bundle()
            (requireActivity() as SignInActivity).openSelectionProfileFragment(bundle)
        } else {
            (requireActivity() as SignInActivity).signInDidCompleted()
        }
    }

    private fun onRequestTokenError(error: Throwable) {
        // Errors other than expiry only hide the progress indicator. Polling keeps running, so the
        // next tick retries.
        if (signInViewModel.isExpired(error)) {
            onCodeExpired()
        }
        binding.progress.visibility = View.GONE
    }

    protected fun cancelVerificationPolling() {
        pollingScope?.cancel()
    }

    /**
     * Stops polling and drops in-flight polls so none of them reports after expiry. The button
     * then leads to onRequestNewClick.
     */
    protected fun onCodeExpired() {
        cancelVerificationPolling()
        disposables.clear()
        binding.titleTextView.text = getString(R.string.sign_in_code_expired)
        binding.codeExpiredLayout.visibility = View.VISIBLE
        binding.codeRequestWithCodeExpired.requestFocus()
    }
}
