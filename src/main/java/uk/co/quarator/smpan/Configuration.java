package uk.co.quarator.smpan;

/**
 * An interface holding configuration parameters used for SMP.
 */
public interface Configuration {
    /**
     * Fallback configuration that enables live rewind.
     */
    Configuration NULL = new Configuration() {
        @Override
        public boolean isLiveRewindEnabled() {
            return true;
        }
    };

    /**
     * Enable or disable 'live rewind', the ability to rewind Live
     *
     * @return true if live rewind is enabled, false otherwise
     */
    boolean isLiveRewindEnabled();
}
