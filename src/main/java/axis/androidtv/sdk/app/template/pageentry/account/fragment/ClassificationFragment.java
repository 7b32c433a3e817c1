/*
 * A full-screen dialog without a title that lists classification labels as a vertical menu and
 * reports the index of the one chosen. newInstance stores the list in the argument bundle,
 * onCreate reads it back, and onCreateView inflates one item per entry into menu_layout. Clicking
 * an item passes its position to the callback set through setOnClassificationSelected, and focus
 * switches the label between bold and regular fonts. The callback must be set before any item is
 * clicked, because the click listener calls it without checking it.
 */
package axis.androidtv.sdk.app.template.pageentry.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseDialogFragment {

    /**
     * Key for the label list inside the argument bundle.
     */
    private static final String CLASSIFICATION_LIST = "classification_list";
    /**
     * Starts empty, so if no arguments were set, onCreateView adds no items.
     */
    private List<String> classificationList = new ArrayList<>();
    private Action1<Integer> onClassificationSelected;

    public static ClassificationFragment newInstance(List<String> classificationList) {
        Bundle args = new Bundle();
        // Because of this cast, callers must pass an ArrayList; any other List implementation
        // throws ClassCastException here.
        args.putStringArrayList(CLASSIFICATION_LIST, (ArrayList<String>) classificationList);

        ClassificationFragment fragment = new ClassificationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
        Bundle args = getArguments();
        if (args != null) {
            // Replaces the empty default with the list stored by newInstance.
            classificationList = args.getStringArrayList(CLASSIFICATION_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classification, container, false);

        LinearLayout menuItemsLayout = view.findViewById(R.id.menu_layout);
        // Each item captures its own index i, so the callback receives the position in the
        // original list, including entries shown blank.
        for (int i = 0; i < classificationList.size(); i++) {
            // Entries that StringUtils.isNull flags still get a menu item with an empty label,
            // which keeps later items at the same indices as the list.
            if (!StringUtils.isNull(classificationList.get(i))) {
                menuItemsLayout.addView(getMenuItemView(view.getContext(), classificationList.get(i), i));
            } else {
                menuItemsLayout.addView(getMenuItemView(view.getContext(), "", i));
            }
        }
        return view;
    }

    public void setOnClassificationSelected(Action1<Integer> onClassificationSelected) {
        this.onClassificationSelected = onClassificationSelected;
    }

    private LinearLayout getMenuItemView(Context context, String ratingString, int position) {
        // The layout is inflated with no parent, so its root is added to menu_layout with
        // LinearLayout's default layout params.
        LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.classification_fragment_item_layout, null);

        TextView itemBtn = item.findViewById(R.id.category_btn);
        itemBtn.setText(ratingString);

        // The callback field is read only when the item is clicked, so the setter may be called
        // after the view is built.
        itemBtn.setOnClickListener(view -> onClassificationSelected.call(position));
        itemBtn.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(context, R.font.ubuntu_bold));
            } else {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(context, R.font.ubuntu_regular));
            }
        });

        return item;
    }
}
