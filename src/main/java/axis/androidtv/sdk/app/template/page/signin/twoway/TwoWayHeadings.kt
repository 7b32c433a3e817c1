/*
 * Builds the heading list from the view state's two optional strings in a fixed order, app first
 * and web second. Each heading is rendered through LinkifyText in a column with 8 dp between
 * lines.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWaySignInScreenViewState
import axis.androidtv.sdk.app.utils.LinkifyText

/**
 * The configured headings of the two ways to sign in (in the app, on the web), each shown only
 * when set; web addresses and bold parts in them are highlighted.
 */
@Composable
internal fun TwoWayHeadings(modifier: Modifier = Modifier, viewState: TwoWaySignInScreenViewState) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // listOfNotNull drops null headings and the filter drops blank ones; for example, app null
        // and web "Go" gives a single line.
        listOfNotNull(viewState.twoWaysTitleApp, viewState.twoWaysTitleWeb)
            .filter { it.isNotBlank() }
            .forEach { LinkifyText(modifier = Modifier, text = it) }
    }
}
