/*
 * Feeds a horizontal RecyclerView with one card per TV input. The owner pushes a new list through
 * onInputListUpdated, which replaces the whole list and redraws every row. Each row is inflated
 * from the layout id that ListItemConfigHelper supplies and is bound by InputItemViewHolder. That
 * holder reports clicks and focus gains back through the two callbacks as adapter positions.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.adapter;

import android.media.tv.TvInputInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.template.pageentry.launcher.view.InputItemViewHolder;

import java.util.List;

public class InputItemAdapter extends RecyclerView.Adapter<InputItemViewHolder> {

    private Action1<Integer> itemClickListener;
    private Action1<Integer> itemFocusListener;
    private List<TvInputInfo> inputInfoList;
    private ListItemConfigHelper listItemConfigHelper;

    public InputItemAdapter(Action1<Integer> itemClickListener, Action1<Integer> itemFocusListener, ListItemConfigHelper listItemConfigHelper) {
        this.itemClickListener = itemClickListener;
        this.itemFocusListener = itemFocusListener;
        this.listItemConfigHelper = listItemConfigHelper;
        // getItemId is not overridden, so stable ids are not declared.
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public InputItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new InputItemViewHolder(inflater.inflate(listItemConfigHelper.getItemResourceId(), parent, false), itemClickListener, itemFocusListener, listItemConfigHelper);
    }

    @Override
    public void onBindViewHolder(@NonNull InputItemViewHolder holder, int position) {
        holder.bind(inputInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // Until the first onInputListUpdated call the list is null, so the adapter reports zero
        // rows instead of failing.
        return inputInfoList != null ? inputInfoList.size() : 0;
    }

    /**
     * The given list is stored by reference. A null argument empties the row, and every call
     * rebinds all rows because no diff is computed.
     */
    public void onInputListUpdated(List<TvInputInfo> inputInfoList) {
        this.inputInfoList = inputInfoList;
        notifyDataSetChanged();
    }
}
