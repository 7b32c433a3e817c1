/*
 * Supplies empty bodies for all three listener callbacks, so subclasses override only the events
 * they act on and the rest pass silently.
 */
package axis.android.sdk.uicomponents.animation

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] whose callbacks do nothing, so a listener overrides only the
 * ones it needs.
 */
abstract class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
