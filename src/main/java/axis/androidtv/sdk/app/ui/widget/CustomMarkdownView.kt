/*
 * Caps this text view's height at a custom limit and reports overflow. setMaxHeight only stores
 * the limit, and onMeasure applies it after the normal measure.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import axis.android.sdk.common.objects.functional.Action

class CustomMarkdownView : AppCompatTextView {

    var isMoreEnable: Boolean = false
        private set

    private var maxCustomHeight: Int = 0
    private var exceedMaxHeightListener: Action? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)

    // Clamps the measured height to the custom max height and reports when the content overflows it
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // True only for a positive limit below the natural height. For example, a limit of 200 and
        // a measured 300 give 200 and true. A limit of 0 turns clamping off.
        isMoreEnable = maxCustomHeight in 1..(measuredHeight - 1)

        val height = if (isMoreEnable) maxCustomHeight else measuredHeight
        setMeasuredDimension(measuredWidth, height)

        if (isMoreEnable) {
            // Runs on every measure pass that overflows, so it can fire more than once for the
            // same content.
            exceedMaxHeightListener?.call()
        }
    }

    fun setExceedMaxHeightListener(exceedMaxHeightListener: Action?) {
        this.exceedMaxHeightListener = exceedMaxHeightListener
    }

    /**
     * The platform max height is never applied, because super is not called. The limit only takes
     * effect through onMeasure.
     */
    override fun setMaxHeight(maxHeight: Int) {
        maxCustomHeight = maxHeight
    }
}
