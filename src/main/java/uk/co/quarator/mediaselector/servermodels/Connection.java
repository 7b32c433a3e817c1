/*
 * A plain mutable bean filled through setters. Every value is a string except authExpiresOffset.
 * priority and dpw stay strings here; BBCMediaItemConnection parses them later and reads anything
 * non-numeric as 0.
 */
package uk.co.quarator.mediaselector.servermodels;

/**
 * One "connection" entry of a media: where and how that media is served.
 */
public class Connection {
    /**
     * authExpires and authExpiresOffset have setters but no getters, so nothing else reads them
     * back.
     */
    private String authExpires;
    private int authExpiresOffset;
    private String protocol;
    private String priority;
    private String href;
    private String supplier;
    /**
     * Becomes BBCMediaItemConnection's transport format, which is matched against the requested
     * transfer formats when connections are sorted.
     */
    private String transferFormat;
    private String dpw;

    public void setAuthExpires(String authExpires) {
        this.authExpires = authExpires;
    }

    public void setAuthExpiresOffset(int authExpiresOffset) {
        this.authExpiresOffset = authExpiresOffset;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTransferFormat() {
        return transferFormat;
    }

    public void setTransferFormat(String transferFormat) {
        this.transferFormat = transferFormat;
    }

    public String getDpw() {
        return dpw;
    }

    public void setDpw(String dpw) {
        this.dpw = dpw;
    }
}
