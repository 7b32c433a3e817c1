/*
 * Shows a full-screen dialog that lists environment names as focusable menu rows and reports the
 * one picked to the hosting activity. newInstance packs the list and the current name into the
 * fragment arguments. onCreate reads them back. onCreateView builds one row for each non-empty
 * name and moves focus to the row that matches the current name. A click on a row passes that
 * row's text to the activity, which is cast to Action1<String> and so must implement it.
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

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SwitchEnvironmentFragment extends BaseDialogFragment {
    private static final String PAGE_ENTRY_LIST = "page_entry_list";
    private static final String CURRENT_ENVIRONMENT = "current_environment";
    private ArrayList<String> envList;
    private String currentEnv;
    private Action1<String> clickListener;

    public static SwitchEnvironmentFragment newInstance(List<String> envList, String currentEnv) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putStringArrayList(PAGE_ENTRY_LIST, (ArrayList<String>) envList);
        args.putString(CURRENT_ENVIRONMENT, currentEnv);
        SwitchEnvironmentFragment instance = new SwitchEnvironmentFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
        // Arguments come from newInstance; a fragment created another way has no arguments, and
        // the next line then fails.
        Bundle args = getArguments();
        envList = args.getStringArrayList(PAGE_ENTRY_LIST);
        currentEnv = args.getString(CURRENT_ENVIRONMENT);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.custom_dialog_fragment_layout, container, false);
        TextView subCategoryTitle = layout.findViewById(R.id.sub_category_title);
        subCategoryTitle.setText(getResources().getText(R.string.switch_environment));

        LinearLayout menuLayout = layout.findViewById(R.id.menu_layout);
        for (int i = 0; i < envList.size(); i++) {
            // Null or empty names get no row, so there can be fewer rows than list entries.
            if (!StringUtils.isNullOrEmpty(envList.get(i))) {
                PageEntry pageEntry = new PageEntry();
                pageEntry.setTitle(envList.get(i));
                LinearLayout linearLayout = getMenuItemView(layout.getContext(), pageEntry);
                menuLayout.addView(linearLayout);
                // Only a row whose name equals currentEnv asks for focus; if no name matches, the
                // dialog keeps its default focus.
                if (envList.get(i).equals(currentEnv)) {
                    linearLayout.requestFocus();
                }
            }
        }

        // The click lambdas read this field only when a click happens, so setting it after the
        // rows are built is early enough.
        clickListener = (Action1<String>) getActivity();
        return layout;
    }

    private LinearLayout getMenuItemView(Context context, PageEntry pageEntry) {
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_fragment_item_layout, null);
        final TextView categoryButton = itemLayout.findViewById(R.id.category_btn);
        categoryButton.setText(pageEntry.getTitle());
        // The name reported is the button text at click time, which is the PageEntry title set
        // just above.
        categoryButton.setOnClickListener(view -> clickListener.call(categoryButton.getText().toString()));
        // A focused row switches to the bold font and goes back to regular when it loses focus,
        // which marks the current choice.
        categoryButton.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.ubuntu_bold));
            } else {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.ubuntu_regular));
            }
        });
        return itemLayout;
    }
}
