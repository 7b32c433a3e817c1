/*
 * Shows launcher apps as cards held in a SortedList ordered by LaunchItem.compareTo. Callers
 * change the data through getLaunchItems, and each insert, removal or change in that list redraws
 * the whole grid through the callback built in initLaunchItems. When limitMaxCount is set, at most
 * 24 entries are shown. If more exist, the 24th slot becomes a "view all" link card instead of an
 * app. Row ids come from each item's intent component, so RecyclerView can keep views stable
 * across those redraws.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.adapter;

import android.content.ComponentName;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.launcher.apps.LaunchItem;
import axis.androidtv.sdk.app.template.pageentry.launcher.view.X4ItemViewHolder;
import axis.androidtv.sdk.app.template.pageentry.launcher.view.X4LinkItemViewHolder;

import java.util.Map;
import java.util.Objects;

public class X4ItemAdapter extends RecyclerView.Adapter<X4ItemViewHolder> {

    private static final int X4_STANDARD_ITEM = 0;
    private static final int X4_LINK_ITEM = 1;

    private Action1<Integer> itemClickListener;
    private Action1<Integer> itemFocusListener;
    private ListItemConfigHelper listItemConfigHelper;
    private final boolean limitMaxCount;

    /**
     * Callers mutate this list through getLaunchItems; the adapter itself never adds or removes
     * items.
     */
    private final SortedList<LaunchItem> launchItems;

    /**
     * Maps each component to the id it was first given. Entries are never removed, so an app that
     * leaves and returns keeps its old id, and nextItemId only grows.
     */
    private final Map<ComponentName, Long> itemIdMap = new ArrayMap<>();
    private long nextItemId = 0;

    public X4ItemAdapter(Action1<Integer> itemClickListener, Action1<Integer> itemFocusListener,
                         ListItemConfigHelper listItemConfigHelper,
                         boolean limitMaxCount) {
        this.itemClickListener = itemClickListener;
        this.itemFocusListener = itemFocusListener;
        this.listItemConfigHelper = listItemConfigHelper;
        this.limitMaxCount = limitMaxCount;
        this.launchItems = initLaunchItems();
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public X4ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both holders inflate the same layout; only the holder class differs, and the link holder
        // swaps in its own image and title.
        if (viewType == X4_LINK_ITEM) {
            return new X4LinkItemViewHolder(inflater.inflate(listItemConfigHelper.getItemResourceId(),
                    parent, false), itemClickListener, itemFocusListener, listItemConfigHelper);
        } else {
            return new X4ItemViewHolder(inflater.inflate(listItemConfigHelper.getItemResourceId(),
                    parent, false), itemClickListener, itemFocusListener, listItemConfigHelper);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull X4ItemViewHolder holder, int position) {
        holder.bind(launchItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 30 apps and the limit on, positions 0 to 22 are apps and position 23 is
        // the link. With exactly 24 apps nothing is hidden, so position 23 stays a normal app.
        if (limitMaxCount && position == 23 && launchItems.size() > 24) {
            return X4_LINK_ITEM;
        } else {
            return X4_STANDARD_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // With the limit on, 10 apps give 10 rows and 30 apps give 24; with it off, every item is
        // shown.
        return this.limitMaxCount
                ? launchItems.size() < 24 ? launchItems.size() : 24
                : launchItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are keyed by the launch intent's component, so two items with the same component
        // share one id.
        final ComponentName componentName = launchItems.get(position).getIntent().getComponent();
        final Long id = itemIdMap.get(componentName);
        if (id != null) {
            return id;
        } else {
            final long newId = nextItemId;
            nextItemId += 1;
            itemIdMap.put(componentName, newId);
            return newId;
        }
    }

    public SortedList<LaunchItem> getLaunchItems() {
        return launchItems;
    }

    private SortedList<LaunchItem> initLaunchItems() {
        // compare sets the sort order. areItemsTheSame lets SortedList treat an added item equal
        // to an existing one as an update rather than a new row.
        return new SortedList<>(LaunchItem.class, new SortedListAdapterCallback<LaunchItem>(this) {
            @Override
            public int compare(final LaunchItem a, final LaunchItem b) {
                return a.compareTo(b);
            }

            @Override
            public boolean areContentsTheSame(final LaunchItem a, final LaunchItem b) {
                return a.areContentsTheSame(b);
            }

            @Override
            public boolean areItemsTheSame(final LaunchItem a, final LaunchItem b) {
                return Objects.equals(a, b);
            }

            // Inserts, removals and changes all redraw the full list instead of notifying ranges.
            // Moves are left to the base callback, which reports each one as a single item move.
            @Override
            public void onInserted(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onChanged(int position, int count) {
                notifyDataSetChanged();
            }
        });
    }
}
