/*
 * Filters a page's entries, tracks which rows are on screen, and sends one ENTRY_VIEWED browse
 * analytics event per row. onPopulate removes user-only rows when the account is not authorized
 * and records certain row indexes for category and item-detail pages. It then registers a scroll
 * listener and a one-shot global layout listener, and both call sendEntryViewedEvent, which waits
 * 500 ms on the main thread before scanning the visible range. Subclasses supply the list, which
 * must use a LinearLayoutManager and a BasePageEntryAdapter. Reported positions are kept for the
 * fragment's life, and refreshTaData lets subclasses refresh the recorded rows.
 */
package axis.androidtv.sdk.app.template.page.base;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.page.PageFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.ta.viewholder.TaEntryViewHolder;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base fragment for all dynamic templates
 */
public abstract class BaseDynamicPageFragment extends PageFragment {
    /**
     * Holds pending entry-viewed timers. It is created in onCreate, cleared whenever scrolling
     * starts so a timer set before the scroll does not fire mid-motion, and disposed in onDestroy.
     */
    protected CompositeDisposable entryViewedDisposables;
    /**
     * Positions already reported. Nothing clears this list, so each position is reported at most
     * once per fragment instance.
     */
    private List<Integer> triggeredEntriesPosition = new ArrayList<>();
    /**
     * Templates of the reported entries, appended in the same order as the positions in
     * triggeredEntriesPosition.
     */
    private List<String> triggeredEntryTemplate = new ArrayList<>();
    private ListGlobalLayoutListener listGlobalLayoutListener = new ListGlobalLayoutListener();
    /**
     * Indexes into the filtered entry list of rows whose template is BBCTHA1, BBCTHA2, D90 or D91.
     * It stays empty for pages other than CategoryFragment and ItemDetailFragment.
     */
    private final List<Integer> taRowIndexes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entryViewedDisposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Disposing first stops any timer still pending from calling triggerEntryViewedEvent on a
        // destroyed fragment.
        entryViewedDisposables.dispose();
        if (getRecyclerView() != null) {
            getRecyclerView().removeOnScrollListener(listScrollListener);
            getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(listGlobalLayoutListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onPopulate(@NonNull Page page) {
        // Filtering runs before recordTaEntries and super.onPopulate, so recorded indexes and
        // adapter positions both refer to the filtered list. For example, with entries [U1, D90]
        // and a signed-out user, D90 ends up at index 0 and 0 is recorded.
        removeUserEntriesIfUnauthorized(page);
        recordTaEntries(page);
        getRecyclerView().addOnScrollListener(listScrollListener);
        // Waiting for a full layout lets the first viewed check see measured rows; before layout,
        // every row would fail the height check in isEntryValid.
        getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(listGlobalLayoutListener);
        super.onPopulate(page);
    }

    private void removeUserEntriesIfUnauthorized(@NonNull Page page) {
        if (contentActions.getAccountActions().isAuthorized()) {
            return;
        }
        // An explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<PageEntry> iterator = page.getEntries().iterator();
        while (iterator.hasNext()) {
            PageEntry entry = iterator.next();
            if (isUserPageEntryTemplate(entry.getTemplate())) {
                iterator.remove();
            }
        }
    }

    private void recordTaEntries(@NonNull Page page) {
        taRowIndexes.clear();
        // Only these two page types record rows; for any other page the list stays empty and
        // refreshTaData returns at once.
        if (this instanceof CategoryFragment || this instanceof ItemDetailFragment) {
            for (int i = 0; i < page.getEntries().size(); i++) {
                PageEntry entry = page.getEntries().get(i);
                if (PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.BBCTHA1
                        || PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.BBCTHA2
                        || PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.D90
                        || PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.D91) {
                    taRowIndexes.add(i);
                }
            }
        }
    }

    /**
     * Each call schedules its own 500 ms timer, so several can be pending at once. A later run
     * skips rows an earlier run already reported.
     */
    protected void sendEntryViewedEvent() {
        if (getRecyclerView() != null) {
            entryViewedDisposables.add(Completable
                    .timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::triggerEntryViewedEvent));
        }
    }

    /**
     * Matches by list position, not by entry identity.
     */
    protected boolean isEntryTriggered(int position) {
        return triggeredEntriesPosition.contains(position);
    }

    protected List<String> getTriggeredEntryTemplate() {
        return triggeredEntryTemplate;
    }

    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            onListScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Idle schedules a check, while dragging or settling drops pending checks, so rows that only
     * flash past during a fling are not reported.
     */
    private void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sendEntryViewedEvent();
        } else {
            entryViewedDisposables.clear();
        }
    }

    /**
     * Scans the visible range inclusively; with first 2 and last 4 it checks 2, 3 and 4. An empty
     * list gives -1 for both ends, and isEntryValid rejects -1.
     */
    private void triggerEntryViewedEvent() {
        if (getUserVisibleHint() && getRecyclerView() != null) {
            int startPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
            while (startPosition <= endPosition) {
                if (isEntryValid(getRecyclerView(), startPosition)) {
                    triggeredEntriesPosition.add(startPosition);
                    // The same position indexes both the adapter and the page entries, which
                    // relies on rows mapping one-to-one to entries.
                    triggeredEntryTemplate.add(getPage().getEntries().get(startPosition).getTemplate());
                    analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_VIEWED, new AnalyticsUiModel()
                            .page(getPage())
                            .pageEntry(getPage().getEntries().get(startPosition))
                            .imageType(getEntryImageType(getRecyclerView(), startPosition))
                    );
                }
                startPosition++;
            }
        }
    }

    @Nullable
    private ImageType getEntryImageType(@NonNull RecyclerView recyclerView, int position) {
        BasePageEntryAdapter adapter = (BasePageEntryAdapter) recyclerView.getAdapter();
        // The holder is looked up in the adapter's map by position, and a missing holder yields a
        // null image type.
        BasePageEntryViewHolder baseViewHolder = adapter.getViewHolders().get(position);
        return baseViewHolder != null ? baseViewHolder.getImageTypeForAnalytics() : null;
    }

    /**
     * @param rv   recycler view
     * @param position entry index
     * @return true if entry is valid (visible, populated, dynamic)
     */
    private boolean isEntryValid(@NonNull RecyclerView rv, int position) {
        // The null and range checks come first so the view-holder lookup only runs for an
        // unreported, typed entry. The last check needs a laid-out holder with nonzero height.
        return position >= 0
                && getPage() != null
                && getPage().getEntries() != null
                && position < getPage().getEntries().size()
                && getPage().getEntries().get(position) != null
                && getPage().getEntries().get(position).getType() != null
                && !isEntryTriggered(position)
                && rv.findViewHolderForLayoutPosition(position).itemView.getHeight() > 0;
    }

    /**
     * Fires a single viewed check after the first layout, then unregisters itself.
     */
    public class ListGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            sendEntryViewedEvent();
            if (getRecyclerView() != null) {
                getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * Subclasses return their entry list; other base methods null-check it, but onPopulate uses it
     * directly.
     */
    protected abstract RecyclerView getRecyclerView();

    protected void refreshTaData() {
        // Returns with no page, no recorded rows or no list. Recorded rows without a current
        // TaEntryViewHolder are skipped.
        if (getPage() == null || taRowIndexes.size() == 0 || getRecyclerView() == null) {
            return;
        }

        RecyclerView.Adapter recyclerAdapter = getRecyclerView().getAdapter();
        if (recyclerAdapter instanceof BasePageEntryAdapter) {
            for (int position : taRowIndexes) {
                BasePageEntryViewHolder vh = ((BasePageEntryAdapter) recyclerAdapter).getBasePageEntryViewHolder(position);
                if (vh instanceof TaEntryViewHolder) {
                    ((TaEntryViewHolder) vh).refreshItemList();
                }
            }
        }
    }

    private boolean isUserPageEntryTemplate(String templateValue) {
        // Compares the raw template string with the U1 to U4 values; templateValue must be
        // non-null because equals is called on it.
        return templateValue.equals(PageEntryTemplate.U1.getTemplateValue())
                || templateValue.equals(PageEntryTemplate.U2.getTemplateValue())
                || templateValue.equals(PageEntryTemplate.U3.getTemplateValue())
                || templateValue.equals(PageEntryTemplate.U4.getTemplateValue());
    }
}
