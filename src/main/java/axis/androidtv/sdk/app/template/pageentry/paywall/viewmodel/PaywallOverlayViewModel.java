/*
 * Wraps one paywall overlay page entry and reads its display settings from the entry's properties,
 * using built-in defaults when the entry has no properties. The entry counts as a valid row only
 * when its text passes the StringUtils null check. Text color falls back to a color resource with
 * value 100.0, alignment to LEFT, and the header tag line to UNKNOWN unless the custom tag line
 * property matches one of six H1 to H6 values.
 */
package axis.androidtv.sdk.app.template.pageentry.paywall.viewmodel;

import android.content.Context;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePageEntryViewModel;

public class PaywallOverlayViewModel extends BasePageEntryViewModel {

    public PaywallOverlayViewModel(Page page, PageEntry model) {
        super(page, model);
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isRowEntryValid() {
        // Validity depends only on the entry's text; the properties are not consulted.
        return  !StringUtils.isNull(getText());
    }

    public ColorProperty getTextColorProperty(Context context, int colorId) {
        // colorId is a color resource id resolved through the context; the result is both the
        // answer when properties are absent and the default passed with the TEXT_COLOR lookup.
        ColorProperty cp = new ColorProperty(UiUtils.getColorResource(context, colorId), 100.0D);
        return getPageEntryProperties() != null ? getPageEntryProperties().getColorProperty(PropertyKey.TEXT_COLOR, cp) : cp;
    }

    public PropertyValue getTextHorizontalAlignment() {
        // LEFT is used both when there are no properties and as the default for the alignment
        // lookup.
        return getPageEntryProperties() != null ?
                getPageEntryProperties().getCustomPropertyValue(PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT) :
                PropertyValue.LEFT;
    }

    public String getText() {
        return getPageEntry().getText();
    }

    public PropertyValue getCustomHeaderTagLine() {
        // UNKNOWN is returned when there are no properties or when the tag line matches none of
        // the six values.
        PropertyValue headerTag = PropertyValue.UNKNOWN;
        if (getPageEntryProperties() != null) {
            // Once properties exist, this value is used without a null check, so it must be a
            // string for replaceAll to run.
            String headerText = getPageEntryProperties().getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE);
            // All whitespace is removed before the case-insensitive comparisons, so a value
            // written with spaces, such as "H 1", is compared as "H1".
            headerText = headerText.replaceAll("\\s", "");
            // Checked from H1 down to H6 and the first equal value wins.
            if (headerText.equalsIgnoreCase(PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H1.getPropertyValue())) {
                headerTag = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H1;
            } else if (headerText.equalsIgnoreCase(PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H2.getPropertyValue())) {
                headerTag = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H2;
            } else if (headerText.equalsIgnoreCase(PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H3.getPropertyValue())) {
                headerTag = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H3;
            } else if (headerText.equalsIgnoreCase(PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H4.getPropertyValue())) {
                headerTag = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H4;
            } else if (headerText.equalsIgnoreCase(PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H5.getPropertyValue())) {
                headerTag = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H5;
            } else if (headerText.equalsIgnoreCase(PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H6.getPropertyValue())) {
                headerTag = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H6;
            }
        }
        return headerTag;
    }
}
