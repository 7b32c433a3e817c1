/*
 * Maps image-based page entries to view holders. Each call requests one ImageEntryViewModel from
 * ImageEntryVmFactory before the template is checked. Each private helper wraps it, where needed,
 * in the view model its holder expects. Rejected templates throw IllegalStateException after that
 * view model has already been created.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewholder.Ed1ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed1ViewModel;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ImageEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.hero.viewholder.H9ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H9ViewModel;
import axis.androidtv.sdk.app.template.pageentry.live.LiveViewHolder;

import java.text.MessageFormat;

public class ImageEntryVhFactory {

    /**
     * Read only in createImageEntryVh; set in the constructor although not declared final.
     */
    private ImageEntryVmFactory vmFactory;

    public ImageEntryVhFactory(ImageEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    public BasePageEntryViewHolder createImageEntryVh(View parent, Page page, PageEntry pageEntry) {
        final PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());
        final ImageEntryViewModel imageEntryViewModel = vmFactory.getImageEntryVm(page, pageEntry);
        switch (template) {
            case H9:
                return getH9Vh(parent, imageEntryViewModel);
            // ED1 and EDITORIAL_IMAGE lead to the same Ed1ViewHolder.
            case ED1:
            case EDITORIAL_IMAGE:
                return getEd1Vh(parent, imageEntryViewModel);
            // In this factory CUSTOM yields a live holder, whereas AccountEntryVhFactory maps the
            // same constant to an account holder, so which factory the entry reaches decides the
            // result.
            case CUSTOM:
                return getLiveVh(parent, imageEntryViewModel);
            default:
                throw new IllegalStateException(
                        MessageFormat.format("{0} Not identified as a image entry template", template));
        }
    }

    private H9ViewHolder getH9Vh(View parent, ImageEntryViewModel imageEntryViewModel) {
        H9ViewModel h9ViewModel = new H9ViewModel(imageEntryViewModel);
        return new H9ViewHolder(parent, h9ViewModel, R.layout.h9_row_layout);
    }

    private Ed1ViewHolder getEd1Vh(View parent, ImageEntryViewModel imageEntryViewModel) {
        Ed1ViewModel ed1ViewModel = new Ed1ViewModel(imageEntryViewModel);
        return new Ed1ViewHolder(parent, ed1ViewModel, R.layout.ed1_view_holder);
    }

    /**
     * LiveViewHolder gets the image view model unwrapped and no layout id, unlike the other two
     * helpers.
     */
    private LiveViewHolder getLiveVh(View parent, ImageEntryViewModel imageEntryViewModel) {
        return new LiveViewHolder(parent, imageEntryViewModel);
    }
}
