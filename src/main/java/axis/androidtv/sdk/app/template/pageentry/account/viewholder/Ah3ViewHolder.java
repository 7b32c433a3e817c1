/*
 * Renders a profile header row from the account view model: the shortened profile user name and a
 * switch-profile button shown only when there is more than one profile. Binding populates once,
 * then subscribes to account and profile updates; it populates again when a profile is added,
 * modified or deleted, and when the current profile changes. The button looks up the
 * SwitchProfiles page route through PageActions, so setPageActions must be called before it is
 * clicked. If no route exists, a toast is shown.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.ToastUtils;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;

import java.text.MessageFormat;

public class Ah3ViewHolder extends BasePageEntryViewHolder {
    private final AccountViewModel accountViewModel;
    private final int rowResourceId;

    private TextView txtProfileName;
    private TextView switchProfile;
    /**
     * Set through setPageActions and read only when the switch button is clicked.
     */
    protected PageActions pageActions;
    private Action populateListener;

    public Ah3ViewHolder(View itemView, AccountViewModel accountViewModel, int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.accountViewModel = accountViewModel;
        // Inflation and listener setup happen here, before any bind.
        registerViewItems();
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // Populates once before subscribing, so the row shows current data even if no update event
        // ever arrives.
        populate();

        disposable.add(accountViewModel
                .getAccountUpdates()
                .subscribe(this::handleAccountUpdates)
        );

        disposable.add(accountViewModel
                .getProfileUpdates()
                .subscribe(this::handleProfileUpdates)
        );
    }

    @Override
    public void unbind() {
        // nothing yet
    }

    @Override
    public void handleBackToTop() {
        // Moves focus to the switch button only when it is visible; otherwise focus stays where it
        // is.
        if (switchProfile.getVisibility() == View.VISIBLE) {
            switchProfile.requestFocus();
        }
    }

    public void setPopulateListener(Action populateListener) {
        this.populateListener = populateListener;
    }

    public void setPageActions(PageActions pageActions) {
        this.pageActions = pageActions;
    }

    protected void registerViewItems() {
        // The layout must be added before the lookups below can find its views.
        addView(rowResourceId);
        clearVerticalMargin(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        txtProfileName = itemView.findViewById(R.id.txt_profile_name);
        switchProfile = itemView.findViewById(R.id.btn_switch_profile);
        switchProfile.setOnClickListener(item -> {
            Context context = itemView.getContext();
            PageRoute pageRoute =
                    pageActions.lookupPageRouteWithPath("SwitchProfiles");
            // A found route opens its path; a missing route falls back to a toast.
            if (pageRoute != null) {
                pageActions.changePage(pageRoute.getPath(), false);
            } else {
                ToastUtils.showToast(context, "Page template not yet implemented");
            }
        });
    }

    protected void populate() {
        // Shown with two or more profiles; one or zero hides it.
        switchProfile.setVisibility(
                accountViewModel.getProfiles().size() > 1 ? View.VISIBLE : View.GONE);
        // Same formatting as the account header: prefix, the user name shortened with the shared
        // 15 limit, then the suffix.
        String userName = MessageFormat.format(
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_profile_name_format),
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_profile_name_prefix),
                StringUtils.subStringWithEllipsis(
                        accountViewModel.getProfileUserName(),
                        AccountHeaderViewHolder.MAX_PROFILE_NAME_LENGTH),
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_profile_name_end));

        UiUtils.setTextWithVisibility(txtProfileName, userName, true);

        // Runs after the text is set, on every populate, including those triggered by update
        // events.
        if (populateListener != null) {
            populateListener.call();
        }

    }

    private void handleAccountUpdates(AccountModel.Action action) {
        if (action == AccountModel.Action.PROFILE_ADDED ||
                action == AccountModel.Action.PROFILE_MODIFIED ||
                action == AccountModel.Action.PROFILE_DELETED) {
            populate();
        }
    }

    /**
     * Only changes to the current profile matter here; other profile actions are ignored.
     */
    private void handleProfileUpdates(ProfileModel.Action action) {
        if (action == ProfileModel.Action.CURRENT_PROFILE_UPDATED) {
            populate();
        }
    }
}
