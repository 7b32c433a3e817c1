/*
 * Shows the account's profiles as a grid, with an optional create tile, and drives the create,
 * edit and delete flows. bindPageEntry does its work once per holder. It subscribes to edit-cancel
 * events, account updates and PIN requests, builds the adapter through populate, and keeps every
 * subscription in the inherited disposable. Clicking an EDIT tile makes it the current profile. A
 * locked profile first needs a PIN entered through the event bus, and then a dialog offers edit or
 * delete. The focus position saved at click time is restored after a short delay when the list is
 * rebuilt or editing is cancelled.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.rx.AppTvRxBus;
import axis.androidtv.sdk.app.template.page.account.ui.SelectEditOrDeleteFragment;
import axis.androidtv.sdk.app.template.pageentry.account.adapter.ProfileListItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.A4ViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class A4ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<AccountEntryViewModel> {
    /**
     * Passed to GridLayoutManager as its span count.
     */
    private static final int MANAGER_ROW_COUNT = 8;

    /**
     * Milliseconds to wait after repopulating before requesting focus, giving the new adapter's
     * children a chance to be laid out. requestChildFocus does nothing if the child is not there
     * yet.
     */
    private static final long DELAY_LOAD_LIST = 200;
    /**
     * Milliseconds between opening the edit page and dismissing the edit-or-delete dialog.
     */
    private static final int DELAY_CLOSE_DIALOG = 300;
    private final A4ViewModel a4ViewModel;
    private final int rowResourceId;
    private CustomRecycleView profileList;
    private TextView txtRowTitle;
    private FragmentManager fragmentManager;
    private SelectEditOrDeleteFragment selectEditOrDeleteFragment;
    /**
     * Saved in onClickEvent and reused when focus is restored after an edit, an add or a cancel.
     */
    private int childAdapterPosition;
    private boolean isBind = false;

    public A4ViewHolder(View itemView, A4ViewModel a4ViewModel, int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.a4ViewModel = a4ViewModel;
        registerViewItems();
    }

    @Override
    public void registerViewItems() {
        addView(rowResourceId);

        txtRowTitle = itemView.findViewById(R.id.txt_row_title);
        // The item view's context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        fragmentManager = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();
        setupListView();
    }

    private void handleEditProfileCancel() {
        // Waits on the main thread, then refocuses the tile that was clicked before editing began.
        disposable.add(Completable.timer(DELAY_LOAD_LIST, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> requestChildFocus(childAdapterPosition)));
    }

    @Override
    public void populate() {
        UiUtils.setTextWithVisibility(txtRowTitle, a4ViewModel.getRowTitle());
        // A new adapter is built on every call, so each populate rereads the profile models and
        // the create permission from the view model.
        ProfileListItemAdapter adapter = new ProfileListItemAdapter(
                a4ViewModel.getProfileUiModels(),
                R.layout.profile_list_item_create,
                R.layout.profile_list_item,
                this::onClickEvent,
                a4ViewModel.getCanCreateProfile());
        profileList.setAdapter(adapter);
    }

    @Override
    public void unbind() {

    }

    @Override
    public void initialise(AccountEntryViewModel accountEntryViewModel) {

    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        // to prevent subscribing to rx event bus multiple times
        if(isBind) {
            return;
        }
        // Set before any subscription is made, and never cleared in this class, so a second bind
        // returns early and no subscription is duplicated.
        isBind = true;

        super.bindPageEntry(fragment);

        disposable.add(AppTvRxBus.getInstance()
                .getEditProfileCancelObservable()
                .subscribe(s -> handleEditProfileCancel()));

        populate();

        disposable.add(a4ViewModel.getAccountUpdates()
                .doOnNext(this::handleAccountUpdates)
                .subscribeWith(CommonSubscribers.Observables.doNothingOnError())
        );

        // Each PIN request posts a confirm-PIN dialog. Only a POSITIVE answer continues, and it
        // needs a non-null PIN string or requireNonNull throws. Stream errors go to the analytics
        // error event.
        disposable.add(a4ViewModel.getRequestPin().subscribe(profileUiModel -> RxEventBus
                        .getInstance()
                        .postShowConfirmPinDialog(integerStringPair -> {
                            if (integerStringPair.first == ButtonAction.POSITIVE) {
                                bindValidatePin((Objects.requireNonNull(integerStringPair.second)), profileUiModel);
                            }
                        }),
                a4ViewModel::triggerAnalyticsErrorEvent));
    }

    private void setupListView() {
        profileList = itemView.findViewById(R.id.rcv_profiles);
        profileList.setTag(R.string.key_list_type, "default_focus_first");
        profileList.setHasFixedSize(true);
        profileList.setNestedScrollingEnabled(false);
        GridLayoutManager profileListGridManager = new GridLayoutManager(itemView.getContext(), MANAGER_ROW_COUNT);
        profileList.setLayoutManager(profileListGridManager);
    }

    private void onClickEvent(ProfileUiModel item) {
        // Captured before anything else changes, so a later refocus returns to the clicked tile.
        childAdapterPosition = getListFocusPosition();
        a4ViewModel.setCurrentProfileUiModel(item);
        // Switching on a null profileType throws NullPointerException, so every clicked item must
        // carry a type.
        switch (item.getProfileType()) {
            case EDIT:
                onProfileClick(item);
                break;
            case CREATE:
                a4ViewModel.onItemClick();
                break;
        }
    }

    private void handleAccountUpdates(AccountModel.Action action) {
        // After an add or modify, the saved tile is refocused. After a delete, that position may
        // be gone, so the last laid-out child is focused instead: with 4 children left that is
        // index 3. Any other action is ignored.
        switch (action) {
            case PROFILE_ADDED:
            case PROFILE_MODIFIED:
                populate();
                disposable.add(Completable.timer(DELAY_LOAD_LIST, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> requestChildFocus(childAdapterPosition)));
                break;
            case PROFILE_DELETED:
                populate();
                disposable.add(Completable.timer(DELAY_LOAD_LIST, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> requestChildFocus(profileList.getChildCount() - 1)));
                break;
        }
    }

    private void requestChildFocus(int childAdapterPosition) {
        // getChildAt returns null for an index outside the laid-out children, such as -1 or one
        // past the end. In that case focus is left unchanged.
        if (profileList.getChildAt(childAdapterPosition) != null) {
            profileList.getChildAt(childAdapterPosition).requestFocus();
        }
    }

    private int getListFocusPosition() {
        return profileList.getChildAdapterPosition(profileList.getFocusedChild());
    }

    private void onProfileClick(ProfileUiModel profileUiModel) {
        // onClickEvent has just stored this same item as the current model, so this checks the
        // lock on the clicked profile.
        if (a4ViewModel.getCurrentProfileUiModel().isLocked()) {
            a4ViewModel.requestPinForEdit(profileUiModel);
        } else {
            openEditProfileSelectedPage();
        }
    }


    private void bindValidatePin(String pin, ProfileUiModel selectedProfileUiModel) {
        // On success the edit-or-delete dialog opens. On failure the error message is posted to
        // the confirm-PIN result relay and no dialog opens.
        disposable.add(a4ViewModel.validatePin(pin, selectedProfileUiModel)
                .doOnComplete(this::openEditProfileSelectedPage)
                .subscribeWith(CommonSubscribers.Completables.listenToError(e ->
                        RxEventBus.getInstance().getConfirmPinResultRelay().accept(e.getMessage()))));
    }

    // 0 = edit selected, 1 = delete selected
    private Action1<Integer> profileSelectedListener = position -> {
        // Any other position is ignored.
        switch (position) {
            case 0:
                openEditProfilePage();
                break;
            case 1:
                deleteProfile();
                break;
            default:
                break;
        }
    };

    private void openEditProfileSelectedPage() {
        // Posted on both paths, after a PIN check and for an unlocked profile, before the choice
        // dialog opens.
        RxEventBus.getInstance().getConfirmPinResultRelay().accept("confirm_ok");
        Bundle profileNameBundle = new Bundle();
        // Hands the dialog the profile's name and whether deletion is allowed.
        profileNameBundle.putString("edit_or_delete_profile_name_key",
                a4ViewModel.getCurrentProfileUiModel().getFullName());
        profileNameBundle.putBoolean("edit_or_delete_profile_CAN_DELETE_key",
                a4ViewModel.getProfileCanDelete());
        selectEditOrDeleteFragment = SelectEditOrDeleteFragment.newInstance(profileNameBundle);
        selectEditOrDeleteFragment.setClickListener(profileSelectedListener);
        // If no fragment manager was found, the dialog is built but never shown.
        if (fragmentManager != null) {
            selectEditOrDeleteFragment.show(fragmentManager, SelectEditOrDeleteFragment.TAG);
        }
    }

    private void openEditProfilePage() {
        a4ViewModel.openEditPage();
        if (selectEditOrDeleteFragment != null) {
            // Observable.timer emits on RxJava's computation scheduler by default, so observeOn
            // moves the dismiss onto the main thread.
            disposable.add(Observable.timer(DELAY_CLOSE_DIALOG, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        selectEditOrDeleteFragment.dismiss();
                    }));
        }
    }

    private void deleteProfile() {

        // Only reachable through the dialog's own listener, so selectEditOrDeleteFragment is
        // already set when this runs.
        selectEditOrDeleteFragment.showProgressBar();

        // The dialog closes only when the delete completes. On failure an error dialog shows the
        // message while the choice dialog stays open with its progress bar.
        disposable.add(a4ViewModel.deleteSelectedProfile()
                .doOnComplete(this::closeSelectEditOrDeleteFragment)
                .doOnError(error -> DialogUtils.showDialogWithCodeAndMessage(108,
                        error.getMessage()))
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError()));

    }

    private void closeSelectEditOrDeleteFragment() {
        if (selectEditOrDeleteFragment != null) {
            selectEditOrDeleteFragment.dismiss();
        }
    }

}
