/*
 * Data-binding adapters for price text. One picks the text colour depending on whether a promotion
 * applies; the other toggles strike-through without disturbing the view's other paint flags.
 */
@file:JvmName("TextViewAdaptersKt")

package axis.androidtv.sdk.app.ui.adapters

import android.graphics.Paint
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import axis.androidtv.sdk.app.R

@BindingAdapter("originalPriceColor")
fun setOriginalPriceColor(view: TextView, hasPromotion: Boolean) {
    if (hasPromotion)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.plan_selection_grey))
    else view.setTextColor(ContextCompat.getColor(view.context, R.color.sign_up_txt_color))
}

@BindingAdapter("strikethrough")
fun strikethrough(view: TextView, show: Boolean) {
    // OR sets the strike bit, and AND with its inverse clears only that bit, so any other paint
    // flags survive.
    view.paintFlags = if (show)
        view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    else
        view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
