/*
 * Creates launcher row view holders from a page entry's template. Each case asks
 * CustomEntryVmFactory for its own view model inside the case, passing the parent's context. So no
 * view model is built for a rejected template, which throws IllegalStateException.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.launcher.events.ItemLoader;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.CustomEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.launcher.view.InputsViewHolder;
import axis.androidtv.sdk.app.template.pageentry.launcher.view.X4ViewHolder;

import java.text.MessageFormat;

public class CustomEntryVhFactory {

    private final CustomEntryVmFactory vmFactory;

    public CustomEntryVhFactory(CustomEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    public BasePageEntryViewHolder getAtvLauncherEntryVh(View parent, Page page, PageEntry pageEntry) {
        final PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());
        switch (template) {
            // ATV1 and ATV_LAUNCHER_APPS_GRID both produce X4ViewHolder with the APPS row type and
            // the list row layout; only the view model factory method differs.
            case ATV1:
                return new X4ViewHolder(parent, vmFactory.getX4EntryVm(page, pageEntry, parent.getContext()),
                        R.layout.list_entry_view_holder, ItemLoader.RowType.APPS);
            // ATV2 uses InputsViewHolder, whose constructor takes no ItemLoader row type.
            case ATV2:
                return new InputsViewHolder(parent, vmFactory.getInputsVm(page, pageEntry, parent.getContext()),
                        R.layout.list_entry_view_holder);
            case ATV_LAUNCHER_APPS_GRID:
                return new X4ViewHolder(parent, vmFactory.getAtvGridVm(page, pageEntry, parent.getContext()),
                        R.layout.list_entry_view_holder, ItemLoader.RowType.APPS);
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a web view entry template", template));
        }
    }
}
