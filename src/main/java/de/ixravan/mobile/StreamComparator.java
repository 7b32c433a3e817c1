/*
 * Orders the offline buffer's entries, which wrap their payloads in BufferObject. Two stream
 * requests with the same non-null uid compare as 0. Other payloads match only when they are the
 * same object. Everything else is ordered by its buffer timestamp.
 */
package de.ixravan.mobile;

import java.io.Serializable;
import java.util.Comparator;

import de.ixravan.util.android.BufferObject;

/**
 * Orders the offline buffer's entries. Two buffered requests of the same stream compare equal, so
 * a newer state of a stream replaces the one at the tail of the buffer, and an entry matches
 * itself when it is popped. Other entries are ordered by their time.
 */
public class StreamComparator implements Comparator<Object>, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Object a, Object b) {
        BufferObject first = (BufferObject) a;
        BufferObject second = (BufferObject) b;
        if (first.getObject() instanceof BufferedStreamRequest && second.getObject() instanceof BufferedStreamRequest) {
            String firstUid = ((BufferedStreamRequest) first.getObject()).getUid();
            String secondUid = ((BufferedStreamRequest) second.getObject()).getUid();
            // A null uid never matches, so such requests always fall through to the time ordering.
            if (firstUid != null && firstUid.equals(secondUid)) {
                return 0;
            }
        } else if (first.getObject() == second.getObject()) {
            return 0;
        }
        int byTime = Long.compare(first.getTimestamp(), second.getTimestamp());
        // Entries with equal timestamps that are not the same stream get 1 instead of 0, so the
        // ordering never treats them as one entry.
        return byTime != 0 ? byTime : 1;
    }
}
