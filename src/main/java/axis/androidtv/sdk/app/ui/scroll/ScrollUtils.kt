/*
 * Holds helpers for page scrolling and D-pad input. setDefaultScroll switches a PageScrollHelper
 * from custom to default on-screen requests and takes the Y offset from the child's Int tag. The
 * key checks read the last key code recorded by a CategoryRecyclerView and return false for any
 * other RecyclerView. performKeyEvent injects a key press and release, waiting 500 ms first unless
 * noDelay is set.
 */
package axis.androidtv.sdk.app.ui.scroll

import android.app.Instrumentation
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.common.log.AxisLogger
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView

import kotlin.jvm.JvmStatic

object ScrollUtils {

    private const val SIMULATION_DELAY_NORMAL = 500


    @JvmStatic
    fun setDefaultScroll(child: View, scrollPagerManager: PageScrollHelper?) {

        val tag = child.getTag(R.string.tag_default_scroll)
        // Nothing changes without an Int tag or a helper, and a helper already in another scroll
        // type keeps it.
        if (tag is Int && scrollPagerManager != null) {
            if (ScrollType.CUSTOM_REQUEST_ON_SCREEN == scrollPagerManager.scrollType) {
                scrollPagerManager.scrollType = ScrollType.DEFAULT_REQUEST_ON_SCREEN
                scrollPagerManager.scrollOffsetY = tag
            }
        }
    }


    @JvmStatic
    fun isLastKeyDpadDown(parent: RecyclerView): Boolean {

        return parent is CategoryRecyclerView && parent.lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN
    }

    @JvmStatic
    fun isLastKeyDpadUp(parent: RecyclerView): Boolean {

        return parent is CategoryRecyclerView && parent.lastKeyCode == KeyEvent.KEYCODE_DPAD_UP
    }

    /**
     * 模拟按键事件
     */
    @JvmStatic
    fun performKeyEvent(keyCode: Int, noDelay: Boolean) {
        performKeyEvent(keyCode, if (noDelay) 0 else SIMULATION_DELAY_NORMAL)
    }

    @JvmStatic
    private fun performKeyEvent(keyCode: Int, delay: Int) {

        // sendKeyDownUpSync waits until the event has been handled and must not be called on the
        // main thread, so it runs on a new thread. Any failure, including an interrupted sleep, is
        // only logged.
        object : Thread() {
            override fun run() {
                try {
                    if (delay > 0) {
                        sleep(delay.toLong())
                    }

                    val inst = Instrumentation()
                    inst.sendKeyDownUpSync(keyCode)
                } catch (e: Exception) {
                    AxisLogger.instance().i(e.message)
                }

            }
        }.start()
    }
}
