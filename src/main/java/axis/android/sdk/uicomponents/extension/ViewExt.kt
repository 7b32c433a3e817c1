package axis.android.sdk.uicomponents.extension

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.animation.AnimationListenerAdapter

import com.google.android.material.appbar.AppBarLayout

/**
 * Sets the visibility of the view to [View.GONE]
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Sets the visibility of the view to [View.VISIBLE]
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Sets the visibility of the view to [View.INVISIBLE]
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Checks if the view accepts touch events and is visible to the user.
 * It will return false if the view is null
 */
fun View?.isVisible() = this?.visibility == View.VISIBLE

/**
 * Checks if the view does not accept touch events and is not visible to the user.
 * It will return false if the view is null
 */
fun View?.isGone() = this?.visibility == View.GONE

/**
 * Sets the visibility of the view to [View.VISIBLE] or [View.GONE] according to the [show] value
 */
fun View.show(show: Boolean?) {
    // A null value counts as false and hides the view.
    if (show == true) show() else hide()
}

/**
 * Sets the visibility of the view to [View.VISIBLE] or [View.INVISIBLE] according to the [show] value
 */
fun View.invisible(show: Boolean?) {
    // A null value counts as false and makes the view invisible.
    if (show == true) show() else invisible()
}

/**
 * Sets the text of this [TextView] and adjusts its visibility based on the text null or empty state.
 */
fun TextView?.setTextWithVisibility(text: String?, animated: Boolean = false, color: Int? = null) {
    if (this == null) return
    // A non-null color takes priority and the animated flag is then ignored.
    if (color != null) {
        setTextWithVisibility(text, color)
    } else setTextWithVisibility(text, animated)
}

/**
 * Sets the text of this [TextView] and adjusts its visibility based on the text null or empty state.
 */
fun TextView?.setTextWithVisibility(@StringRes stringRes: Int) {
    if (this == null) return
    setTextWithVisibility(context.getString(stringRes))
}

/**
 * Sets the font of this [TextView] to regular.
 */
fun TextView.fontRegular() {
    typeface = ResourcesCompat.getFont(context, R.font.ubuntu_regular)
}

/**
 * Sets the font of this [TextView] to bold.
 */
fun TextView.fontBold() {
    typeface = ResourcesCompat.getFont(context, R.font.ubuntu_bold)
}

/**
 * Sets the background color of this [View] using a color resource.
 */
fun View.setBackgroundColorFromRes(@ColorRes colorRes: Int) {
    setBackgroundColor(context.getColorFromRes(colorRes))
}

/**
 * Sets the text color of this [TextView] using a color resource.
 */
fun TextView.setTextColorFromRes(@ColorRes colorRes: Int) {
    setTextColor(context.getColorFromRes(colorRes))
}

/**
 * The purpose of this value is not given by its name.
 */
const val CONSTANT_NUMBER_200 = 200L
const val DEBOUNCE_MILLIS = 1000L

/**
 * Adds an on-idle listener to the [RecyclerView] that is triggered with the specified [listener]
 * after scrolling and being idle for at least [debounceMillis].
 *
 * @param listener A function to be executed with no parameters when the RecyclerView is idle
 * @param debounceMillis The minimum duration in milliseconds for which the RecyclerView must be idle before triggering the on-idle listener
 */
fun RecyclerView.addOnIdleListener(listener: () -> Unit, debounceMillis: Long = DEBOUNCE_MILLIS) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Starts at zero, so the first idle state after boot always fires, since elapsedRealtime
        // is far above debounceMillis by then.
        private var lastInteractedMillis: Long = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val now = SystemClock.elapsedRealtime()
                val difference = now - lastInteractedMillis
                // The gap is measured from the previous idle state, not from scroll start, so two
                // idle states closer than debounceMillis fire the listener only for the first.
                // With the default 1000 ms, idle at 5000 ms fires, idle again at 5600 ms does not,
                // idle at 7000 ms fires.
                if (difference > debounceMillis) {
                    listener()
                }
                // Updated on every idle state, whether or not the listener fired, so a burst of
                // short scrolls keeps suppressing it until a full quiet gap passes.
                lastInteractedMillis = now
            }
        }
    })
}

