/*
 * Builds one hero carousel page that shows an item's image, its text metadata, or both, chosen by
 * a layout flag carried in the fragment arguments. newInstance stores the flag, initialise reads
 * it back into layoutFlag, and setupLayout uses it to decide which views are visible. onPopulate
 * fills the hero image, badge, tagline, title and branded images from the inherited itemSummary,
 * then applies row alignment properties through setupCustomProperties. In image-only mode, both
 * onPopulate and setupCustomProperties stop once the hero image is loaded. onDestroyView drops the
 * drawables held by the three image views.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.FragmentUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseCarouselItemFragment;
import axis.androidtv.sdk.app.ui.image.AppImageType;

public class H5Fragment extends BaseCarouselItemFragment {

    private static final String MARGIN_BOTTOM = "marginBottom";

    /**
     * These are the three layout modes. In setupLayout, any value other than FLAG_SHOW_IMAGE or
     * FLAG_SHOW_METADATA is handled like FLAG_SHOW_IMAGE_WITH_DATA.
     */
    public static final int FLAG_SHOW_IMAGE_WITH_DATA = 0;
    public static final int FLAG_SHOW_IMAGE = 1;
    public static final int FLAG_SHOW_METADATA = 2;

    /**
     * Keeps this default until initialise copies in the argument; setupLayout, onPopulate and
     * setupCustomProperties all read it.
     */
    private int layoutFlag = FLAG_SHOW_IMAGE_WITH_DATA;

    protected LinearLayout metaDataContentLayout;
    protected TextView txtBadge;
    protected TextView txtTagLine;
    protected TextView txtAssetTitle;
    protected ImageContainer imgHeroContainer;

    protected ImageView imgBrandedContainer;
    protected ImageView imgBrandedTitleContainer;

    public static H5Fragment newInstance(int layoutFlag) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = fragment.getArguments();
        // A newly built fragment has no arguments, so a new Bundle is created here;
        // HeroCarouselFactory later adds to this same Bundle.
        if (args == null) {
            args = new Bundle();
        }
        // The flag is stored under the MARGIN_BOTTOM key, which is the key initialise reads it
        // back from, so the two must stay in step.
        args.putInt(MARGIN_BOTTOM, layoutFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h5_carousel_item;
    }

    @Override
    protected void setupLayout(View view) {

        metaDataContentLayout = (LinearLayout) view.findViewById(R.id.meta_data_content);

        imgBrandedTitleContainer = (ImageView) view.findViewById(R.id.img_branded_title);
        txtBadge = (TextView) view.findViewById(R.id.txt_badge);
        txtAssetTitle = (TextView) view.findViewById(R.id.txt_asset_title);
        txtTagLine = (TextView) view.findViewById(R.id.txt_tag_line);
        imgHeroContainer = (ImageContainer) view.findViewById(R.id.img_container);
        imgBrandedContainer = (ImageView) view.findViewById(R.id.img_branded);

        // visibility conditions here
        if (layoutFlag == FLAG_SHOW_IMAGE) {
            imgHeroContainer.setVisibility(View.VISIBLE);
            imgHeroContainer.getImageView().setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, hides the metadata block but keeps its space in the layout.
            metaDataContentLayout.setVisibility(View.INVISIBLE);
        } else if (layoutFlag == FLAG_SHOW_METADATA) {
            // In metadata-only mode the hero container is hidden, and the visibility of its inner
            // image view is left as it is.
            imgHeroContainer.setVisibility(View.INVISIBLE);
            metaDataContentLayout.setVisibility(View.VISIBLE);
            imgBrandedContainer.setVisibility(View.VISIBLE);
        } else {
            imgHeroContainer.setVisibility(View.VISIBLE);
            imgHeroContainer.getImageView().setVisibility(View.VISIBLE);
            metaDataContentLayout.setVisibility(View.VISIBLE);
            imgBrandedContainer.setVisibility(View.VISIBLE);
        }

        view.setFocusable(false);
    }

    @Override
    public void onDestroyView() {
        // Drawables are released before super.onDestroyView. clearImage skips null views, but
        // imgHeroContainer itself is dereferenced here, so setupLayout must have run.
        clearImage(imgHeroContainer.getImageView());
        clearImage(imgBrandedContainer);
        clearImage(imgBrandedTitleContainer);
        super.onDestroyView();
    }

    @Override
    protected void initialise() {
        super.initialise();
        // The flag is read after the base initialisation; if setupLayout ran before this point it
        // would still see the default value.
        layoutFlag = FragmentUtils.getIntArg(this, MARGIN_BOTTOM);
    }

    @Override
    protected void onPopulate() {
        // Nothing is bound until both the item and the config helper are present;
        // setupCustomProperties below relies on this guard for listItemConfigHelper.
        if (itemSummary != null && listItemConfigHelper != null) {

            //Get Item summary and image type
            imgHeroContainer.loadImage(itemSummary.getImages(), listItemConfigHelper.getImageType(), UiUtils.getScreenWidth(requireContext()));

            // Image-only mode stops here, leaving badge, tagline, title and branded images
            // untouched and skipping custom properties.
            if (layoutFlag == FLAG_SHOW_IMAGE) {
                return;
            }
            UiUtils.setTextWithVisibility(txtBadge, itemSummary.getBadge());
            UiUtils.setTextWithVisibility(txtTagLine, itemSummary.getTagline());

            //Get item title.
            final String contentDescription = itemSummary.getTitle();

            // A "brand" image takes the place of the text title. It goes into the branded title
            // view, the title text is hidden, and the hero container gets a content description
            // built from the item title plus the image suffix string.
            if (itemSummary.getImages().containsKey("brand")) {

                populateBrandedImage(imgBrandedTitleContainer, AppImageType.fromString("brand"));
                txtAssetTitle.setVisibility(View.GONE);

                // for accessibility image containing brand logo
                UiUtils.setContentDescription(true, imgHeroContainer, R.string.img_dh_cd_image_suffix, contentDescription);
            } else {
                //bind title if brand is not covered.
                if (itemSummary.getType() == ItemSummary.TypeEnum.LINK) {
                    // When there is no brand image, LINK items show no text title.
                    txtAssetTitle.setVisibility(View.GONE);
                } else {
                    txtAssetTitle.setVisibility(View.VISIBLE);
                    txtAssetTitle.setText(itemSummary.getTitle());
                    txtAssetTitle.setContentDescription(contentDescription);
                }
            }

            // If image doesn't contain Badge image remove the child branded ImageView from the hiearachy.
            if (itemSummary.getImages().containsKey("badge")) {
                populateBrandedImage(imgBrandedContainer, AppImageType.fromString("badge"));
            } else {
                // Without a "badge" image, the branded view is removed from the layout, and the
                // title and tagline may widen to the full screen width, e.g. 1920 px on a
                // 1920-wide screen.
                imgBrandedContainer.setVisibility(View.GONE);
                //if badge is not available reset title width.
                txtAssetTitle.setMaxWidth(UiUtils.getScreenWidth(requireContext()));
                txtTagLine.setMaxWidth(UiUtils.getScreenWidth(requireContext()));
            }

            // Row alignment runs last, after every view it adjusts has been filled.
            setupCustomProperties();
        }
    }


    /**
     * Populates branded images for asset.
     */
    private void populateBrandedImage(ImageView imageView, ImageType imageType) {
        // The view is shown before loading, because the no-badge path in onPopulate may have set
        // it to GONE.
        imageView.setVisibility(View.VISIBLE);

        // populate branded image
        final Image brandedImage = new Image(imageType, itemSummary.getImages().get(imageType.toString()));
        // The image is requested at half the screen width, with the height taken from
        // Image.calculateHeight for that width; a 1920 px screen gives a 960 px request width.
        final Integer screenWidth = UiUtils.getScreenWidth(requireContext()) / 2;
        final Integer height = brandedImage.calculateHeight(screenWidth);
        imageLoader.loadImage(imageView, itemSummary.getImages(), imageType, screenWidth, height, null);
    }


    /**
     * Clear image for the provided ImageView.
     * param iv
     *
     * ImageView to clear the image for.
     */
    private void clearImage(ImageView iv) {
        // Null views are skipped, so a view missing from the layout does not fail here.
        if (iv != null) {
            iv.setImageDrawable(null);
        }
    }

    @Override
    protected void setupCustomProperties() {

        // Image-only mode has no visible text, so no alignment is applied.
        if (layoutFlag == FLAG_SHOW_IMAGE) {
            return;
        }

        PageEntryProperties pageEntryProperties = listItemConfigHelper.getRowProperties();

        // Rows without properties keep the alignment set in the layout file.
        if (pageEntryProperties != null) {
            // setup horizontal alignment.
            PropertyValue horizontalTextAlignment = pageEntryProperties.getCustomPropertyValue(PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT);
            // Horizontal alignment defaults to LEFT and is applied to the title, the tagline and
            // the metadata block's gravity.
            PageUiUtils.setTextAlignment(horizontalTextAlignment, txtAssetTitle);
            PageUiUtils.setTextAlignment(horizontalTextAlignment, txtTagLine);
            PageUiUtils.setLinearLayoutGravity(horizontalTextAlignment, metaDataContentLayout);

            //Branded image alignment
            if (horizontalTextAlignment.equals(PropertyValue.RIGHT)) {
                // Only RIGHT moves the branded image to the parent's end; with any other value its
                // existing rules are left as they are.
                UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_END, imgBrandedContainer, true);
                UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_START, imgBrandedContainer, false);
            }

            //Setup vertical alignment
            PropertyValue verticalTextAlignment = pageEntryProperties.getCustomPropertyValue(PropertyKey.TEXT_VERTICAL_ALIGNMENT, PropertyValue.BOTTOM);
            // Vertical alignment defaults to BOTTOM. ALIGN_PARENT_BOTTOM is set on the metadata
            // block first, and PageUiUtils.setRelativeLayoutRules then applies the rules for the
            // chosen value.
            UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_BOTTOM, metaDataContentLayout, true);
            PageUiUtils.setRelativeLayoutRules(verticalTextAlignment, metaDataContentLayout);
        }
    }
}
