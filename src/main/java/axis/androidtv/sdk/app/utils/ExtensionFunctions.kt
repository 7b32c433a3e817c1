/*
 * Stateless helpers grouped by receiver. Lifecycle owners get coroutine launchers bound to
 * lifecycleScope, views get tint and one-shot layout hooks, and account actions get the
 * entitlement decision. Plain functions cover unwrapping and url query appending, and each works
 * only on the receiver and arguments it is given.
 */
package axis.androidtv.sdk.app.utils

import android.content.res.ColorStateList
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.service.model.AppConfigGeneral
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState

import kotlinx.coroutines.launch

import java.net.URI

/**
 * Runs [block] each time this owner reaches [state], cancelling it when the owner drops below
 * that state again (for a fragment, while it is started: its view exists).
 */
fun LifecycleOwner.observe(state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend () -> Unit) {
    lifecycleScope.launch {
        // repeatOnLifecycle suspends until the owner is destroyed and starts block afresh each
        // time the owner re-enters state, so block must cope with being restarted from the
        // beginning.
        repeatOnLifecycle(state) {
            block()
        }
    }
}

/** Runs [block] once, as soon as this owner is resumed. */
fun LifecycleOwner.whenResumed(block: () -> Unit) {
    lifecycleScope.launch {
        // withResumed waits until the owner is resumed and then runs block synchronously; if the
        // owner is destroyed first, block never runs.
        withResumed(block)
    }
}

/** Whether the text is an email address. */
fun String?.isValidEmailAddress(): Boolean =
    !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** Shows the view (a form field or button) in its normal state. */
fun View.applyBtnDefaultState() {
    // A null tint list removes the error tint set by applyBtnErrorState, so the background shows
    // its own colours again.
    ViewCompat.setBackgroundTintList(this, null)
}

/** Shows the view (a form field or button) in its error state. */
fun View.applyBtnErrorState() {
    // A single-colour list tints the background the same in every state (focused, pressed,
    // disabled) with the error colour.
    ViewCompat.setBackgroundTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.panel_error_divider_color))
    )
}

/** What the user needs before the linear item (a channel) can play; see the ItemSummary form. */
fun AccountActions.checkLinearItemEntitlements(itemDetail: ItemDetail): ItemAuthEntitlementState =
    checkLinearItemEntitlements(accountActions = this, itemSummary = itemDetail)

/**
 * What the user needs before the linear item can play: a free or entitled item plays; otherwise
 * a signed-out user must sign in, and a signed-in user must subscribe (sign up). No PIN is asked
 * for linear items.
 */
fun checkLinearItemEntitlements(accountActions: AccountActions, itemSummary: ItemSummary): ItemAuthEntitlementState =
    when {
        // Order matters: a free or entitled item is Authorized even for a signed-out user; only
        // otherwise does the sign-in state choose between SignIn and SignUp.
        CommonUtils.isFreeOrHasEntitlement(accountActions.accountModel, itemSummary) -> ItemAuthEntitlementState.Authorized
        !accountActions.isAuthorized -> ItemAuthEntitlementState.SignIn
        else -> ItemAuthEntitlementState.SignUp
    }

/** The value held, or null when empty. */
fun <T> Optional<T>.getOrNull(): T? = if (isEmpty()) null else get()

/** The general part of the app config, or null while no config is loaded. */
fun ContentActions.getGeneralConfigOrNull(): AppConfigGeneral? = configActions.appConfigGeneral

/**
 * Appends [query] (already encoded) to the query of [url], before any fragment.
 *
 * @return the new url, or null when [url] is not a valid URI
 */
fun appendAsQueryParam(url: String, query: String): String? {
    // The URI is parsed only to validate the url and to read its query. The result is built from
    // the original string, so its encoding stays exactly as given, and any parse failure returns
    // null.
    val uri = try {
        URI(url)
    } catch (e: Exception) {
        return null
    }
    val fragmentStart = url.indexOf('#')
    val base = if (fragmentStart >= 0) url.substring(0, fragmentStart) else url
    val fragment = if (fragmentStart >= 0) url.substring(fragmentStart) else ""
    val separator = when {
        uri.rawQuery == null -> if (base.endsWith("?")) "" else "?"
        // A query that already ends in '&' or '?' has its separator, so none is added twice.
        base.endsWith("&") || base.endsWith("?") -> ""
        else -> "&"
    }
    return base + separator + query + fragment
}

/** Runs [block] once, after the next layout pass of this view. */
fun View.onGlobalLayoutChange(block: (Void?) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling block, so block runs once even if it
            // causes another layout. This reads the view's current observer, because the one
            // captured at registration may no longer be alive.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // block receives null because Void? has no other value.
            block(null)
        }
    })
}
