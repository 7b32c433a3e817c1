/*
 * Generic RecyclerView adapter that holds a list of DisplayableItem and uses each item's type()
 * both as the view type and as the key into two maps: factoryMap builds view holders and binderMap
 * fills them. update must run on the UI thread. The first update into an empty adapter loads
 * everything at once; later updates diff the old and new lists with the ItemComparator and
 * dispatch only the changes.
 */
package axis.android.sdk.client.ui.rcv;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.util.AndroidPreconditions;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Generic adapter for {@link androidx.recyclerview.widget.RecyclerView}. Should be used with {@link DisplayableItem}.
 * {@link ViewHolderFactory} and {@link ViewHolderBinder} should be match otherwise CCE will be thrown.
 */

public class RecyclerViewAdapter extends RecyclerView.Adapter {

    private final ItemComparator comparator;
    /**
     * Owned list of shown items; update copies the new items into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<DisplayableItem> modelItems = new ArrayList<>();

    /**
     * Both maps are keyed by the layout id from DisplayableItem.type(); a type with no entry makes
     * get return null and the create or bind call fails with a NullPointerException.
     */
    private final Map<Integer, ViewHolderFactory> factoryMap;
    private final Map<Integer, ViewHolderBinder> binderMap;

    public RecyclerViewAdapter(
            ItemComparator comparator,
            Map<Integer, ViewHolderFactory> factoryMap,
            Map<Integer, ViewHolderBinder> binderMap) {
        this.comparator = comparator;
        this.factoryMap = factoryMap;
        this.binderMap = binderMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull final ViewGroup parent,
            final int viewType) {
        return factoryMap.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(
            @NonNull final RecyclerView.ViewHolder holder,
            final int position) {

        DisplayableItem item = modelItems.get(position);
        // The binder is found by the same type that getItemViewType returned for this position, so
        // the holder passed in was built by the matching factory.
        binderMap.get(item.type()).bind(holder, item);
    }

    @Override
    public int getItemCount() {
        return modelItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return modelItems.get(position).type();
    }

    public void update(@NonNull final List<DisplayableItem> items) {
        AndroidPreconditions.assertUiThread();
        // With nothing shown yet there is nothing to diff against, so the whole list is loaded; an
        // empty new list while items are shown still goes through the diff and removes them all.
        if (modelItems.isEmpty()) {
            updateAllItems(items);
        } else {
            updateDiffItemsOnly(items);
        }
    }

    private void updateAllItems(@NonNull final List<DisplayableItem> items) {
        // Without a scheduler the Single runs synchronously on the calling UI thread: the model is
        // replaced first, then the adapter reports that everything changed.
        Single.just(items)
                .doOnSuccess(this::updateItemsInModel)
                .subscribe(i -> notifyDataSetChanged());
    }

    private void updateDiffItemsOnly(@NonNull final List<DisplayableItem> items) {
        // The diff is computed before modelItems is replaced, because calculateDiff reads the old
        // list; the model is then swapped and the result dispatched, so RecyclerView reads the new
        // items as it applies the changes.
        Single.fromCallable(() -> calculateDiff(items))
                .doOnSuccess(r -> updateItemsInModel(items))
                .subscribe(this::updateAdapterWithDiffResult);
    }

    @NonNull
    private DiffUtil.DiffResult calculateDiff(@NonNull final List<DisplayableItem> newItems) {
        return DiffUtil.calculateDiff(new DiffUtilCallback(modelItems, newItems, comparator));
    }

    private void updateItemsInModel(@NonNull final List<DisplayableItem> items) {
        modelItems.clear();
        modelItems.addAll(items);
    }

    private void updateAdapterWithDiffResult(@NonNull final DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(this);
    }
}
