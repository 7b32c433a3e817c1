/*
 * Shows one image with a caption as a page-entry row, sized and configured from H9ViewModel.
 * Construction sets the view model's content margin, inflates and wires the row, and then applies
 * alignment and colour properties if any exist. bindPageEntry calls populate, which sets the
 * caption and then either sizes and loads the image or hides the image and caption when the
 * computed width is zero. Clicking the row opens the linked page, or simulates a D-pad down press
 * when there is no link.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H9ViewModel;
import axis.androidtv.sdk.app.utils.CommonUtils;

public class H9ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<H9ViewModel> {
    private ImageContainer imageContainer;
    private TextView txtImageText;
    private RelativeLayout titleLayout;

    private final int rowResourceId;
    private final H9ViewModel h9ViewModel;

    /**
     * registerViewItems must run before setupCustomProperties, which uses the text, title layout
     * and image container it assigns.
     */
    public H9ViewHolder(View itemView, H9ViewModel h9ViewModel, int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.h9ViewModel = h9ViewModel;
        setupImage();
        registerViewItems();
        if (h9ViewModel.getPageEntryProperties() != null) {
            setupCustomProperties();
        }
    }

    @Override
    public void registerViewItems() {
        // setupLayout can only find its views after the row layout has been added to itemView.
        addView(rowResourceId);
        setupLayout();
    }

    @Override
    public void populate() {
        txtImageText.setText(h9ViewModel.getImageText());
        //calculate size with aspect ratio
        h9ViewModel.calculateImgHeroWidth(itemView.getContext());

        // A width of zero means there is nothing to show, so both the image and its caption are
        // hidden.
        if (h9ViewModel.getImgHeroWidth() != 0) {
            // The container's existing params object is changed in place, the inner image view
            // gets fresh params of the same size, and the image is requested at that width.
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            int imgWidth = h9ViewModel.getImgHeroWidth();
            int imgHeight = h9ViewModel.getCalculatedImgHeroHeight();

            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;

            imageContainer.getImageView().setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgHeight));
            imageContainer.loadImage(h9ViewModel.getImages(), h9ViewModel.getImageType(), imgWidth);
        } else {
            imageContainer.setVisibility(View.GONE);
            txtImageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        populate();
    }

    @Override
    public void initialise(H9ViewModel viewModel) {

    }

    @Override
    public void unbind() {
    }

    protected void setupImage() {
        h9ViewModel.setContentMargin((int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.h9_margin_size));
    }

    /**
     * The image is focusable only when the link is non-empty and the page path is not "/home".
     */
    private boolean isFocusable() {
        if (h9ViewModel.getLink().isEmpty()) {
            return false;
        }
        if (h9ViewModel.getPagePath().equals("/home")) {
            return false;
        }
        return true;
    }

    protected void setupLayout() {
        View h9RowLayout = itemView.findViewById(R.id.h9_row_layout);
        titleLayout = itemView.findViewById(R.id.title_layout);
        View bottomLine = itemView.findViewById(R.id.h9_bottom_line);
        imageContainer = itemView.findViewById(R.id.img_container);

        imageContainer.getImageView().setVisibility(View.VISIBLE);
        imageContainer.setFocusable(isFocusable());

        // Focus shows a translucent highlight and the bottom line; on focus loss the line is made
        // INVISIBLE, not GONE, so it keeps its space.
        imageContainer.setOnFocusChangeListener((v, hasFocus) -> {
            int bgColor = (hasFocus) ? R.color.white_one_10 : R.color.transparent;
            imageContainer.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), bgColor));
            bottomLine.setVisibility((hasFocus) ? View.VISIBLE : View.INVISIBLE);
        });

        // With no link, a click is turned into a simulated D-pad down key press.
        h9RowLayout.setOnClickListener(v -> {
            if (StringUtils.isNull(h9ViewModel.getLink())) {
                CommonUtils.simulateAction(KeyEvent.KEYCODE_DPAD_DOWN, true);
            } else {
                h9ViewModel.openPage();
            }
        });

        txtImageText = itemView.findViewById(R.id.titleView);
    }

    /**
     * Horizontal alignment is applied both to the text and to the title container's gravity;
     * values other than LEFT, CENTER and RIGHT leave the gravity unchanged.
     */
    protected void setupCustomProperties() {
        PropertyValue textHorizontalAlignment = h9ViewModel.getTextHorizontalAlignment();
        if (textHorizontalAlignment != null) {
            PageUiUtils.setTextAlignment(textHorizontalAlignment, txtImageText);
            switch (textHorizontalAlignment) {
                case LEFT:
                    titleLayout.setGravity(Gravity.START);
                    break;
                case CENTER:
                    titleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    titleLayout.setGravity(Gravity.END);
                    break;
            }
        }

        PropertyValue textVerticalAlignment = h9ViewModel.getTextVerticalAlignment();
        if (textVerticalAlignment != null) {
            PageUiUtils.setRelativeLayoutRules(textVerticalAlignment, txtImageText);
        }

        // The configured image alignment is honoured only when the image width property is
        // WIDTH_PERCENTAGE; otherwise the image is centred.
        PropertyValue imgAlignment = (PropertyValue.WIDTH_PERCENTAGE == h9ViewModel.getImageWidth()) ? h9ViewModel.getImgHorizontalAlignment() : PropertyValue.CENTER;
        PageUiUtils.setRelativeLayoutRules(imgAlignment, imageContainer);

        PageUiUtils.setTextColorProperty(txtImageText, h9ViewModel.getTextColorProperty());
    }
}
