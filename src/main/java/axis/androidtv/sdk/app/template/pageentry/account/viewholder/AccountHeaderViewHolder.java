/*
 * Shows the account header row: the current profile name, shortened and wrapped in prefix and
 * suffix strings, and a switch-profile button that appears only when more than one profile exists.
 * It subscribes to account updates before populating and populates again whenever a profile is
 * added, modified or deleted. When the view model reports no list items, the header gets its own
 * background and bottom padding. An optional listener is called at the end of every populate.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountHeaderViewModel;

import java.text.MessageFormat;

public class AccountHeaderViewHolder extends UserEntryViewHolder {
    /**
     * Name-length limit for the profile name; it is package-visible so Ah3ViewHolder uses the same
     * value.
     */
    static final int MAX_PROFILE_NAME_LENGTH = 15;
    private final AccountHeaderViewModel accountHeaderViewModel;

    private TextView txtProfileName;
    private TextView switchProfile;
    private RelativeLayout accountHeaderLayout;
    private Action populateListener;

    public AccountHeaderViewHolder(View itemView, AccountHeaderViewModel pageEntryViewModel, int rowResourceId) {
        super(itemView, pageEntryViewModel, rowResourceId);
        this.accountHeaderViewModel = pageEntryViewModel;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Full width with zero vertical margin.
        clearVerticalMargin(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        txtProfileName = itemView.findViewById(R.id.txt_profile_name);
        switchProfile = itemView.findViewById(R.id.btn_switch_profile);
        accountHeaderLayout = itemView.findViewById(R.id.account_header_layout);

        switchProfile.setOnClickListener(item ->
                accountHeaderViewModel.onClickListener(itemView.getContext()));

        switchProfile.setTag(R.string.key_reset_focus, R.string.key_reset_focus);
    }

    @Override
    protected void prePopulate() {
        super.prePopulate();
        // Subscribed in prePopulate, so account events that arrive later run populate again.
        disposable
                .add(accountHeaderViewModel
                        .getAccountUpdates()
                        .subscribe(this::handleAccountUpdates));
    }

    @Override
    public void populate() {
        super.populate();
        switchProfile.setVisibility(
                accountHeaderViewModel.getProfiles().size() > 1 ? View.VISIBLE : View.GONE);
        // The format string receives the prefix, the shortened name and the suffix as arguments 0,
        // 1 and 2; the name is first passed through subStringWithEllipsis with the 15 limit.
        String userName = MessageFormat.format(
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_profile_name_format),
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_profile_name_prefix),
                StringUtils.subStringWithEllipsis(
                        accountHeaderViewModel.getProfileName(),
                        MAX_PROFILE_NAME_LENGTH),
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_profile_name_end));

        UiUtils.setTextWithVisibility(txtProfileName, userName, true);

        // With zero or fewer list items the header gets its own background and bottom padding;
        // nothing in this method clears them if the count grows later.
        if (accountHeaderViewModel.getActualListSize() <= 0) {
            accountHeaderLayout.setBackground(itemView.getContext()
                    .getResources().getDrawable(R.drawable.account_background_resource));
            accountHeaderLayout.setPadding(0,
                    0,
                    0,
                    itemView.getResources().getDimensionPixelSize(R.dimen.margin_bottom_ah3_layout));
        }

        // Called last so the listener sees the finished header.
        if (populateListener != null) {
            populateListener.call();
        }

    }

    public void setPopulateListener(Action populateListener) {
        this.populateListener = populateListener;
    }

    /**
     * Account actions other than these three are ignored.
     */
    private void handleAccountUpdates(AccountModel.Action action) {
        if (action == AccountModel.Action.PROFILE_ADDED ||
                action == AccountModel.Action.PROFILE_MODIFIED ||
                action == AccountModel.Action.PROFILE_DELETED) {
            populate();
        }
    }
}
