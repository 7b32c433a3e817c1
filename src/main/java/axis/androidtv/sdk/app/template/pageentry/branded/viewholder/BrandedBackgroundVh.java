/*
 * Binds a horizontal list row shown over a branded background, which is either an image with a
 * theme-colour gradient beside it or a plain theme colour. setupLayout finds the extra views and
 * attaches a scroll listener that slides the background image as the list scrolls. populate then
 * applies the theme and chooses the image or no-image layout from the view model. onCall scrolls
 * the list so the item at the given adapter position comes back into view near either edge.
 * clearVerticalMargin sets a flag that later stops the no-image layout from restoring top and
 * bottom padding.
 */
package axis.androidtv.sdk.app.template.pageentry.branded.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.service.model.ThemeColor;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.branded.viewmodel.BrandedBackgroundViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder;
import axis.androidtv.sdk.app.ui.widget.CustomRvHorizontalScroller;

/**
 * ViewHolder class for Branded Background list entry.
 */
public class BrandedBackgroundVh extends ListEntryViewHolder {
    private final BrandedBackgroundViewModel brandedBackgroundViewModel;
    /**
     * Divisor applied to the background image width to size the gradient view, so the gradient
     * spans a quarter of the image width.
     */
    public static final int GRADIENT_VIEW_WIDTH = 4;

    /**
     * Screen position of the item at adapter position 0, captured the first time onCall sees that
     * position and kept afterwards.
     */
    protected int[] firstLocation;
    /**
     * Set by clearVerticalMargin and read by populateNoImage, so a cleared row stays without
     * vertical padding.
     */
    private boolean isSpacingCleared = false;
    protected ImageContainer imgBrandedBackground;
    protected View gradientView;
    protected View listEntryContainer;
    protected View rowLayout;
    protected View backgroundImageLayout;
    protected View backgroundView;

    /**
     * The alpha values are passed to the scroller; INTERPOLATOR_FACTOR shapes the deceleration
     * when the background image slides back to its start.
     */
    public static final float ALPHA_CHANGE_OFFSET = 0.1f;
    public static final float MIN_ALPHA = 0.5f;
    public static final float MAX_ALPHA = 1f;
    public static final float INTERPOLATOR_FACTOR = 0.5f;

    protected CustomRvHorizontalScroller scroller;


    public BrandedBackgroundVh(View itemView,
                               BrandedBackgroundViewModel brandedBackgroundViewModel,
                               int position, int listPaddingLeft) {
        super(itemView, brandedBackgroundViewModel.getListEntryViewModel(), position);

        this.brandedBackgroundViewModel = brandedBackgroundViewModel;
        // listPaddingLeft is a dimension resource id, not a pixel value; it is resolved here into
        // the list's start padding.
        setUpListPadding(listPaddingLeft);
    }

    @Override
    public void clearVerticalMargin(int paddingTop, int paddingBottom) {
        super.clearVerticalMargin(paddingTop, paddingBottom);

        // The list view's own top and bottom padding is zeroed as well, on top of what the base
        // class clears.
        listEntryView.setPadding(listEntryView.getPaddingLeft(), 0,
                listEntryView.getPaddingRight(), 0);
        isSpacingCleared = true;
    }

    @Override
    public void populate() {
        super.populate();
        // The theme is applied after the base list is populated; both this step and the next
        // branch on whether the view model has a background image.
        setListTheme();
        populateImageContent();
    }


