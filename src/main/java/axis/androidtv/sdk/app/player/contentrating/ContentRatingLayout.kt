/*
 * Compound view that shows a classification rating, an advisory text and a divider between them,
 * inflated from LayoutContentRatingBinding. Constructors that receive attributes read two text
 * appearance resources from R.styleable.ContentRatingLayout and apply them to the rating and
 * advisory text views. The callers then set the texts and switch each part between VISIBLE and
 * GONE, so hidden parts take no space in the row.
 */
package axis.androidtv.sdk.app.player.contentrating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.LayoutContentRatingBinding

class ContentRatingLayout : LinearLayout {

    /**
     * Inflation attaches the binding views to this layout, so the binding must be created in each
     * constructor before any other member uses it.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutContentRatingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutContentRatingBinding.inflate(LayoutInflater.from(context), this, true)
        // The two-argument constructor repeats setupAttributes inline with no default style, since
        // both defStyleAttr and defStyleRes are 0 here.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ContentRatingLayout, 0, 0).run {
            try {
                // Index 1 holds the rating appearance and index 0 the advisory appearance,
                // following the attribute order in the styleable; 0 means the attribute is absent,
                // and the view then keeps the appearance from its layout file.
                val ratingTextAppearance = getResourceId(1, 0)
                val advisoryTextAppearance = getResourceId(0, 0)
                if (ratingTextAppearance != 0)
                    TextViewCompat.setTextAppearance(binding.txtClassificationRating, ratingTextAppearance)
                if (advisoryTextAppearance != 0)
                    TextViewCompat.setTextAppearance(binding.txtAdvisory, advisoryTextAppearance)
            } finally {
                recycle()

                // Runs after the appearances change the text size, so the view is measured and
                // drawn again with the new values.
                invalidate()
                requestLayout()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutContentRatingBinding.inflate(LayoutInflater.from(context), this, true)
        // Here defStyle is passed as the default style attribute, letting a theme attribute supply
        // the two text appearances when the XML does not set them.
        setupAttributes(attrs, defStyle)
    }

    /**
     * Set by every constructor before any other member runs, so the show, hide and set methods can
     * never find it uninitialized.
     */
    private lateinit var binding: LayoutContentRatingBinding

    private fun setupAttributes(attrs: AttributeSet, defStyle: Int) {

        // Obtain a typed array of attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ContentRatingLayout,
            defStyle,
            0
        )
        // Apply the custom text appearances to the rating and advisory views
        try {
            val ratingTextAppearance =
                typedArray.getResourceId(1, 0)
            val advisoryTextAppearance =
                typedArray.getResourceId(0, 0)
            if (ratingTextAppearance != 0) TextViewCompat.setTextAppearance(
                binding.txtClassificationRating,
                ratingTextAppearance
            )
            if (advisoryTextAppearance != 0) TextViewCompat.setTextAppearance(
                binding.txtAdvisory,
                advisoryTextAppearance
            )
        } finally {
            // TypedArray objects are shared and must be recycled.
            typedArray.recycle()
            // Update UI elements with obtained attributes
            invalidate()
            requestLayout()
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider, advisory or rating frees its space in the
     * row.
     */
    fun showDivider() {
        binding.txtRatingLine.visibility = View.VISIBLE
    }

    fun hideDivider() {
        binding.txtRatingLine.visibility = View.GONE
    }

    fun showAdvisory() {
        binding.txtAdvisory.visibility = View.VISIBLE
    }

    fun hideAdvisory() {
        binding.txtAdvisory.visibility = View.GONE
    }

    fun showRating() {
        binding.txtClassificationRating.visibility = View.VISIBLE
    }

    fun hideRating() {
        binding.txtClassificationRating.visibility = View.GONE
    }

    /**
     * Only the text changes; callers show or hide the view separately.
     */
    fun setRating(rating: String) {
        binding.txtClassificationRating.text = rating
    }

    fun setAdvisory(advisory: String) {
        binding.txtAdvisory.text = advisory
    }
}
