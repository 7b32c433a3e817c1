/*
 * Builds a new Markwon instance with the Axis styling plugin on every call; nothing is cached.
 */
package axis.android.sdk.uicomponents.markdown

import android.content.Context
import io.noties.markwon.Markwon

object MarkwonProvider {
    @JvmStatic
    /**
     * This will provide ED2 optimised markdown.
     */
    fun provide(context: Context): Markwon {
        return Markwon.builder(context)
            .usePlugin(AxisMarkwonPlugin(context))
            .build()
    }
}
