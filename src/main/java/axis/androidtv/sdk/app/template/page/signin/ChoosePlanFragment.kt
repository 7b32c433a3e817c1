/*
 * Shows a plan-choice screen with a monthly and an annual button and writes each plan's price into
 * its label. The prices come from the subscription plans in the app config returned by the
 * injected AccountActions. The labels are filled once, in onViewCreated, so injection must be done
 * before the view is created. Focus starts on the monthly button.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.service.model.Plan
import axis.androidtv.sdk.app.R
import javax.inject.Inject

class ChoosePlanFragment : BaseFragment() {

    /**
     * Looked up in onViewCreated; only progress is changed afterwards, when a plan button is
     * clicked.
     */
    private lateinit var layoutMain: View
    private lateinit var layoutSuccess: View
    private lateinit var progress: View

    @Inject
    lateinit var accountActions: AccountActions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val costLabelMonthly = view.findViewById<TextView>(R.id.price_monthly)
        val costLabelAnnual = view.findViewById<TextView>(R.id.price_annual)
        layoutMain = view.findViewById(R.id.sign_in_code_layout)
        layoutSuccess = view.findViewById(R.id.sign_in_success_layout)
        progress = view.findViewById(R.id.sign_in_load)
        val btnMonthly = view.findViewById<View>(R.id.plan_monthly)
        btnMonthly.requestFocus()
        // Both plan buttons only make the progress view visible.
        btnMonthly.setOnClickListener {
            progress.visibility = View.VISIBLE
        }

        val btnAnnual = view.findViewById<View>(R.id.plan_annual)
        btnAnnual.setOnClickListener {
            progress.visibility = View.VISIBLE
        }

        val plans = accountActions.getAppConfigSubscription().plans

        // If several plans share a billing period, the last one wins; plans with any other period
        // are skipped, and a label with no matching plan keeps its layout text.
        for (plan in plans) {
            if (plan.billingPeriodType == Plan.BillingPeriodTypeEnum.YEAR) {
                // For example, a yearly plan priced 49.99 shows as "$49.99", using the price's
                // default string form.
                costLabelAnnual.text = "$" + plan.price
            } else if (plan.billingPeriodType == Plan.BillingPeriodTypeEnum.MONTH) {
                costLabelMonthly.text = "$" + plan.price
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_signup_plan
    }


    companion object {
        const val TAG = "ChoosePlanFragment"
    }

}
