/*
 * Renders a list header with a channel logo, a title (image or text) and a tag line, all taken
 * from a header view model. The constructor inflates the row layout into itemView and looks up its
 * views. Each bindPageEntry lets the base class store the fragment and then populates, since image
 * loading needs that fragment. Template LH2 centers the content, LH3 applies the alignment and
 * colour properties from the view model, and other templates keep the layout's own placement.
 */
package axis.androidtv.sdk.app.template.pageentry.listdetail.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.listdetail.viewmodel.ListHeaderViewModel;

public class LhViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<ListHeaderViewModel> {

    private RelativeLayout lhLayout;
    private RelativeLayout lhTitleLayout;
    private ImageView imgChannelLogo;
    private TextView txtTitle;
    private ImageView imgBrandedTitle;
    private TextView txtTagLine;
    private final ListHeaderViewModel listHeaderViewModel;
    private int rowResourceId;

    public LhViewHolder(View itemView, ListHeaderViewModel listHeaderViewModel,
                        int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.listHeaderViewModel = listHeaderViewModel;
        registerViewItems();
    }

    /**
     * The cast requires itemView to be a ViewGroup. Inflating with a null root drops the root's
     * layout attributes, so addView gives it the container's default params.
     */
    @Override
    public void registerViewItems() {
        lhLayout = (RelativeLayout) LayoutInflater.from(itemView.getContext())
                .inflate(rowResourceId, null);
        ((ViewGroup) itemView).addView(lhLayout);
        setupLHViewComponent();
    }

    @Override
    public void populate() {
        populateLHViewComponent();
    }

    @Override
    public void initialise(ListHeaderViewModel viewModel) {
        // Not used here
    }

    @Override
    public void unbind() {
        // Not used here
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        populate();
    }

    private void setupLHViewComponent() {
        imgChannelLogo = itemView.findViewById(R.id.img_logo);
        lhTitleLayout = itemView.findViewById(R.id.lh_title_layout);
        txtTitle = itemView.findViewById(R.id.txt_lh_title);
        imgBrandedTitle = itemView.findViewById(R.id.img_branded_title);
        txtTagLine = itemView.findViewById(R.id.txt_lh_tag_line);
    }

    private void populateLHViewComponent() {
        populateChannelLogo();
        populateTitle();
        populateTagLine();

        if (StringUtils.isEqual(listHeaderViewModel.getTemplate(), PageEntryTemplate.LH2.toString())) {
            centerAlignContent();
        } else if (StringUtils.isEqual(listHeaderViewModel.getTemplate(), PageEntryTemplate.LH3.toString())) {
            customAlignContent();
        }
    }

    /**
     * The logo's width is fixed at the max badge dimension and its height is derived from the
     * image's proportions, and the loader is asked for exactly that size. The logo is hidden when
     * none is available.
     */
    private void populateChannelLogo() {
        if (listHeaderViewModel.isChannelLogoAvailable()) {
            imgChannelLogo.setVisibility(View.VISIBLE);
            Image channelLogoImage = listHeaderViewModel.getChannelLogoImage();
            int maxWidth = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.width_lh_img_badge_max);
            int imageHeight = channelLogoImage.calculateHeight(maxWidth);
            imgChannelLogo.getLayoutParams().height = imageHeight;
            imgChannelLogo.getLayoutParams().width = maxWidth;
            new ImageLoader(pageFragment).loadImage(imgChannelLogo,
                    listHeaderViewModel.getImages(),
                    listHeaderViewModel.getChannelLogoImageType(),
                    maxWidth, imageHeight, null);
        } else {
            imgChannelLogo.setVisibility(View.GONE);
        }
    }

    /**
     * A branded title image replaces the text title. Otherwise the text title shows only when it
     * is non-null, and it gets a heading content description.
     */
    private void populateTitle() {
        if (listHeaderViewModel.isBrandedTitleAvailable()) {
            populateBrandedTitle(imgBrandedTitle);
            txtTitle.setVisibility(View.GONE);
        } else {
            String title = listHeaderViewModel.getTitle();
            if (!StringUtils.isNull(title)) {
                txtTitle.setText(title);
                txtTitle.setVisibility(View.VISIBLE);
                UiUtils.setContentDescription(true, txtTitle, R.string.txt_dh_cd_title_heading, title);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works the other way from the logo: the height is fixed by a dimension and the width is
     * derived from the image, so the title keeps its proportions at a constant height.
     */
    private void populateBrandedTitle(ImageView imgBrandedTitle) {
        imgBrandedTitle.setVisibility(View.VISIBLE);
        int imageHeight = (int) UiUtils.getDimensionRes(
                itemView.getContext(), R.dimen.height_lh_branded_title);
        int imageWidth = listHeaderViewModel.getBrandedTitleImage().calculateWidth(imageHeight);
        imgBrandedTitle.getLayoutParams().height = imageHeight;
        imgBrandedTitle.getLayoutParams().width = imageWidth;

        new ImageLoader(pageFragment).loadImage(imgBrandedTitle,
                listHeaderViewModel.getImages(),
                listHeaderViewModel.getBrandedTitleImageType(),
                imageWidth, imageHeight, null);
    }

    private void populateTagLine() {
        UiUtils.setTextWithVisibility(txtTagLine, listHeaderViewModel.getTagLine());
    }

    private void centerAlignContent() {
        lhLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        lhTitleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtTagLine.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * Each alignment is applied only when the view model provides it. Horizontal text alignment
     * affects both text views and both layouts, while vertical alignment also positions the
     * branded image. The text colour is applied in every case.
     */
    private void customAlignContent() {
        PropertyValue textHorizontalAlignment = listHeaderViewModel.getTextHorizontalAlignment();
        PropertyValue textVerticalAlignment = listHeaderViewModel.getTextVerticalAlignment();
        PropertyValue imgHorizontalAlignment = listHeaderViewModel.getImgHorizontalAlignment();
        if (textHorizontalAlignment != null) {
            PageUiUtils.setTextAlignment(textHorizontalAlignment, txtTitle);
            PageUiUtils.setTextAlignment(textHorizontalAlignment, txtTagLine);
            PageUiUtils.setLinearLayoutRules(textHorizontalAlignment, lhLayout);
            PageUiUtils.setLinearLayoutRules(textHorizontalAlignment, lhTitleLayout);
        }

        if (imgHorizontalAlignment != null) {
            PageUiUtils.setRelativeLayoutRules(imgHorizontalAlignment, imgBrandedTitle);
        }

        if (textVerticalAlignment != null) {
            PageUiUtils.setLinearLayoutRules(textVerticalAlignment, txtTitle);
            PageUiUtils.setLinearLayoutRules(textVerticalAlignment, txtTagLine);
            PageUiUtils.setLinearLayoutRules(textVerticalAlignment, lhLayout);
            PageUiUtils.setLinearLayoutRules(textVerticalAlignment, lhTitleLayout);
            PageUiUtils.setRelativeLayoutRules(textVerticalAlignment, imgBrandedTitle);
        }

        PageUiUtils.setTextColorProperty(txtTitle, listHeaderViewModel.getTextColorProperty());

        // When the image alignment or the vertical text alignment is RIGHT, the channel logo is
        // detached from the parent's end and pinned to the left.
        if ((imgHorizontalAlignment == PropertyValue.RIGHT) || ((textVerticalAlignment == PropertyValue.RIGHT))) {
            ((RelativeLayout.LayoutParams) imgChannelLogo.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_END);
            UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_LEFT, imgChannelLogo, false);
        }
    }
}
