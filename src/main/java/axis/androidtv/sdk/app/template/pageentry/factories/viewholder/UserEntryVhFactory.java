/*
 * Creates view holders for user-related page entries. Both methods pass the item view's Context to
 * the injected UserEntryVmFactory, which builds the view model, and then bind that model to the
 * view with a layout chosen here.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.AccountHeaderViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.UserEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountHeaderViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.UserEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.UserEntryVmFactory;

public class UserEntryVhFactory {

    private final UserEntryVmFactory vmFactory;

    public UserEntryVhFactory(UserEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    /**
     * Every user entry uses the list_entry_view_holder layout regardless of its template.
     */
    public BasePageEntryViewHolder createUserEntryVh(View itemView, Page page, PageEntry pageEntry) {
        UserEntryViewModel userEntryViewModel = vmFactory.getUserEntryVm(itemView.getContext(), page, pageEntry);
        return new UserEntryViewHolder(itemView, userEntryViewModel, R.layout.list_entry_view_holder);
    }

    /**
     * The view model is built before the template is checked, so it is created even when the
     * template turns out to be unsupported. AH1 and AH2 share the AccountHeaderViewHolder class
     * and differ only in layout; any other template returns null instead of throwing, so callers
     * must handle a null holder.
     */
    public BasePageEntryViewHolder createAccountHeaderVh(View itemView, Page page, PageEntry pageEntry) {
        AccountHeaderViewModel viewModel = vmFactory.getAccountHeaderVm(itemView.getContext(), page, pageEntry);
        PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());
        switch (template) {
            case AH1:
                return new AccountHeaderViewHolder(itemView, viewModel, R.layout.ah1_view_holder);
            case AH2:
                return new AccountHeaderViewHolder(itemView, viewModel, R.layout.ah2_view_holder);
            default:
                return null;
        }
    }
}
