/*
 * The top-level bean. The disclaimer can be set but never read, so getMedia is the only data it
 * exposes.
 */
package uk.co.quarator.mediaselector.servermodels;

import java.util.List;

/**
 * The media selector's JSON response as parsed, before any selection.
 */
public class MediaSelectorServerResponse {
    private String disclaimer;
    private List<Media> media;

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }
}
