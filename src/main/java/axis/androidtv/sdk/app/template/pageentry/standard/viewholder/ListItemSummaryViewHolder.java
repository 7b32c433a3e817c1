/*
 * Binds one content card in a TV row: its badge, title and optional subtitle, watch-progress bar
 * and image, plus click, long-click, focus and Fire TV menu-key handling. registerViewItems looks
 * up the views, applies the row's title position (below, overlay or none) and records the default
 * color filter and title line limits. bind resets those defaults on each call, so a recycled view
 * does not keep the previous item's layout. A holder built with a link short-circuits bind into a
 * "view all" card whose click passes a synthetic LINK summary. A holder given ContentActions
 * refreshes its progress bar on each bookmark-loaded signal.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.viewholder;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListItemSummaryViewHolder;
import axis.androidtv.sdk.app.ui.contextmenu.ContextMenuBuilder;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.utils.DeviceUtils;

import java.text.MessageFormat;

public class ListItemSummaryViewHolder extends BaseListItemSummaryViewHolder {

    /**
     * When non-null, the holder is a "view all" card; bind, getItemSummary and setMoreElementItem
     * all branch on it.
     */
    private String customLink;

    protected ProgressBar progressBar;
    protected TextView txtAssetBadge;
    protected TextView txtAssetTitle;
    protected TextView txtSubTitle;
    protected LinearLayout layoutTitles;
    protected View layoutShadow;
    /**
     * Title position from the row properties; it stays null when the row has no properties, and
     * bind then treats it as "not NONE" and shows the title.
     */
    private PropertyValue propertyValue;
    /**
     * Color filter the image view had at registration, restored by loadImage before every image
     * load.
     */
    private ColorFilter defaultFilter;
    private int defaultTitleMinLines;
    private int defaultTitleMaxLines;

    public ListItemSummaryViewHolder(Fragment pageFragment, View itemView, ListItemConfigHelper config) {
        super(pageFragment, itemView, config);
    }
    
    public ListItemSummaryViewHolder(Fragment pageFragment, View itemView, 
        ListItemConfigHelper config, ContentActions contentActions) {
    
        super(pageFragment, itemView, config);
        if (contentActions != null) {
            // Each signal re-runs setupProgressbar against whatever element is bound at that
            // moment; the subscription is held in disposable with the holder's other
            // subscriptions, and errors only get logged.
            disposable.add(contentActions.getBookmarkLoadedActions()
                    .subscribe(signal -> setupProgressbar(), this::onError));
        }
    }

    // Used for the "view all" link item
    public ListItemSummaryViewHolder(Fragment pageFragment, View itemView,
                                     ListItemConfigHelper config, String link) {
        super(pageFragment, itemView, config);
        customLink = link;
    }

    @Override
    public void bind(final ListItemRowElement listItemRowElement) {
        // For the "view all" card nothing below runs and listItemRowElement is not stored, so
        // getItemSummary builds the link summary instead.
        if (setMoreElementItem()) return;

        this.listItemRowElement = listItemRowElement;
        if (listItemRowElement != null) {
            // The tag is the item id, whereas the "view all" card is tagged with the view_all
            // string resource id.
            itemView.setTag(listItemRowElement.getItemSummary().getId());
            // Made visible again on every bind, because this view may be recycled.
            imageContainer.getImageView().setVisibility(View.VISIBLE);

            //enable|disable badge
            if (!StringUtils.isNullOrEmpty(listItemRowElement.getItemSummary().getBadge())) {
                txtAssetBadge.setText(listItemRowElement.getItemSummary().getBadge());
                txtAssetBadge.setVisibility(View.VISIBLE);
            } else {
                txtAssetBadge.setVisibility(View.GONE);
            }

            // The subtitle is hidden by default and shown again only in the T2 episode branch
            // below.
            if (txtSubTitle != null) {
                txtSubTitle.setVisibility(View.GONE);
            }
            // Restores the limits recorded in registerViewItems, undoing setLines(1) from an
            // earlier T2 episode bind.
            txtAssetTitle.setMinLines(defaultTitleMinLines);
            txtAssetTitle.setMaxLines(defaultTitleMaxLines);

            if (TextUtils.isEmpty(listItemRowElement.getItemSummary().getTitle())) {
                txtAssetTitle.setVisibility(View.GONE);
            } else {
                //enable|disable titleName
                if (propertyValue != PropertyValue.NONE) {
                    txtAssetTitle.setVisibility(View.VISIBLE);
                    // Episode items in the T2 template show the episode name as a one-line title,
                    // with the item's title moved to the subtitle.
                    if (ItemSummary.TypeEnum.EPISODE == listItemRowElement.getType() &&
                            PageEntryTemplate.T2.getTemplateValue().equals(listItemConfigHelper.getPageEntryTemplate())) {
                        txtAssetTitle.setLines(1);
                        if (propertyValue == PropertyValue.OVERLAY) {
                            layoutShadow.setVisibility(View.VISIBLE);
                        }
                        txtAssetTitle.setText(listItemRowElement.getItemSummary().getEpisodeName());

                        txtAssetTitle.setBackgroundColor(Color.TRANSPARENT);
                        // The start padding is the "below" margin by default, but with the overlay
                        // position both start and bottom use the inner padding.
                        int paddingStartBottom = itemView.getResources().getDimensionPixelSize(R.dimen.margin_start_txt_row_list_item_title);
                        int padding = itemView.getResources().getDimensionPixelSize(R.dimen.padding_txt_row_list_item_title);
                        if (propertyValue == PropertyValue.OVERLAY) {
                            paddingStartBottom = padding;
                        }
                        txtAssetTitle.setPaddingRelative(paddingStartBottom, 0, 0, padding);
                        if (txtSubTitle != null) {
                            txtSubTitle.setVisibility(View.VISIBLE);
                            txtSubTitle.setText(listItemRowElement.getItemSummary().getTitle());
                            txtSubTitle.setPaddingRelative(paddingStartBottom, 0, 0, 0);
                        }
                    } else {
                        txtAssetTitle.setText(listItemRowElement.getItemSummary().getTitle());
                    }
                }
            }

            //set progressbar
            setupProgressbar();

            //set content card image
            loadImage();

            //set context menu support
            setupContextMenuListener();

            // The listener reads the page details only when clicked, so the values current at that
            // time are used.
            if (listItemConfigHelper.getItemClickListener() != null) {
                itemView.setOnClickListener(v -> {
                    ItemSummary itemSummary = listItemRowElement.getItemSummary();
                    String pageTemplate = listItemConfigHelper.getPageTemplate();
                    String pagePath = listItemConfigHelper.getPagePath();
                    String taUseCaseId = listItemConfigHelper.getTaUseCaseId();
                    ItemSummary.TypeEnum itemType = itemSummary.getType();

                    listItemConfigHelper.getItemClickListener().call(itemSummary);
                    // The rail interaction is saved only when the config does not play the item
                    // directly; the click listener is always called first.
                    if (!listItemConfigHelper.shouldPlayItem()) {
                        ThinkAnalyticsActions.saveRailInteractionData(pageTemplate, pagePath, taUseCaseId, itemType);
                    }
                });
            }

            if (listItemConfigHelper.getItemLongClickListener() != null) {
                itemView.setOnLongClickListener(v -> {
                    ItemSummary itemSummary = listItemRowElement.getItemSummary();
                    // The listener's result tells the view whether the long press was consumed.
                    return listItemConfigHelper.getItemLongClickListener().call(itemSummary);
                });
            }
        }
    }

    @Override
    protected void registerViewItems() {
        progressBar = itemView.findViewById(R.id.progressBar);
        imageContainer = itemView.findViewById(R.id.img_container);
        txtAssetTitle = itemView.findViewById(R.id.titleView);
        layoutTitles = itemView.findViewById(R.id.layoutTitles);
        txtSubTitle = itemView.findViewById(R.id.subTitleView);
        layoutShadow = itemView.findViewById(R.id.layoutShadow);
        txtAssetBadge = itemView.findViewById(R.id.badgeView);
        // On focus the card gets the selected background, the config's focus listener receives the
        // adapter position and the focus event starts; on blur the background goes transparent.
        itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                imageContainer.setBackground(view.getContext().getResources().getDrawable(R.drawable.image_card_view_selected));
                if (listItemConfigHelper.getOnFocusListener() != null) {
                    listItemConfigHelper.getOnFocusListener().call(getAdapterPosition());
                }
                startTriggerFocusEvent();
            } else {
                imageContainer.setBackgroundColor(view.getContext().getResources().getColor(R.color.transparent));
            }
        });

        if (!listItemConfigHelper.isScrollableWhenFocus()) {
            // The key_no_scroll_tag resource id serves as both key and value; only the tag's
            // presence marks the item as not scrolling on focus.
            itemView.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        }
        defaultFilter = imageContainer.getImageView().getColorFilter();
        // Sizing runs once here from the configured image type and calculated width, not on each
        // bind.
        updateImageContainerSize();
        setupCustomProperties();
        // Read after setupCustomProperties, so with the BELOW position these defaults already
        // include its setLines(2).
        defaultTitleMinLines = txtAssetTitle.getMinLines();
        defaultTitleMaxLines = txtAssetTitle.getMaxLines();
    }

    private void onError(Throwable throwable) {
        AxisLogger.instance().e("Error occurred", throwable);
    }

    @Override
    protected void setupCustomProperties() {
        PageEntryProperties rowProperties = listItemConfigHelper.getRowProperties();
        // The cast requires layoutTitles to sit inside a RelativeLayout; overlay mode edits these
        // same params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitles.getLayoutParams();
        if (rowProperties != null) {
            // A row without this property falls back to BELOW.
            propertyValue = rowProperties.getCustomPropertyValue(PropertyKey.ASSET_TITLE_POSITION, PropertyValue.BELOW);
            switch (propertyValue) {
                case BELOW:
                    setupDefaultAssetTitle();
                    break;
                case OVERLAY:
                    setupAssetTitleOverlay(layoutParams);
                    break;
                case NONE:
                    setupAssetTitleNone();
                    break;
                default:
                    break;
            }
        } else {
            setupDefaultAssetTitle();
        }
    }

    @Override
    protected ItemSummary getItemSummary() {
        if (customLink == null) {
            return listItemRowElement != null ? listItemRowElement.getItemSummary() : null;
        }
        // The id is the view_all resource int formatted by MessageFormat, the same as the summary
        // built in setMoreElementItem, so both paths produce equal link summaries.
        return new ItemSummary().type(ItemSummary.TypeEnum.LINK).id(MessageFormat.format("{0}", R.string.view_all)).path(customLink);
    }

    protected void updateImageContainerSize() {
        imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
    }

    protected void loadImage() {
        imageContainer.getImageView().setColorFilter(defaultFilter);
        // The image type may fall back to wallpaper (see resolveImageType), but the width always
        // comes from the config.
        imageContainer.loadImage(listItemRowElement.getImages(), resolveImageType(), listItemConfigHelper.getCalculatedItemWidth());
    }

    private ImageType resolveImageType() {
        ImageType imageType = listItemConfigHelper.getImageType();
        // If the item's image map has no key for the configured type, for example a row configured
        // for one type whose item only has a wallpaper image, the "wallpaper" type is loaded
        // instead.
        if (!listItemRowElement.getImages().containsKey(imageType.toString())) {
            imageType = AppImageType.fromString("wallpaper");
        }
        return imageType;
    }

    protected void setupAssetTitleNone() {
        txtAssetTitle.setVisibility(View.GONE);
    }

    private boolean setMoreElementItem() {
        if (!StringUtils.isNull(customLink)) {
            // The tag is the view_all resource id, replacing the item id that bind would set.
            itemView.setTag(R.string.view_all);
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            setupLinkImage();

            ItemSummary itemSummary = new ItemSummary().type(ItemSummary.TypeEnum.LINK).id(MessageFormat.format("{0}", R.string.view_all)).path(customLink);
            itemView.setOnClickListener(v -> listItemConfigHelper.getItemClickListener().call(itemSummary));
            return true;
        }
        return false;
    }

    private void setupProgressbar() {
        if (progressBar != null && isDisplayProgressbar()) {
            // The bar shows only when a watched status exists and its first value is false; with a
            // duration of 3600 and a second value of 900, the bar fills to a quarter.
            if (listItemRowElement.getWatchedStatus() != null && !listItemRowElement.getWatchedStatus().first) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(listItemRowElement.getDuration());
                progressBar.setProgress(listItemRowElement.getWatchedStatus().second);
                progressBar.invalidate();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private boolean isDisplayProgressbar() {
        // Only lists whose id equals the WATCHED or CONTINUE_WATCHING list type show progress; a
        // null list params means no bar.
        return listItemConfigHelper.getListParams() != null
                && (ListItemType.WATCHED.toString().equals(listItemConfigHelper.getListParams().getId()) ||
                ListItemType.CONTINUE_WATCHING.toString().equals(listItemConfigHelper.getListParams().getId()));
    }

    // On Fire TV the menu key opens the item's context menu
    private void setupContextMenuListener() {
        // The key listener is set only when a menu listener exists, so other devices keep the
        // default key handling.
        if (DeviceUtils.isFireTv() && listItemConfigHelper.getItemMenuListener() != null) {
            itemView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listItemConfigHelper.getItemMenuListener().call(
                            new ContextMenuBuilder(itemView.getContext(), disposable, listItemRowElement.getItemSummary()));
                }
                // Returns true for both the down and up menu-key events, so neither reaches other
                // handlers; all other keys pass through unconsumed.
                return (keyCode == KeyEvent.KEYCODE_MENU);
            });
        }
    }

    private void setupLinkImage() {
        imageContainer.getImageView().setBackgroundColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitles.getLayoutParams();
        // Aligning both top and bottom to the image stretches the title block over the image, so
        // the centered "view all" text sits in its middle.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageContainer.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, imageContainer.getId());
        layoutTitles.setGravity(Gravity.CENTER);
        layoutTitles.setLayoutParams(layoutParams);
        txtAssetTitle.setVisibility(View.VISIBLE);
        txtAssetTitle.setText(itemView.getContext().getResources().getText(R.string.view_all));
        txtAssetTitle.setGravity(Gravity.CENTER);
        txtAssetTitle.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.ubuntu_bold));
        txtAssetTitle.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setupAssetTitleOverlay(RelativeLayout.LayoutParams layoutParams) {
        // The titles align to the image's bottom edge so they overlay it, with a gradient behind
        // them and equal padding on all sides.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_container);
        txtAssetTitle.setBackgroundResource(R.drawable.overlay_title_bg_gradient);
        int padding = itemView.getResources().getDimensionPixelSize(R.dimen.padding_txt_row_list_item_title);
        txtAssetTitle.setPaddingRelative(padding, padding, padding, padding);
    }

    private void setupDefaultAssetTitle() {
        int paddingStartBottom = itemView.getResources().getDimensionPixelSize(R.dimen.margin_start_txt_row_list_item_title);
        int padding = itemView.getResources().getDimensionPixelSize(R.dimen.width_zero_item);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitles.getLayoutParams();
        // Places the titles below the image; the zero-width dimension supplies both the top margin
        // and the non-start paddings.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.img_container);
        layoutParams.topMargin = padding;
        txtAssetTitle.setPaddingRelative(paddingStartBottom, padding, padding, padding);
        if (txtSubTitle != null) {
            txtSubTitle.setPaddingRelative(paddingStartBottom, padding, padding, padding);
        }
        // Fixes the title at two lines; registerViewItems then records this as the default that
        // bind restores.
        txtAssetTitle.setLines(2);
    }
}
