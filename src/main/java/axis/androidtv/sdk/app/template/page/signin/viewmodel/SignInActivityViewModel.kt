/*
 * Thin ViewModel over ContentActions that clears the analytics campaign ID and reports
 * authorization, while deepLinkHandler is only held and exposed.
 */
package axis.androidtv.sdk.app.template.page.signin.viewmodel

import androidx.lifecycle.ViewModel

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.content.ContentActions
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler

class SignInActivityViewModel(
    val deepLinkHandler: DeepLinkHandler,
    val contentActions: ContentActions
) : ViewModel() {

    /**
     * Captured once at construction, so every later call uses this same instance.
     */
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    fun resetCampaignId() {
        analyticsActions.setCampaignId(null)
    }

    fun isAuthorized(): Boolean { return contentActions.accountActions.isAuthorized }
}
