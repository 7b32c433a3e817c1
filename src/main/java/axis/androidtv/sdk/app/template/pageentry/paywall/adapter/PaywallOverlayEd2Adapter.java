/*
 * Supplies a RecyclerView with one row per overlay page entry, inflating the same layout for each
 * row. Binding wraps the entry at that position, together with the shared processed paywall page,
 * in a new PaywallOverlayViewModel and hands it to the holder's initialise. A null entry list
 * counts as zero rows, so binding never runs.
 */
package axis.androidtv.sdk.app.template.pageentry.paywall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.paywall.viewholder.PaywallOverlayViewHolder;
import axis.androidtv.sdk.app.template.pageentry.paywall.viewmodel.PaywallOverlayViewModel;

import java.util.List;

public class PaywallOverlayEd2Adapter extends RecyclerView.Adapter<PaywallOverlayViewHolder> {

    private final Page processedPaywallPage;
    private final List<PageEntry> overlayEd2Entries;

    public PaywallOverlayEd2Adapter(Page processedPaywallPage, List<PageEntry> overlayEd2Entries) {
        this.processedPaywallPage = processedPaywallPage;
        this.overlayEd2Entries = overlayEd2Entries;
    }

    @NonNull
    @Override
    public PaywallOverlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paywall_overlay_ed2_view_holder, parent, false);
        return new PaywallOverlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaywallOverlayViewHolder holder, int position) {
        // A new view model is built on every bind, so a recycled holder never keeps the previous
        // entry's model.
        holder.initialise(new PaywallOverlayViewModel(processedPaywallPage, overlayEd2Entries.get(position)));
    }

    @Override
    public int getItemCount() {
        // Null list yields 0, which keeps onBindViewHolder from indexing a missing list.
        return overlayEd2Entries == null ? 0 : overlayEd2Entries.size();
    }
}
