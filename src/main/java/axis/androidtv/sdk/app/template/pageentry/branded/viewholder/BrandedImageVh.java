/*
 * Binds a branded row whose list can sit over a wallpaper background and beside a "custom" image
 * that may break out above, below or to the left of the row. The constructor pads the list and has
 * the view model read the breakout settings, which later decide the custom image's size and
 * margins. populateImageContent either sizes the background container and loads both images, or,
 * when neither image exists, hides the background and may center a short list. Horizontal
 * scrolling dims and slides the background and custom image away when the list leaves its start,
 * and brings them back when it returns.
 */
package axis.androidtv.sdk.app.template.pageentry.branded.viewholder;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.branded.viewmodel.BrandedImageViewModel;
import axis.androidtv.sdk.app.ui.widget.CustomRvHorizontalScroller;

public class BrandedImageVh extends BrandedBackgroundVh {
    private static final String TAG = BrandedImageVh.class.getSimpleName();
    /**
     * With no image content, lists of this many items or fewer are centered; for example 3 items
     * are centered and 4 keep their start alignment.
     */
    private static final int CENTER_ALIGN_THRESHOLD = 3;
    /**
     * Pixel offsets that fadeOut slides the views to; the two durations below are in milliseconds.
     */
    private static final int CUSTOM_IMAGE_TRANSLATION_POSITION = -800;
    private static final int BRANDED_BACKGROUND_TRANSLATION_POSITION = -500;
    private static final int CUSTOM_IMAGE_TRANSLATION_DURATION = 250;
    private static final int BRANDED_BACKGROUND_TRANSLATION_DURATION = 150;
    private final BrandedImageViewModel brandedImageViewModel;
    private ImageContainer customImage;

    private PropertyValue breakoutTop;
    private PropertyValue breakoutBottom;
    /**
     * Last absolute horizontal scroll offset, written only by the listener used below API 23.
     */
    private long listDx = 0;
    /**
     * True while the row is faded in; fadeOut runs only when it is true, so continued scrolling
     * away from the start does not restart the fade-out on every scroll event.
     */
    private Boolean translationSign = true;

    public BrandedImageVh(View itemView, BrandedImageViewModel viewModel, int left, int right) {
        super(itemView, viewModel, left, right);
        brandedImageViewModel = viewModel;
        setUpListPadding(right);
        // Must run before any populate step, because getCustomImageHeight and setRelevantPadding
        // read the breakout values it loads.
        viewModel.setupCustomProperties();
    }

