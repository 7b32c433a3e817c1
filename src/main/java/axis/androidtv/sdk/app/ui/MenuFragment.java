/*
 * Builds a full-screen TV menu dialog with two columns: a column of top-level category buttons
 * built from the NavEntry list in the fragment arguments, and a subcategory panel that is rebuilt
 * each time a category button gains focus. A focused category calls setupSubCategory, which
 * inflates one row per child (getSubCategoryBtnLayout) and, for children that have their own
 * children, one link per grandchild (getLinkLayout). While building, the code wires D-pad focus
 * ids so that left always returns to the owning category button and up or down stop at the ends of
 * the list. Clicks are forwarded to listeners the host sets before the menu is used. The account
 * category gets a Sign Out entry and is hidden when not authorized, and the footer category gets a
 * change-language row with an optional environment link. The static fields are shared by every
 * instance and are read while views are built, so their setters must run before the menu is shown.
 */
package axis.androidtv.sdk.app.ui;

import static axis.android.sdk.common.util.StringUtils.isNull;
import static axis.android.sdk.common.util.StringUtils.isNullOrEmpty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.service.model.NavEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"PMD.GodClass", "PMD.ExcessiveImports"})
public class MenuFragment extends BaseDialogFragment {

    // Compared in setUpEntry alongside the localized menu_account string, so either the literal or
    // the localized label marks the account category.
    public static final String ACCOUNT = "Account";
    public static final String FOOTER_HEADING = "Footer2";

    // Appended by setCurrentEnvLink to whatever base it is given; the result is the text shown on
    // the environment link.
    private static final String SWITCH_ENVIRONMENT_LINK_PART = "chooseenvironment/change";
    private static final String NAV_ENTRIES = "navEntries";
    // Used both as the label of the appended child entry and as the value setUpSubTitle checks to
    // send a click to signOutClick instead of the subcategory listener.
    private static final String SIGN_OUT = "Sign Out";

    private List<NavEntry> categoryList = new ArrayList<>();
    private Action1<NavEntry> onLinkClickedListener;
    private Action2<String, String> onCategoryClickedListener;
    private Action1<String> onSubcategoryClickedListener;
    private LinearLayout subCategoryLayout;
    private String currentLanguage;
    private LayoutInflater inflater;
    private ScrollView subCategoryScrollView;
    private Action onChangeLanguageClickedListener;
    // Id of the view that right-focus from a category button should reach. It is overwritten while
    // rows are built: by each labelled title, and by the first link of the first row when that
    // row's title is empty. setupSubCategory reads it right after building the first row.
    private int subCategoryFocusId;
    private static Action1<String> onSwitchEnvironmentClickedListener;
    private static String currentEnv;
    // Starts empty, so the environment link shows an empty string until setCurrentEnvLink is
    // called.
    private static String currentEnvLink = "";
    private boolean isAuthorized;
    private static boolean canSwitchEnvironment;
    private static String footerName;
    // Holds the id of the most recently built link. The change-language row is added last to the
    // footer children, so its selector button uses this as its up target and reaches the last link
    // built before it.
    private int changeLanguageUpViewId;

    public static void setFooterName(String footerName) {
        MenuFragment.footerName = footerName;
    }

    public static void setCurrentEnv(String currentEnv) {
        MenuFragment.currentEnv = currentEnv;
    }

    // Stores the base with the path suffix appended, for example "X/" becomes
    // "X/chooseenvironment/change".
    public static void setCurrentEnvLink(String currentEnvLink) {
        MenuFragment.currentEnvLink = currentEnvLink + SWITCH_ENVIRONMENT_LINK_PART;
    }

    public static void setCanSwitchEnvironment(boolean canSwitchEnvironment) {
        MenuFragment.canSwitchEnvironment = canSwitchEnvironment;
    }