/**
 * Sets on scroll changed listener
 *
 * @param listener - Function to provide a callback with the new scroll state when it changes.
 */
fun RecyclerView.addOnScrollStateChangedListener(listener: (state: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            listener(newState)
        }
    })
}

/**
 * Called to invoke the {@param listener} for all visible items in the LinearLayoutManager
 * @param listener - the index of the Linear layout manager
 */
fun RecyclerView.forEachVisibleItem(listener: (Int) -> Unit) {
    (layoutManager as LinearLayoutManager).run {
        val firstVisibleItemIndex = findFirstVisibleItemPosition()
        val lastVisibleItemIndex = findLastVisibleItemPosition()

        // Both positions are RecyclerView.NO_POSITION (-1) when nothing is shown, and then the
        // listener is not called. The cast throws if the layout manager is
        // not a LinearLayoutManager.
        if (firstVisibleItemIndex == RecyclerView.NO_POSITION) return@run
        for (index in firstVisibleItemIndex..lastVisibleItemIndex) {
            listener(index)
        }
    }
}

/**
 * Called to execute the given function for all visibly shown items in the recyclerView.
 * Shown and visible are not the same!
 * Shown means it satisfies LinearLayoutManager.findFirstVisibleItemPosition() and LinearLayoutManager.findLastVisibleItemPosition().
 * Visibility means if the view is actually located inside the given screen area rectangle.
 *
 * @param screenAreaRect - is the area which is visible to the user.
 * @param listener - gives back the index of the recyclerView the item is displayed in if it's visible
 */
fun RecyclerView.forEachVisibleItem(screenAreaRect: Rect, listener: (Int) -> Unit) {
    // The index passed to the listener is the child index among attached views, not the adapter
    // position.
    for (index in 0 until childCount) {
        if (getChildViewHolder(getChildAt(index)).itemView.intersect(screenAreaRect)) {
            listener(index)
        }
    }
}

/**
 * Gives back the being visible part of the screen area by the user.
 */
fun Context.getScreenRect(): Rect =
    Rect(0, 0, UiUtils.getScreenWidth(this), UiUtils.getScreenHeight(this))

/**
 * Checks if the other rectangle intersects with this view.
 *
 * @param area is rectangle we based this intersection on.
 * @return true if these two rectangles intersects else false.
 */
fun View?.intersect(area: Rect): Boolean {
    return this?.run {
        // A view that is not shown, or is null, counts as not intersecting. Note that
        // Rect.intersect also changes globalVisibleRect, which is local here.
        if (isShown) {
            val globalVisibleRect = Rect()
            getGlobalVisibleRect(globalVisibleRect)
            return@run globalVisibleRect.intersect(area)
        } else false
    } ?: false
}

/**
 * Execute a callback on every ViewHolder found in the RecyclerView
 */
fun RecyclerView.forEachViewHolder(action: (viewHolder: RecyclerView.ViewHolder) -> Unit) {
    for (index in 0 until childCount) {
        action(getChildViewHolder(getChildAt(index)))
    }
}

/**
 * Gives back the first found view holder of a specific type, null otherwise.
 */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.firstViewHolderOrNull(): T? {
    for (index in 0 until childCount) {
        // The safe cast with continue skips holders of other types, so the first matching child in
        // child order is returned.
        return getChildViewHolder(getChildAt(index)) as? T ?: continue
    }
    return null
}

/**
 * Gives back the location of the view on the screen. IntArray contains x and y at the respective indices.
 */
fun View.location(): IntArray {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location
}

/**
 * Gives back the x position of the view on the screen
 */
fun View.locationX(): Int {
    return location()[0]
}

/**
 * Gives back the y position of the view on the screen
 */
