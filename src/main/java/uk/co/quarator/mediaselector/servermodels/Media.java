/*
 * A mutable bean for one media entry. All fields have setters, but only kind, bitrate and the
 * connection list can be read back. BBCMediaItem.fromMedia parses the bitrate, turning a
 * non-numeric value into null, and converts each connection in order.
 */
package uk.co.quarator.mediaselector.servermodels;

import java.util.List;

/**
 * One "media" entry of the response: an encoding of the programme with the connections serving it.
 */
public class Media {
    private String kind;
    private String type;
    private String bitrate;
    private String width;
    private String height;
    private String mediaFileSize;
    private String encoding;
    private String expires;
    private String service;
    /**
     * The name is singular, but the list holds every connection for this media, in the order
     * fromMedia keeps.
     */
    private List<Connection> connection;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMediaFileSize(String mediaFileSize) {
        this.mediaFileSize = mediaFileSize;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setService(String service) {
        this.service = service;
    }

    public List<Connection> getConnection() {
        return connection;
    }

    public void setConnection(List<Connection> connection) {
        this.connection = connection;
    }
}
