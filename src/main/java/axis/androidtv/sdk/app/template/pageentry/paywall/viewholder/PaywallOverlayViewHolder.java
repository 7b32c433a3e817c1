/*
 * Binds one paywall overlay text entry to its text view: initialise stores the model,
 * registerViewItems finds the view and applies color, alignment and tagline styling, then populate
 * sets the text and applies the same styling again. Text color falls back to the white color
 * resource. The tagline property picks text size, line height, font and typeface style among six
 * heading levels, and a styling failure is logged as a warning rather than thrown.
 */
package axis.androidtv.sdk.app.template.pageentry.paywall.viewholder;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.paywall.viewmodel.PaywallOverlayViewModel;

public class PaywallOverlayViewHolder extends BasePageEntryViewHolder
        implements PageEntrySetup<PaywallOverlayViewModel> {

    private PaywallOverlayViewModel paywallOverlayViewModel;
    private TextView overlayText;

    public PaywallOverlayViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initialise(PaywallOverlayViewModel ed2ViewModel) {
        this.paywallOverlayViewModel = ed2ViewModel;
        registerViewItems();
        populate();
    }

    @Override
    public void registerViewItems() {
        overlayText = itemView.findViewById(R.id.overlay_text);
        setupCustomProperties();
    }

    @Override
    public void unbind() {
    }

    protected void setupCustomProperties() {
        updateTextColor();
        updateTextAlignment();
        updateTaglineProperties();
    }

    private void updateTextColor() {
        ColorProperty colorProperty = paywallOverlayViewModel
                .getTextColorProperty(itemView.getContext(), R.color.white);
        PageUiUtils.setTextColorPropertySafe(overlayText, colorProperty);
    }

    private void updateTextAlignment() {
        PropertyValue textHorizontalAlignment = paywallOverlayViewModel.getTextHorizontalAlignment();
        // PageUiUtils converts the property into a View text-alignment constant.
        overlayText.setTextAlignment(PageUiUtils.convertTextAlignment(textHorizontalAlignment));
    }

    @Override
    public void populate() {
        setupMarkdown();
    }

    private void setupMarkdown() {
        overlayText.setText(paywallOverlayViewModel.getText());
        // Styling is applied a second time here after setting the text, so each initialise styles
        // the view twice.
        setupCustomProperties();
    }

    private void setOverlayMaxSize() {
        int maxHeight = (int) (UiUtils.getScreenHeight(itemView.getContext()) * 0.4);
        if (maxHeight == 0) {
            maxHeight = itemView.getResources().getDimensionPixelOffset(R.dimen.max_height_ed2_txt);
        }
        overlayText.setMaxHeight(maxHeight);
    }

    private void updateTaglineProperties() {
        PropertyValue customHeaderTagLine = paywallOverlayViewModel.getCustomHeaderTagLine();

        // Values other than the six heading levels leave the text view's size, line height and
        // font as they were.
        switch (customHeaderTagLine) {
            case PAYWALL_ED2_CUSTOM_TAG_LINE_H1:
                // H1 is the only level rendered bold; H2 to H4 share its font resource in normal
                // style.
                applyHeaderStyle(R.dimen.paywall_ed2_h1_textSize, R.dimen.paywall_ed2_h1_lineHeight,
                        R.font.museo_sans_rounded_700, Typeface.BOLD);
                break;
            case PAYWALL_ED2_CUSTOM_TAG_LINE_H2:
                applyHeaderStyle(R.dimen.paywall_ed2_h2_textSize, R.dimen.paywall_ed2_h2_lineHeight,
                        R.font.museo_sans_rounded_700, Typeface.NORMAL);
                break;
            case PAYWALL_ED2_CUSTOM_TAG_LINE_H3:
                applyHeaderStyle(R.dimen.paywall_ed2_h3_textSize, R.dimen.paywall_ed2_h3_lineHeight,
                        R.font.museo_sans_rounded_700, Typeface.NORMAL);
                break;
            case PAYWALL_ED2_CUSTOM_TAG_LINE_H4:
                applyHeaderStyle(R.dimen.paywall_ed2_h4_textSize, R.dimen.paywall_ed2_h4_lineHeight,
                        R.font.museo_sans_rounded_700, Typeface.NORMAL);
                break;
            case PAYWALL_ED2_CUSTOM_TAG_LINE_H5:
                // H5 and H6 switch to a different font resource, still in normal style.
                applyHeaderStyle(R.dimen.paywall_ed2_h5_textSize, R.dimen.paywall_ed2_h5_lineHeight,
                        R.font.museo_sans_rounded_500, Typeface.NORMAL);
                break;
            case PAYWALL_ED2_CUSTOM_TAG_LINE_H6:
                applyHeaderStyle(R.dimen.paywall_ed2_h6_textSize, R.dimen.paywall_ed2_h6_lineHeight,
                        R.font.museo_sans_rounded_500, Typeface.NORMAL);
                break;
        }
    }

    private void applyHeaderStyle(int textSizeRes, int lineHeightRes, int fontRes, int style) {
        try {
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // by density again.
            overlayText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    itemView.getContext().getResources().getDimension(textSizeRes));
            // Line height is applied in whole pixels, rounded by getDimensionPixelSize.
            TextViewCompat.setLineHeight(overlayText,
                    itemView.getContext().getResources().getDimensionPixelSize(lineHeightRes));
            Typeface font = ResourcesCompat.getFont(itemView.getContext(), fontRes);
            overlayText.setTypeface(font, style);
        } catch (Exception exception) {
            AxisLogger.instance().w("PaywallOverlayViewHolder", exception);
        }
    }
}
