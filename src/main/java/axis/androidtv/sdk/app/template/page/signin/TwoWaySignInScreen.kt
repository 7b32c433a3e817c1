/*
 * Builds a TV sign-in screen that takes a TV-click and a web-click callback. The public entry
 * point collects the view model's state flow and passes each snapshot to a private overload. That
 * overload owns the initial focus request, the shared text style and the background. BoxButton
 * draws a rounded, clickable surface whose border colour follows its focus state.
 */
package axis.androidtv.sdk.app.template.page.signin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import axis.androidtv.sdk.app.R
import kotlinx.coroutines.delay

@Composable
fun TwoWaySignInScreen(viewModel: TwoWaySignInViewModel, onTvClick: () -> Unit, onWebClick: () -> Unit) {
    // collectAsState recomposes this function whenever the flow emits a new state, so the private
    // overload receives the current snapshot.
    val state by viewModel.state.collectAsState()
    TwoWaySignInScreen(state, onTvClick, onWebClick)
}

@Composable
private fun TwoWaySignInScreen(state: TwoWaySignInScreenViewState, onTvClick: () -> Unit, onWebClick: () -> Unit) {
    // remember keeps one FocusRequester across recompositions, so the requester handed to the
    // content is the same object the launched effect later asks for focus.
    val tvButtonFocusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs once when the screen enters composition, not on every state
    // change.
    LaunchedEffect(Unit) {
        // Wait briefly before requesting the initial focus
        delay(200)
        tvButtonFocusRequester.requestFocus()
    }
    // Text inside the screen inherits white colour, weight 600 and this font unless a child
    // overrides them.
    ProvideTextStyle(TextStyle(color = colorResource(R.color.white), fontWeight = FontWeight(600), fontFamily = FontFamily(Font(R.font.museo_sans_rounded_700)))) {
        Surface(color = colorResource(R.color.britbox_primary_black_background)) {
            TwoWaySignInScreenContent(state, tvButtonFocusRequester, onTvClick, onWebClick)
        }
    }
}

@Composable
fun BoxButton(modifier: Modifier = Modifier, title: String, iconContent: @Composable () -> Unit, subtitle: String, onClick: () -> Unit) {
    val secondaryBackground = colorResource(R.color.britbox_secondary)
    val primaryBackground = colorResource(R.color.britbox_primary)
    // The border starts in the secondary colour, the same as the fill. Because the colour is held
    // in state, changing it redraws the border.
    val outlineColor = remember { mutableStateOf(secondaryBackground) }
    // When the button gains focus the border switches to the primary colour, and when it loses
    // focus it goes back to secondary. The handler is rebuilt if either colour changes.
    val highlightHandler = remember(primaryBackground, outlineColor, secondaryBackground) { { focus: FocusState ->
        outlineColor.value = if (focus.isFocused) {
            primaryBackground
        } else {
            secondaryBackground
        }
    } }
    Surface(onClick = onClick, modifier = modifier
        .onFocusChanged(highlightHandler)
        .focusHighlight(secondaryBackground),
        shape = RoundedCornerShape(4.dp),
        color = secondaryBackground,
        border = BorderStroke(2.dp, outlineColor.value),
    ) {
        // ProvideTextStyle merges this with the outer style, so only the size changes and colour
        // and font still come from the screen-level style.
        ProvideTextStyle(TextStyle(fontSize = 24.sp)) {
            BoxButtonContent(title, iconContent, subtitle)
        }
    }
}

/**
 * composed lets this modifier call remember, so each element that uses it keeps its own focus
 * callback.
 */
private fun Modifier.focusHighlight(color: Color): Modifier = composed {
    val onFocus = remember(this, color) {
        { focusState: FocusState ->
            if (focusState.isFocused) {
                this.background(color)
            }
        }
    }
    onFocusChanged(onFocus)
}

@Composable
private fun PreviewTwoWaySignInScreen() {
    MaterialTheme {
    }
}
