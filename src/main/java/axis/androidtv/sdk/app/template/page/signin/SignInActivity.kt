/*
 * Hosts the sign-in flow. It reads a SignInMode from the launching intent and shows the matching
 * fragment in signInContainer. It also listens on the shared RxEventBus for PIN-confirmation and
 * back-to-home requests. Fragments drive the flow by calling setupFragments,
 * openSelectionProfileFragment and requestHardRefresh. A finish with RESULT_OK and a "result"
 * extra of RESULT_SIGN_IN_OUT_COMPLETE reports completion to the caller. All event-bus
 * subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.StringUtils
import axis.androidtv.sdk.app.databinding.ActivityTwoWaySignInBinding
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment
import axis.androidtv.sdk.app.template.page.account.ui.ProfileFragment
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment
import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment
import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInFragment
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInActivityViewModel
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInActivityViewModelFactory
import axis.androidtv.sdk.app.ui.dialogs.utill.DialogFactory
import com.amazon.android.Kiwi
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SignInActivity : AppCompatActivity() {

    @Inject
    lateinit var signInViewModelFactory: SignInActivityViewModelFactory

    /**
     * The lazy lookup reads signInViewModelFactory, so it must not be touched before
     * AndroidInjection.inject in onCreate.
     */
    val viewModel: SignInActivityViewModel by viewModels { signInViewModelFactory }

    private var _binding: ActivityTwoWaySignInBinding? = null
    private val binding: ActivityTwoWaySignInBinding get() = _binding!!
    /**
     * Collects the subscriptions made in onCreate so onDestroy can cancel them together.
     */
    private var disposables: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Kiwi.onCreate(this, false)
        // Injection comes before super.onCreate and any viewModel access, so the factory field is
        // set when needed.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        _binding = ActivityTwoWaySignInBinding.inflate(layoutInflater)
        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        // The content view is attached before setupMode, so the container used by the fragment
        // transaction exists.
        setContentView(binding.root)
        setupMode()
        observePinDialog()
        observeHomeBack()
    }

    override fun onStart() {
        Kiwi.onStart(this)
        // Runs on every start, including returns from other screens, not only on first creation.
        viewModel.resetCampaignId()
        super.onStart()
    }

    /**
     * Replaces whatever fragment is in the container. With canBack, the transaction joins the back
     * stack under tag, so Back restores the previous fragment. Without it, the replaced fragment
     * is not kept in history. tag may be null.
     */
    fun setupFragments(fragment: Fragment, tag: String? = null, canBack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(binding.signInContainer.id, fragment, tag)

        if (canBack) {
            transaction.addToBackStack(tag)
        }

        transaction.commit()
    }

    private fun observeHomeBack() {
        disposables?.add(
            RxEventBus.getInstance().backToHomeRequest.subscribe {
                onBackToHome(it)
            },
        )
    }

    private fun observePinDialog() {
        disposables?.add(
            RxEventBus.getInstance()
                .showConfirmPinDialog
                .subscribe(
                    { pinAction: Consumer<Pair<ButtonAction, String>> -> showConfirmPinDialog(pinAction) },
                    { e: Throwable -> AxisLogger.instance().e("Error occurred", e) },
                ),
        )
    }

    private fun setupMode() {
        when (val mode = getMode()) {
            is SignInMode.Email -> setupFragments(SignInEmailFragment.newInstance(mode.email), SignInEmailFragment.TAG, mode.email.isNullOrEmpty())
            is SignInMode.TwoWay -> setupFragments(TwoWaySignInFragment(), TwoWaySignInFragment.TAG, canBack = false)
            is SignInMode.Code -> setupFragments(SignInQrCodeFragment(), SignInQrCodeFragment.TAG, canBack = true)
        }
    }

    /**
     * Any failure falls back to TwoWay: no bundle, no entry under SIGN_IN_MODE, or a
     * ClassCastException. API 33+ uses the typed getParcelable overload. finish() calls this
     * again, so the intent is re-read each time.
     */
    private fun getMode(): SignInMode {
        return intent.getBundleExtra(SIGN_IN_ARGUMENTS)?.let { bundle ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(SIGN_IN_MODE, SignInMode::class.java)
                } else {
                    bundle.getParcelable<SignInMode>(SIGN_IN_MODE)
                }
            } catch (e: ClassCastException) {
                null
            }
        } ?: SignInMode.TwoWay()
    }

    fun openSelectionProfileFragment(arguments: Bundle?) {
        setupFragments(ProfileFragment.newInstance(arguments), ProfileFragment.TAG, canBack = false)
    }

    fun signInDidCompleted() {
        requestHardRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When Kiwi handles the result, nothing else runs.
        if (Kiwi.onActivityResult(this, requestCode, resultCode, data)) return

        super.onActivityResult(requestCode, resultCode, data)
        // A child activity's RESULT_OK is passed on unchanged as this activity's result, and
        // sign-in closes. Any other result code leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    private fun showConfirmPinDialog(pinAction: Consumer<Pair<ButtonAction, String>>) {
        DialogFactory.createConfirmPinDialog(pinAction)
            .show(supportFragmentManager, PinFragment.TAG)
    }

    fun requestHardRefresh() {
        val bundle = Intent()
        bundle.putExtra("result", RESULT_SIGN_IN_OUT_COMPLETE)
        // Saves the deeplink id from the launching intent before finishing.
        viewModel.deepLinkHandler.saveDeeplinkId(this, intent)
        setResult(RESULT_OK, bundle)
        finish()
    }

    private fun onBackToHome(requestSource: String?) {
        // A hard refresh is posted only when the user is authorized and the source is exactly
        // "home_source_key_event". The activity finishes in every case.
        if (viewModel.isAuthorized() && StringUtils.isEqual(requestSource, "home_source_key_event")) {
            RxEventBus.getInstance().postHardRefreshRequest(HARD_REFRESH_SOURCE_SIGN_IN)
        }
        finish()
    }

    override fun finish() {
        super.finish()
        // Modes other than TwoWay pass 0 and 0, turning off the exit transition animation.
        if (getMode() !is SignInMode.TwoWay) overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        Kiwi.onDestroy(this)
        if (disposables != null) disposables!!.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Key for the SignInMode inside the bundle, which itself is stored under
         * SIGN_IN_ARGUMENTS.
         */
        const val SIGN_IN_MODE = "mode_sign_in"
        const val SIGN_IN_ARGUMENTS = "sign_in_arguments"
        const val RESULT_EXIT = "exit"
        const val RESULT_SIGN_IN = "RESULT_SIGN_IN"
        const val RESULT_SIGN_UP = "RESULT_SIGN_UP"
        /**
         * Value of the "result" extra set by requestHardRefresh.
         */
        const val RESULT_SIGN_IN_OUT_COMPLETE = "complete"
        const val HARD_REFRESH_SOURCE_SIGN_IN = "hard_refresh_source_sign_in"
    }
}
