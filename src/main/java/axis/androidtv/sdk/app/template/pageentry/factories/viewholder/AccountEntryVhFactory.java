/*
 * Turns an account page entry into its row view holder by parsing the entry's template string and
 * switching on the result. Each call asks the injected AccountEntryVmFactory for both an
 * AccountEntryViewModel and an A4ViewModel. It then hands the matching one, with a layout and
 * sometimes a string resource, to the chosen holder. Any template outside the listed cases ends in
 * IllegalStateException, so callers must route only account templates here.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.A1BboxViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.A2BboxViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.A4ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.A5ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.A6BboxViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.A8BboxViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.CustomEd2ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.A4ViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.AccountEntryVmFactory;

import java.text.MessageFormat;

public class AccountEntryVhFactory {

    /**
     * Supplies both account view models; it is set once in the constructor and shared by every
     * call.
     */
    private final AccountEntryVmFactory vmFactory;

    public AccountEntryVhFactory(AccountEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    public BasePageEntryViewHolder createAccountEntryVh(View view, Page page, PageEntry pageEntry) {
        final PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());
        // Both view models are requested on every call before the template is checked. So ED2,
        // which uses neither, and rejected templates still trigger both lookups.
        final AccountEntryViewModel accountEntryViewModel = vmFactory.getAccountEntryVm(page, pageEntry);
        final A4ViewModel a4EntryViewModel = vmFactory.getA4EntryVm(page, pageEntry);
        // If fromString returns null, switching on it throws NullPointerException, so the default
        // branch only ever reports a non-null template.
        switch (template) {
            case A1:
                return new A1BboxViewHolder(view, accountEntryViewModel, R.layout.a1_bbox_view_holder, R.string.txt_account_detail_description, 0);
            case A2:
                return new A2BboxViewHolder(view, accountEntryViewModel, R.layout.a1_bbox_view_holder, R.string.txt_subscription_detail_url, 0);
            case A4:
                return new A4ViewHolder(view, a4EntryViewModel, R.layout.a4_view_holder);
            case A5:
                return new A5ViewHolder(view, accountEntryViewModel, R.layout.a5_view_holder);
            case A6:
                return new A6BboxViewHolder(view, accountEntryViewModel, R.layout.a6_bbox_view_holder, R.string.txt_notifications_description, 0);
            case A8:
                return new A8BboxViewHolder(view, accountEntryViewModel, R.layout.a1_bbox_view_holder, R.string.txt_portability_description, 0);
            case ED2:
                // ED2 is built only from the entry's title and text, with no view model and no
                // layout resource.
                return new CustomEd2ViewHolder(view, pageEntry.getTitle(), pageEntry.getText());
            case CUSTOM:
                // CUSTOM reuses the A1 holder and layout but goes through a shorter constructor
                // that takes the entry's own text in place of a string resource.
                return new A1BboxViewHolder(view, accountEntryViewModel, R.layout.a1_bbox_view_holder, pageEntry.getText());
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a account entry template", template));
        }
    }
}