    @Override
    protected void onCall(Integer integer) {
        // integer is an adapter position; the on-screen x coordinate of its holder decides
        // whether, and how far, the list scrolls.
        RecyclerView.ViewHolder viewHolder = listEntryView.findViewHolderForAdapterPosition(integer);
        int[] location = new int[2];
        viewHolder.itemView.getLocationOnScreen(location);

        if (integer == 0 && firstLocation == null) {

            firstLocation = location;
        }

        int screenWidth = UiUtils.getScreenWidth(itemView.getContext());
        // When the item's right edge reaches or passes the screen edge, the list scrolls forward
        // so the item ends up near the start margin.
        if (location[0] + viewHolder.itemView.getWidth() >= screenWidth) {
            // Wallpaper-type items use their own start margin and no extra offset; other types
            // scroll half an item width less, so the item lands further right.
            if (this.brandedBackgroundViewModel.getListItemConfigHelper().getImageType().toString().equals("wallpaper")) {
                int margin = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_left_tb4__rv);
                // For example, an item at x = 1800 that is 300 px wide, with a 48 px margin, gives
                // a scroll of 1800 - 48 - 300 = 1452 px.
                listEntryView.smoothScrollBy(location[0] - margin - viewHolder.itemView.getWidth(), 0);
            } else {
                int margin = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_left_list_entry_view_holder_rv);
                listEntryView.smoothScrollBy(location[0] - margin - viewHolder.itemView.getWidth() - (viewHolder.itemView.getWidth() / 2), 0);
            }
        } else if (location[0] <= 0) {
            // An item at or past the left edge scrolls the list back; on a 1920 px screen, a 300
            // px item at x = -100 gives -1920 + 300 - 100 = -1720 px.
            listEntryView.smoothScrollBy((-screenWidth + viewHolder.itemView.getWidth()) + location[0], 0);
        }

    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        imgBrandedBackground = itemView.findViewById(R.id.img_branded_background);
        gradientView = itemView.findViewById(R.id.gradient_view_branded_background);
        backgroundImageLayout = itemView.findViewById(R.id.img_branded_background_layout);
        backgroundView = itemView.findViewById(R.id.background_view);
        listEntryContainer = itemView.findViewById(R.id.list_entry_container);
        rowLayout = itemView.findViewById(R.id.row_layout);
        // Focus that lands on the container is passed to the list, so key navigation reaches the
        // items instead of stopping on the wrapper.
        listEntryContainer.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                listEntryView.requestFocus();
        });
        // Runs after the views are found because the scroller's listener moves
        // backgroundImageLayout.
        setupScroller();
    }

    /**
     * Set image background depending on branded background viewModel
     */
    protected void populateImageContent() {
        if (this.brandedBackgroundViewModel.isBackgroundImageAvailable()) {
            backgroundImageLayout.setVisibility(View.VISIBLE);

            // The container height is calculated once and stored on the view model, so later binds
            // reuse it; 0 means it has not yet been calculated.
            if (this.brandedBackgroundViewModel.getListContainerHeight() == 0) {
                brandedBackgroundViewModel.setListContainerHeight(brandedBackgroundViewModel.calculateBackgroundImageHeight(itemView.getContext()));
            }
            populateBackgroundImage();
        } else {
            populateNoImage();
        }
    }

    /**
     * Populates branded background without image.
     */
    protected void populateNoImage() {
        // Without an image there is nothing for the scroller to slide, so it is detached from the
        // list.
        if (scroller != null)
            listEntryView.removeOnScrollListener(scroller);
         /*set up list and row container paddings*/
        if (!brandedBackgroundViewModel.isRowMetadataAvailable())
            listEntryContainer.setPadding(0, 0, 0, 0);

        // The container padding is removed and the row header hidden when there is neither a
        // tagline nor a title.
        rowLayout.setVisibility(brandedBackgroundViewModel.isRowMetadataAvailable() ? View.VISIBLE : View.GONE);

        int paddingTop = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_top_branded_list);
        // The top and bottom padding fall to 0 once clearVerticalMargin has run; the same
        // dimension is used for both start and end padding.
        paddingTop = isSpacingCleared ? 0 : paddingTop;
        listEntryView.setPaddingRelative((int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_left_list_entry_title),
                paddingTop,
                (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_left_list_entry_title),
                paddingTop);
    }

    /**
     * Populates branded background image.
     */
    protected void populateBackgroundImage() {
        backgroundImageLayout.setVisibility(View.VISIBLE);
        int listHeight = brandedBackgroundViewModel.getListContainerHeight();
        // Width follows the aspect ratio of the background image type at the list height; an 800
        // px wide image gets an 800 / 4 = 200 px gradient.
        int width = PageUiUtils.getAspectWidth(brandedBackgroundViewModel.getImageTypeBackground(), listHeight);
        gradientView.getLayoutParams().height = listHeight;
        gradientView.getLayoutParams().width = width / GRADIENT_VIEW_WIDTH;
        imgBrandedBackground.getLayoutParams().height = listHeight;
        imgBrandedBackground.getLayoutParams().width = width;
        // The computed width is also handed to loadImage along with the list's image map.
        imgBrandedBackground.loadImage(brandedBackgroundViewModel.getItemListImages(), brandedBackgroundViewModel.getImageTypeBackground(), width);
    }

    /**
     * Set list theme.
     */
    protected void setListTheme() {
        // Nothing is themed when the list has no themes or no background colour comes from them.
        if (brandedBackgroundViewModel.getThemes() != null) {
            ThemeColor themeColor = brandedBackgroundViewModel.getBackgroundThemeColor();

            if (themeColor != null) {
                PageUiUtils.setBackgroundThemeColor(backgroundView, themeColor, false);

                if (!brandedBackgroundViewModel.isBackgroundImageAvailable()) {
                    // Without a background image, the list view also takes the theme colour.
                    PageUiUtils.setBackgroundThemeColor(this.listEntryView, themeColor, false);
                }
                // The gradient view is filled with the theme colour running right to left.
                PageUiUtils.setGradientDrawable(gradientView, themeColor, GradientDrawable.Orientation.RIGHT_LEFT);
            }
        }
    }

    /**
     * Set up branded background list paddings.
     */
    protected void setUpListPadding(int listPaddingLeft) {
        listEntryView.setPaddingRelative((int) UiUtils.getDimensionRes(itemView.getContext(), listPaddingLeft),
                listEntryView.getPaddingTop(),
                (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_left_list_entry_title),
                listEntryView.getPaddingBottom());
    }

    /**
     * Set up custom RV horizontal scroller.
     * The scroller is only used from Android M (API 23) on.
     */
    private void setupScroller() {
        // The list's current start padding and a grid offset dimension are handed to the scroller.
        int startItemPaddingLeft = listEntryView.getPaddingStart();
        int padding = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_grid_offset);
        // View.setOnScrollChangeListener exists only from API 23. Below that no scroller is
        // created, so the background image never slides and populateNoImage has nothing to remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroller = new CustomRvHorizontalScroller(startItemPaddingLeft, padding, new CustomRvHorizontalScroller.OnScrollPropertyChangeListener() {
                @Override
                public void onTranslationXChange(float translation, boolean isAnimEnabled) {
                    // A return to 0 is animated with deceleration; any other offset is applied
                    // directly so the image tracks the scroll.
                    if (translation == 0)
                        backgroundImageLayout.animate()
                                .translationX(translation)
                                .setInterpolator(new DecelerateInterpolator(INTERPOLATOR_FACTOR));
                    else
                        backgroundImageLayout.setTranslationX(translation);
                }

                @Override
                public void onAlphaChange(float alpha) {

                }
            });
            scroller.setMinAlpha(MIN_ALPHA);
            scroller.setAlphaChangeOffset(ALPHA_CHANGE_OFFSET);
            scroller.setScrolledAvailable(false);
            listEntryView.addOnScrollListener(scroller);
            listEntryView.setOnScrollChangeListener(scroller);

        }
    }

}
