/*
 * Makes position 0 of a grid span the full row, reading the layout manager's span count on each
 * call, while every other position takes one column.
 */
package axis.android.sdk.uicomponents;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Utility to provide expandable span size lookup
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GridLayoutManager layoutManager;
    private int spanCount;

    public HeaderSpanSizeLookup(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The field keeps only the last size returned. It is 1 after any non-header lookup, and a
        // value from setSpanCount lasts only until the next lookup.
        spanCount = (position == 0) ? layoutManager.getSpanCount() : 1;
        return spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
