/*
 * Data-binding adapter that picks one of four plan-card backgrounds from two facts: whether the
 * product is selected, and whether the card holds focus at the moment the adapter runs.
 */
@file:JvmName("CardViewAdaptersKt")

package axis.androidtv.sdk.app.ui.adapters

import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter

import axis.androidtv.sdk.app.R

/**
 * With requireAll false, either attribute may be bound alone, and data binding passes false for an
 * unbound boolean.
 */
@BindingAdapter(value = ["planBackground", "planFocused"], requireAll = false)
fun setPlanBackground(cardView: CardView, isProductSelected: Boolean = false, isPlanFocused: Boolean = false) {
    if (isProductSelected) {
        if (cardView.hasFocus()) {
            cardView.setBackgroundResource(R.drawable.plan_box_selected_focused_background)
        } else {
            cardView.setBackgroundResource(R.drawable.plan_box_selected_unfocused_background)
        }
    } else {
        if (cardView.hasFocus()) {
            cardView.setBackgroundResource(R.drawable.plan_box_unselected_focused_background)
        } else {
            cardView.setBackgroundResource(R.drawable.plan_box_unselected_unfocused_background)
        }
    }
}
