/*
 * Extends the account row with a subscribe button and subscription text. On Android TV, for a user
 * who is neither subscribed nor in the EEA region, it shows a not-subscribed message, makes the
 * row container non-focusable, and shows a button that opens sign-up. Whatever the branch, it then
 * fetches extended account data. On success it overwrites the description with the active
 * subscription's description. Errors are logged and swallowed.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.utils.DeviceUtils;

public class A2BboxViewHolder extends A1BboxViewHolder {

    private TextView btnSubscribe;

    public A2BboxViewHolder(View itemView, AccountEntryViewModel accountEntryViewModel, @LayoutRes int rowResourceId, @StringRes int descriptionText, @StringRes int accountUrl) {
        super(itemView, accountEntryViewModel, rowResourceId, descriptionText, accountUrl);
    }

    @Override
    public void registerViewItems() {
        super.registerViewItems();

        // Assigned while the superclass constructor is still running, which is why btnSubscribe
        // has no initialiser.
        btnSubscribe = itemView.findViewById(R.id.btn_subscribe);
    }


    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);

        if (DeviceUtils.getDeviceType() == DeviceUtils.DeviceType.ANDROID_TV && !accountEntryViewModel.isSubscribed() && !accountEntryViewModel.isEeaRegion()) {
            // With the row container no longer focusable, the visible subscribe button is what
            // focus can land on.
            itemView.findViewById(R.id.a1_view_holder_layout).setFocusable(false);
            rowDescription.setText(R.string.you_are_not_subscribed);
            btnSubscribe.setVisibility(View.VISIBLE);
            btnSubscribe.setOnClickListener(v -> ((MainActivity) pageFragment.requireActivity()).openSignUpActivity());
        }
        // Runs on every bind, so a successful fetch replaces the not-subscribed message set above.
        // The subscription is held in the inherited disposable container.
        disposable.add(accountEntryViewModel.getAccountExtended()
                .doOnSuccess(accountExtended -> updateSubscriptionRelatedUi())
                .doOnError(throwable -> AxisLogger.instance().e("Error occurred while fetching subscriptions", throwable))
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    private void updateSubscriptionRelatedUi() {
        // Dereferences the active subscription directly, so it must be non-null once the account
        // fetch has succeeded.
        rowDescription.setText(accountEntryViewModel.getActiveSubscription().getDescription());
    }
}
