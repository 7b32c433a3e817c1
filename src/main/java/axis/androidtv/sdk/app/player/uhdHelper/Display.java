/*
 * The app's own copy of a display mode, kept apart from android.view.Display.Mode; the outer class
 * cannot be instantiated and only groups Mode.
 */
package axis.androidtv.sdk.app.player.uhdHelper;

/**
 * The display as the UHD helper describes it.
 */
public final class Display {

    /**
     * Private, so the class serves only as a namespace.
     */
    private Display() {
    }

    /**
     * One display mode: its id, resolution in physical pixels and refresh rate.
     */
    public static final class Mode {
        /**
         * Mode is immutable: every field is final and set once in the constructor.
         */
        private final int modeId;
        private final int physicalWidth;
        private final int physicalHeight;
        private final float refreshRate;

        public Mode(int modeId, int physicalWidth, int physicalHeight, float refreshRate) {
            this.modeId = modeId;
            this.physicalWidth = physicalWidth;
            this.physicalHeight = physicalHeight;
            this.refreshRate = refreshRate;
        }

        public int getModeId() {
            return modeId;
        }

        public int getPhysicalWidth() {
            return physicalWidth;
        }

        public int getPhysicalHeight() {
            return physicalHeight;
        }

        public float getRefreshRate() {
            return refreshRate;
        }
    }
}
