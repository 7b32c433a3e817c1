/*
 * Lays out two option tiles of fixed width in a row and wires focus for both. Two FocusRequesters
 * are remembered across recompositions. A one-time LaunchedEffect uses the state's focusedView to
 * choose which tile to focus when the composable enters composition. Each tile reports focus gains
 * to the caller. The outline is drawn from the view state, not from the tile's own focus, so it
 * moves only when the caller's state changes.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.page.signin.BoxButtonContent
import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWayFocusedView
import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWaySignInScreenViewState
import axis.androidtv.sdk.app.template.page.signin.twoway.model.isEmailBtn
import axis.androidtv.sdk.app.template.page.signin.twoway.model.isWebBtn

/**
 * The two sign-in options side by side: email and password on the TV ([onTvClick]) and the web
 * with a code ([onWebClick]). The option named by the state's focused view takes focus when the
 * screen opens and is outlined; each option reports through [onFocusGained] when it gets focus.
 */
@Composable
internal fun SignInOptions(
    viewState: TwoWaySignInScreenViewState,
    modifier: Modifier = Modifier,
    onTvClick: () -> Unit,
    onWebClick: () -> Unit,
    onFocusGained: (TwoWayFocusedView) -> Unit,
) {
    // remember keeps one requester per tile across recompositions, so the requester attached
    // through focusRequester is the same one later asked for focus.
    val emailFocusRequester = remember { FocusRequester() }
    val webFocusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs only once on entering composition, so later changes to
    // focusedView never pull focus back. Whenever isWebBtn is false, the email tile is the one
    // focused.
    LaunchedEffect(Unit) {
        if (viewState.focusedView.isWebBtn()) webFocusRequester.requestFocus() else emailFocusRequester.requestFocus()
    }
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        OptionButton(
            focusRequester = emailFocusRequester,
            outlined = viewState.focusedView.isEmailBtn(),
            onClick = onTvClick,
            onFocused = { onFocusGained(TwoWayFocusedView.EMAIL_BTN) },
        ) {
            // The email tile passes an empty subtitle, which BoxButtonContent leaves out.
            BoxButtonContent(
                title = stringResource(R.string.sign_in_email_btn),
                iconContent = { Icon(Icons.Filled.Email, contentDescription = null) },
                subtitle = "",
            )
        }
        OptionButton(
            focusRequester = webFocusRequester,
            outlined = viewState.focusedView.isWebBtn(),
            onClick = onWebClick,
            onFocused = { onFocusGained(TwoWayFocusedView.WEB_BTN) },
        ) {
            BoxButtonContent(
                title = stringResource(R.string.sign_in_web_btn),
                iconContent = { Icon(Icons.Filled.Phone, contentDescription = null) },
                subtitle = stringResource(R.string.txt_account_detail_web_url_signin),
            )
        }
    }
}

/**
 * A focusable, clickable surface 320 dp wide around the content. focusRequester and onFocusChanged
 * come before clickable in the chain, so they apply to the focus target that clickable adds.
 */
@Composable
private fun OptionButton(
    focusRequester: FocusRequester,
    outlined: Boolean,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier
            .width(320.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused) onFocused() }
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        color = colorResource(R.color.charcoal),
        border = BorderStroke(2.dp, if (outlined) colorResource(R.color.white) else Color.Transparent),
    ) {
        Box(modifier = Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
            content()
        }
    }
}
