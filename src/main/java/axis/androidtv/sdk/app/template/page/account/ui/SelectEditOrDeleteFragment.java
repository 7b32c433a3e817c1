/*
 * A full-screen dialog that offers to edit or delete one profile and reports the choice through an
 * Action1<Integer> set by the caller. The profile name and a can-delete flag arrive in the
 * arguments bundle. onCreateView inflates the layout, binds the views, fills them via onBindData
 * and wires the buttons. Edit reports EDIT_BUTTON_CLICK at once, while delete reports
 * DELETE_BUTTON_CLICK only after the confirmation dialog returns its confirming button. The caller
 * can then call showProgressBar to lock both buttons while it works.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

public class SelectEditOrDeleteFragment extends BaseDialogFragment {

    public static final String TAG = SelectEditOrDeleteFragment.class.getSimpleName();

    public static final String EDIT_OR_DELETE_PROFILE_NAME_KEY = "edit_or_delete_profile_name_key";
    public static final String EDIT_OR_DELETE_PROFILE_CAN_DELETE = "edit_or_delete_profile_CAN_DELETE_key";

    public static final int EDIT_BUTTON_CLICK = 0;
    public static final int DELETE_BUTTON_CLICK = 1;

    @Inject
    PageActions pageActions;

    @BindView(R.id.profile_full_name_title)
    protected TextView profileNameTextView;

    @BindView(R.id.edit_profile_confirm_btn)
    protected TextView confirmButton;

    @BindView(R.id.edit_profile_delete_btn)
    protected TextView deleteButton;

    @BindView(R.id.pg_profile_delete)
    protected ProgressBar pgProfileDelete;

    private Action1<Integer> clickListener;

    private Unbinder unbinder;

    private String profileName;
    /**
     * onCreate always overwrites this default. getBoolean returns false for an absent key, so a
     * bundle without the flag hides the delete button.
     */
    private boolean canDelete = true;

    public static SelectEditOrDeleteFragment newInstance(Bundle bundle) {
        final SelectEditOrDeleteFragment selectEditProfileFragment = new SelectEditOrDeleteFragment();
        selectEditProfileFragment.setArguments(bundle);
        return selectEditProfileFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);

        // Expects arguments set through newInstance; a fragment created without a bundle fails on
        // the next line.
        Bundle bundle = getArguments();

        profileName = bundle.getString(EDIT_OR_DELETE_PROFILE_NAME_KEY);
        canDelete = bundle.getBoolean(EDIT_OR_DELETE_PROFILE_CAN_DELETE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_edit_delete_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        onBindData();

        // setClickListener must be called before the view is created; otherwise neither button
        // gets a handler.
        if (clickListener != null) {
            confirmButton.setOnClickListener(v -> {
                clickListener.call(EDIT_BUTTON_CLICK);
            });

            deleteButton.setOnClickListener(v -> {
                openDeleteConfirmDialog();
            });
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Views are unbound in onDestroy rather than onDestroyView, so the view fields stay set
        // until the fragment itself is destroyed.
        unbinder.unbind();
        super.onDestroy();
    }

    public void onBindData() {
        UiUtils.setTextWithVisibility(profileNameTextView, profileName);

        // Gives the edit button initial focus for D-pad navigation.
        confirmButton.requestFocus();
        if (!canDelete) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    public void setClickListener(Action1<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Disabling both buttons blocks a second edit or delete while the spinner shows. Nothing in
     * this class hides the spinner or enables the buttons again.
     */
    public void showProgressBar() {
        pgProfileDelete.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(false);
        deleteButton.setEnabled(false);
    }

    /**
     * Show delete confirm dialog
     */
    private void openDeleteConfirmDialog() {
        // Dialog code 109 is the delete confirmation; button 1 confirms the deletion
        Action2<Integer, String> action = (id, password) -> {
            // Other ids close the dialog without reporting anything to the listener.
            if (id == 1) {
                clickListener.call(DELETE_BUTTON_CLICK);
            }
        };
        DialogUtils.showDialogWithCode(getActivity(), 109, action);
    }
}
