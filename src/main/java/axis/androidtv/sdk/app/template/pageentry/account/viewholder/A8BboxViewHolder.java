/*
 * Uses the A1Bbox row unchanged: the constructor passes its layout, title and description ids
 * straight through, and both overrides only defer to the parent, so all behaviour is inherited.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;

public class A8BboxViewHolder extends A1BboxViewHolder {
    public A8BboxViewHolder(View itemView, AccountEntryViewModel accountEntryViewModel, int rowResourceId, int titleResourceId, int descriptionResourceId) {
        super(itemView, accountEntryViewModel, rowResourceId, titleResourceId, descriptionResourceId);
    }

    @Override
    public void registerViewItems() {
        super.registerViewItems();
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
    }
}