    // The list is cast to ArrayList before it goes into the bundle, so the caller must pass an
    // ArrayList or the cast fails at runtime; onCreateView reads the list back from the arguments.
    public static MenuFragment newInstance(List<NavEntry> categoryList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(NAV_ENTRIES, (ArrayList<? extends Parcelable>) categoryList);
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void setOnSwitchEnvironmentClickedListener(Action1<String> onOnSwitchEnvironment) {
        MenuFragment.onSwitchEnvironmentClickedListener = onOnSwitchEnvironment;
    }

    // Only runs for the change-language row. When switching is enabled, the environment link is
    // shown below the selector button. Down from the selector moves to the link, down on the link
    // stays put, left returns to the category, and up returns to the selector. When switching is
    // disabled, the selector's down target is itself, so focus cannot leave the bottom of the
    // panel.
    private static void setUpSwitchEnv(int subCategoryLinkId, LinearLayout subCategoryBtnLayout, TextView selectorButton) {
        if (canSwitchEnvironment) {
            selectorButton.setNextFocusDownId(R.id.env_link);
            TextView envLink = subCategoryBtnLayout.findViewById(R.id.env_link);
            // A null environment becomes "", so the click handler, which reads the static field at
            // click time, never passes null.
            currentEnv = isNullOrEmpty(currentEnv) ? "" : currentEnv;
            envLink.setFocusable(true);
            envLink.setText(currentEnvLink);
            envLink.setNextFocusLeftId(subCategoryLinkId);
            envLink.setNextFocusUpId(R.id.selector_button);
            envLink.setNextFocusDownId(R.id.env_link);
            envLink.setVisibility(View.VISIBLE);
            envLink.setOnClickListener(v -> onSwitchEnvironmentClickedListener.call(currentEnv));
        } else {
            selectorButton.setNextFocusDownId(R.id.selector_button);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, before the dialog is created, so the no-title, full-screen theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog() and its window can both be null, so the full-screen layout is applied only
        // when both exist; this runs again on every start.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        this.inflater = inflater;
        // If there are no arguments, the empty list from the field initializer is kept and no
        // category buttons are built.
        if (getArguments() != null) {
            categoryList = getArguments().getParcelableArrayList(NAV_ENTRIES);
        }
        View dialogView = inflater.inflate(R.layout.menu_layout, container, false);

        subCategoryLayout = dialogView.findViewById(R.id.subcategory_layout);
        subCategoryScrollView = dialogView.findViewById(R.id.subcategory_layout_scrollview);
        LinearLayout categoryLayout = dialogView.findViewById(R.id.category_layout);

        ImageButton closeButton = dialogView.findViewById(R.id.close_menu);
        closeButton.setOnClickListener(v -> dismiss());

        setCategoryLayout(categoryLayout);

        setUpWindow();

        return dialogView;
    }

    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public void setOnLinkClickedListener(Action1<NavEntry> onLinkClickedListener) {
        this.onLinkClickedListener = onLinkClickedListener;
    }

    public void setOnCategoryClickedListener(Action2<String, String> onCategoryClickedListener) {
        this.onCategoryClickedListener = onCategoryClickedListener;
    }

    public void setOnSubcategoryClickedListener(Action1<String> onSubcategoryClickedListener) {
        this.onSubcategoryClickedListener = onSubcategoryClickedListener;
    }

    public void setOnChangeLanguageClickedListener(Action onChangeLanguageClickedListener) {
        this.onChangeLanguageClickedListener = onChangeLanguageClickedListener;
    }

    // For each entry, builds a button whose tag is its index in categoryList, which the focus
    // listener uses to look the entry up again. The last button's down focus points at itself.
    // Entries without a label are not added to the layout, but their indexes still count, so tags
    // always match positions in the full list.
    private void setCategoryLayout(LinearLayout categoryLayout) {
        String account = getString(R.string.menu_account);
        int categorySize = categoryList.size();
        for (int i = 0; i < categorySize; i++) {
            LinearLayout categoryBtnLayout = getCategoryBtnLayout(categoryList.get(i), i, i == (categorySize - 1));
            categoryBtnLayout.setId(View.generateViewId());
            setUpEntry(account, i, categoryBtnLayout, categoryList.get(i) == null ? null : categoryList.get(i).getLabel());
            if (!isNull(categoryList.get(i).getLabel())) {
                categoryLayout.addView(categoryBtnLayout);
            }
        }
    }

    // Applies only to the account category, whether its label is the localized or the literal
    // form. The check looks at the last child, so Sign Out is appended just once: children
    // [Profile, Settings] become [Profile, Settings, Sign Out], and a later call sees Sign Out
    // last and adds nothing. This changes the children list held in categoryList. When the user is
    // not authorized, the button is set to GONE but is still added to the layout.
    private void setUpEntry(String account, int i, LinearLayout categoryBtnLayout, String navEntryLabel) {
        if (!TextUtils.isEmpty(navEntryLabel) && (account.equals(navEntryLabel) || ACCOUNT.equals(navEntryLabel))) {
            String categoryChildrenLabel = categoryList.get(i).getChildren().get(categoryList.get(i).getChildren().size() - 1).getLabel();
            if (TextUtils.isEmpty(categoryChildrenLabel) || !SIGN_OUT.equals(categoryChildrenLabel)) {
                NavEntry navEntry = new NavEntry();
                navEntry.setLabel(SIGN_OUT);
                categoryList.get(i).getChildren().add(navEntry);
            }
            if (!isAuthorized) {
                categoryBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    // Pins the dialog window to position (0, 0) and gives it the menu's enter and exit animation
    // style.
    private void setUpWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            params.x = 0;
            params.y = 0;
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setAttributes(params);
        }
    }

    @SuppressWarnings("PMD.NPathComplexity")
    private LinearLayout getCategoryBtnLayout(NavEntry category, int categoryId, boolean isLast) {
        @SuppressLint("InflateParams")
        LinearLayout categoryBtnLayout = (LinearLayout) inflater.inflate(R.layout.category_list_item, null);
        TextView categoryBtn = categoryBtnLayout.findViewById(R.id.category_btn);
        if (isNull(category.getPath())) {
            categoryBtn.setTextColor(getResources().getColor(R.color.white));

        }
        categoryBtn.setId(View.generateViewId());
        categoryBtn.setText(category.getLabel());
        categoryBtn.setTag(categoryId);
        categoryBtn.setFocusable(true);

        if (isLast) {
            categoryBtn.setNextFocusDownId(categoryBtn.getId());
        }

        categoryBtn.setOnFocusChangeListener(onFocusChangeListener);
        categoryBtn.setOnClickListener(v -> onCategoryClickedListener.call(category.getLabel(), category.getPath()));

        return categoryBtnLayout;
    }

    @SuppressWarnings("PMD.NPathComplexity")
    private void setCategoryBackground(View v, NavEntry category) {
        int categoryPadding = v.getPaddingLeft();
        TextView categoryBtn = (TextView) v;
        if (!isNull(category.getPath())) {
            v.setBackground(v.getContext().getResources().getDrawable(R.drawable.custom_dialog_menu_item_background));
            categoryBtn.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ubuntu_bold));
        } else {
            v.setBackground(v.getContext().getResources().getDrawable(R.drawable.menu_category_withou_link_background));
        }
        v.setPadding(categoryPadding, 0, 0, 0);
    }

    // Each focus change clears the panel and rebuilds it from the focused category's children.
    private void setupSubCategory(NavEntry category, View v, int position) {
        subCategoryLayout.removeAllViews();
        // The footer category, matched by the static footerName, gets a change-language child
        // whose label and path are both the localized string. The contains check stops an equal
        // entry that is already present from being added again when the footer is focused more
        // than once.
        if (category.getLabel().equals(footerName)) {

            NavEntry changelanguage = new NavEntry();
            changelanguage.setPath(getResources().getString(R.string.change_language));
            changelanguage.setLabel(getResources().getString(R.string.change_language));

            if (!category.getChildren().contains(changelanguage)) {
                category.getChildren().add(changelanguage);
            }
        }
        // With no children, the panel is hidden and its tag is cleared, so right-focus from this
        // category has nowhere to go in the panel.
        if (category.getChildren() == null || category.getChildren().isEmpty()) {
            subCategoryScrollView.setVisibility(View.GONE);
            subCategoryLayout.setTag(null);
        } else {
            int size = category.getChildren().size();
            for (int i = 0; i < size; i++) {
                // Each row receives the category index, the category button's id as its left-focus
                // target, and whether it is the first or the last row.
                LinearLayout subCategoryBtnLayout = getSubCategoryBtnLayout(
                        category.getChildren().get(i), position, i, v.getId(),
                        i == size - 1, i == 0
                );

                // Once the first row is built, subCategoryFocusId points at that row's title, or
                // at its first link when the title is empty, so right from the category lands on
                // the top of the panel.
                if (i == 0) {
                    v.setNextFocusRightId(subCategoryFocusId);
                }
                subCategoryLayout.addView(subCategoryBtnLayout);
            }
            subCategoryScrollView.setVisibility(View.VISIBLE);
        }
    }

    // Category buttons carry their categoryList index as a tag. On focus, the listener rebuilds
    // the panel for that entry and then restyles the button; on focus loss, it only sets the text
    // back to regular weight.
    private OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            int position = Integer.parseInt(v.getTag().toString());
            NavEntry category = categoryList.get(position);

            setupSubCategory(category, v, position);
            setCategoryBackground(v, category);
        } else {
            ((TextView) v).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ubuntu_regular));
        }
    };

    // The title's keyed tag (sub_category_tag) holds the row's index among the category's
    // children, which subCategoryFocusChangeListener uses to find its NavEntry. A row without
    // children has its title's left focus set to the category, and the title of the last row has
    // down focus pointing at itself. Otherwise a link only counts as last when it is the last link
    // of the last row. It only counts as first when it is the first link of the first row and that
    // row's title is empty, so up-focus stops at the top visible item.
    private LinearLayout getSubCategoryBtnLayout(NavEntry navEntry, int categoryPosition, int position, int subCategoryLinkId, boolean isLast, boolean isFirst) {
        @SuppressLint("InflateParams")
        LinearLayout subCategoryBtnLayout = (LinearLayout) inflater.inflate(R.layout.subcategory_view, null);
        TextView subCategoryTitle = subCategoryBtnLayout.findViewById(R.id.subcategory_title);
        LinearLayout subCategoryLinkLayout = subCategoryBtnLayout.findViewById(R.id.subcategory_view);

        // A null label becomes "", so setText and the label.equals checks further down always get
        // a string.
        String label = navEntry.getLabel() == null ? "" : navEntry.getLabel();
        subCategoryTitle.setText(label);
        subCategoryTitle.setId(View.generateViewId());
        subCategoryTitle.setTag(R.string.sub_category_tag, position);

        if (!isNull(label)) {
            subCategoryFocusId = subCategoryTitle.getId();
        }

        if (navEntry.getChildren() == null || navEntry.getChildren().isEmpty()) {
            subCategoryTitle.setNextFocusLeftId(subCategoryLinkId);
            if (isLast) {
                subCategoryTitle.setNextFocusDownId(subCategoryTitle.getId());
            }
        } else {
            int linkLayoutSize = navEntry.getChildren().size();

            for (int j = 0; j < linkLayoutSize; j++) {
                LinearLayout linkLayout = getLinkLayout(navEntry.getChildren().get(j), categoryPosition, subCategoryLinkId, j == linkLayoutSize - 1 && isLast, isFirst && isNullOrEmpty(label) && j == 0);
                subCategoryLinkLayout.addView(linkLayout);
            }
        }
        setUpSubTitle(navEntry, subCategoryLinkId, isFirst, subCategoryTitle, subCategoryLinkLayout, label);
        setUpChangeLanguage(subCategoryLinkId, subCategoryBtnLayout, subCategoryTitle, label);

        return subCategoryBtnLayout;
    }

    // A title with an empty label cannot take focus. A labelled title can: it gets a filled
    // background when it has a path, and white text on a border-only background when it does not.
    // Its left focus points at the category, and on the first row its up focus points at itself. A
    // click on Sign Out goes to signOutClick, and a click on any other title passes the entry's
    // path to the subcategory listener.
    private void setUpSubTitle(NavEntry navEntry, int subCategoryLinkId, boolean isFirst, TextView subCategoryTitle, LinearLayout subCategoryLinkLayout, String label) {
        if (isNullOrEmpty(label)) {
            subCategoryTitle.setFocusable(false);
        } else {
            subCategoryTitle.setFocusable(true);
            if (!isNullOrEmpty(navEntry.getPath())) {
                subCategoryTitle.setBackground(subCategoryLinkLayout.getContext().getResources().getDrawable(R.drawable.custom_dialog_menu_item_background));
            } else {
                subCategoryTitle.setTextColor(getResources().getColor(R.color.white));
                subCategoryTitle.setBackground(
                        subCategoryLinkLayout.getContext().getResources().getDrawable(R.drawable.custom_dialog_menu_item_background_border_only));
            }
            subCategoryTitle.setNextFocusLeftId(subCategoryLinkId);
            if (isFirst) {
                subCategoryTitle.setNextFocusUpId(subCategoryTitle.getId());
            }
            subCategoryTitle.setOnFocusChangeListener(subCategoryFocusChangeListener);
            if (label.equals(SIGN_OUT)) {
                subCategoryTitle.setOnClickListener(v -> signOutClick());
            } else {
                subCategoryTitle.setOnClickListener(v -> onSubcategoryClickedListener.call(navEntry.getPath()));
            }
        }
    }

    // Shared by titles and links, both of which have the category button's id as their left-focus
    // target. The listener uses that id to find the button in the dialog and keeps it shown as
    // selected while the panel has focus. A title whose child entry has no path stays regular
    // weight; links carry no sub_category_tag, so they always turn bold on focus.
    private OnFocusChangeListener subCategoryFocusChangeListener = (v, hasFocus) -> {
        int categoryId = v.getNextFocusLeftId();
        View view = getDialog().findViewById(categoryId);
        if (hasFocus) {
            view.setBackground(v.getContext().getResources().getDrawable(R.drawable.menu_category_select_bg));
            int categoryPosition = Integer.parseInt(view.getTag().toString());
            if (v.getTag(R.string.sub_category_tag) != null) {
                int position = Integer.parseInt(v.getTag(R.string.sub_category_tag).toString());
                if (isNull(categoryList.get(categoryPosition).getChildren().get(position).getPath())) {
                    return;
                }
            }
            ((TextView) v).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ubuntu_bold));
        } else {
            ((TextView) v).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ubuntu_regular));
        }
    };

    private void setUpChangeLanguage(int subCategoryLinkId, LinearLayout subCategoryBtnLayout, TextView subCategoryTitle, String label) {
        // Matches the row against the localized change-language string, so only the row added in
        // setupSubCategory takes this path.
        if (label.equals(getResources().getString(R.string.change_language))) {
            // The title itself cannot take focus; focus goes to the selector button and the
            // environment link instead.
            subCategoryTitle.setFocusable(false);
            subCategoryTitle.setAllCaps(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixel values, so this top gap is in pixels, not dp.
            layoutParams.setMargins(0, 110, 0, 0);
            subCategoryBtnLayout.setLayoutParams(layoutParams);
            TextView selectorButton = getSelectorButton(subCategoryLinkId, subCategoryBtnLayout);
            setUpSwitchEnv(subCategoryLinkId, subCategoryBtnLayout, selectorButton);
        }
    }

    // The button shows the current language, moves left to the category and up to the last link
    // built, and passes clicks to the language listener. The arrow drawable changes between blue
    // and white with focus, while the language icon stays on the left. setCompoundDrawables uses
    // each drawable's bounds, so bounds are set to the minimum size before every call.
    private TextView getSelectorButton(int subCategoryLinkId, LinearLayout subCategoryBtnLayout) {
        TextView selectorButton = subCategoryBtnLayout.findViewById(R.id.selector_button);
        selectorButton.setVisibility(View.VISIBLE);
        selectorButton.setText(currentLanguage);
        selectorButton.setNextFocusLeftId(subCategoryLinkId);
        selectorButton.setOnClickListener(v -> onChangeLanguageClickedListener.call());
        selectorButton.setNextFocusUpId(changeLanguageUpViewId);
        Drawable languageDrawable = getResources().getDrawable(R.drawable.ic_language_default);
        languageDrawable.setBounds(0, 0, languageDrawable.getMinimumWidth(), languageDrawable.getMinimumHeight());
        selectorButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_blue);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                selectorButton.setCompoundDrawables(languageDrawable, null, arrowDrawable, null);
            } else {
                Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_white);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                selectorButton.setCompoundDrawables(languageDrawable, null, arrowDrawable, null);
            }
        });
        return selectorButton;
    }

    // Opens the sign-out page for a result on the host activity, then closes the menu.
    private void signOutClick() {
        OpenPageUtils.openSignOutPageForResult(requireActivity());
        dismiss();
    }

    // The link's tag is the category index, and its left focus points at the category button. It
    // gets a filled background when it has a path and a border-only background when it does not.
    // First and last links keep up or down focus on themselves. A click passes the whole NavEntry
    // to the link listener. Every link updates changeLanguageUpViewId, but only a first link
    // updates subCategoryFocusId.
    private LinearLayout getLinkLayout(NavEntry navEntry, int position, int subCategoryLinkId, boolean isLast, boolean isFirst) {
        @SuppressLint("InflateParams")
        LinearLayout linkLayout = (LinearLayout) inflater.inflate(R.layout.subcategory_list_item, null);
        TextView linkText = linkLayout.findViewById(R.id.category_btn);
        linkText.setId(View.generateViewId());
        linkText.setText(navEntry.getLabel());
        linkText.setTag(position);
        linkText.setFocusable(true);
        linkText.setNextFocusLeftId(subCategoryLinkId);
        if (isNullOrEmpty(navEntry.getPath())) {
            linkText.setBackground(linkLayout.getContext().getResources().getDrawable(R.drawable.custom_dialog_menu_item_background_border_only));
        } else {
            linkText.setBackground(linkLayout.getContext().getResources().getDrawable(R.drawable.custom_dialog_menu_item_background));
        }

        if (isFirst) {
            linkText.setNextFocusUpId(linkText.getId());
        }

        if (isLast) {
            linkText.setNextFocusDownId(linkText.getId());
        }

        linkText.setOnClickListener(v -> onLinkClickedListener.call(navEntry));
        linkText.setOnFocusChangeListener(subCategoryFocusChangeListener);
        if (isFirst) {
            subCategoryFocusId = linkText.getId();
        }
        changeLanguageUpViewId = linkText.getId();
        return linkLayout;
    }
}
