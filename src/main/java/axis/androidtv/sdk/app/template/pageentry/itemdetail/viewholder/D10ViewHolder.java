package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemCustomMetadata;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class D10ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<ItemDetailViewModel> {

    /**
     * Caps how many map entries are read. Since two entries share a row, the table gets at most 8
     * rows.
     */
    private static final int MAX_INFO = 16;
    private final ItemDetailViewModel itemDetailViewModel;
    private ImageLoader imageLoader;
    private TextView txtRowTitle;
    private TextView txtCopyright;
    private RelativeLayout d10Layout;
    private ImageView imgThumbnail;
    private ImageView imgClassification;
    private TextView txtClassification;
    private int rowResourceId;
    /**
     * Set once the table rows exist and never cleared. Later binds refresh the other views but
     * leave the table as it is.
     */
    private boolean isCustomMetaDataAdded;

    /**
     * Calls registerViewItems from the constructor, so every cached view exists before any bind
     * calls populate.
     */
    public D10ViewHolder(View itemView, ItemDetailViewModel itemDetailViewModel, int rowResourceId) {
        super(itemView);
        this.itemDetailViewModel = itemDetailViewModel;
        this.rowResourceId = rowResourceId;
        registerViewItems();
    }

    @Override
    public void registerViewItems() {
        // Inflates without a parent, then adds the result by hand. This needs itemView to be a
        // ViewGroup and the layout root to be a RelativeLayout, or the casts throw.
        d10Layout = (RelativeLayout) LayoutInflater.from(itemView.getContext()).
                inflate(rowResourceId, null, false);
        ((ViewGroup) itemView).addView(d10Layout);
        // Must come after addView, because setupLayout finds children through itemView.
        setupLayout();
    }

    @Override
    public void populate() {
        txtRowTitle.setText(itemDetailViewModel.getRowTitle());
        UiUtils.setContentDescription(true,
                txtRowTitle,
                R.string.txt_d10_cd_title,
                itemDetailViewModel.getRowCustomTagLine());
        // Created on every populate from the bound fragment, so images always load against the
        // current fragment.
        imageLoader = new ImageLoader(pageFragment);
        populateThumbnail();
        populateClassification();
        // Without this guard each rebind would add a second copy of every detail row to the table.
        if(!isCustomMetaDataAdded)
            addGenerousFields();
        String copyright = itemDetailViewModel.getCopyright();
        validateView(copyright, txtCopyright, txtCopyright);
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        // The base binding runs first; populate then builds its ImageLoader from pageFragment.
        super.bindPageEntry(fragment);
        populate();
    }

    @Override
    public void initialise(ItemDetailViewModel item) {

    }

    @Override
    public void unbind() {

    }

    private void setupLayout() {
        // Pointing right focus at itself keeps the row focused when the right key is pressed.
        d10Layout.setNextFocusRightId(d10Layout.getId());
        imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
        // Made visible on each setup, because populateThumbnail may hide it later.
        imgThumbnail.setVisibility(View.VISIBLE);
        imgClassification = (ImageView) itemView.findViewById(R.id.img_classification);
        txtRowTitle = (TextView) itemView.findViewById(R.id.txt_row_title);
        txtClassification = (TextView) itemView.findViewById(R.id.txt_classification);
        txtCopyright = (TextView) itemView.findViewById(R.id.txt_copyright);
    }

    private void populateClassification() {
        // Leads to three outcomes. With no summary, or no classification for its code, the icon is
        // hidden. Otherwise the icon is loaded and shown, and the advisory text is shown or hidden
        // depending on whether it passes StringUtils.isNull.
        ClassificationSummary classificationSummary = itemDetailViewModel.getClassificationSummery();
        if (classificationSummary != null) {
            Classification classification = itemDetailViewModel
                    .getClassification(classificationSummary.getCode());
            if (classification != null) {
                imageLoader.loadImage(imgClassification, classification.getImages(), AppImageType.fromString("icon"), null);
                String advisoryText = classification.getAdvisoryText();
                // The content description is set whenever a classification exists, even when no
                // advisory text is shown.
                UiUtils.setContentDescription(false, imgClassification, R.string.img_d10_cd_targeted_audience, classification.getAdvisoryText());
                if (!StringUtils.isNull(advisoryText)) {
                    txtClassification.setVisibility(View.VISIBLE);
                    txtClassification.setText(advisoryText);
                } else {
                    txtClassification.setVisibility(View.GONE);
                }
                imgClassification.setVisibility(View.VISIBLE);
            } else {
                imgClassification.setVisibility(View.GONE);
            }
        } else {
            imgClassification.setVisibility(View.GONE);
        }
    }

    private void populateThumbnail() {
        ImageType itemImageType = itemDetailViewModel.getItemImageType();
        // Falls back to the poster type when the item names no type or has no image for it. For
        // example, a missing "tile" image turns into "poster".
        if(itemImageType == null || !itemDetailViewModel.isImageAvailable(itemImageType)) {
            itemImageType = AppImageType.fromString("poster");
        }
        // Sizing uses the resolved type, so a fallback to poster takes the default branch and
        // keeps the layout's own size.
        setupThumbnailSize(itemImageType);
        if (itemDetailViewModel.isImageAvailable(itemImageType)) {
            // Loading also needs a poster image. If the resolved type exists but no poster does,
            // the thumbnail is hidden instead.
            if(itemDetailViewModel.isImageAvailable(AppImageType.fromString("poster"))) {
                imageLoader.loadImage(imgThumbnail, itemDetailViewModel.getImages(),
                        itemImageType, null);
            } else {
                imgThumbnail.setVisibility(View.GONE);
            }
        }
    }
    private void setupThumbnailSize(ImageType imageType) {
        ViewGroup.LayoutParams params = imgThumbnail.getLayoutParams();
        // Switches on the type's string form. "custom" and "square" get 1:1, "tile" and
        // "wallpaper" get 16:9, and "block" and "hero4x3" get 4:3. Any other type leaves the
        // params unchanged.
        switch (imageType.toString()) {
            case "custom":
            case "square":
                params.width = (int)UiUtils.getDimensionRes(itemView.getContext(), R.dimen.size_d10_main_img_1_1);
                params.height = (int)UiUtils.getDimensionRes(itemView.getContext(), R.dimen.size_d10_main_img_1_1);
                break;
            case "tile":
            case "wallpaper":
                params.width = (int)UiUtils.getDimensionRes(itemView.getContext(),
                        R.dimen.width_d10_main_img_16_9);
                params.height = (int)UiUtils.getDimensionRes(itemView.getContext(),
                        R.dimen.height_d10_main_img_16_9);
                break;
            case "block":
            case "hero4x3":
                params.width = (int)UiUtils.getDimensionRes(itemView.getContext(), R.dimen.width_d10_main_img_4_3);
                params.height = (int)UiUtils.getDimensionRes(itemView.getContext(), R.dimen.height_d10_main_img_4_3);
                break;
            default:
                //Nothing to do.
        }
        // Setting the params again is what applies the new width and height to the view.
        imgThumbnail.setLayoutParams(params);
    }

    /**
     * Shows view and sets the text when text passes StringUtils.isNull; otherwise hides view.
     * txtValue and view may be the same widget.
     */
    private void validateView(String text, TextView txtValue, View view) {
        if(!StringUtils.isNull(text)) {
            view.setVisibility(View.VISIBLE);
            txtValue.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private LinkedHashMap<String, String> getGenerousMap() {
        // A LinkedHashMap keeps insertion order, which becomes the table order: release year,
        // genres, duration, languages, seasons, then custom metadata.
        LinkedHashMap<String, String> generousMapFields = new LinkedHashMap<>();
        // Release year and duration appear only for movies and only when positive. A year of 0
        // adds no row.
        if(itemDetailViewModel.isMovieDetail() &&  itemDetailViewModel.getReleaseYear() > 0) {
            generousMapFields.put(UiUtils.getStringRes(itemView.getContext(),R.string.txt_d10_released_year),
                    itemDetailViewModel.getReleaseYear().toString());
        }
        // Genres are always added, even when the list is empty, in which case the joined value is
        // an empty string.
        generousMapFields.put(UiUtils.getStringRes(itemView.getContext(),R.string.txt_d10_genres),
                TextUtils.join(", ",itemDetailViewModel.getGenresWithTitleCase()));
        if(itemDetailViewModel.isMovieDetail() && itemDetailViewModel.getDuration() > 0) {
            generousMapFields.put(UiUtils.getStringRes(itemView.getContext(),R.string.txt_d10_duration),
                    UiUtils.formatWithInt(itemView.getContext(),itemDetailViewModel.getDuration(), R.string.txt_duration_minutes));
        }
        if(!StringUtils.isNullOrEmpty(itemDetailViewModel.getLanguage())) {
            generousMapFields.put(UiUtils.getStringRes(itemView.getContext(),R.string.txt_d10_languages),
                    itemDetailViewModel.getLanguage());
        }
        if(!itemDetailViewModel.isMovieDetail()) {
            // Season count appears only for non-movie items.
            generousMapFields.put(UiUtils.getStringRes(itemView.getContext(),R.string.txt_d10_seasons),StringUtils.convertIntegerToString(itemDetailViewModel.getSeasonCount()));
        }

        // A custom entry whose name matches an earlier key replaces that value but keeps the
        // earlier position. A later duplicate name overwrites an earlier custom one.
        if (itemDetailViewModel.getCustomMetadataList() != null && !itemDetailViewModel.getCustomMetadataList().isEmpty()) {

            for (ItemCustomMetadata customMetaData : itemDetailViewModel.getCustomMetadataList()) {
                String name = customMetaData.getName();
                String value = customMetaData.getValue();
                if (!StringUtils.isNull(name) && !StringUtils.isNull(value)) {
                    generousMapFields.put(name, value);
                }
            }
        }
        return generousMapFields;
    }

    private void addGenerousFields() {
        TableLayout generousTableLayout = d10Layout.findViewById(R.id.details);
        LinkedHashMap<String, String> generousMap = getGenerousMap();
        // number tracks whether a left cell is waiting for its partner (0 = no, 1 = yes). count
        // tracks how many entries have been read.
        int number = 0;
        int count = 0;
        String leftKey = "";
        String leftValue = "";
        String rightKey;
        String rightValue;

        // Fields are laid out two per row, at most MAX_INFO entries are read
        Iterator<Map.Entry<String, String>> iterator = generousMap.entrySet().iterator();
        // Example with 5 entries: entries 1 and 2 form row one, 3 and 4 form row two, and 5 has no
        // successor so it forms a left-only row. An empty map adds no rows.
        while (iterator.hasNext() && count != MAX_INFO) {
            Map.Entry<String, String> entry = iterator.next();
            if (number == 0) {
                leftKey = entry.getKey().toString();
                leftValue = entry.getValue().toString();
                // An odd entry that is last in the map gets a row straight away, with null on the
                // right. Otherwise it waits for the next entry.
                if (!iterator.hasNext()) {
                    rightKey = null;
                    rightValue = null;
                    addTableRow(generousTableLayout, leftKey, leftValue, rightKey, rightValue);
                } else {
                    number++;
                }
            } else {
                if (number == 1) {
                    rightKey = entry.getKey().toString();
                    rightValue = entry.getValue().toString();
                    addTableRow(generousTableLayout, leftKey, leftValue, rightKey, rightValue);
                    number = 0;
                }
            }
            // Counts every entry read, left or right. The cap of 16 therefore always ends on a
            // right entry, and no left cell is left unwritten.
            count++;
        }
        // Set even when the map was empty, so an empty table is never rebuilt.
        isCustomMetaDataAdded = true;
    }

    /**
     * Inflates one two-column row with a bottom margin. The left name and value are always set;
     * the right pair is filled only when both parts are present.
     */
    private void addTableRow(TableLayout table, String nameLeft, String valueLeft,
                             String nameRight, String valueRight) {
        LinearLayout detailRow = (LinearLayout) LayoutInflater.from(
                itemView.getContext()).inflate(R.layout.d10_custom_row_details, null);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, (int)UiUtils.getDimensionRes(itemView.getContext(),
                R.dimen.margin_bottom_d10_details));
        detailRow.setLayoutParams(params);

        TextView txtFieldNameLeft = detailRow.findViewById(R.id.txt_field_name_left);
        txtFieldNameLeft.setText(nameLeft);
        TextView txtFieldValueLeft = detailRow.findViewById(R.id.txt_field_value_left);
        txtFieldValueLeft.setText(valueLeft);
        // Right cells are made visible only here, so a null or blank right pair keeps whatever
        // visibility the row layout sets.
        if (!StringUtils.isNull(nameRight) && !StringUtils.isNull(valueRight)) {
            detailRow.findViewById(R.id.txt_field_name_right).setVisibility(View.VISIBLE);
            TextView txtFieldNameRight = detailRow.findViewById(R.id.txt_field_name_right);
            txtFieldNameRight.setText(nameRight);
            detailRow.findViewById(R.id.txt_field_value_right).setVisibility(View.VISIBLE);
            TextView txtFieldValueRight = detailRow.findViewById(R.id.txt_field_value_right);
            txtFieldValueRight.setText(valueRight);
        }
        // Rows are appended, which is why populate guards against building the table twice.
        table.addView(detailRow);
    }
}