fun View.locationY(): Int {
    return location()[1]
}

/**
 * Updates the padding values of a view
 */
fun View.updatePadding(
    @Px left: Int? = null,
    @Px top: Int? = null,
    @Px right: Int? = null,
    @Px bottom: Int? = null,
) {
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom,
    )
}

//Updates the padding relative values of a view
fun View.updatePaddingRelative(
    @Px start: Int? = null,
    @Px top: Int? = null,
    @Px end: Int? = null,
    @Px bottom: Int? = null,
) {
    setPaddingRelative(
        start ?: paddingStart,
        top ?: paddingTop,
        end ?: paddingEnd,
        bottom ?: paddingBottom,
    )
}

fun View.updateMargin(
    @Px start: Int? = null,
    @Px top: Int? = null,
    @Px end: Int? = null,
    @Px bottom: Int? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        start?.let { marginStart = it }
        top?.let { topMargin = it }
        end?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }
        // Reassigning the same params asks the view to lay out again; only non-null arguments are
        // changed. Views whose params are not MarginLayoutParams are left untouched.
        layoutParams = this
    }
}

/**
 * Helper to trigger a callback when the animation ends.
 */
fun View.startAnimation(@AnimRes animResId: Int, onEnd: (() -> Unit)? = null) {
    AnimationUtils.loadAnimation(context, animResId).apply {
        setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                // Clears the animation before the callback so a callback that hides the view
                // leaves it in its final state rather than the last animation frame.
                clearAnimation()
                onEnd?.invoke()
            }
        })
    }.also(this::startAnimation)
}

/**
 * Plays the [R.anim.pop_up_fade_out] animation and hides the view after the animation ends.
 */
fun View.fadeOut() =
    startAnimation(R.anim.pop_up_fade_out, this::hide)

fun View.topCutout(): Int {
    // Display cutouts exist only from API 28; earlier versions and a detached view give 0.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
    } else 0
}

/**
 * Updates the [ViewGroup.LayoutParams] of the view
 */
inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    // Throws ClassCastException if the params are not of type T, and NullPointerException if the
    // view has no params yet.
    val params = layoutParams as T
    block(params)
    // Setting the params again is what triggers a new layout after the in-place changes.
    layoutParams = params
}

/**
 * Easy access to the [ViewTreeObserver.addOnGlobalLayoutListener] method
 */
inline fun View.doOnGlobalLayout(crossinline block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before running the block so it fires only once, even if the block triggers
            // another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

/**
 * Easy access to the [View.addOnLayoutChangeListener] method
 */
inline fun View.doOnNextLayout(crossinline block: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // One-shot, removed before the block so a layout requested inside the block does not
            // run it again.
            view.removeOnLayoutChangeListener(this)
            block()
        }
    })
}

fun ViewGroup.getChildren(): List<View> {
    // A snapshot of the children at call time; later additions or removals are not reflected.
    return List(childCount, this::getChildAt)
}

/**
 * Only a view that is not laid out yet gets a fresh Behavior installed; once laid out, the
 * existing behavior is reused and may be null, in which case dragging is left unchanged.
 */
fun AppBarLayout.disableDraggingBehaviour() {
    val params = layoutParams as CoordinatorLayout.LayoutParams
    val behavior = if (ViewCompat.isLaidOut(this)) {
        params.behavior as AppBarLayout.Behavior?
    } else {
        AppBarLayout.Behavior().apply { params.behavior = this }
    }
    behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout) = false
    })
}

/**
 * Used to apply the top system window inset padding to a view,
 * adjusting its padding to account for the height of the system's status bar.
 * This is particularly useful for ensuring that content is not hidden behind
 * the status bar on devices with immersive content or full-screen layouts.
 * The padding is applied dynamically whenever the window insets change,
 * which can be triggered by layout changes such as soft keyboard appearance or different screen orientations.
 *
 * @param targetView The view to apply the padding to. Defaults to the view itself if not specified.
 * @param isConsumed Specifies whether the window insets should be consumed, preventing further propagation.
 */
