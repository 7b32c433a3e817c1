/*
 * Shows the sign-in success layout, waits three seconds on the main thread, and then moves on. If
 * the view model reports account profiles, it opens profile selection; otherwise it tells
 * SignInActivity that sign-in is complete. The timer's subscription is kept in BaseFragment's
 * disposables, and a timer error is only logged.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.log.AxisLogger
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.utils.CommonUtils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Objects
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SignUpSuccessFragment : BaseFragment() {
    @Inject
    lateinit var signInViewModel: SignInViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The timer is scheduled on the main thread, so onStartWatching can touch the activity
        // directly.
        val completable = Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        disposables.add(
            completable.subscribe(
            { onStartWatching() },
            { AxisLogger.instance().e(CommonUtils.getErrorMessage(it)) }))

        view.findViewById<View>(R.id.sign_in_success_layout).isVisible = true
    }

    /**
     * requireNonNull throws if the fragment is no longer attached when the timer fires, and the
     * cast needs the host to be a SignInActivity.
     */
    private fun onStartWatching() {
        if (signInViewModel.areAccountProfilesAvailable()) {
            (Objects.requireNonNull(activity) as SignInActivity).openSelectionProfileFragment(Bundle())
        } else {
            (Objects.requireNonNull(activity) as SignInActivity).signInDidCompleted()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.signin_successful
    }
}
