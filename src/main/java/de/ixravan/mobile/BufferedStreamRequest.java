/*
 * An immutable pair of a stream uid and request text. It is serializable, so it can be written out
 * and read back.
 */
package de.ixravan.mobile;

import java.io.Serializable;

/**
 * A request kept in the offline buffer until it can be sent, with the uid of the stream it
 * reports.
 */
public class BufferedStreamRequest implements Serializable {

    /**
     * The value is fixed, so instances written earlier still deserialize as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String uid;
    private final String request;

    public BufferedStreamRequest(String uid, String request) {
        this.uid = uid;
        this.request = request;
    }

    public String getUid() {
        return uid;
    }

    public String getRequest() {
        return request;
    }
}
