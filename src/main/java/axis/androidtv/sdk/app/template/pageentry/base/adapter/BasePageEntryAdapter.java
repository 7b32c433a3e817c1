/*
 * RecyclerView adapter for a page's entries in which every position is its own view type. Each
 * entry's holder is cached in a SparseArray keyed by position and reused when that type is asked
 * for again. Holders come from the page entry factory, with a default holder as fallback, and are
 * tagged with the position and the page's path and template. Spacing that an Ed1 entry asks to
 * ignore is cleared on its own margins and on the facing margins of cached neighbours, and a
 * pending rule is recorded for a next entry that has no holder yet.
 */
package axis.androidtv.sdk.app.template.pageentry.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.BasePageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseViewPagerVh;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewholder.Ed1ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.viewholder.DefaultViewHolder;
import axis.androidtv.sdk.app.utils.PageUiUtilsKt;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BasePageEntryAdapter extends RecyclerView.Adapter<BasePageEntryViewHolder> {
    /**
     * Margin value that leaves a side at its default; clearVerticalMargin takes the top value
     * first, then the bottom.
     */
    public static final int SPACING_DEFAULT = -1;
    public static final int SPACING_ZERO = 0;

    private final Page page;
    private final Fragment fragment;
    private List<PageEntry> pageEntries;
    private final BasePageEntryFactory pageEntryFactory;
    /**
     * Holders keyed by position, which is also the view type; clearViewHolderState replaces the
     * whole array.
     */
    private SparseArray<BasePageEntryViewHolder> viewHolders;
    /**
     * Spacing rules waiting for an entry whose holder did not exist yet when a preceding entry
     * asked for them, keyed by position.
     */
    private Map<Integer, PropertyValue> spacingRecords;

    public BasePageEntryAdapter(@NonNull Page page,
                              @NonNull Fragment fragment,
                              @NonNull BasePageEntryFactory pageEntryFactory) {
        this.page = page;
        this.fragment = fragment;
        this.pageEntries = page.getEntries();
        this.pageEntryFactory = pageEntryFactory;
        this.viewHolders = new SparseArray<>();
        this.spacingRecords = new TreeMap<>();
        setHasStableIds(true);
    }

    public BasePageEntryViewHolder getBasePageEntryViewHolder(int position) {
        return viewHolders.get(position);
    }

    @Override
    public BasePageEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view is used only when a new holder is built below.
        final View rootItemView = getRootItemView(parent, LayoutInflater.from(parent.getContext()));

        BasePageEntryViewHolder vh = viewHolders.get(viewType);

        if (vh == null) {
            vh = pageEntryFactory.createViewHolder(rootItemView, getPageEntry(viewType), page);
            if (vh == null) {
                vh = new DefaultViewHolder(rootItemView);
            }
            initVerticalSpacing(vh, viewType);

            vh.itemView.setTag(R.string.key_list_item_for_category_recyclerview, viewType);
            vh.itemView.setTag(R.string.key_category_page_path, page.getPath());
            vh.itemView.setTag(R.string.key_category_page_template_name, page.getTemplate());

            viewHolders.put(viewType, vh);
        } else if (vh instanceof BaseListEntryViewHolder) {
            ((BaseListEntryViewHolder) vh).retainViewHolderState();
        } else if (vh instanceof BaseViewPagerVh) {
            // Carousel holders are rebuilt on a fresh view. The page they showed is read first and
            // restored after binding, so the carousel keeps its place, and a rebuilt holder skips
            // the spacing setup.
            int currentItem = ((BaseViewPagerVh) vh).getCurrentItem();
            vh = pageEntryFactory.createViewHolder(rootItemView, getPageEntry(viewType), page);
            if (vh == null) {
                vh = new DefaultViewHolder(rootItemView);
            } else {
                vh.bindPageEntry(fragment);
                ((BaseViewPagerVh) vh).setCurrentItem(currentItem);
            }

            vh.itemView.setTag(R.string.key_list_item_for_category_recyclerview, viewType);
            vh.itemView.setTag(R.string.key_category_page_path, page.getPath());
            vh.itemView.setTag(R.string.key_category_page_template_name, page.getTemplate());

            viewHolders.put(viewType, vh);
        }

        return vh;
    }

    private View getRootItemView(ViewGroup parent, LayoutInflater layoutInflater) {
        // Terms and conditions pages use a plain list layout; every other page uses the standard
        // one.
        final int layout = PageUiUtilsKt.isTermsConditionsPage(page.getPath())
                ? R.layout.axis_page_entry_plain_list
                : R.layout.axis_page_entry_list;

        return layoutInflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(BasePageEntryViewHolder holder, int position) {
        onBind(holder);
    }

    @Override
    public int getItemCount() {
        return pageEntries.size();
    }

    @Override
    public void onViewRecycled(BasePageEntryViewHolder holder) {
        super.onViewRecycled(holder);
        // The holder is unbound but stays in the cache, where onCreateViewHolder finds it again.
        holder.unbind();
    }

    public PageEntry getPageEntry(int position) {
        return pageEntries.get(position);
    }

    public void setPageEntries(List<PageEntry> pageEntries) {
        this.pageEntries = pageEntries;
    }

    public List<PageEntry> getPageEntries() {
        return pageEntries;
    }

    public String getPagePath() {
        return page.getPath();
    }

    public String getPageTemplate() {
        return page.getTemplate();
    }

    public void clearViewHolderState() {
        // Only the holder cache is reset and the spacing records stay; each position gets a newly
        // built holder the next time one is created.
        this.viewHolders = new SparseArray<>();
    }

    public SparseArray<BasePageEntryViewHolder> getViewHolders(){
        return viewHolders;
    }

    protected void onBind(BasePageEntryViewHolder holder) {
        // Carousel holders are bound only while they have no hero adapter, so an existing carousel
        // is not rebound; every other holder is rebound each time.
        if (holder instanceof BaseViewPagerVh) {
            if (((BaseViewPagerVh) holder).getBaseHeroCarouselAdapter() == null) {
                holder.bindPageEntry(fragment);
            }
        } else {
            holder.bindPageEntry(fragment);
        }
    }

    /**
     * Applies the holder's own spacing first, changing neighbours, and then any rule recorded for
     * this position, which changes only this holder. For example, entry 3 asking for IGNORE_BOTTOM
     * before entry 4 exists records IGNORE_TOP for 4, and that zeroes 4's top margin when its
     * holder is created.
     */
    private void initVerticalSpacing(BasePageEntryViewHolder vh, int position) {
        PropertyValue spacing = null;
        // if vh is sdk Ed1, use the spacing specified by it
        if (vh instanceof Ed1ViewHolder) {
            spacing = ((Ed1ViewHolder) vh).getVerticalSpacing();
        }

        // spacing recorded for this position by a preceding entry applies here too
        PropertyValue recordSpacing = null;
        if (position >= 0 && spacingRecords.containsKey(position)) {
            recordSpacing = spacingRecords.get(position);
        }

        setSpacing(vh, spacing, position, true);
        setSpacing(vh, recordSpacing, position, false);
    }

    /**
     * IGNORE_BOTH zeroes both margins, IGNORE_TOP only the top and IGNORE_BOTTOM only the bottom,
     * leaving the other side at its default. With changeNearby, the neighbour's facing margin is
     * cleared too; null and other values change nothing.
     */
    private void setSpacing(BasePageEntryViewHolder vh, PropertyValue spacing,
                            int position, boolean changeNearby) {
        if (spacing == null) return;
        switch (spacing) {
            case IGNORE_BOTH:
                vh.clearVerticalMargin(SPACING_ZERO, SPACING_ZERO);
                if (changeNearby) {
                    clearTopSpacing(position);
                    clearBottomSpacing(position);
                }
                break;
            case IGNORE_TOP:
                if (changeNearby) {
                    clearTopSpacing(position);
                }
                vh.clearVerticalMargin(SPACING_ZERO, SPACING_DEFAULT);
                break;
            case IGNORE_BOTTOM:
                if (changeNearby) {
                    clearBottomSpacing(position);
                }
                vh.clearVerticalMargin(SPACING_DEFAULT, SPACING_ZERO);
                break;
        }
    }

    /**
     * Zeroes the previous holder's bottom margin if that holder is cached; otherwise nothing is
     * recorded.
     */
    private void clearTopSpacing(int position) {
        if (position - 1 >= 0 && viewHolders.get(position - 1) != null) {
            viewHolders.get(position - 1).clearVerticalMargin(SPACING_DEFAULT, SPACING_ZERO);
        }
    }

    /**
     * Zeroes the next holder's top margin when position + 1 is below the number of cached holders
     * and that holder exists. In every other case IGNORE_TOP is recorded for position + 1.
     */
    private void clearBottomSpacing(int position) {
        if (position + 1 < viewHolders.size() && viewHolders.get(position + 1) != null) {
            viewHolders.get(position + 1).clearVerticalMargin(SPACING_ZERO, SPACING_DEFAULT);
        } else {
            spacingRecords.put(position + 1, PropertyValue.IGNORE_TOP);
        }
    }

    public void addFooterPageRow(PageEntry pageEntry) {
        pageEntries.add(pageEntry);
        notifyItemInserted(pageEntries.size() - 1);
    }

    /**
     * Removes the last entry; the notified index, the new size, is that entry's old index. Needs
     * at least one entry.
     */
    public void removeFooterPageRow() {
        pageEntries.remove(pageEntries.size() - 1);
        notifyItemRemoved(pageEntries.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which lets onCreateViewHolder key its cache by
        // viewType and fetch the matching entry.
        return position;
    }

}
