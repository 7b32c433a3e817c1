/*
 * Root of the two-way sign-in chooser. It collects the view model's state, supplies a white text
 * style in the screen's font to everything below, and paints a full-size black surface. Navigation
 * comes in as the two open callbacks. Focus changes go back to the view model through updateFocus,
 * and the new state it emits recomposes the content.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import axis.androidtv.sdk.app.R

/** The screen's typeface: the rounded sans in its regular and bold cuts. */
internal val museoFont = FontFamily(
    Font(R.font.museo_sans_rounded_500, FontWeight.Normal),
    Font(R.font.museo_sans_rounded_700, FontWeight.Bold),
)

/**
 * The sign-in chooser: signing in on the TV with email and password ([openSignInEmailScreen]) or
 * on the web with a code ([openCodeQrScreen]). Shows the state of [viewModel] and reports to it
 * which option has focus.
 */
@Composable
fun TwoWaySignInScreen(
    viewModel: TwoWaySignInViewModel,
    openSignInEmailScreen: () -> Unit,
    openCodeQrScreen: () -> Unit,
) {
    // collectAsState recomposes the screen on each new state, which is how a focus report comes
    // back as a moved outline.
    val viewState by viewModel.state.collectAsState()
    // The text calls in BoxButtonContent inherit their colour and font from this style.
    ProvideTextStyle(TextStyle(color = colorResource(R.color.white), fontFamily = museoFont)) {
        Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.black)) {
            TwoWaySignInScreenContent(
                viewState = viewState,
                onTvClick = openSignInEmailScreen,
                onWebClick = openCodeQrScreen,
                onFocusGained = viewModel::updateFocus,
            )()
        }
    }
}