    @Override
    public ImageType getImageTypeForAnalytics() {
        return brandedImageViewModel.getImageTypeCustom();
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        imgBrandedBackground = itemView.findViewById(R.id.img_branded_background);
        gradientView = itemView.findViewById(R.id.gradient_view_branded_background);
        customImage = itemView.findViewById(R.id.custom_image);
        backgroundImageLayout = itemView.findViewById(R.id.img_branded_background_layout);
        backgroundView = itemView.findViewById(R.id.background_view);
        // On API 23 and above the custom scroller reports translation and drives the fades; it is
        // registered both as a scroll listener and as a scroll-change listener, and the latter
        // needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initCustomScroller();
            scroller.setMinAlpha(0.5f);
            scroller.setAlphaChangeOffset(0.1f);
            scroller.setScrolledAvailable(false);
            scroller.setTranslationXMaxAvailable(false);
            listEntryView.addOnScrollListener(scroller);
            listEntryView.setOnScrollChangeListener(scroller);
        } else {
            listEntryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                  @Override
                                                  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                      super.onScrolled(recyclerView, dx, dy);
                                                      // Uses the absolute scroll offset rather than dx, so
                                                      // only a return exactly to the start (offset 0)
                                                      // triggers fadeIn.
                                                      listDx = recyclerView.computeHorizontalScrollOffset();
                                                      if (listDx == 0) {
                                                          fadeIn();
                                                      } else if (translationSign) {
                                                          fadeOut();
                                                      }
                                                  }
                                              }
            );
        }
    }

    @Override
    protected void populateImageContent() {
        String imageType = brandedImageViewModel.getListItemConfigHelper().getImageType().toString();
        // A list item image type of "wallpaper" gets an extra start padding from dimens; the other
        // three paddings are kept as they are.
        if (!StringUtils.isNull(imageType) && imageType.equals("wallpaper")) {
            listEntryView.setPaddingRelative(itemView.getResources().getDimensionPixelOffset(R.dimen.padding_start_branded_tb4_custom_image), listEntryView.getPaddingTop(), listEntryView.getPaddingEnd(), listEntryView.getPaddingBottom());
        }

        if (brandedImageViewModel.isImageContentAvailable()) {
            // The container height is computed only once and then cached in the view model, so
            // rebinding does not recalculate it.
            brandedImageViewModel.updateHeights(itemView.getContext());
            backgroundView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            backgroundView.getLayoutParams().height = brandedImageViewModel.getListContainerHeight();
            // Transparent so the background image shows through behind the list.
            listEntryView.setBackgroundColor(Color.TRANSPARENT);
            populateBackgroundImage();
            populateCustomImage();
        } else {
            imgBrandedBackground.setVisibility(View.GONE);
            gradientView.setVisibility(View.GONE);
            try {
                // Without images, a short list is centered and the background view is aligned to
                // the top of the horizontal list.
                if (brandedImageViewModel.getItemListSize() <= CENTER_ALIGN_THRESHOLD) {
                    ((RelativeLayout.LayoutParams) listEntryView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                ((RelativeLayout.LayoutParams) backgroundView.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, R.id.list_view_horizontal);
            } catch (ClassCastException cce) {
                // Layout params that are not RelativeLayout params are logged and skipped;
                // populateNoImage still runs.
                AxisLogger.instance().e(TAG, "Wrong layout params defined for the background view", cce);
            }
            populateNoImage();
        }
    }

    @Override
    protected void onInteract() {
        listEntryViewModel.triggerEntryInteractedEvent(brandedImageViewModel.getImageTypeCustom());
    }

    private void initCustomScroller() {
        int startPadding = listEntryView.getPaddingStart();
        int offset = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_grid_offset);

        scroller = new CustomRvHorizontalScroller(startPadding, offset, new CustomRvHorizontalScroller.OnScrollPropertyChangeListener() {

            @Override
            public void onAlphaChange(float alpha) {
            }

            @Override
            public void onTranslationXChange(float translationX, boolean outOfScrollRange) {
                // Any nonzero translation counts as scrolled away from the start.
                if (translationX == 0) {
                    fadeIn();
                } else if (translationSign) {
                    fadeOut();
                }
            }
        });
    }

    /**
     * Restores full opacity and slides both views back to x 0, the background over 150 ms and the
     * custom image over 250 ms; this runs on every return to the start, whatever translationSign
     * holds.
     */
    private void fadeIn() {
        backgroundImageLayout.animate().alpha(1).setInterpolator(new DecelerateInterpolator(0.5f));
        translationSign = true;
        backgroundImageLayout.animate().setDuration(BRANDED_BACKGROUND_TRANSLATION_DURATION).translationX(0);
        customImage.setVisibility(View.VISIBLE);
        customImage.animate().setDuration(CUSTOM_IMAGE_TRANSLATION_DURATION).translationX(0);
    }

    /**
     * Dims the background to half opacity and slides it to -500 px, and slides the custom image to
     * -800 px; the custom image is set invisible straight away rather than after its slide.
     */
    private void fadeOut() {
        backgroundImageLayout.animate().alpha(0.5f).setInterpolator(new DecelerateInterpolator(0.5f));
        translationSign = false;
        backgroundImageLayout.animate().setDuration(BRANDED_BACKGROUND_TRANSLATION_DURATION).translationX(BRANDED_BACKGROUND_TRANSLATION_POSITION);
        customImage.animate().setDuration(CUSTOM_IMAGE_TRANSLATION_DURATION).translationX(CUSTOM_IMAGE_TRANSLATION_POSITION);
        customImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the custom image hidden if a fade-out left it INVISIBLE and otherwise shows it, so
     * rebinding while scrolled away does not reveal it. It then sizes the image from the view
     * model, with the height built from the top margin dimension, the background height and the
     * breakout rules, and the width derived from that height. Finally it sets the margins and
     * loads the image at that width.
     */
    private void populateCustomImage() {
        if (brandedImageViewModel.isCustomImageAvailable()) {
            if (customImage.getVisibility() == View.INVISIBLE) {
                customImage.setVisibility(View.INVISIBLE);
            } else {
                customImage.setVisibility(View.VISIBLE);
            }
            int imageHeight = brandedImageViewModel.getCustomImageHeight(R.dimen.margin_top_pb4_list, itemView.getContext());
            int imageWidth = brandedImageViewModel.getCustomImageWidth(imageHeight);
            customImage.getLayoutParams().height = imageHeight;
            customImage.getLayoutParams().width = imageWidth;
            moveCustomImagePosition();
            customImage.loadImage(brandedImageViewModel.getItemListImages(), brandedImageViewModel.getImageTypeCustom(), imageWidth);
        }
    }

    private void moveCustomImagePosition() {
        // Assumes the custom image has RelativeLayout params; unlike the no-image branch, a
        // ClassCastException here is not caught.
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
        setRelevantPadding(imgParams);
    }

    /**
     * Sets the left margin from breakoutLeft: INSET uses padding_tb4_left_inset, OUTSET uses the
     * breakout padding, and EDGE or any other value gives 0. The top and bottom breakout values
     * are copied into fields here because setMargins reads them next; the right margin is always
     * 0.
     */
    private void setRelevantPadding(RelativeLayout.LayoutParams layoutParams) {
        int defaultPadding = brandedImageViewModel.getBreakOutPadding(itemView.getContext());
        int leftPadding = customImage.getResources().getDimensionPixelOffset(R.dimen.padding_tb4_left_inset);
        breakoutTop = brandedImageViewModel.getBreakoutTop();
        breakoutBottom = brandedImageViewModel.getBreakoutBottom();
        int leftValue = getLeft(0, defaultPadding, leftPadding, brandedImageViewModel.getBreakoutLeft());
        setMargins(layoutParams, leftValue, 0, 0, 0, defaultPadding);
    }

    /**
     * INSET gives a positive margin equal to the configured padding, OUTSET gives a negative one
     * that pulls the image past the row edge, and EDGE or other values leave 0. For example,
     * padding 24 with top OUTSET and bottom INSET gives a top margin of -24 and a bottom margin of
     * 24. OUTSET on top also pads the row, and OUTSET on the bottom shows the dummy bottom view.
     */
    private void setMargins(RelativeLayout.LayoutParams layoutParams, int left, int right, int top, int bottom, int paddingFromConfig) {
        switch (breakoutTop) {
            case INSET:
                top = paddingFromConfig;
                break;
            case OUTSET:
                setRowLayout();
                top = -paddingFromConfig;
                break;
            default:
                break;
        }

        switch (breakoutBottom) {
            case INSET:
                bottom = paddingFromConfig;
                break;
            case OUTSET:
                itemView.findViewById(R.id.dummy_view_bottom).setVisibility(View.VISIBLE);
                bottom = -paddingFromConfig;
                break;
            default:
                break;
        }

        layoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * Adds a breakout-sized top padding to the row only when the row has no metadata, leaving the
     * other three paddings unchanged.
     */
    private void setRowLayout() {
        if (!brandedImageViewModel.isRowMetadataAvailable()) {
            rowLayout.setPadding(rowLayout.getPaddingLeft(), (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_tb4_breakout), rowLayout.getPaddingRight(), rowLayout.getPaddingBottom());
        }
    }

    /**
     * Maps a breakout value to one of the three supplied sizes; for example (0, 24, 16, INSET)
     * returns 16, and EDGE or an unlisted value returns the first argument.
     */
    private int getLeft(int edge, int outset, int inset, PropertyValue breakoutLeft) {
        int defaultPadding = edge;
        switch (breakoutLeft) {
            case INSET:
                defaultPadding = inset;
                break;
            case OUTSET:
                defaultPadding = outset;
                break;
            default:
                break;
        }
        return defaultPadding;
    }
}
