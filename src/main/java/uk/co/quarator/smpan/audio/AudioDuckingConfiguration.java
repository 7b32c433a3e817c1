/*
 * Holds two float volume levels, read through getters, for ducked and unducked playback; no range
 * is checked, so any float given is returned as is.
 */
package uk.co.quarator.smpan.audio;

@SuppressWarnings("WeakerAccess")
public final class AudioDuckingConfiguration {
    private final float duckingVolume;

    private float unduckedVolume;

    public AudioDuckingConfiguration(float duckingVolume, float unduckedVolume){
        this.duckingVolume = duckingVolume;
        this.unduckedVolume = unduckedVolume;
    }

    public float getDuckingVolume() {
        return duckingVolume;
    }

    public float getUnduckedVolume() {
        return unduckedVolume;
    }

}
