/*
 * Shows a full-screen dialog with a title, a message and a vertical list of text buttons, all read
 * from fragment arguments in onCreate. Each button reports its index and text to the item action
 * listener and then dismisses the dialog. setViewProperties fills the views from the stored fields
 * and rebuilds the buttons. addActionBtnAtPosition can insert a button after the view exists while
 * keeping the text list and the button layout in the same order.
 */
package axis.androidtv.sdk.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.util.FragmentUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

import java.util.ArrayList;

public class CustomDialogFragment extends BaseDialogFragment {

    private static final String PAGE_ENTRY_LIST = "page_entry_list";
    private static final String PAGE_PAGE_PATH = "page_path";

    /**
     * Button labels in display order. This stays null when the arguments carry no list, and then
     * no buttons are built.
     */
    private ArrayList<String> actionTextList;
    /**
     * Receives the index and text of the pressed button. It may stay null, in which case a press
     * only dismisses the dialog.
     */
    private Action2<Integer, String> itemActionListener;
    private String errorTitle;
    private String errorMessage;
    private int errorTitleId = 0;
    private int errorMessageId = 0;

    private View dialogView;

    public static CustomDialogFragment newInstance() {
        return new CustomDialogFragment();
    }

    public void setItemActionListener(Action2<Integer, String> itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
        presetValuesFromBundle();
    }

    /**
     * Runs in onCreate so every field is set before the view is built. The label list is read
     * straight from the bundle and stays null when there are no arguments.
     */
    private void presetValuesFromBundle() {
        errorTitle = FragmentUtils.getStringArg(this, "ERROR_TITLE");
        errorTitleId = FragmentUtils.getIntArg(this, "ERROR_TITLE_ID");
        errorMessage = FragmentUtils.getStringArg(this, "ERROR_MESSAGE");
        errorMessageId = FragmentUtils.getIntArg(this, "ERROR_MESSAGE_ID");

        Bundle bundle = getArguments();
        if (bundle != null) {
            actionTextList = bundle.getStringArrayList("ACTION_TEXT_LIST");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.custom_dialog_fragment_layout, container, false);
        setViewProperties();
        return dialogView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Applies the fields a second time once the activity exists. The button rebuild clears the
        // layout first, so this does not duplicate buttons.
        setViewProperties();

        dialogView.invalidate();
    }

    private void setViewProperties() {

        TextView dialogTitle = dialogView.findViewById(R.id.sub_category_title);
        TextView dialogMessage = dialogView.findViewById(R.id.sub_category_text);

        LinearLayout menuButtonLayout = dialogView.findViewById(R.id.menu_layout);

            // A title resource id wins over a title string. With neither, the title keeps whatever
            // the layout defines.
            if(errorTitleId != 0){
                dialogTitle.setText(errorTitleId);
            } else if (!StringUtils.isNullOrEmpty(errorTitle)) {
                dialogTitle.setText(errorTitle);
            }

            // The message follows the same order but falls back to a default string. Because every
            // branch sets text, the message view never keeps the layout's own text.
            if(errorMessageId != 0)
                dialogMessage.setText(errorMessageId);
            else if (!StringUtils.isNullOrEmpty(errorMessage)) {
                dialogMessage.setText(errorMessage);
            } else {
                dialogMessage.setText(R.string.dialog_got_no_message);
            }

            setActionButtons(menuButtonLayout);
    }

    private void setActionButtons(LinearLayout menuButtonLayout) {
        if (actionTextList != null && actionTextList.size() > 0) {

            // The layout is cleared first because this runs from both onCreateView and
            // onActivityCreated. Without it, each call would append a second set of buttons.
            menuButtonLayout.removeAllViews();
            int index = 0;

            for (String actionText : actionTextList) {
                LinearLayout parentLayout = getActionButtonView(actionText, index);
                if(parentLayout != null){
                    menuButtonLayout.addView(parentLayout);
                }
                // The index advances even when no view was built, so the index given to the
                // listener always matches the label's place in the list.
                index++;
            }

            View view = menuButtonLayout.getChildAt(0);
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    private LinearLayout getActionButtonView(String actionText, int index){
        LinearLayout linearLayout = null;
        final Context context = dialogView.getContext();
        // When the context is null the method returns null, and callers skip adding a view.
        if(context != null){

            LayoutInflater inflater = LayoutInflater.from(dialogView.getContext());
            linearLayout = (LinearLayout) inflater.inflate(R.layout.custom_dialog_fragment_item_layout, null);

            TextView buttonView = linearLayout.findViewById(R.id.category_btn);
            buttonView.setText(actionText);
            buttonView.setOnClickListener(v -> onItemClick(index, actionText));
            // The focused button uses the heavier font weight and the others use the lighter one,
            // so the typeface marks focus.
            buttonView.setOnFocusChangeListener((v, hasFocus) -> {
                if(hasFocus)
                    ((TextView)v).setTypeface(ResourcesCompat.getFont(context, R.font.museo_sans_rounded_700));
                else
                    ((TextView)v).setTypeface(ResourcesCompat.getFont(context, R.font.museo_sans_rounded_500));
            });
        }
        return linearLayout;
    }

    /**
     * The listener is called before dismissal, and the dialog is dismissed even when no listener
     * is set.
     */
    private void onItemClick(int index, String text) {
        if (itemActionListener != null) {
            itemActionListener.call(index, text);
        }
        dismiss();
    }

    /**
     * Must be called after onCreateView, since it reads dialogView, and only while actionTextList
     * is not null. A position at or past the end appends. For example, with three labels, position
     * 1 inserts between the first and second, while position 5 appends as index 3.
     */
    public void addActionBtnAtPosition(String actionStr, int position){

        boolean shouldRequestFocus = false;
        LinearLayout menuButtonLayout = dialogView.findViewById(R.id.menu_layout);

        // Keep focus on the first button unless the user has moved it elsewhere
        if(menuButtonLayout.getChildCount() == 0 || menuButtonLayout.getFocusedChild() == null || menuButtonLayout.getFocusedChild() == menuButtonLayout.getChildAt(0)) {
            shouldRequestFocus = true;
        }

        // When position is inside the list, the text goes in the list at position and the view
        // goes at child index position, so list order and view order stay the same.
        if(actionTextList.size() > position){
            actionTextList.add(position, actionStr);
            LinearLayout parentLayout = getActionButtonView(actionStr, position);
            if(parentLayout != null)
                menuButtonLayout.addView(parentLayout, position);
        } else {
            actionTextList.add(actionStr);
            LinearLayout parentLayout = getActionButtonView(actionStr, actionTextList.size() - 1);
            if(parentLayout != null)
                menuButtonLayout.addView(parentLayout);
        }

        dialogView.invalidate();

        // The focus decision was made before inserting. So with focus on the first button and an
        // insert at position 0, focus moves to the new first button.
        if(shouldRequestFocus){
            View view = menuButtonLayout.getChildAt(0);
            if (view != null) {
                view.requestFocus();
            }
        }
    }
}
