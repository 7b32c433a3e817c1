/*
 * Adds a "jump to" text control to the entry view. Clicking it builds a fresh dialog that lists
 * the titles of the page's entries. A selection is forwarded as an id to
 * CategoryFragment.onJumpClick, but only when the hosting fragment is a CategoryFragment.
 */
package axis.androidtv.sdk.app.template.pageentry.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.ui.CustomDialogFragment;
import axis.androidtv.sdk.app.utils.dialog.CustomDialogBuilder;

import java.util.ArrayList;

/**
 * This is a custom PageEntry View Holder which fetch and displays a jump layout.
 */
public class CustomJumpToViewHolder extends BasePageEntryViewHolder {
    private Page page;
    private CustomDialogFragment customDialogFragment;

    public CustomJumpToViewHolder(View itemView, Page page) {
        super(itemView);
        this.page = page;
        setupLayout(itemView.getContext());
    }
    private void setupLayout(Context context) {
        // Inflated with no parent and attached to itemView at the end of this method.
        View subLayout = LayoutInflater.from(context).inflate(R.layout.custom_jump_to, null);
        TextView subCategoryText = (TextView) subLayout.findViewById(R.id.sub_category_nav);
        subCategoryText.setVisibility(View.VISIBLE);
        // Left and right focus point back to the text itself, so D-pad left or right presses stay
        // on this control.
        subCategoryText.setNextFocusLeftId(subCategoryText.getId());
        subCategoryText.setNextFocusRightId(subCategoryText.getId());
        subCategoryText.setOnClickListener(v -> {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder();
            Action2<Integer, String> onItemActionListener = (id, title) -> {
                // pageFragment is read when an item is chosen, not when the listener is built.
                // Other fragment types ignore the selection.
                if (pageFragment instanceof CategoryFragment) {
                    ((CategoryFragment) pageFragment).onJumpClick(id);
                }
            };
            customDialogFragment = (CustomDialogFragment) customDialogBuilder.setActionTextList(getJumpToActions())
                    .setItemActionListener(onItemActionListener).build();
            customDialogBuilder.show(customDialogFragment);

        });
        ViewGroup jumpToLayout = (ViewGroup) itemView;
        jumpToLayout.addView(subLayout);
    }

    /**
     * Titles are added in page entry order. The result is null rather than empty when the page has
     * no entries or an empty entry list.
     */
    private ArrayList<String> getJumpToActions() {
        ArrayList<String> jumpToActions = null;
        if (page.getEntries() != null && page.getEntries().size() > 0) {
            jumpToActions = new ArrayList<>();
            for (PageEntry pageEntry : page.getEntries()) {
                jumpToActions.add(pageEntry.getTitle());
            }

        }
        return jumpToActions;

    }
    @Override
    public void unbind() {

    }
}
