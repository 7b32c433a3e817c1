/*
 * Lays out the two-way sign-in screen in a ConstraintLayout. From the top down it places a logo, a
 * title, three linkified lines from the view state, and then contentBody. Each item hangs off the
 * bottom of the one before it, so the chain runs logo, header, line1, line2, line3. contentBody is
 * anchored to line3 and a half-width guideline, and it receives the focus requester and both click
 * callbacks unchanged.
 */
package axis.androidtv.sdk.app.template.page.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.utils.LinkifyText

@Composable
private fun TwoWaySignInScreenContent(
    viewState: TwoWaySignInScreenViewState,
    focusRequester: FocusRequester,
    onTvClick: () -> Unit,
    onWebClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Nine references are created, but only five are constrained here. The other four are
        // handed to contentBody so it can place its TV and web items inside this same layout.
        val (header, logo, line1, line2, line3, cdnCtvLogo, cdnWebLogo, cdnWebTitle, cdnWebDesc) = createRefs()

        // This guideline sits at 50% of the width from the start edge.
        val centerGuideline = createGuidelineFromStart(0.5f)

        Image(
            painter = painterResource(id = R.mipmap.ic_britbox_logo),
            contentDescription = null,
            modifier = Modifier.constrainAs(logo) {
                top.linkTo(parent.top)
                // Linking to both parent edges centres the item horizontally, since the bias
                // defaults to 0.5.
                linkTo(start = parent.start, end = parent.end)
            },
        )

        Text(
            text = stringResource(id = R.string.title_two_way_signin_screen),
            fontSize = 36.sp,
            modifier = Modifier.constrainAs(header) {
                top.linkTo(logo.bottom)
                linkTo(start = parent.start, end = parent.end)
            }
        )

        LinkifyText(
            modifier = Modifier.constrainAs(line1) {
                top.linkTo(header.bottom)
                // Only the start is linked, so line1 is left-aligned with the logo rather than
                // centred.
                start.linkTo(logo.start)
            },
            text = viewState.line1Text,
        )

        LinkifyText(
            modifier = Modifier.constrainAs(line2) {
                top.linkTo(line1.bottom)
                // With its start on header's start and its end on logo's end, line2 is centred
                // between those two edges. line3 repeats this.
                start.linkTo(header.start)
                end.linkTo(logo.end)
            },
            text = viewState.line2Text,
        )

        LinkifyText(
            modifier = Modifier.constrainAs(line3) {
                top.linkTo(line2.bottom)
                start.linkTo(header.start)
                end.linkTo(logo.end)
            },
            text = viewState.line3Text,
        )

        // Material3 Text inside contentBody that sets no colour of its own picks up this white
        // content colour.
        CompositionLocalProvider(LocalContentColor provides colorResource(id = R.color.white)) {
            contentBody(
                tvFocusRequester = focusRequester,
                hCtvLogo = cdnCtvLogo,
                hTop = line3,
                guideline = centerGuideline,
                onTvClick = onTvClick,
                hWebLogo = cdnWebLogo,
                hWebTitle = cdnWebTitle,
                hWebDesc = cdnWebDesc,
                onWebClick = onWebClick,
            )
        }
    }
}
