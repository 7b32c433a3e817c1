/*
 * Lays out the two-way sign-in screen as one full-screen constraint layout, stacked top to bottom:
 * logo, title, headings, then the sign-in options row. Each element's top is linked to the bottom
 * of the one above, so moving or resizing one shifts everything below it. The class keeps no state
 * of its own: the view state goes to the headings and options, and the click and focus callbacks
 * go to the options unchanged.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWayFocusedView
import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWaySignInScreenViewState

internal class TwoWaySignInScreenContent(
    private val viewState: TwoWaySignInScreenViewState,
    private val onTvClick: () -> Unit,
    private val onWebClick: () -> Unit,
    private val onFocusGained: (TwoWayFocusedView) -> Unit,
) {
    /**
     * As an invoke operator, an instance is called like a function from composable code, for
     * example TwoWaySignInScreenContent(state, a, b, c)().
     */
    @Composable
    operator fun invoke() {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each of the four refs is bound to one child through constrainAs, and the other
            // children link against it.
            val (title, headings, imageLogo, rowLoIChildren) = createRefs()
            Image(
                painter = painterResource(id = R.mipmap.ic_britbox_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.sign_up_logo_margin_horizontal),
                        vertical = dimensionResource(id = R.dimen.sign_up_logo_margin_vertical)
                    )
                    .width(dimensionResource(id = R.dimen.sign_up_logo_width))
                    .height(dimensionResource(id = R.dimen.sign_up_logo_height))
                    .constrainAs(imageLogo) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
            Text(
                text = stringResource(R.string.title_two_way_signin_screen),
                modifier = Modifier
                    .constrainAs(title) {
                        // Linking both start and end to the parent centres the title horizontally
                        // under the logo.
                        top.linkTo(imageLogo.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                fontSize = dimensionResource(id = R.dimen.sign_up_title_text_size).value.sp,
                fontWeight = FontWeight.W600,
                fontFamily = museoFont,
                letterSpacing = 1.sp
            )
            TwoWayHeadings(
                modifier = Modifier
                    .constrainAs(headings) {
                        top.linkTo(title.bottom)
                        // Starts from the logo's start edge, not the parent's, so the headings
                        // follow the logo horizontally.
                        start.linkTo(imageLogo.start)
                        end.linkTo(parent.end)
                    }
                    .padding(vertical = 8.dp),
                viewState = viewState
            )
            SignInOptions(
                viewState = viewState,
                modifier = Modifier.constrainAs(rowLoIChildren) {
                    top.linkTo(headings.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onTvClick = onTvClick,
                onWebClick = onWebClick,
                onFocusGained = onFocusGained
            )
        }
    }
}
