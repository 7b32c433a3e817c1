/*
 * Signs the user out through the account actions and records analytics around it. On invoke it
 * clears the stored region and logs a signed-out event at once, then returns the sign-out
 * Completable. On completion that Completable logs an identified event; on failure it logs one
 * only when forceLogout is set.
 */
package axis.androidtv.sdk.app.template.page.signout.usecase

import axis.android.sdk.analytics.event.UserEvent
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.service.model.Page

import io.reactivex.Completable

class SignOutUseCase (val contentActions: ContentActions){

    private val accountActions = contentActions.accountActions
    private val analyticsActions = contentActions.analyticsActions
    private val pageActions = contentActions.pageActions

    operator fun invoke(isSilently: Boolean, forceLogout: Boolean = false, page: Page? = null): Completable {
        // This runs at invoke time, not at subscription, so the region is cleared even if the
        // sign-out later fails; with no account model the safe call does nothing.
        contentActions.accountActions.accountModel?.region = null

        analyticsActions.createUserEvent(
            UserEvent.Type.USER_SIGNED_OUT,
            AnalyticsUiModel().detail(isSilently).page(page)
        )

        return accountActions
            .signOut(isSilently)
            .doOnComplete {
                analyticsActions.createUserEvent(
                    UserEvent.Type.USER_IDENTIFIED,
                    null
                )
            }
            .doOnError {
                // With forceLogout, a failed sign-out still sends the identified event; doOnError
                // does not swallow the error, so the subscriber still receives it.
                if (forceLogout) {
                    analyticsActions.createUserEvent(
                        UserEvent.Type.USER_IDENTIFIED,
                        null
                    )
                }
            }
    }

}
