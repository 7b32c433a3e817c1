/*
 * Turns text-style page entries into view holders by parsing the entry's template string with
 * PageEntryTemplate.fromString and switching on the result. Hero text entries (H10, H11) go
 * through createTextEntryVh, and editorial headers (ED2, ED3) go through getPageHeaderEditorial,
 * which delegates to two private builders. Each path gets its TextEntryViewModel from the injected
 * TextEntryVmFactory and wraps it in a template-specific view model before creating the holder.
 * Any other template makes either public method throw IllegalStateException.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.TextEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewholder.Ed2ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewholder.Ed3ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed2ViewModel;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.TextEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.hero.viewholder.H10ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H10ViewModel;

import java.text.MessageFormat;

public class TextEntryVhFactory {

    private final TextEntryVmFactory vmFactory;

    public TextEntryVhFactory(TextEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    /**
     * H10 and H11 differ only in which factory method builds the text model, and both end in an
     * H10ViewHolder with the h10 layout; for example, an H11 entry gets getH11TextEntryVm's model
     * wrapped in H10ViewModel.
     */
    public BasePageEntryViewHolder createTextEntryVh(View itemView, Page page, PageEntry pageEntry) {
        PageEntryTemplate entryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());
        TextEntryViewModel textEntryViewModel;

        switch (entryTemplate) {
            case H10:
                textEntryViewModel = vmFactory.getTextEntryVm(page, pageEntry);
                break;
            case H11:
                textEntryViewModel = vmFactory.getH11TextEntryVm(page, pageEntry);
                break;

            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a text entry template", entryTemplate));
        }
        return new H10ViewHolder(itemView, new H10ViewModel(textEntryViewModel), R.layout.h10_viewholder_layout);
    }

    /**
     * ED3 wraps the plain text model in Ed2ViewModel too, so only the holder class and the ed3
     * layout differ from getEd2Vh.
     */
    private BasePageEntryViewHolder getEd3Vh(View view, Page page, PageEntry entry) {
        return new Ed3ViewHolder(view, new Ed2ViewModel(vmFactory.getTextEntryVm(page, entry)), R.layout.ed3_view_holder);

    }

    private BasePageEntryViewHolder getEd2Vh(View view, Page page, PageEntry entry) {
        return new Ed2ViewHolder(view, new Ed2ViewModel(vmFactory.getTextEntryVm(page, entry)), R.layout.ed2_view_holder);

    }

    /**
     * Only ED2 or ED3 entries may be passed here; anything else, including an H10 entry, throws
     * instead of returning null.
     */
    public BasePageEntryViewHolder getPageHeaderEditorial(View view, Page page, PageEntry pageEntry) {
        PageEntryTemplate entryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());
        BasePageEntryViewHolder entryVh;
        switch (entryTemplate) {
            case ED2:
                entryVh = getEd2Vh(view, page, pageEntry);
                break;
            case ED3:
                entryVh = getEd3Vh(view, page, pageEntry);
                break;
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a text entry template", entryTemplate));
        }
        return entryVh;
    }
}
