/*
 * Builds the view models for list-style page entries. It turns an entry's template string into a
 * ListConfigHelper that holds the item layout, image type, column count and pixel widths, plus a
 * span count for the row. getListEntryVm picks the standard, double, branded or hero builder by
 * RowType, while getCsListEntryVm and getTaListEntryVm use the continuous and TA builders. Each
 * builder chooses per-template arguments and hands them to shared helpers that read integer and
 * dimension resources from the Context. The single ContentActions given at construction goes to
 * every view model made here and also supplies the app config for the CS5 image-type lookup.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewmodel;

import android.content.Context;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.RowType;
import axis.androidtv.sdk.app.template.pageentry.continuous.viewmodel.CsViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.ta.viewmodel.TaEntryViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

public class ListEntryVmFactory {

    /**
     * Handed unchanged to every view model this factory creates, and read for the general app
     * config in getCs5ImageType.
     */
    private final ContentActions contentActions;

    public ListEntryVmFactory(ContentActions contentActions) {
        this.contentActions = contentActions;
    }

    /**
     * Resolves the entry's template, builds the row config for the given row type, then stamps
     * page and entry identity onto the item config before wrapping it in a ListEntryViewModel.
     * USER, STANDARD and CUSTOM share the standard builder, so a USER row accepts exactly the
     * templates that createStandardRowConfig accepts.
     */
    public ListEntryViewModel getListEntryVm(Context context, Page page, PageEntry pageEntry, RowType rowType) {
        PageEntryTemplate pageEntryTemplate  = PageEntryTemplate.fromString(pageEntry.getTemplate());
        ListConfigHelper listConfigHelper;

        switch (rowType) {
            case USER:
            case STANDARD:
            case CUSTOM:
                listConfigHelper = createStandardRowConfig(context, pageEntryTemplate);
                break;
            case DOUBLE:
                listConfigHelper = createStandardDoubleRowConfig(context, pageEntryTemplate);
                break;
            case BRANDED:
                listConfigHelper = createBrandedRowConfig(context, pageEntryTemplate);
                break;
            case HERO_CAROUSAL:
                listConfigHelper = getHeroCarousalRowConfig(context, pageEntryTemplate);
                break;
            default:
                // Row types outside the listed cases are rejected instead of getting a default
                // layout, and MessageFormat puts the row type name into the message.
                throw new IllegalStateException(MessageFormat.format("{0} Not supported", rowType));
        }

        // These setters run after the switch, so the item helper from every branch, hero items
        // included, carries the entry template and the page template, path and id.
        listConfigHelper.getListItemConfigHelper().setPageEntryTemplate(pageEntry.getTemplate());
        listConfigHelper.getListItemConfigHelper().setPageTemplate(page.getTemplate());
        listConfigHelper.getListItemConfigHelper().setPagePath(page.getPath());
        listConfigHelper.getListItemConfigHelper().setPageId(page.getId());

        return new ListEntryViewModel(page, pageEntry, listConfigHelper, contentActions);
    }

    /**
     * Create a ListConfigHelper for standard row of one item per column
     *
     * @param context      The context who call this method
     * @param templateType The template type of the row.
     * @return The list config helper for the standard row
     */
    public ListConfigHelper createStandardRowConfig(Context context, PageEntryTemplate templateType) {
        ListItemConfigHelper listItemConfigHelper;
        // Each template maps to an image type name and a column-count integer resource. The
        // three-argument getStandardItemConfig uses R.layout.list_item, while AH1, AH2 and U1 to
        // U4 pass R.layout.u_row_list_item with the same image and column pairs used by P1, T1, B1
        // or S1.
        switch (templateType) {
            case SEARCH_MOVIES:
            case D6:
            case P1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.integer.column_count_p1);
                break;
            case D4VAM:
            case D4:
                // D4 and D4VAM reuse the T2 column count but take the wallpaper image type instead
                // of tile.
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("wallpaper"), R.integer.column_count_t2);
                break;
            case D5:
            case T1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t1);
                break;
            case SEARCH_TV:
            case T2:
            case CUSTOM:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t2);
                break;
            case B1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("block"), R.integer.column_count_b1);
                break;
            case B2:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("block"), R.integer.column_count_b2);
                break;
            case D7:
            case S1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("square"), R.integer.column_count_s1);
                break;
            case S2:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("square"), R.integer.column_count_s2);
                break;
            case TL1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("tall"), R.integer.column_count_tl1);
                break;
            case P2:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.integer.column_count_p2);
                break;
            // H7 and TX1 are built without an image type or a column resource, so no item width is
            // calculated for them. They still pass through getStandardRowConfig below for the span
            // count.
            case H7:
                listItemConfigHelper = new ListItemConfigHelper();
                break;
            case TX1:
                listItemConfigHelper = new ListItemConfigHelper(R.layout.text_link_item);
                break;
            case AH2:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("tile"), R.layout.u_row_list_item, R.integer.column_count_t1);
                break;
            case AH1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.layout.u_row_list_item, R.integer.column_count_p1);
                break;
            case U1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.layout.u_row_list_item, R.integer.column_count_p1);
                break;
            case U2:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("tile"), R.layout.u_row_list_item, R.integer.column_count_t1);
                break;
            case U3:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("block"), R.layout.u_row_list_item, R.integer.column_count_b1);
                break;
            case U4:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("square"), R.layout.u_row_list_item, R.integer.column_count_s1);
                break;
            // A template from another row family, paired with a standard RowType, fails here with
            // IllegalStateException.
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a standard list entry template", templateType));
        }
        // Every standard row uses the same standard_span_count whatever the template; only the
        // item config differs.
        return getStandardRowConfig(context, listItemConfigHelper, R.integer.standard_span_count);
    }


    /**
     * Create a ListConfigHelper for double row of two item per column
     *
     * @param context      The context who call this method
     * @param templateType The template type of the row.
     * @return The list config helper for the double row
     */
    public ListConfigHelper createStandardDoubleRowConfig(Context context, PageEntryTemplate templateType) {
        ListItemConfigHelper listItemConfigHelper;
        switch (templateType) {
            case T3:
                listItemConfigHelper = getStandardDoubleItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t1);
                break;
            case T4:
                listItemConfigHelper = getStandardDoubleItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t2);
                break;
            case B3:
                listItemConfigHelper = getStandardDoubleItemConfig(context, AppImageType.fromString("block"), R.integer.column_count_b1);
                break;
            case S3:
                listItemConfigHelper = getStandardDoubleItemConfig(context, AppImageType.fromString("square"), R.integer.column_count_s1);
                break;
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a standard double list entry template", templateType));
        }
        // A double row differs from a standard one in two places: the list_item_double_row layout
        // chosen by getStandardDoubleItemConfig and the standard_double_span_count span resource.
        return getStandardRowConfig(context, listItemConfigHelper, R.integer.standard_double_span_count);
    }

    /**
     * Create a ListConfigHelper for branded row
     *
     * @param context      The context who call this method
     * @param templateType The template type of the row.
     * @return The list config helper for the branded row
     */
    public ListConfigHelper createBrandedRowConfig(Context context, PageEntryTemplate templateType) {
        ListItemConfigHelper listItemConfigHelper;
        // Each case returns directly because the span resource differs per template. PB1 to PB4
        // and SB1 use standard_span_count, T5 and TB1 the double span, and TB4 and SB4
        // branded_double_span_count. All of them go through getBrandedRowConfig, so every branded
        // row is marked pre-paginated.
        switch (templateType) {
            case PB1:
                listItemConfigHelper = getRowWithHeaderItemConfig(context, AppImageType.fromString("poster"), R.integer.column_count_p1, AppImageType.fromString("hero4x3"));
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.standard_span_count);
            case PB2:
            case PB3:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.layout.branded_list_item, R.integer.column_count_p1);
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.standard_span_count);
            case PB4:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.layout.branded_list_item, R.integer.column_count_pb4);
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.standard_span_count);
            case T5:
                // T5 and TB1 both build double-row items with a header sized across
                // standard_double_span_count. T5 keeps the header item available and uses a tile
                // header on the T5 column count, while TB1 hides it and uses a hero4x3 header on
                // the T1 column count.
                listItemConfigHelper = getRowWithHeaderDoubleItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t5, AppImageType.fromString("tile"), R.integer.standard_double_span_count, true);
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.standard_double_span_count);
            case TB1:
                listItemConfigHelper = getRowWithHeaderDoubleItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t1, AppImageType.fromString("hero4x3"), R.integer.standard_double_span_count, false);
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.standard_double_span_count);
            case TB4:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("wallpaper"), R.layout.branded_list_item, R.integer.column_count_tb4);
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.branded_double_span_count);
            case SB1:
                listItemConfigHelper = getRowWithHeaderItemConfig(context, AppImageType.fromString("square"), R.integer.column_count_s2, AppImageType.fromString("hero4x3"));
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.standard_span_count);
            case SB4:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("square"), R.layout.branded_list_item, R.integer.column_count_sb4);
                return getBrandedRowConfig(context, listItemConfigHelper, R.integer.branded_double_span_count);
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a Branded entry template", templateType));
        }
    }

    /**
     * Maps each continuous template to an image type and a span resource. That resource serves
     * both as the row's span count and as the column count for the item width. CS5 has no fixed
     * image type: it resolves one from the entry's item types and reuses the config of CS1, CS2,
     * CS3 or CS4.
     */
    public ListConfigHelper createContinuousRowConfig(Context context, PageEntryTemplate templateType, PageEntry pageEntry) {
        switch (templateType) {
            case CS1:
                return getContinuousRowConfig(context, AppImageType.fromString("poster"), R.integer.cs_1_span_count);
            case CS2:
                return getContinuousRowConfig(context, AppImageType.fromString("tile"), R.integer.cs_2_span_count);
            case CS3:
                return getContinuousRowConfig(context, AppImageType.fromString("block"), R.integer.cs_3_span_count);
            case CS4:
                return getContinuousRowConfig(context, AppImageType.fromString("square"), R.integer.cs_4_span_count);
            case CS5:
                return getCs5RowConfig(context, pageEntry);
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a continuous list entry template", templateType));
        }
    }

    /**
     * Create a Standard ListConfigHelper
     *
     * @param context          The context who call this method
     * @param listItemConfigHelper The ListItemConfigHelper of the list item.
     * @return The list config helper for the standard row
     */
    public ListConfigHelper getStandardRowConfig(Context context, ListItemConfigHelper listItemConfigHelper, int spanCountRes) {
        // Callers in this class pass a resource id, which is resolved here into the actual span
        // integer.
        int spanCount = UiUtils.getIntegerRes(context, spanCountRes);
        return new ListConfigHelper(listItemConfigHelper, spanCount);
    }

    /**
     * Create a Branded ListConfigHelper
     *
     * @param context          The context who call this method
     * @param listItemConfigHelper The ListItemConfigHelper of the list item.
     * @return The list config helper for the branded row
     */
    public ListConfigHelper getBrandedRowConfig(Context context, ListItemConfigHelper listItemConfigHelper, int spanCountRes) {
        ListConfigHelper standardRowConfig = getStandardRowConfig(context, listItemConfigHelper, spanCountRes);
        // Pre-pagination is the only setting that sets a branded row config apart from a standard
        // one.
        standardRowConfig.setPrePaginated(true);
        return standardRowConfig;
    }


    /**
     * Create a ListItemConfigHelper
     *
     * @param context     The context who call this method
     * @param imageType   The type of image.
     * @param layoutId    The id of the item layout.
     * @param columnCount The integer resource id of the number of columns.
     * @return The item config helper for the list
     */
    public ListItemConfigHelper getStandardItemConfig(Context context, ImageType imageType, int layoutId, int columnCount) {
        // columnCount is a resource id. It is resolved here into the number of grid columns the
        // item spans, and that resolved value, read back through getItemColumns, feeds the width
        // calculation below.
        ListItemConfigHelper listItemConfigHelper = new ListItemConfigHelper(layoutId, imageType, UiUtils.getIntegerRes(context, columnCount));
        // The width comes from the shared grid resources (offset margin, total grid columns and
        // gutter size) plus the item's column span. Items with equal spans therefore get equal
        // widths, whatever their template.
        listItemConfigHelper.setCalculatedItemWidth(
                PageUiUtils.getCalculatedItemWidth(
                        context,
                        R.dimen.grid_offset_margin_size,
                        R.integer.num_of_grid_columns,
                        R.dimen.grid_gutter_size,
                        listItemConfigHelper.getItemColumns()
                )
        );
        return listItemConfigHelper;
    }

    /**
     * Continuous rows are set to non-horizontal, not snapped, not retained, with an updatable
     * adapter. These flags are applied after the template config, so every CS template gets them,
     * including the CS5 fallbacks.
     */
    public CsViewModel getCsListEntryVm(Context context, Page page, PageEntry pageEntry) {
        PageEntryTemplate pageEntryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());
        ListConfigHelper listConfigHelper = createContinuousRowConfig(context, pageEntryTemplate, pageEntry);
        listConfigHelper.setHorizontal(false);
        listConfigHelper.setSnapped(false);
        listConfigHelper.setRetained(false);
        listConfigHelper.setAdapterUpdatable(true);
        return new CsViewModel(page, pageEntry, listConfigHelper, contentActions);
    }

    public ListItemConfigHelper getStandardItemConfig(Context context, ImageType imageType, int columnCount) {
        return getStandardItemConfig(context, imageType, R.layout.list_item, columnCount);
    }

    /**
     * Uses the same sizing as a standard item but with the double-row layout. It serves double
     * rows and getRowWithHeaderDoubleItemConfig.
     */
    public ListItemConfigHelper getStandardDoubleItemConfig(Context context, ImageType imageType, int columnCount) {
        return getStandardItemConfig(context, imageType, R.layout.list_item_double_row, columnCount);
    }

    /**
     * Sizes the header to the item's height: the item width becomes a height through the item
     * image type's aspect, and that height becomes a header width through the header image type's
     * aspect. The header item is marked unavailable, yet its image type and width are still
     * stored.
     */
    public ListItemConfigHelper getRowWithHeaderItemConfig(Context context, ImageType itemImageType, int columnCount, ImageType headerImageType) {
        ListItemConfigHelper listItemConfigHelper = getStandardItemConfig(context, itemImageType, columnCount);
        listItemConfigHelper.setHeaderImageType(headerImageType);
        listItemConfigHelper.setHeaderItemAvailable(false);
        listItemConfigHelper.setCalculatedHeaderItemWidth(
                ImageType.getAspectWidth(
                        headerImageType,
                        ImageType.getAspectHeight(
                                itemImageType,
                                listItemConfigHelper.getCalculatedItemWidth()
                        )));
        return listItemConfigHelper;
    }

    /**
     * Hero items take the full screen width in pixels, with no layout or column resource and no
     * grid calculation.
     */
    public ListItemConfigHelper getHeroItemConfig(Context context, ImageType imageType) {
        int width = UiUtils.getScreenWidth(context);
        return new ListItemConfigHelper(imageType, width);
    }

    public ListItemConfigHelper getH2ItemConfig(Context context, ImageType imageType) {
        int screenWidth = UiUtils.getScreenWidth(context);
        // Subtracts the H2 margin from both sides. For example, a 1920 px screen with a 60 px
        // margin leaves 1920 - 120 = 1800. The margin is cast to int before doubling, so any
        // fractional part is dropped first.
        int width = screenWidth - (int) UiUtils.getDimensionRes(context, R.dimen.margin_h2_view) * 2;
        return new ListItemConfigHelper(imageType, width);
    }

    public ListItemConfigHelper getH5ItemConfig(Context context, ImageType imageType) {
        int width = UiUtils.getScreenWidth(context);
        // Like the hero config it uses the full screen width, but it also passes the list_item
        // layout explicitly, through a constructor that takes its arguments in a different order.
        return new ListItemConfigHelper(R.layout.list_item, width, imageType);
    }

    public ListItemConfigHelper getContinuousItemConfig(Context context, ImageType imageType, int columnCount) {
        // Stores 0 grid columns. The width is instead computed by PageUiUtils from the continuous
        // list margin and item padding resources and the resolved column count, which here is the
        // same resource the row uses as its span.
        ListItemConfigHelper listItemConfigHelper = new ListItemConfigHelper(R.layout.list_featured_detail_item, imageType, 0);
        listItemConfigHelper.setCalculatedItemWidth(
                PageUiUtils.getCalculatedItemWidth(
                        context,
                        R.dimen.margin_cs_list,
                        R.dimen.margin_cs_list_item_padding,
                        UiUtils.getIntegerRes(context, columnCount)
                )
        );
        return listItemConfigHelper;
    }

    /**
     * Like getRowWithHeaderItemConfig but on the double-row layout. The item height is multiplied
     * by the resolved headerColumns before the header aspect turns it into a width, so if
     * headerColumns resolves to 2 the header is sized from twice the item height. The item config
     * is also flagged as featured double.
     */
    public ListItemConfigHelper getRowWithHeaderDoubleItemConfig(
            Context context,
            ImageType itemImageType,
            int itemColumns,
            ImageType headerImageType,
            int headerColumns,
            boolean isHeaderItemAvailable
    ) {
        ListItemConfigHelper listItemConfigHelper = getStandardDoubleItemConfig(context, itemImageType, itemColumns);
        listItemConfigHelper.setHeaderImageType(headerImageType);
        listItemConfigHelper.setHeaderItemAvailable(isHeaderItemAvailable);
        listItemConfigHelper.setCalculatedHeaderItemWidth(
                ImageType.getAspectWidth(
                        headerImageType,
                        ImageType.getAspectHeight(
                                itemImageType,
                                listItemConfigHelper.getCalculatedItemWidth()
                        ) * UiUtils.getIntegerRes(context, headerColumns)));
        listItemConfigHelper.setFeaturedDouble(true);
        return listItemConfigHelper;
    }

    public ContentActions getContentActions() {
        return contentActions;
    }

    private ListConfigHelper getContinuousRowConfig(Context context, ImageType imageType, int spanCount) {
        // spanCount is a resource id. It is resolved here for the row and passed still unresolved
        // to getContinuousItemConfig, which resolves it again for the width, so the row span and
        // the item width always derive from the same resource.
        int spanCountInt = UiUtils.getIntegerRes(context, spanCount);
        ListItemConfigHelper listItemConfigHelper = getContinuousItemConfig(context, imageType, spanCount);
        return new ListConfigHelper(listItemConfigHelper, spanCountInt);
    }

    private ListConfigHelper getCs5RowConfig(Context context, PageEntry pageEntry) {

        String imageType = getCs5ImageType(pageEntry);
        // When the lookup gives null or a value that StringUtils.isNull rejects, the row falls
        // back to the CS1 config.
        if (imageType == null || StringUtils.isNull(imageType)) {
            return createContinuousRowConfig(context, PageEntryTemplate.CS1, pageEntry);
        }
        // Each branch recurses with a fixed CS1 to CS4 template, which never reaches CS5 again, so
        // this cannot loop. Names not listed fall to the CS1 default; for example, a configured
        // value of wallpaper gives the CS2 tile config.
        switch (imageType) {
            case "square":
            case "custom":
                return createContinuousRowConfig(context, PageEntryTemplate.CS4, pageEntry);
            case "block":
            case "hero4x3":
                return createContinuousRowConfig(context, PageEntryTemplate.CS3, pageEntry);
            case "tile":
            case "wallpaper":
                return createContinuousRowConfig(context, PageEntryTemplate.CS2, pageEntry);
            case "poster":
            default:
                return createContinuousRowConfig(context, PageEntryTemplate.CS1, pageEntry);
        }
    }

    /**
     * Uses only the first entry of the list's item types and looks it up, by its toString form, in
     * the general config's itemImageTypes map. It returns null when there are no item types, when
     * the config or map is absent, or when the key is missing. The entry must carry a list, since
     * getList() is read directly.
     */
    private String getCs5ImageType(PageEntry pageEntry) {
        String imageType = null;
        List<ItemList.ItemTypesEnum> imageTypes = pageEntry.getList().getItemTypes();
        if (imageTypes == null || imageTypes.isEmpty()) {
            return null;
        }
        ItemList.ItemTypesEnum curItemType = imageTypes.get(0);
        AppConfigGeneral configGeneral = contentActions.getConfigActions().getConfigModel().getGeneral();
        if (configGeneral != null && configGeneral.getItemImageTypes() != null) {
            Map<String, String> imgTypes = configGeneral.getItemImageTypes();
            if (curItemType != null && imgTypes != null) {
                imageType = imgTypes.get(curItemType.toString());
            }
        }
        return imageType;
    }

    /**
     * Hero rows use the single-argument ListConfigHelper constructor, so unlike the other row
     * types no span resource is resolved for them.
     */
    private ListConfigHelper getHeroCarousalRowConfig(Context context, PageEntryTemplate templateType) {
        ListItemConfigHelper listItemConfigHelper = null;

        switch (templateType) {
            case H1:
                listItemConfigHelper = getHeroItemConfig(context, AppImageType.fromString("hero3x1"));
                break;
            case H2:
                listItemConfigHelper = getH2ItemConfig(context, AppImageType.fromString("hero3x1"));
                break;
            case H5:
                listItemConfigHelper = getH5ItemConfig(context, AppImageType.fromString("wallpaper"));
                break;
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a Hero Carousal entry template", templateType));
        }
        return new ListConfigHelper(listItemConfigHelper);
    }

    /**
     * Mirrors getListEntryVm for TA templates, but only the page template, path and id are stamped
     * onto the item config; the entry template is not set here.
     */
    public TaEntryViewModel getTaListEntryVm(Context context, Page page, PageEntry pageEntry) {
        PageEntryTemplate pageEntryTemplate  = PageEntryTemplate.fromString(pageEntry.getTemplate());
        ListConfigHelper listConfigHelper;

        listConfigHelper = createTaRowConfig(context, pageEntryTemplate);
        listConfigHelper.getListItemConfigHelper().setPageTemplate(page.getTemplate());
        listConfigHelper.getListItemConfigHelper().setPagePath(page.getPath());
        listConfigHelper.getListItemConfigHelper().setPageId(page.getId());
        return new TaEntryViewModel(page, pageEntry, listConfigHelper, contentActions);
    }

    /**
     * TA templates reuse the standard item and span settings: D91 and its paired case get poster
     * items on the P1 column count, and D90 and its pair get tile items on the T1 column count.
     */
    public ListConfigHelper createTaRowConfig(Context context, PageEntryTemplate pageEntryTemplate) {
        ListItemConfigHelper listItemConfigHelper;
        switch (pageEntryTemplate) {
            case D91:
            case BBCTHA1:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("poster"), R.integer.column_count_p1);
                break;
            case D90:
            case BBCTHA2:
                listItemConfigHelper = getStandardItemConfig(context, AppImageType.fromString("tile"), R.integer.column_count_t1);
                break;
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a TA entry template", pageEntryTemplate));
        }
        return getStandardRowConfig(context, listItemConfigHelper, R.integer.standard_span_count);
    }
}
