/*
 * Builds a horizontally scrolling hero row of columns, each holding three grid items: one large
 * image and two smaller ones. The large slot alternates between first place in even columns and
 * third place in odd ones. The constructor computes image sizes and inflates every column up front
 * from the list size. bindPageEntry then fills the cells in order from the view model's item
 * summaries, and asks ListItemSummaryManager for any that are missing; those arrive later through
 * bind. Cell listeners report focus, click and interaction events to ListEntryViewModel and
 * navigate through PageActions, so setPageActions must be called before any cell is clicked.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.contextmenu.ContextMenuBuilder;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.ui.widget.CustomHorizontalScrollView;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class H7ViewHolder extends BasePageEntryViewHolder {


    private ListEntryViewModel listEntryViewModel;

    /**
     * Flat list in display order, three cells per column; a cell's index here is the item index
     * that populateLayout gives it.
     */
    private List<H7GridItem> gridItems;
    private ListItemSummaryManager listItemSummaryManager;
    private LayoutInflater layoutInflater;
    private int heroImageWidth;
    private int subHeroImageWidth;
    private int heroImageHeight;
    private int subHeroImageHeight;
    private int orientation;
    private View h7Layout;
    private View h7MainView;
    /**
     * Cells per column; calculateGridItems divides the capped item count by this and rounds up.
     */
    private static final int UNIT_ITEM_NUMBER = 3;
    private static final int MIN_GRID_NUMBER = 2;
    private static final int MAX_ITEM_COUNT = 24;

    protected PageActions pageActions;
    /**
     * Used both for aspect-ratio heights and for loading images, so sizes and requested images
     * share one ratio.
     */
    private ImageType imageType = AppImageType.fromString("wallpaper");

    public H7ViewHolder(View itemView, ListEntryViewModel listEntryViewModel) {
        super(itemView);
        this.listEntryViewModel = listEntryViewModel;
        listItemSummaryManager = new ListItemSummaryManager(listEntryViewModel.getItemList(), listEntryViewModel.getListItemConfigHelper(), listEntryViewModel.getContentActions());
        layoutInflater = LayoutInflater.from(itemView.getContext());
        // Only an initial capacity; the list ends up with three cells per inflated column,
        // whatever the current size is.
        gridItems = new ArrayList<>(listEntryViewModel.getCurrentListSize());
        // Remembered so populateLayout can tell whether the configuration changed since the cells
        // were sized.
        orientation = itemView.getResources().getConfiguration().orientation;
        listEntryViewModel.setListItemImageType(ImageType.fromString("wallpaper"));
        listEntryViewModel.setListItemSummaryManager(listItemSummaryManager);
        // Sizes must exist before addChildToParent, because each H7GridItem constructor receives
        // its width and height.
        setupImageSizes();
        addChildToParent();
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        populateLayout();
    }

    public void setPageActions(PageActions pageActions) {
        this.pageActions = pageActions;
    }

    private void addChildToParent() {
        // Keeps gridItems in step with the columns inflated below.
        gridItems.clear();
        h7Layout = layoutInflater.inflate(R.layout.h7_layout, null, false);
        final CustomHorizontalScrollView hScrollView = h7Layout.findViewById(R.id.h7_scroll_view);

        hScrollView.setInteractListener(
                () -> {
                    listEntryViewModel.triggerEntryInteractedEvent();
                }
        );
        h7MainView = h7Layout.findViewById(R.id.h7_linear_layout);

        int itemCount = calculateGridItems();
        for (int i = 0; i < itemCount; i++) {
            // Columns 0, 2, 4… use the normal layout with the hero first; columns 1, 3… use the
            // reverse layout with the hero last.
            boolean isReverseImage = (i % 2 != 0);
            addGridItems(isReverseImage);
        }

        ((ViewGroup) itemView).addView(h7Layout);
    }

    private void setupImageSizes() {
        // Hero width is 45% of the screen, e.g. 1920 px gives 864; the height follows the
        // wallpaper aspect ratio.
        heroImageWidth = (int) (UiUtils.getScreenWidth(itemView.getContext()) * 0.45);
        heroImageHeight = PageUiUtils.getAspectHeight(imageType, heroImageWidth);
        // The two small images share the hero width minus twice the indicator dimension, e.g. (864
        // − 2·10) / 2 = 422 px each.
        int availableSpace = heroImageWidth
                - (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.height_gh_menu_btn_indicator) * 2;
        subHeroImageWidth = availableSpace / 2;
        subHeroImageHeight = PageUiUtils.getAspectHeight(imageType, subHeroImageWidth);
    }

    /**
     * One cell of a column. It holds its views, current size, summary and target path, and is the
     * callback target that ListItemSummaryManager binds when a requested item arrives.
     */
    private class H7GridItem implements ListItemSummaryManager.RowElementBindable {

        final View gridItemParent;
        final ImageContainer imgContainer;
        final ImageView imgHero;
        final boolean isMainImage;
        final TextView txtTitle;
        int imgWidth;
        int imgHeight;
        /**
         * True while a delayed focus check is pending, so repeated focus changes start only one.
         */
        boolean duringTriggerFocusEvent = false;
        /**
         * Index in the view model's list, set by populateGridItem and reused when bind delivers an
         * asynchronously loaded summary.
         */
        int position;
        ItemSummary itemSummary;
        String path;

        /**
         * All three cells of a column look up their views in the same GridLayout, told apart only
         * by the id arguments.
         */
        H7GridItem(GridLayout gridItemList, int gridItemParentId, int imageViewId, int txtTitleId, boolean isMainImage, int imgWidth, int imgHeight) {
            gridItemParent = gridItemList.findViewById(gridItemParentId);
            imgContainer = gridItemList.findViewById(imageViewId);
            txtTitle = gridItemList.findViewById(txtTitleId);

            imgHero = imgContainer.getImageView();
            this.isMainImage = isMainImage;
            this.imgWidth = imgWidth;
            this.imgHeight = imgHeight;
            setupImageView();
            setupListener();
        }

        @Override
        public void bind(ListItemRowElement rowElement) {
            // A null row element leaves the cell untouched.
            if (rowElement != null) {
                ItemSummary itemSummary = rowElement.getItemSummary();
                this.itemSummary = itemSummary;
                // Reuses the stored position; if the summary is still null, populateGridItem
                // requests it again.
                populateGridItem(itemSummary, position);
            }
        }

        public void setItemSummary(ItemSummary itemSummary) {
            this.itemSummary = itemSummary;
        }

        public void setPath(String path) {
            this.path = path;
        }

        void setupListener() {
            // Cells start unfocusable and only become focusable once populateGridItem gives them
            // content, so D-pad navigation skips empty cells.
            gridItemParent.setFocusable(false);
            gridItemParent.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int moveSize = (int) UiUtils.getDimensionRes(v.getContext(), R.dimen.margin_right_d10_detail_layout);

                    // When the focused cell runs past the right edge or starts at or before x = 0,
                    // the row scrolls by (left − moveSize); e.g. left 1800, moveSize 40 scrolls
                    // 1760 px, which brings the cell near the left edge.
                    if (location[0] + v.getWidth() >= UiUtils.getScreenWidth(v.getContext())
                            || location[0] <= 0) {
                        ((CustomHorizontalScrollView) h7Layout).smoothScrollBy((location[0] - moveSize), 0);
                    }
                }
                // Runs on focus loss as well; the delayed check only reports an event if the cell
                // still has focus.
                startTriggerFocusEvent();
            });

            gridItemParent.setOnClickListener(view -> {
                // path stays null until populateGridItem has run for this cell.
                PageRoute pagePathData = pageActions.lookupPageRouteWithPath(path);
                if (pagePathData != null) {
                    pageActions.changePage(pagePathData.getPath(), false);
                } else {
                    Toast.makeText(itemView.getContext(), "Page template not yet implemented", Toast.LENGTH_SHORT).show();
                }
                // The click event is reported whether or not a route was found.
                listEntryViewModel.triggerItemClickEvent(itemSummary);
            });
            if (DeviceUtils.isFireTv()) {
                setKeyListener();
            }
        }

        void updateImageViewSize(int width, int height) {
            imgWidth = width;
            imgHeight = height;
            imgHero.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        private void setKeyListener(){
            gridItemParent.setOnKeyListener((v, keyCode, e) -> {
                // The menu opens only on key down, but both down and up of MENU are consumed; all
                // other keys fall through.
                if(keyCode == KeyEvent.KEYCODE_MENU && e.getAction() == KeyEvent.ACTION_DOWN) {
                    new ContextMenuBuilder(itemView.getContext(), disposable, listEntryViewModel, itemSummary).buildAndShow();
                    }
                    return keyCode == KeyEvent.KEYCODE_MENU;
                });
        }

        /**
         * The image is made unfocusable so focus and clicks land on gridItemParent.
         */
        private void setupImageView() {
            imgHero.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgHeight));
            imgHero.setFocusable(false);
            imgHero.setVisibility(View.VISIBLE);
            imgContainer.showGradientView();
        }

        /**
         * position is stored before the null check so that a later bind still knows which slot to
         * fill.
         */
        private void populateGridItem(ItemSummary itemSummary, int position) {
            this.position = position;
            if (itemSummary == null) {
                // Passes this cell as the target; the manager calls bind once the summary is
                // available.
                listItemSummaryManager.requestAt(position, this);
                return;
            }

            imgContainer.loadImage(itemSummary.getImages(), imageType, imgWidth);
            String title = itemSummary.getTitle();
            // Tag has the form "id:title".
            gridItemParent.setTag(MessageFormat.format("{0}:{1}", itemSummary.getId(), title));
            gridItemParent.setFocusable(true);
            // Link items hide the caption, and their content description uses the title of the
            // view model's own item at this position.
            if (itemSummary.getType().equals(ItemSummary.TypeEnum.LINK)) {
                txtTitle.setVisibility(View.GONE);
                title = listEntryViewModel.getItems().get(position).getTitle();
            } else {
                txtTitle.setText(itemSummary.getTitle());
                txtTitle.setBackground(itemView.getResources().getDrawable(R.drawable.h7_title_gradient, null));
            }

            imgHero.setContentDescription(title);
            setItemSummary(itemSummary);
            setPath(itemSummary.getPath());
            // A direct click on the image navigates through the view model's PageActions,
            // bypassing the parent's route lookup.
            imgHero.setOnClickListener((v) -> listEntryViewModel.getPageActions().changePage(itemSummary.getPath(), false));
        }

        /**
         * Debounced focus reporting: while a delay is pending, further calls return at once. When
         * the completable finishes, the focus event fires only if the cell still holds focus, and
         * then the flag resets. The subscription is added to the holder's disposable.
         */
        private void startTriggerFocusEvent() {
            if (duringTriggerFocusEvent) {
                return;
            }
            duringTriggerFocusEvent = true;
            disposable.add(CommonUtils.createFocusEventCompletable()
                    .subscribe(() -> {
                        if (gridItemParent.hasFocus()) {
                            listEntryViewModel.triggerItemFocusEvent(itemSummary);
                        }
                        duringTriggerFocusEvent = false;
                    }));
        }
    }

    /**
     * Slot 2 is always a small image; slot 1 is the hero in a normal column and slot 3 in a
     * reversed one. The cells are appended to gridItems in slot order.
     */
    private void addGridItems(boolean isReverseImage) {
        final GridLayout gridItemList;

        if (!isReverseImage) {
            gridItemList = (GridLayout) layoutInflater.inflate(R.layout.h7_list_item, null, false);
        } else {
            gridItemList = (GridLayout) layoutInflater.inflate(R.layout.h7_list_item_reverse, null, false);
        }
        gridItemList.setVisibility(View.VISIBLE);

        gridItems.add(new H7GridItem(gridItemList, R.id.grid_item_1, R.id.img_item_1, R.id.txt_grid_item1, !isReverseImage,
                !isReverseImage ? heroImageWidth : subHeroImageWidth, !isReverseImage ? heroImageHeight : subHeroImageHeight));
        gridItems.add(new H7GridItem(gridItemList, R.id.grid_item_2, R.id.img_item_2, R.id.txt_grid_item2, false, subHeroImageWidth, subHeroImageHeight));
        gridItems.add(new H7GridItem(gridItemList, R.id.grid_item_3, R.id.img_item_3, R.id.txt_grid_item3, isReverseImage,
                isReverseImage ? heroImageWidth : subHeroImageWidth, isReverseImage ? heroImageHeight : subHeroImageHeight));

        ((ViewGroup) h7MainView).addView(gridItemList);
    }

    /**
     * Returns a column count, not an item count. The list size is capped at 24 and divided by 3,
     * rounded up, with a floor of 2: 7 items give 3 columns, 30 give 8, and 2 give 2. It returns 0
     * when the item list is null or empty.
     */
    private int calculateGridItems() {
        int itemCount;
        if (listEntryViewModel.getActualListSize() > MAX_ITEM_COUNT) {
            itemCount = MAX_ITEM_COUNT;
        } else {
            itemCount = listEntryViewModel.getActualListSize();
        }

        if (listEntryViewModel.getItems() == null || listEntryViewModel.getItems().isEmpty()) {
            itemCount = 0; // no column if items are empty
        } else {
            int gridCount = itemCount / UNIT_ITEM_NUMBER;
            if (itemCount % UNIT_ITEM_NUMBER != 0) {
                gridCount += 1;
            }
            if (gridCount < MIN_GRID_NUMBER) {
                gridCount = MIN_GRID_NUMBER;
            }
            itemCount = gridCount;
        }
        return itemCount;
    }

    private void populateLayout() {
        int newOrientation = itemView.getResources().getConfiguration().orientation;
        // Cells are resized before they are filled, then the new orientation is stored so the next
        // bind doesn't resize again.
        if (orientation != newOrientation) {
            updateLayout();
            orientation = newOrientation;
        }

        int actualListSize = listEntryViewModel.getActualListSize();
        int itemIndex = 0;
        for (H7GridItem gridItem : gridItems) {
            // Cells past the actual list size get a solid colour and stay unfocusable; e.g. 7
            // items in 3 columns leave the last 2 of 9 cells blank.
            if (itemIndex < actualListSize) {
                // The summary may be null here, in which case the cell requests it through the
                // manager.
                gridItem.populateGridItem(listEntryViewModel.getItemSummary(itemIndex), itemIndex);
            } else {
                gridItem.imgHero.setBackgroundColor(itemView.getResources().getColor(R.color.black_five));
            }
            itemIndex++;
        }
    }

    /**
     * Recomputes sizes from the current screen width; isMainImage picks the hero or small size, so
     * middle cells always get the small size.
     */
    private void updateLayout() {
        if (gridItems == null || gridItems.isEmpty()) {
            return;
        }
        setupImageSizes();
        for (H7GridItem gridItem : gridItems) {
            if (gridItem.isMainImage) {
                gridItem.updateImageViewSize(heroImageWidth, heroImageHeight);
            } else {
                gridItem.updateImageViewSize(subHeroImageWidth, subHeroImageHeight);
            }
        }
    }

    @Override
    public void unbind() {
    }
}
