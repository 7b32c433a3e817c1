/*
 * Holds one entry of the persistent ring buffer as an immutable pair of the stored payload and its
 * timestamp. StreamComparator orders entries by that timestamp.
 */
package de.ixravan.util.android;

import java.io.Serializable;

/**
 * An entry of the persistent ring buffer: the stored object and the time it was stored under.
 */
public class BufferObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object object;
    private final long timestamp;

    public BufferObject(Object object, long timestamp) {
        this.object = object;
        this.timestamp = timestamp;
    }

    public Object getObject() {
        return object;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
