/*
 * Changes the single PlayRequest handed over by PlayRequest.create through overloaded with
 * methods, one per value type, each returning the builder so calls can be chained. Nothing is
 * copied: build completes and returns that same request. build replaces each missing text, image
 * or pid wrapper with one holding null, and a missing theme with one built from the branding style
 * resource.
 */
package uk.co.quarator.smpan.media;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.media.model.MediaContentDescription;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Fills in a PlayRequest. A value left unset, or set to null, keeps its default: no metadata text,
 * the default branding theme, start position unknown, no autoplay.
 */
public final class PlayRequestBuilder {
    private final PlayRequest playRequest;

    PlayRequestBuilder(PlayRequest playRequest) {
        this.playRequest = playRequest;
    }

    public PlayRequestBuilder with(MediaContentEpisodeTitle episodeTitle) {
        // Stores the value as given, including null; a null is replaced only when build runs.
        playRequest.episodeTitle = episodeTitle;
        return this;
    }

    public PlayRequestBuilder with(MediaContentEpisodeSubTitle episodeSubTitle) {
        playRequest.episodeSubTitle = episodeSubTitle;
        return this;
    }

    public PlayRequestBuilder with(MediaContentDescription description) {
        playRequest.description = description;
        return this;
    }

    public PlayRequestBuilder with(MediaContentHoldingImage holdingImage) {
        playRequest.holdingImage = holdingImage;
        return this;
    }

    public PlayRequestBuilder with(MediaContentEpisodePid episodePid) {
        playRequest.episodePid = episodePid;
        return this;
    }

    public PlayRequestBuilder with(SMPTheme smpTheme) {
        playRequest.smpTheme = smpTheme;
        return this;
    }

    public PlayRequestBuilder with(MediaPosition mediaPosition) {
        // Unlike the other setters, this one ignores a null position, so the UNKNOWN default from
        // PlayRequest survives.
        if (mediaPosition != null) {
            playRequest.mediaPosition = mediaPosition;
        }
        return this;
    }

    public PlayRequestBuilder withAutoplay(boolean autoplay) {
        // The last call wins, so calling with false after true clears the flag.
        playRequest.autoplay = autoplay;
        return this;
    }

    public PlayRequest build() {
        // Each null field gets a wrapper around null instead of staying null, so callers of the
        // getters always receive an object.
        if (playRequest.episodeTitle == null) playRequest.episodeTitle = new MediaContentEpisodeTitle(null);
        if (playRequest.episodeSubTitle == null) playRequest.episodeSubTitle = new MediaContentEpisodeSubTitle(null);
        if (playRequest.description == null) playRequest.description = new MediaContentDescription(null);
        if (playRequest.holdingImage == null) playRequest.holdingImage = new MediaContentHoldingImage(null);
        if (playRequest.episodePid == null) playRequest.episodePid = new MediaContentEpisodePid(null);
        // The default theme is built from the smp_branding style resource id.
        if (playRequest.smpTheme == null) playRequest.smpTheme = new SMPTheme(R.style.smp_branding);
        return playRequest;
    }
}
