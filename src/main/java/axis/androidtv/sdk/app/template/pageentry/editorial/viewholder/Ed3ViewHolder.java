/*
 * Shows the same text view model as the Ed2 row, but as a title and markdown body inside a scroll
 * view, with no tag line or more button. The constructor adds the layout, finds the views and
 * applies colour and alignment. bindPageEntry populates only while the model's loaded flag is
 * false, and populate sets it. handleBackToTop returns the scroll view to the top and moves focus
 * to a holder view.
 */
package axis.androidtv.sdk.app.template.pageentry.editorial.viewholder;

import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.android.sdk.uicomponents.markdown.MarkwonProvider;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed2ViewModel;
import axis.androidtv.sdk.app.ui.widget.CustomMarkdownView;

import io.noties.markwon.Markwon;

public class Ed3ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<Ed2ViewModel> {
    /**
     * Markwon instance from MarkwonProvider for this item's context, used in populate to render
     * the text.
     */
    private final Markwon markwon;
    private final int rowResourceId;
    private final Ed2ViewModel ed2ViewModel;

    private ScrollView scrollView;
    private TextView txtRowTitle;
    private CustomMarkdownView markdownView;
    private TextView focusHolder;

    public Ed3ViewHolder(View itemView, Ed2ViewModel ed2ViewModel, int rowResourceId) {
        super(itemView);
        this.markwon = MarkwonProvider.provide(itemView.getContext());
        this.rowResourceId = rowResourceId;
        this.ed2ViewModel = ed2ViewModel;
        // Called here so all view fields exist before bindPageEntry can call populate.
        registerViewItems();
    }

    @Override
    public void populate() {
        UiUtils.setTextWithVisibility(txtRowTitle, ed2ViewModel.getRowTitle());
        setupMarkdown(markwon.toMarkdown(ed2ViewModel.getText()));
        // Stored on the shared view model, so any later bind of a holder to this model skips
        // populate.
        ed2ViewModel.setLoaded(true);
    }

    @Override
    public void handleBackToTop() {
        // Scrolls smoothly to the origin, then gives focus to focusHolder so focus isn't left on a
        // view lower in the scrolled content.
        scrollView.smoothScrollTo(0, 0);
        focusHolder.requestFocus();
    }

    protected void setupCustomProperties() {
        updateTextColor();
        updateTextAlignment();
    }

    @Override
    public void registerViewItems() {
        // The layout is added first because setupLayout finds its views by id.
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
        focusHolder = itemView.findViewById(R.id.focus_holder);
        scrollView = itemView.findViewById(R.id.scrollview_expanded_description);
        // Tags the scroll view under key_no_scroll_tag, with that same id as the value, so a
        // lookup by that key returns a non-null tag.
        scrollView.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        txtRowTitle = itemView.findViewById(R.id.txt_list_title);
        markdownView = itemView.findViewById(R.id.txt_markdown_view);
        markdownView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
    }

    private void setupMarkdown(Spanned spanned) {
        markdownView.setText(spanned);
        // Colour and alignment are applied again after the text is set, as they were in
        // registerViewItems.
        setupCustomProperties();
    }

    private void updateTextColor() {
        // White is used when the row sets no text colour property.
        final ColorProperty textColorPropertyColorProperty = ed2ViewModel.getTextColorProperty(itemView.getContext(), R.color.white);
        PageUiUtils.setTextColorPropertySafe(markdownView, textColorPropertyColorProperty);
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
