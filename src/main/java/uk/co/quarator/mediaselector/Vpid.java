/*
 * A typed wrapper that keeps a vpid string apart from other strings. toString returns the value
 * unchanged.
 */
package uk.co.quarator.mediaselector;

/**
 * Version id of the programme to select media for.
 */
public final class Vpid {
    private final String vpid;

    private Vpid(String vpid) {
        this.vpid = vpid;
    }

    public static Vpid fromString(String vpid) {
        return new Vpid(vpid);
    }

    @Override
    public String toString() {
        return vpid;
    }
}
