/*
 * A full-screen dialog offers a list of sort or rating choices and reports the picked one to a
 * callback. newInstance stores the title and option list in the arguments, and onCreate reads them
 * back. onCreateView then inflates one clickable row per option, in list order. Clicking a row
 * passes the dialog title and the row index to the callback set through setStringIntegerAction2,
 * then closes the dialog. The callback must be set before any row is clicked.
 */
package axis.androidtv.sdk.app.template.pageentry.continuous.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import axis.android.sdk.common.objects.functional.Action2;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom dialog fragment sort/rate presentation
 */

public class SortRatingFragment extends BaseDialogFragment {

    private static final String TITLE = "title";
    private static final String SORT_RATE_LIST = "sort_rate_list";

    private List<String> sortRateList;
    private String txtTitle;

    private Action2<String, Integer> stringIntegerAction2;

    /**
     * The list is cast to ArrayList so it can go into the Bundle, so callers must pass an
     * ArrayList or the cast throws.
     */
    public static SortRatingFragment newInstance(List<String> sortRateList, String title) {
        SortRatingFragment fragment = new SortRatingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putStringArrayList(SORT_RATE_LIST, (ArrayList<String>) sortRateList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog is created, so the dialog opens
        // without a title bar and uses the full-screen theme.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);

        Bundle bundle = getArguments();
        sortRateList = bundle.getStringArrayList(SORT_RATE_LIST);
        txtTitle = bundle.getString(TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_fragment_layout, container, false);
        ((TextView) view.findViewById(R.id.sub_category_title)).setText(txtTitle);
        final LinearLayout menuLayout = view.findViewById(R.id.menu_layout);
        // The loop index becomes each row's id, so the callback receives the option's position in
        // sortRateList.
        for (int i = 0; i < sortRateList.size(); i++) {
            menuLayout.addView(getMenuItemView(view.getContext(), sortRateList.get(i), i));
        }
        return view;
    }

    public void setStringIntegerAction2(Action2<String, Integer> stringIntegerAction2) {
        this.stringIntegerAction2 = stringIntegerAction2;
    }

    private LinearLayout getMenuItemView(Context context, String buttonName, int id) {
        final LinearLayout customMenuItemLayout =
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_fragment_item_layout, null);
        final TextView textView = customMenuItemLayout.findViewById(R.id.category_btn);

        // The click reports the dialog title rather than the row text, so the receiver can tell
        // sort picks from rating picks by comparing the title.
        textView.setOnClickListener(v -> {
            stringIntegerAction2.call(txtTitle, id);
            dismiss();
        });

        // The focused row switches to the bold font and goes back to the regular font when focus
        // leaves.
        textView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.ubuntu_bold));
            } else {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.ubuntu_regular));
            }
        });

        //give first item focus and set them as a default list value
        if (id == 0) {
            // Row 0 never shows its own list text; its label depends on the title, so a sort title
            // gets the default-order text and any other title gets the any-rating text.
            if (txtTitle.equals(getString(R.string.sort_title))) {
                buttonName = getString(R.string.order_by_type_default);
            } else {
                buttonName = getString(R.string.max_rating_any);
            }

            textView.requestFocus();
        }
        textView.setText(buttonName);
        return customMenuItemLayout;
    }
}
