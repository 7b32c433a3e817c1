/*
 * Shows a channel's branding in one of three states: a logo image, the channel short code as text,
 * or nothing. setChannelItemSummary picks the state by priority: a "logo" image first, then a
 * non-empty short code, otherwise both views are hidden. Each display path shows its own view and
 * hides the other one. currentLogoUrl remembers the last logo URL that was loaded, so binding the
 * same channel again does not reload the image. The short-code background flag is read once from
 * XML attributes during construction.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Theme
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.WidgetChannelLogoBinding

class ChannelLogoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val DEFAULT_SHORT_CODE_THEME_BACKGROUND = true
    }

    private val binding: WidgetChannelLogoBinding
    /**
     * Defaults to true; it is overridden by index 1 of the ChannelLogoWidget styleable when that
     * attribute is set in XML.
     */
    private var showShortCodeThemeBackground = DEFAULT_SHORT_CODE_THEME_BACKGROUND
    private var channelLogoGravity: Int? = null
    /**
     * Holds the last logo URL passed to loadImage; it is cleared only when both views are hidden.
     */
    private var currentLogoUrl: String? = null

    init {
        View.inflate(context, R.layout.widget_channel_logo, this)
        this.binding = WidgetChannelLogoBinding.bind(this)
        // The array is kept nullable so the finally block can recycle it even if
        // obtainStyledAttributes itself throws before assignment.
        var styledAttributes: TypedArray? = null
        try {
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ChannelLogoWidget)
            showShortCodeThemeBackground = styledAttributes.getBoolean(
                1,
                DEFAULT_SHORT_CODE_THEME_BACKGROUND
            )
            channelLogoGravity = styledAttributes.getInt(0, -1)
        } finally {
            if (null != styledAttributes) {
                styledAttributes.recycle()
            }
        }
    }

    fun setChannelItemSummary(channelItemSummary: ItemSummary) {
        // A logo wins over a short code, so a channel with both a logo image and the short code
        // "ABC" shows only the image.
        val containsLogo = channelItemSummary.images["logo"] != null
        val containsShortCode = !channelItemSummary.channelShortCode.isNullOrEmpty()
        if (containsLogo)
            showChannelLogo(channelItemSummary)
        else if (containsShortCode)
            showShortCodeText(channelItemSummary)
        else
            hideLogoAndShortCode()
    }

    private fun showChannelLogo(channelItemSummary: ItemSummary) {
        binding.channelLogoImage.show()
        binding.shortCodeLogoContainer.hide()

        val logoUrl = channelItemSummary.images["logo"]
        // The image is loaded only when the URL differs from the one already shown, which avoids
        // reloading and flicker when the same channel is bound repeatedly.
        if (currentLogoUrl == null || currentLogoUrl != logoUrl) {
            currentLogoUrl = logoUrl
            binding.channelLogoImage.loadImage(channelItemSummary.images, ImageType.fromString("logo"), 40)
        }
    }

    private fun showShortCodeText(channelItemSummary: ItemSummary) {
        binding.shortCodeLogoContainer.show()
        binding.channelLogoImage.hide()

        binding.shortCodeText.text = channelItemSummary.channelShortCode
        // The background is recoloured only when the flag is on, themes exist and a primary
        // background colour is found; otherwise it keeps whatever colour it already had.
        if (showShortCodeThemeBackground && channelItemSummary.themes != null) {
            val themeColorHex =
                ThemeUtils.getPrimaryColor(channelItemSummary.themes, Theme.TypeEnum.BACKGROUND)
            if (themeColorHex != null) {
                PageUiUtils.setBackgroundThemeColor(
                    binding.shortCodeTextBackground,
                    themeColorHex
                )
            }
        }
    }

    private fun hideLogoAndShortCode() {
        binding.channelLogoImage.hide()
        binding.shortCodeLogoContainer.hide()
        // Clearing the cache makes the next logo binding load the image again, because the image
        // view has been hidden.
        currentLogoUrl = null
    }
}
