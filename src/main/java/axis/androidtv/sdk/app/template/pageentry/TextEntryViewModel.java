/*
 * Holds a mutable text string seeded from the page entry. init does nothing, and isRowEntryValid
 * always returns true, even for null or empty text.
 */
package axis.androidtv.sdk.app.template.pageentry;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePageEntryViewModel;

/**
 * Entry view model for text entries (ED2, H10, H11): the text is the entry's own text unless
 * set otherwise (H11 shows the page title).
 */
public class TextEntryViewModel extends BasePageEntryViewModel {

    private String text;

    public TextEntryViewModel(Page page, PageEntry pageEntry) {
        super(page, pageEntry);
        this.text = pageEntry.getText();
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    public String getText() {
        return text;
    }

    /**
     * Replaces only this view model's text; the page entry itself is left unchanged.
     */
    public void setText(String text) {
        this.text = text;
    }
}
