/*
 * Holds the parsed fields of one server connection. Every field except dpw is fixed at creation.
 * Instances come only from fromConnection in this package, and they compare by identity because
 * equals is not overridden.
 */
package uk.co.quarator.mediaselector.models;

import uk.co.quarator.mediaselector.servermodels.Connection;

/**
 * One way of fetching a media item. Its dpw (weight, in percent) is normalised in place while the
 * item's connections are ordered.
 */
public final class BBCMediaItemConnection {

    public interface Filter {
        boolean matches(BBCMediaItemConnection bbcMediaItemConnection);
    }

    private final String url;
    private final String supplier;
    private final String transportFormat;
    private final String protocol;
    private final int priority;
    /**
     * Mutable so that normalisation can adjust weights in place. The change is seen by every item
     * that holds this object.
     */
    private int dpw;

    private BBCMediaItemConnection(String url, String supplier, String transportFormat, String protocol,
                                   int priority, int dpw) {
        this.url = url;
        this.supplier = supplier;
        this.transportFormat = transportFormat;
        this.protocol = protocol;
        this.priority = priority;
        this.dpw = dpw;
    }

    /**
     * A priority or dpw that is not a whole number reads as 0, so such a connection is dropped by
     * the priority filter and carries no weight.
     */
    static BBCMediaItemConnection fromConnection(Connection connection) {
        return new BBCMediaItemConnection(connection.getHref(), connection.getSupplier(),
                connection.getTransferFormat(), connection.getProtocol(),
                parseOrZero(connection.getPriority()), parseOrZero(connection.getDpw()));
    }

    private static int parseOrZero(String value) {
        try {
            // Example: "20" gives 20, while null, "2.5" or " 20" each throw NumberFormatException
            // and give 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTransportFormat() {
        return transportFormat;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getPriority() {
        return priority;
    }

    public int getDpw() {
        return dpw;
    }

    public void setDpw(int dpw) {
        this.dpw = dpw;
    }
}
