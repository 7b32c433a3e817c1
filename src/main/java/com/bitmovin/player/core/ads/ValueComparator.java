/*
 * Orders ScheduledAdItem objects by the offset each one resolves for a shared, adjustable value,
 * and puts nulls before any item.
 */
package com.bitmovin.player.core.ads;

import java.util.Comparator;

class ValueComparator implements Comparator<ScheduledAdItem> {
    private double value;

    public ValueComparator(double value) {
        this.value = value;
    }

    // Null items sort first; the offset difference is scaled by 1000 before truncation
    @Override
    public int compare(ScheduledAdItem a, ScheduledAdItem b) {
        if (a == null && b == null) return 0;
        if (a == null) return -1;
        if (b == null) return 1;

        // Offsets 2.0004 and 2.0 differ by 0.4 after scaling, which truncates to 0, so the two
        // items compare equal.
        return (int)(((a.resolveOffsetOrZero(value) - b.resolveOffsetOrZero(value)) * 1000));
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }
}
