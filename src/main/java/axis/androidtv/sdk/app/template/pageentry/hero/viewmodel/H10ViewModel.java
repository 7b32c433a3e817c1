/*
 * Exposes a text page entry's heading, subheading, text alignment, colours and page data by
 * delegating to a TextEntryViewModel. The heading is read and written through the wrapped model's
 * text. Styling values come from the entry's page entry properties, and template, key, entries and
 * path come from the wrapped model's page. The class keeps no state of its own beyond the wrapped
 * model.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewmodel;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.TextEntryViewModel;

import java.util.List;

/**
 * View model for H10 page entry.
 */

public class H10ViewModel {

    private final TextEntryViewModel textEntryViewModel;

    public H10ViewModel(TextEntryViewModel textEntryViewModel) {
        this.textEntryViewModel = textEntryViewModel;
    }

    /**
     * The heading is the wrapped model's text, so setHeading and getHeading share one value.
     */
    public String getHeading() {
        return textEntryViewModel.getText();
    }

    public void setHeading(String text) {
        textEntryViewModel.setText(text);
    }

    public String getSubHeading() {
        return getPageEntryProperties().getStringPropertyValue(PropertyKey.SUB_HEADING);
    }

    public PageEntryProperties getPageEntryProperties() {
        return textEntryViewModel.getPageEntryProperties();
    }

    public PropertyValue getTextHorizontalAlignment() {
        // LEFT is returned when the properties object is null, and it is also passed as the
        // fallback for a missing alignment property.
        return getPageEntryProperties() != null ?
                getPageEntryProperties().getCustomPropertyValue(PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT)
                : PropertyValue.LEFT;
    }

    public ColorProperty getTextColorProperty() {
        return getPageEntryProperties().getColorProperty(PropertyKey.TEXT_COLOR);
    }

    public ColorProperty getBackgroundColorProperty() {
        return getPageEntryProperties().getColorProperty(PropertyKey.BACKGROUND_COLOR);
    }

    /**
     * This and the following accessors read from the same page object held by the wrapped text
     * entry.
     */
    public String getPageTemplate() {
        return textEntryViewModel.getPage().getTemplate();
    }

    public String getKey() {
        return textEntryViewModel.getPage().getKey();
    }

    public List<PageEntry> getEntries() {
        return textEntryViewModel.getPage().getEntries();
    }

    public String getPagePath() {
        return textEntryViewModel.getPage().getPath();
    }

}
