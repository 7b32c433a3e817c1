/*
 * Binds a text-only hero row: a heading, an optional sub heading and, on sub-category pages whose
 * entry key contains genres or az, a jump-to button that opens a dialog listing the entries'
 * titles. The constructor inflates the row, finds its views and applies alignment, text colour and
 * background colour from H10ViewModel; bindPageEntry then calls populate to fill in the text.
 * Choosing a dialog entry or focusing the button is passed on to the page fragment only when that
 * fragment is a CategoryFragment. Left and right D-pad presses are consumed on the background
 * view.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H10ViewModel;
import axis.androidtv.sdk.app.ui.CustomDialogFragment;
import axis.androidtv.sdk.app.utils.dialog.CustomDialogBuilder;

import java.text.MessageFormat;
import java.util.ArrayList;

public class H10ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<H10ViewModel> {

    /**
     * Holds the dialog most recently built by the jump-to click listener.
     */
    private CustomDialogFragment customDialogFragment;

    private final int rowResourceId;
    private final H10ViewModel h10ViewModel;

    /**
     * These mark where a word is split for capitalising: the character before index 1 is
     * upper-cased and the rest is kept as it is.
     */
    private static final int HEADING_TEXT_CAMEL_BEGIN_INDEX = 0;
    private static final int HEADING_TEXT_CAMEL_END_INDEX = 1;

    private TextView txtHeading;
    private TextView txtSubHeading;
    private TextView jumpTo;
    private View backgroundView;

    public H10ViewHolder(View itemView, H10ViewModel h10ViewModel, int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.h10ViewModel = h10ViewModel;
        // registerViewItems runs from the constructor, so views and custom properties are ready
        // before any bind.
        registerViewItems();
    }

    @Override
    public void initialise(H10ViewModel item) {

    }

    @Override
    public void registerViewItems() {
        // setupLayout finds the views, so it must run before setupCustomProperties, which styles
        // them.
        addView(rowResourceId);
        setupLayout();
        setupCustomProperties();
    }

    @Override
    public void populate() {

        // The heading is rewritten in the view model, not only on screen. Running this again on a
        // later bind gives the same text, because the words are already capitalised.
        if (showJumpToButton()) {
            setHeadingConvertToCamelCase();
        }
        // populate data by using view model.
        UiUtils.setTextWithVisibility(txtHeading, h10ViewModel.getHeading());

        // adjust the bottom margin of the heading view if there is no sub heading information.
        if (StringUtils.isNull(h10ViewModel.getSubHeading())) {
            // Only when there is no sub heading does the heading's bottom margin take the
            // margin_bottom_hero_text_row_subheading dimension.
            ViewGroup.MarginLayoutParams headingParams = (ViewGroup.MarginLayoutParams) txtHeading.getLayoutParams();
            headingParams.bottomMargin = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_bottom_hero_text_row_subheading);
            txtHeading.setLayoutParams(headingParams);
        }
        UiUtils.setTextWithVisibility(txtSubHeading, h10ViewModel.getSubHeading());
    }

    @Override
    public void unbind() {
    }

    @Override
    public void bindPageEntry(Fragment parent) {
        super.bindPageEntry(parent);
        populate();
    }

    protected void setupCustomProperties() {
        // The same alignment and colour are applied to both text views.
        PropertyValue textAlignment = h10ViewModel.getTextHorizontalAlignment();
        ColorProperty textColorProperty = h10ViewModel.getTextColorProperty();
        PageUiUtils.setTextAlignment(textAlignment, txtHeading);
        PageUiUtils.setTextAlignment(textAlignment, txtSubHeading);
        PageUiUtils.setTextColorProperty(txtHeading, textColorProperty);
        PageUiUtils.setTextColorProperty(txtSubHeading, textColorProperty);

        // A missing or empty colour falls back to a focus listener that switches between the
        // fallback focused and unfocused colours; otherwise the configured colour property is
        // applied directly.
        ColorProperty backgroundColorProperty = h10ViewModel.getBackgroundColorProperty();
        //Setup background color if custom properties are set.
        if (StringUtils.isNullOrEmpty(backgroundColorProperty.getColor())) {
                this.backgroundView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.setBackgroundColor(PageUiUtils.FALLBACK_FOCUSED_BACKGROUND_COLOR);
                } else {
                    v.setBackgroundColor(PageUiUtils.FALLBACK_UNFOCUSED_BACKGROUND_COLOR);
                }
            });
        } else {
            PageUiUtils.setBackgroundColorProperty(this.backgroundView, backgroundColorProperty);
        }
    }

    private void setupLayout() {
        this.backgroundView = itemView.findViewById(R.id.background_view);
        txtHeading = itemView.findViewById(R.id.txt_heading);
        txtSubHeading = itemView.findViewById(R.id.txt_sub_heading);

        if (showJumpToButton()) {
            setUpJumpTo();
        }

        // Consuming left and right presses keeps focus from moving sideways out of the row; every
        // other key returns false and is handled normally.
        this.backgroundView.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return true;
            }
            return false;
        });
    }

    private void setUpJumpTo() {
        this.jumpTo = itemView.findViewById(R.id.sub_category_nav);
        this.jumpTo.setVisibility(View.VISIBLE);
        // Pointing next focus left and right at the button itself keeps it focused when left or
        // right is pressed.
        this.jumpTo.setNextFocusLeftId(this.jumpTo.getId());
        this.jumpTo.setNextFocusRightId(this.jumpTo.getId());
        // Tags the button with a marker whose key and value are both sub_category_jump_to_key.
        this.jumpTo.setTag(R.string.sub_category_jump_to_key, R.string.sub_category_jump_to_key);
        setJumpToListeners();
    }

    private void setJumpToListeners() {
        jumpTo.setOnClickListener(v -> {
            final CustomDialogBuilder builder = new CustomDialogBuilder();
            // The dialog passes an Integer and a text; only the Integer reaches
            // CategoryFragment.onJumpClick, and nothing happens on other page fragments.
            Action2<Integer, String> itemClickListener = (value, text) -> {
                if (CategoryFragment.class.isInstance(pageFragment)) {
                    CategoryFragment categoryFragment = (CategoryFragment) pageFragment;
                    categoryFragment.onJumpClick(value);
                }
            };
            // Each click makes a new builder and dialog, using the titles from getJumpToActions.
            customDialogFragment = (CustomDialogFragment) builder.setActionTextList(getJumpToActions())
                    .setItemActionListener(itemClickListener)
                    .build();
            builder.show(customDialogFragment);
        });

        jumpTo.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (CategoryFragment.class.isInstance(pageFragment)) {
                    ((CategoryFragment) pageFragment).onJumpFocus();
                }
            }
        });
    }

    private ArrayList<String> getJumpToActions() {
        ArrayList<String> jumpToList = null;
        // Returns null, not an empty list, when the view model has no entries; otherwise it
        // returns one title per entry, in entry order.
        if (h10ViewModel.getEntries() != null && h10ViewModel.getEntries().size() > 0) {
            jumpToList = new ArrayList<>();
            for (PageEntry pageEntry : h10ViewModel.getEntries()) {
                jumpToList.add(pageEntry.getTitle());
            }
        }
        return jumpToList;
    }

    private boolean showJumpToButton() {
        PageTemplate pageTemplate = PageTemplate.fromString(h10ViewModel.getPageTemplate());
        String headingKey = h10ViewModel.getKey().toLowerCase();
        // Example: on a SUBCATEGORY page, the key "Genres" lower-cases to "genres" and shows the
        // button, while the same key on any other template does not. getKey must not return null.
        return (pageTemplate == PageTemplate.SUBCATEGORY && (headingKey.contains("genres") || headingKey.contains("az")));
    }

    private void setHeadingConvertToCamelCase() {
        String[] headingText = h10ViewModel.getHeading().split(" ");
        String heading = "";
        for (String text : headingText) {
            // empty words come from repeated spaces or an empty heading
            if (text.isEmpty()) {
                continue;
            }
            // Example: "action  movies" splits into "action", "" and "movies". The empty word is
            // skipped, the heading builds up as "Action " and then "Action Movies ", and trim
            // removes the trailing space. A one-letter word such as "a" becomes "A", because
            // substring(1) is empty.
            heading = MessageFormat.format("{0}{1}{2} ", heading, text.substring(HEADING_TEXT_CAMEL_BEGIN_INDEX, HEADING_TEXT_CAMEL_END_INDEX).toUpperCase(), text.substring(HEADING_TEXT_CAMEL_END_INDEX));
        }
        h10ViewModel.setHeading(heading.trim());
    }
}
