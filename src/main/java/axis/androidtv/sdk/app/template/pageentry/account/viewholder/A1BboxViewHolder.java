/*
 * Shows an account row with a title and a description. The description is either literal text or a
 * string resource in which a URL phrase may be highlighted. One constructor takes description and
 * URL resource ids. The other takes plain text and marks both ids with INVALID_RES_ID, and
 * bindPageEntry picks its branch from that marker. Both constructors add the row layout and look
 * up its views before any bind.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.utils.CommonUtils;

public class A1BboxViewHolder extends BasePageEntryViewHolder {
    /**
     * Android never assigns 0 as a resource id, so 0 can mark "no resource given".
     */
    private static final int INVALID_RES_ID = 0;
    protected final AccountEntryViewModel accountEntryViewModel;
    protected TextView rowDescription;
    private TextView url;

    private final int rowResourceId;
    private TextView rowTitle;
    private final int descriptionText;
    private final int accountUrl;
    private String rowText;

    public A1BboxViewHolder(View itemView, AccountEntryViewModel accountEntryViewModel, @LayoutRes int rowResourceId, @StringRes int descriptionText, @StringRes int accountUrl) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.accountEntryViewModel = accountEntryViewModel;
        this.descriptionText = descriptionText;
        this.accountUrl = accountUrl;

        registerViewItems();
    }

    public A1BboxViewHolder(View itemView, AccountEntryViewModel accountEntryViewModel, @LayoutRes int rowResourceId, String rowText) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.accountEntryViewModel = accountEntryViewModel;
        this.rowText = rowText;
        this.accountUrl = INVALID_RES_ID;
        this.descriptionText = INVALID_RES_ID;

        registerViewItems();
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);

        UiUtils.setTextWithVisibility(rowTitle, accountEntryViewModel.getRowTitle());
        // Reached only through the text constructor, which is the only one that sets rowText.
        if (descriptionText == INVALID_RES_ID) {
            rowDescription.setText(rowText);
        } else {
            String descriptionTextFromId = rowDescription.getContext().getString(descriptionText);
            String urlWordsFromId = rowDescription.getContext().getString(R.string.txt_account_detail_web_url);
            // The highlighted Spannable is built only when the resource text contains the URL
            // phrase. Otherwise the resource id is set directly and the text is shown unstyled.
            if (descriptionTextFromId.contains(urlWordsFromId)) {
                Spannable highLightText = CommonUtils.highLightUrlInText(rowDescription.getContext(), descriptionTextFromId, urlWordsFromId);
                rowDescription.setText(highLightText);
            } else {
                rowDescription.setText(descriptionText);
            }
        }
    }

    @Override
    public void unbind() {

    }

    /**
     * Called from the constructors, so a subclass override runs before that subclass's field
     * initialisers. Any field an override assigns must have no initialiser, or the initialiser
     * would overwrite it afterwards.
     */
    public void registerViewItems() {
        // Runs before the lookups so that the views they search for are already in itemView.
        addView(rowResourceId);

        rowTitle = itemView.findViewById(R.id.txt_row_title);
        rowDescription = itemView.findViewById(R.id.txt_row_description);
        url = itemView.findViewById(R.id.txt_account_url);
    }
}
