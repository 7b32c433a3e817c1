package com.bitmovin.player.core.track

/**
 * This enum represents the roles of a media track according to the MPEG-DASH specifications.
 */
internal enum class MediaRole(val value: String) {
    /**
     * Main content for the media.
     */
    Main("main"),

    /**
     * Content which may be an alternative to the main content (example, a different camera angle
     * or a different language).
     */
    Alternate("alternate"),

    /**
     * Supplementary content for the main content but not directly intended to be selected for
     * consumption (example, an enhancement layer).
     */
    Supplementary("supplementary"),

    /**
     * Alternate audio content that provides commentary. For example, an alternate audio stream
     * that contains audio commentary of the on-screen action.
     */
    Commentary("commentary"),

    /**Substitute track in a different language.*/
    Dub("dub"),

    /**A track which conveys emergency information through messaging services.*/
    Emergency("emergency"),

    /**Track containing a transcription or translation of spoken audio for the deaf and hard of hearing.*/
    Caption("caption"),

    /**A subtitle track.*/
    Subtitle("subtitle"),

    /**A sign-language interpretation of an audio track.*/
    Sign("sign"),

    /**A descriptive or alternative audio track for the visually impaired, including textual video
     * descriptions for the visually impaired, which can be synthesized into audible speech by screen
     * readers, refreshable braille display etc. */
    Description("description"),

    /**A forced subtitle track. For example, a track contains subtitled dialog or text that is
     * considered essential to the presentation, as it represents information vital to the
     * understanding of the story. Examples include Dialog when a character speaks a foreign language,
     * text message conversations during a scene, external text that appears on screen in a foreign
     * language, etc. When auto-selecting a subtitle track to match a user’s language preferences,
     * a forced subtitle track whose language matches the user’s preferred language may be selected
     * if and only if there is no full subtitle track that also matches the preferred language.*/
    ForcedSubtitle("forced-subtitle"),

    /**A track that has been processed to improve audio intelligibility, such as using AI-based
     * de-noising or speech enhancement. This role is used for audio tracks that contain clean speech.*/
    EnhancedAudioIntelligibility("enhanced-audio-intelligibility"),
    /**
     * Each value holds the exact role string from DASH manifests; EnhancedAudioIntelligibility
     * and ForcedSubtitle use hyphens, so matching must use value, not the
     * enum name.
     */
    ;

    /**
     * Returns the raw role string so the enum prints as its manifest value, for example
     * "forced-subtitle" rather than "ForcedSubtitle".
     */
    override fun toString(): String = value
}
