/*
 * Wraps CodeDisplayLayout in a classic View so that XML layouts and view code can use it. code is
 * Compose state, so assigning it recomposes the row of boxes. The initial value comes from
 * attribute index 0 of the CodeDisplayLayout styleable and is an empty string if that attribute is
 * unset.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import axis.androidtv.sdk.app.R

class CodeDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var code: String by mutableStateOf("")

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.CodeDisplayLayout, 0, 0
        )
        code = styledAttrs.getString(0) ?: ""
        styledAttrs.recycle()
    }

    /**
     * Fills the code with spaces so that empty boxes appear; for example, reset(4) shows four
     * blank boxes.
     */
    fun reset(numberOfChars: Int) {
        code = " ".repeat(numberOfChars)
    }

    @Composable
    override fun Content() {
        CodeDisplayLayout(code = code)
    }
}
