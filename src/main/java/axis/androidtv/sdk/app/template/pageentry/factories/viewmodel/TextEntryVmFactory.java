/*
 * Creates text entry view models from a page and an entry; the H11 variant then overrides the view
 * model's text with the page title, replacing any text set by the constructor.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.TextEntryViewModel;

public class TextEntryVmFactory {

    public TextEntryViewModel getTextEntryVm(Page page, PageEntry pageEntry) {
        return new TextEntryViewModel(page, pageEntry);
    }

    public TextEntryViewModel getH11TextEntryVm(Page page, PageEntry pageEntry) {
        TextEntryViewModel viewModel = new TextEntryViewModel(page, pageEntry);
        viewModel.setText(page.getTitle());
        return viewModel;
    }
}
