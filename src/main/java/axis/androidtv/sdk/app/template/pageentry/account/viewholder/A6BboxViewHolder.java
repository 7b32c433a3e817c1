/*
 * Extends the A1Bbox row with an email-notification toggle. The current setting is loaded on each
 * bind, and each switch sends the inverse of the toggle's state to the view model, updating the
 * toggle only after that call succeeds. Failures are only logged, so the toggle keeps its previous
 * state. On bind, region checks also replace the description text and can reveal an extra line.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.common.log.AxisLogger;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.ui.PasswordRequestUiHelper;
import axis.androidtv.sdk.app.ui.ToggleHelper;

public class A6BboxViewHolder extends A1BboxViewHolder {
    /**
     * The helper calls onToggleSwitch whenever the user switches the toggle.
     */
    private final ToggleHelper toggleHelper = new ToggleHelper(this::onToggleSwitch);
    protected TextView rowAdditional;
    private PasswordRequestUiHelper passwordRequestUiHelper;

    public A6BboxViewHolder(View itemView, AccountEntryViewModel accountEntryViewModel,
                            int rowResourceId, int titleId, int descriptionId) {
        super(itemView, accountEntryViewModel, rowResourceId, titleId, descriptionId);

        toggleHelper.setElements((RelativeLayout) itemView.findViewById(R.id.notification_lock_toggle_layout),
                (TextView) itemView.findViewById(R.id.notification_lock_toggle),
                (TextView) itemView.findViewById(R.id.notification_lock_button));
    }

    /**
     * toggleState is the state shown before the switch, and the request sends its inverse; for
     * example, true sends false, and the success handler then sets the toggle to that same false.
     */
    private void onToggleSwitch(Boolean toggleState) {
        disposable.add(accountEntryViewModel.setEmailNotification(!toggleState)
                .subscribe(
                        () -> toggleSwitchSuccess(toggleState),
                        this::logNetworkFailure));
    }

    private void toggleSwitchSuccess(Boolean isChecked) {
        toggleHelper.setState(!isChecked);
        accountEntryViewModel.triggerEmailNotificationChange(!isChecked);
    }

    private void logNetworkFailure(Throwable throwable) {
        AxisLogger.instance().e("Network failure", throwable);
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // Created anew on each bind, sharing this holder's disposable container.
        passwordRequestUiHelper = new PasswordRequestUiHelper(itemView.getContext(), accountEntryViewModel, disposable);

        disposable.add(accountEntryViewModel.getEmailNotification()
                .subscribe(toggleHelper::setState, this::logNetworkFailure));

        // South Africa is checked first and also reveals the extra line; Nordics only changes the
        // description, and other regions keep the parent's text.
        if (accountEntryViewModel.isSouthAfricaRegion()) {
            rowDescription.setText(R.string.txt_SA1);
            rowAdditional.setVisibility(View.VISIBLE);
        } else if (accountEntryViewModel.isNordicsRegion()) {
            rowDescription.setText(R.string.txt_notifications_description_nordics);
        }


    }

    @Override
    public void registerViewItems() {
        super.registerViewItems();
        // Calls the parent first so the base row views are found before this extra line.
        rowAdditional = itemView.findViewById(R.id.txt_row_additional);
    }
}
