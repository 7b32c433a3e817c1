/*
 * Binds an editorial row that shows a hero image with an optional title, tag line and caption,
 * sized and aligned from the entry's view model. Construction reads dimension resources into the
 * view model, adds the row layout, looks up its views and applies custom width, alignment and
 * vertical-spacing properties. bindPageEntry then fills the texts and loads the image. Rows whose
 * image is short relative to the screen and that carry no link are tagged to be skipped. When such
 * a row gains focus, the holder replays the last up or down key after a short delay so focus
 * continues past it, and losing focus first cancels that replay.
 */
package axis.androidtv.sdk.app.template.pageentry.editorial.viewholder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed1ViewModel;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.utils.CommonUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class Ed1ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<Ed1ViewModel> {

    /**
     * Fraction of the screen height below which the image counts as small; on a 1080-pixel-tall
     * screen, an image under 432 pixels tall is small.
     */
    private final static Double IMAGE_FOCUS_MIN_HEIGHT = 0.4;
    /**
     * Delay in milliseconds before a key press is replayed on a skipped row.
     */
    private final static int POST_DELAY = 150;
    private final static int MAX_WIDTH_PERCENTAGE = 100;
    private final int rowResourceId;
    private ImageView imgHeroView;
    private TextView txtRowTitle, txtCaption, txtRowTagLine;
    private View rowEntryContainer;
    private View rowLayout;
    private View focusIndicator;
    /**
     * Pending delayed key replay, held so that losing focus can cancel it.
     */
    private Disposable simulateDisposable;
    private Ed1ViewModel ed1ViewModel;

    public Ed1ViewHolder(View itemView, Ed1ViewModel ed1ViewModel, int rowResourceId) {
        super(itemView);
        this.rowResourceId = rowResourceId;
        this.ed1ViewModel = ed1ViewModel;
        // Order matters: the view model gets its padding and margin first, then the views are
        // looked up, and only after that can custom properties change them.
        initialise(ed1ViewModel);
        registerViewItems();

        if (ed1ViewModel.isCustomPropertiesAvailable()) {
            setupCustomProperties();
        }
    }

    @Override
    public void initialise(Ed1ViewModel Ed1ViewModel) {
        Ed1ViewModel.setRowPadding(
                (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_default_row_entry));
        Ed1ViewModel.setContentMargin(
                (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_ed1_content));
    }

    @Override
    public void registerViewItems() {
        addView(rowResourceId);
        setupLayout();
    }

    /**
     * Aligns the image horizontally, then sizes it by the width mode; CONTENT_WIDTH and unknown
     * modes change nothing here. Vertical spacing is applied last and may hide the header row or
     * caption.
     */
    public void setupCustomProperties() {
        PageUiUtils.setRelativeLayoutRules(ed1ViewModel.getImgHorizontalAlignment(), imgHeroView);

        switch (ed1ViewModel.getImageWidth()) {
            case WIDTH_PERCENTAGE:
                handleWidthPercentage();
                break;
            case FULL_WIDTH:
                handleFullWidth();
                break;
            case CONTENT_WIDTH:
                handleContentWidth();
                break;
            default:
                break;
        }

        handleVerticalSpacing();
    }

    public PropertyValue getVerticalSpacing() {
        return ed1ViewModel.getVerticalSpacing();
    }

    @Override
    public void populate() {
        // Texts that are null per StringUtils.isNull hide their view. Views are only set to GONE
        // here, never back to VISIBLE.
        ed1ViewModel.initDimensions(itemView.getContext());
        if (StringUtils.isNull(ed1ViewModel.getRowTitle())) {
            txtRowTitle.setVisibility(View.GONE);
        }

        if (StringUtils.isNull(ed1ViewModel.getRowCustomTagLine())) {
            txtRowTagLine.setVisibility(View.GONE);
        }

        if (StringUtils.isNull(ed1ViewModel.getCaption())) {
            txtCaption.setVisibility(View.GONE);
        }

        // The header row is hidden only when both the title and the tag line are hidden.
        if (txtRowTitle.getVisibility() == View.GONE && txtRowTagLine.getVisibility() == View.GONE) {
            rowLayout.setVisibility(View.GONE);
        }
        txtRowTitle.setText(ed1ViewModel.getRowTitle());
        txtRowTagLine.setText(ed1ViewModel.getRowCustomTagLine());
        txtCaption.setText(ed1ViewModel.getCaption());

        // Load the image before measuring the container
        loadImage();

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rowEntryContainer.measure(widthSpec, heightSpec);

        // Small images without a link get a skip tag, which onFocusChanged uses to move on to the next row
        if (UiUtils.getScreenHeight(itemView.getContext()) * IMAGE_FOCUS_MIN_HEIGHT
                > ed1ViewModel.getImgHeight()) {
            // A small image's container also gets a transparent background. The skip tag is added
            // only when there is no link, so a linked small image stays a stop for focus.
            rowEntryContainer.setBackgroundColor(itemView.getResources().getColor(R.color.transparent));
            if (StringUtils.isNull(ed1ViewModel.getLink())) {
                rowEntryContainer.setTag(R.string.key_skip_tag, R.string.key_skip_tag);
            }
        }
    }

    @Override
    public void unbind() {
        // Drops the image so the view no longer holds the previous entry's drawable.
        imgHeroView.setImageDrawable(null);
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // populate runs after the base binding, since loadImage and scrollToNextRow read
        // pageFragment.
        populate();
    }

    @Override
    public void clearVerticalMargin(int top, int bottom) {
        super.clearVerticalMargin(top, bottom);
        // -1 keeps the current padding
        int paddingTop = top == -1 ? rowEntryContainer.getPaddingTop() : top;
        int paddingBottom = bottom == -1 ? rowEntryContainer.getPaddingBottom() : bottom;
        // For clearVerticalMargin(0, -1), the top padding becomes 0 and the bottom keeps its
        // current value.
        rowEntryContainer.setPadding(rowEntryContainer.getPaddingLeft(), paddingTop,
                rowEntryContainer.getPaddingRight(), paddingBottom);
    }

    protected void handleVerticalSpacing() {
        // IGNORE_TOP hides the header row and pads only the bottom. IGNORE_BOTTOM pads only the
        // top and hides the caption. IGNORE_BOTH hides both but leaves the padding as it is.
        // DEFAULT pads top and bottom with the row padding. Every case that sets padding sets left
        // and right to 0.
        switch (ed1ViewModel.getVerticalSpacing()) {
            case IGNORE_TOP:
                rowLayout.setVisibility(View.GONE);
                rowEntryContainer.setPadding(0, 0, 0, ed1ViewModel.getRowPadding());
                break;
            case IGNORE_BOTTOM:
                rowEntryContainer.setPadding(0, ed1ViewModel.getRowPadding(), 0, 0);
                txtCaption.setVisibility(View.GONE);
                break;
            case IGNORE_BOTH:
                rowLayout.setVisibility(View.GONE);
                txtCaption.setVisibility(View.GONE);
                break;
            case DEFAULT:
                rowEntryContainer.setPadding(0, ed1ViewModel.getRowPadding(), 0, ed1ViewModel.getRowPadding());
                break;
            default:
                break;
        }
    }

    /**
     * Margins depend on alignment and width. At exactly 100 percent, the image gets the content
     * margin on both sides. Otherwise LEFT gets a start margin, RIGHT an end margin and CENTER
     * none. The Double is unboxed for the comparison with 100, so a null width percentage throws.
     */
    protected void handleWidthPercentage() {
        PropertyValue alignment = ed1ViewModel.getImgHorizontalAlignment();
        Double widthPercentage = ed1ViewModel.getWidthPercentage();
        int margin = ed1ViewModel.getContentMargin();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) imgHeroView.getLayoutParams();
        switch (alignment) {
            case LEFT:
                if (widthPercentage == MAX_WIDTH_PERCENTAGE) {
                    relativeLayoutParams.setMargins(margin, 0, margin, 0);
                } else {
                    relativeLayoutParams.setMarginStart(margin);
                }
                break;
            case RIGHT:
                if (widthPercentage == MAX_WIDTH_PERCENTAGE) {
                    relativeLayoutParams.setMargins(margin, 0, margin, 0);
                } else {
                    relativeLayoutParams.setMarginEnd(margin);
                }
                break;
            case CENTER:
                if (widthPercentage == MAX_WIDTH_PERCENTAGE) {
                    relativeLayoutParams.setMargins(margin, 0, margin, 0);
                }
                break;
            default:
                break;
        }
    }

    protected void handleContentWidth() {

    }

    /**
     * The caption gets the content margin at start, end and bottom, with its top padding taken
     * from a dimension resource.
     */
    protected void handleFullWidth() {
        int margin = ed1ViewModel.getContentMargin();
        int padding = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_top_ed1_txt_caption);
        txtCaption.setPaddingRelative(margin, padding, margin, margin);
    }

    /**
     * Looks up the views in the added row layout. The container receives clicks and focus changes
     * and starts with a transparent background.
     */
    protected void setupLayout() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
        txtRowTagLine = itemView.findViewById(R.id.txt_list_custom_tag_line);
        txtCaption = itemView.findViewById(R.id.txt_caption);
        imgHeroView = itemView.findViewById(R.id.img_hero);
        focusIndicator = itemView.findViewById(R.id.ed1_focus_indicator);
        rowLayout = itemView.findViewById(R.id.row_layout);

        rowEntryContainer = itemView.findViewById(R.id.row_entry_container);
        rowEntryContainer.setOnClickListener(view -> onClicked());
        rowEntryContainer.setOnFocusChangeListener(this::onFocusChanged);
        rowEntryContainer.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
    }

    /**
     * A link opens its page. Without one, a click on an untagged container replays DPAD_DOWN. A
     * tagged container does nothing on click, since focusing it already moves focus on.
     */
    private void onClicked() {
        if (!StringUtils.isNull(ed1ViewModel.getLink())) {
            ed1ViewModel.openPage();
        } else if (rowEntryContainer.getTag(R.string.key_skip_tag) == null) {
            CommonUtils.simulateAction(KeyEvent.KEYCODE_DPAD_DOWN, true);
        }
    }

    /**
     * Losing focus disposes any pending replay, so no key is sent after focus has left this row.
     */
    private void onFocusChanged(View v, boolean focus) {
        if (focus) {
            if (rowEntryContainer.getTag(R.string.key_skip_tag) != null) {
                scrollToNextRow();
            }
        } else {
            if (simulateDisposable != null) {
                simulateDisposable.dispose();
                simulateDisposable = null;
            }
        }
    }

    /**
     * Replays only the direction the list last moved in, read from the CategoryRecyclerView with
     * id rv_list, so focus passes through the skipped row the same way it was going. A missing
     * fragment view, a different view type, or a last key other than up or down ends without
     * action.
     */
    private void scrollToNextRow() {
        View view = pageFragment.getView();
        if (view == null) {
            return;
        }

        View recyclerView = view.findViewById(R.id.rv_list);
        if (!(recyclerView instanceof CategoryRecyclerView)) {
            return;
        }

        int keyCode = ((CategoryRecyclerView) recyclerView).getLastKeyCode();
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            return;
        }
        startSimulateAction(keyCode);
    }

    /**
     * Waits POST_DELAY milliseconds on the main thread before sending the key, and an error is
     * only logged. The subscription is also added to disposable alongside the holder's other
     * subscriptions.
     */
    private void startSimulateAction(int keyEvent) {
        simulateDisposable = Completable.timer(POST_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                        () -> CommonUtils.simulateAction(keyEvent, true),
                        e -> AxisLogger.instance().w("failed to simulate action in ed1")
                );
        disposable.add(simulateDisposable);
    }

    /**
     * A zero image width means no image: the image and caption are hidden. Otherwise the image
     * view's layout params take the view model's width and height before the load, so populate
     * measures the container at that size.
     */
    private void loadImage() {
        ImageLoader imageLoader = new ImageLoader(pageFragment);
        if (ed1ViewModel.getImgWidth() != 0) {
            ViewGroup.LayoutParams params = imgHeroView.getLayoutParams();
            params.height = ed1ViewModel.getImgHeight();
            params.width = ed1ViewModel.getImgWidth();
            imageLoader.loadImage(imgHeroView, ed1ViewModel.getImages(),
                    ed1ViewModel.getImageType(), ed1ViewModel.getImgWidth(), ed1ViewModel.getImgHeight(),
                    null);
        } else {
            imgHeroView.setVisibility(View.GONE);
            txtCaption.setVisibility(View.GONE);
        }
    }

    private void setupImgHeroWithPadding(boolean hasFocus) {
        int padding = 0;
        if (hasFocus) {
            padding = itemView.getResources().getDimensionPixelOffset(R.dimen.padding_ed1_container);
        }

        imgHeroView.setPadding(padding, padding, padding, padding);
        imgHeroView.setBackground(itemView.getContext().getResources()
                .getDrawable(hasFocus
                        ? R.drawable.image_card_view_selected
                        : R.color.transparent
                ));
    }
}
