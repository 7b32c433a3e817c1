/*
 * Renders an editorial text row: a title, a tag line and a markdown body drawn by Markwon into a
 * view whose height is capped. The constructor calls registerViewItems, which adds the row layout,
 * looks up its views and applies text colour and alignment. bindPageEntry calls populate only
 * while the view model's loaded flag is false, and populate sets that flag, so a model is filled
 * once even when it is bound again. Focus on the body container shows a bottom line and, when the
 * text overflows, a more button. Clicking the container opens the full text in a dialog once that
 * button is showing.
 */
package axis.androidtv.sdk.app.template.pageentry.editorial.viewholder;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.android.sdk.uicomponents.markdown.MarkwonProvider;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed2ViewModel;
import axis.androidtv.sdk.app.ui.ExpandedDescriptionDialog;
import axis.androidtv.sdk.app.ui.widget.CustomMarkdownViewSupport;

import io.noties.markwon.Markwon;

public class Ed2ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<Ed2ViewModel> {
    /**
     * Markwon instance from MarkwonProvider for this item's context, used to turn the view model's
     * text into a Spanned.
     */
    private final Markwon markwon;
    private final int rowResourceId;
    private final Ed2ViewModel ed2ViewModel;

    private TextView txtRowTitle;
    private TextView txtRowTagLine;
    private CustomMarkdownViewSupport markdownView;
    private TextView moreBtn;
    private View bottomLine;
    private ViewGroup markDownLayout;

    public Ed2ViewHolder(View itemView, Ed2ViewModel ed2ViewModel, int rowResourceId) {
        super(itemView);
        this.markwon = MarkwonProvider.provide(itemView.getContext());
        this.rowResourceId = rowResourceId;
        this.ed2ViewModel = ed2ViewModel;
        // Runs in the constructor so every view field is assigned before bindPageEntry can reach
        // populate.
        registerViewItems();
    }

    @Override
    public void populate() {
        UiUtils.setTextWithVisibility(txtRowTitle, ed2ViewModel.getRowTitle());
        UiUtils.setTextWithVisibility(txtRowTagLine, ed2ViewModel.getCustomTagLine());
        setupMarkdown();
        // The flag is kept on the view model, not the holder, so any holder bound to an already
        // loaded model skips populate.
        ed2ViewModel.setLoaded(true);
    }

    protected void setupCustomProperties() {
        updateTextColor();
        updateTextAlignment();
        // The markdown view itself takes no focus; focus and clicks are handled on markDownLayout
        // in setupMarkdown.
        markdownView.setFocusable(false);
    }

    @Override
    public void registerViewItems() {
        // Must come before setupLayout, whose findViewById calls look up views of the row layout
        // added here.
        addView(rowResourceId);
        setupLayout();
        setupCustomProperties();
    }

    @Override
    public void bindPageEntry(Fragment activity) {
        super.bindPageEntry(activity);
        if (!ed2ViewModel.isLoaded()) {
            populate();
        }
    }

    private void setupLayout() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
        txtRowTagLine = itemView.findViewById(R.id.txt_list_custom_tag_line);
        markdownView = itemView.findViewById(R.id.markdown_view);
        moreBtn = itemView.findViewById(R.id.synopsis_more);
        bottomLine = itemView.findViewById(R.id.ed2_bottom_line);
        markDownLayout = itemView.findViewById(R.id.row_entry_container);
        markdownView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
    }

    /**
     * The parameter is the container's current focus state. The bottom line goes INVISIBLE rather
     * than GONE, so it keeps its space. This method only ever makes the more button visible, so
     * once shown it stays shown.
     */
    private void resetMoreButton(boolean focusChanged) {
        bottomLine.setVisibility(focusChanged ? View.VISIBLE : View.INVISIBLE);
        if (focusChanged && markdownView.isMoreEnable() && moreBtn.getVisibility() != View.VISIBLE) {
            moreBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showMoreSynopsis() {
        // The dialog opens only after the more button has been revealed, which needs the container
        // focused while isMoreEnable is true.
        if (moreBtn.getVisibility() == View.VISIBLE) {
            ExpandedDescriptionDialog descriptionDialog = ExpandedDescriptionDialog.newInstance(
                    ed2ViewModel.getRowTitle(), ed2ViewModel.getText(), true);
            // The cast requires the item view's context to be a FragmentActivity; any other
            // context throws ClassCastException.
            descriptionDialog.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "");
        }
    }

    private void setupMarkdown() {
        // The height cap is set before the text, so the first layout of the new text already uses
        // it.
        setMarkdownViewMaxHeight();
        // One-shot listener: after the next layout pass it applies the current focus state once,
        // then removes itself so later layouts don't call it again.
        markdownView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        resetMoreButton(markDownLayout.hasFocus());
                        markdownView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        markDownLayout.setOnFocusChangeListener((view, focusChanged) -> resetMoreButton(focusChanged));
        markDownLayout.setOnClickListener(view -> showMoreSynopsis());
        final Spanned spanned = markwon.toMarkdown(ed2ViewModel.getText());
        markdownView.setText(spanned);
        // Colour and alignment are applied again after the new text is set, as they were at
        // construction.
        setupCustomProperties();
    }

    /**
     * Measures title and tag line with no size limit. If their heights sum to 0, the cap is the
     * max_height_ed2_txt dimension. Otherwise it is 40% of screen height: a 1080 px screen gives
     * (int)(1080 * 0.4) = 432 px.
     */
    private void setMarkdownViewMaxHeight() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        txtRowTitle.measure(unspecified, unspecified);
        txtRowTagLine.measure(unspecified, unspecified);
        final int paddingDimen = (txtRowTitle.getMeasuredHeight() + txtRowTagLine.getMeasuredHeight()) == 0 ?
                itemView.getResources().getDimensionPixelOffset(R.dimen.max_height_ed2_txt) :
                (int) (UiUtils.getScreenHeight(itemView.getContext()) * 0.4);

        markdownView.setMaxHeight(paddingDimen);
    }

    private void updateTextColor() {
        // White is the fallback when the row sets no text colour property.
        final ColorProperty textColorProperty = ed2ViewModel.getTextColorProperty(itemView.getContext(), R.color.white);
        PageUiUtils.setTextColorPropertySafe(markdownView, textColorProperty);
    }

    private void updateTextAlignment() {
        final PropertyValue textHorizontalAlignment = ed2ViewModel.getTextHorizontalAlignment();
        markdownView.setTextAlignment(PageUiUtils.convertTextAlignment(textHorizontalAlignment));
    }

    @Override
    public void initialise(Ed2ViewModel data) {
    }

    @Override
    public void unbind() {
    }
}