fun View.addSystemTopPadding(
    targetView: View = this,
    isConsumed: Boolean = false,
) {
    // Adds to the padding recorded when the listener was set, not the current padding, so repeated
    // inset dispatches do not stack the status bar height. The padding is read from this view even
    // when targetView is a different view.
    doOnApplyWindowInsets { _, windowInsets, padding ->
        targetView.updatePadding(top = padding.top + windowInsets.systemWindowInsetTop)
        // When consumed, only the top inset is zeroed before passing on; left, right and bottom
        // still reach child views.
        return@doOnApplyWindowInsets if (isConsumed) {
            windowInsets.replaceSystemWindowInsets(
                Rect(
                    windowInsets.systemWindowInsetLeft,
                    0,
                    windowInsets.systemWindowInsetRight,
                    windowInsets.systemWindowInsetBottom,
                ),
            )
        } else windowInsets
    }
}

fun View.doOnApplyWindowInsets(
    block: (
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: Rect,
    ) -> WindowInsetsCompat,
) {
    // Captured once, before any insets are applied, so later callbacks always start from the
    // layout's own padding.
    val initialPadding = recordInitialPaddingForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
    }
    requestApplyInsetsWhenAttached()
}

private fun recordInitialPaddingForView(view: View) = Rect(
    view.paddingLeft,
    view.paddingTop,
    view.paddingRight,
    view.paddingBottom,
)

/**
 * A request made before attaching would not dispatch insets, so the request is deferred to the
 * first attach and the listener removes itself so later re-attaches do not request again.
 */
private fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}

/**
 * Treats a count of zero, or any negative count, as empty.
 */
fun RecyclerView.Adapter<*>.isEmpty(): Boolean = itemCount < 1

fun ImageView.setImageDrawable(@DrawableRes drawableRes: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
}

fun RecyclerView.removeAllItemDecorations() {
    // Always removes index 0 because the remaining decorations shift down after each removal.
    while ((itemDecorationCount) > 0) {
        removeItemDecorationAt(0)
    }
}

fun TextView.setTextWithVisibility(textValue: String?) {
    // Null or empty text only hides the view; the previous text stays set.
    if (textValue.isNullOrEmpty()) visibility = View.GONE else {
        text = textValue
        visibility = View.VISIBLE
    }
}

/**
 * Sets the text of this [TextView] and adjusts its visibility based on the text null or empty state.
 * This is used when animation is needed for the visibility and text changes.
 */
fun TextView.setTextWithVisibility(textValue: String?, isAnimate: Boolean) {
    if (textValue.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }

    if (!isAnimate) {
        setTextWithVisibility(textValue)
    } else {
        this.text = textValue
        this.visibility = View.VISIBLE
        // Starting from fully transparent makes the fade run from 0 to 1 over 200 ms; clearing the
        // listener stops a listener left from an earlier animate call on this view from firing.
        this.alpha = 0f
        this.animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(null)
    }
}

fun TextView.setTextWithVisibility(textValue: String?, color: Int) {
    if (textValue.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        text = textValue
        visibility = View.VISIBLE
        // color is treated as a color resource id, not a color value.
        setTextColor(ContextCompat.getColor(context, color))
    }
}

fun View.updateDefaultLayoutParams(block: (ViewGroup.LayoutParams) -> Unit) {
    // Throws if the view has no layout params yet.
    val layoutParams = layoutParams as ViewGroup.LayoutParams
    block.invoke(layoutParams)
    setLayoutParams(layoutParams)
}

fun View.updateMarginLayoutParams(block: (ViewGroup.MarginLayoutParams) -> Unit) {
    // Throws if the params are not MarginLayoutParams, unlike updateMargin, which does nothing in
    // that case.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    block.invoke(layoutParams)
    setLayoutParams(layoutParams)
}
