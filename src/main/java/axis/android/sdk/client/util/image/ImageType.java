/*
 * Wraps a string key naming an image shape and gives it a width-to-height aspect ratio, a
 * transparency flag and a scaling preference. Construction through fromString or a subclass
 * validates the key against a fixed list and throws IllegalStateException for any other key. The
 * static helpers getAspectHeight and getAspectWidth turn one side into the other with
 * getAspectRatio. A ratio of 0, used for brand and custom, means the shape has no fixed ratio.
 */
package axis.android.sdk.client.util.image;

import axis.android.sdk.common.util.StringUtils;

import java.text.MessageFormat;

/**
 * ImageType class represents image sizes names.
 * Each image name should have defined aspect ratio,
 * which will be used in UI ImageViews.
 */
public class ImageType {
    public static final String TALL = "tall"; //1-2
    public static final String SQUARE = "square"; //1-1
    public static final String TILE = "tile"; //16-9
    public static final String ICON = "icon"; //1-1
    public static final String BRAND = "brand";
    public static final String BADGE = "badge"; //1-1
    public static final String ICON_BLACK = "iconblack"; //1-1
    public static final String ICON_WHITE = "iconwhite"; //1-1
    public static final String HERO_7_X_1 = "hero7x1"; //7-1
    public static final String HERO_3_X_1 = "hero3x1"; //3-1
    public static final String HERO_4_X_3 = "hero4x3";
    public static final String BLOCK = "block";
    public static final String POSTER = "poster";
    public static final String LOGO = "logo";
    public static final String WALLPAPER = "wallpaper";
    public static final String WIDE_2_X_1 = "wide2x1"; //16-8
    public static final String CUSTOM = "custom";

    /**
     * In this class getScalingPreference returns SCALE_PREFERENCE_HEIGHT for every key.
     */
    public static final int SCALE_PREFERENCE_UNIFORM = 0;
    public static final int SCALE_PREFERENCE_WIDTH = 1;
    public static final int SCALE_PREFERENCE_HEIGHT = 2;

    protected String imageKey;

    /**
     * The ratio is width divided by height, so TILE gives 16/9 ≈ 1.778 and TALL gives 0.5. A null
     * key, and keys with no case of their own such as square, icon, badge and logo, give 1. The
     * switch compares case-sensitively, so an upper-case custom key gets 1 here, not 0.
     */
    public float getAspectRatio() {

        if (!StringUtils.isNull(imageKey)) {
            switch (imageKey) {
                case TALL:
                    return (float) 1 / 2;
                case TILE:
                case WALLPAPER:
                    return (float) 16 / 9;
                case BRAND:
                case CUSTOM:
                    // A ratio of 0 means there is no fixed ratio, and getAspectHeight returns 0
                    // for it.
                    return 0;
                case HERO_3_X_1:
                    return (float) 3;
                case HERO_4_X_3:
                case BLOCK:
                    return (float) 4 / 3;
                case HERO_7_X_1:
                    return 7;
                case POSTER:
                    return (float) 2 / 3;
                case WIDE_2_X_1:
                    return 2;
                default:
                    return 1;
            }
        }
        return 1;
    }

    public boolean isValid(String imageType) {
        // Every key except custom must match exactly, case included. Only custom is compared
        // ignoring case. The result depends only on the argument, not on this instance.
        return !StringUtils.isNull(imageType) &&
                (imageType.equals(WALLPAPER) || imageType.equals(TILE) ||
                        imageType.equals(HERO_3_X_1) || imageType.equals(HERO_4_X_3) || imageType.equals(BLOCK) || imageType.equals(HERO_7_X_1) ||
                        imageType.equals(POSTER) || imageType.equals(TALL) || imageType.equals(SQUARE) || imageType.equals(BRAND) || imageType.equals(BADGE) || imageType.equals(ICON) ||
                        imageType.equals(ICON_BLACK) || imageType.equals(ICON_WHITE) || imageType.equals(WIDE_2_X_1) || imageType.equals(LOGO)) || imageType.equalsIgnoreCase(CUSTOM);
    }

    protected ImageType(String imageType) {
        this.imageKey = imageType;
        // imageKey is assigned before validation. An invalid key throws with the key in the
        // message.
        if (!isValid(imageType)) {
            throw new IllegalStateException(MessageFormat.format(
                    "Invalid ImageType specified. If you are using a custom ImageType please ensure a validity check is made. ImageType imageKey provided is {0}", imageType));
        }
    }

    public boolean isTransparent() {
        return !StringUtils.isNull(imageKey) &&
                (imageKey.equals(TALL) || imageKey.equals(SQUARE) || imageKey.equals(BRAND)
                        || imageKey.equals(BADGE) || imageKey.equals(ICON) || imageKey.equals(ICON_BLACK)
                        || imageKey.equals(ICON_WHITE) || imageKey.equals(LOGO) || imageKey.equals(CUSTOM));
    }

    public static ImageType fromString(String s) {
        return new ImageType(s);
    }

    /**
     * For example, a tile width of 1600 gives round(1600 / 1.778) = 900. A ratio of 0 returns 0
     * instead of dividing by zero.
     */
    public static int getAspectHeight(ImageType imageType, int originWidth) {
        return imageType.getAspectRatio() != 0
                ? Math.round(originWidth / imageType.getAspectRatio()) : 0;
    }

    /**
     * For example, a poster height of 300 gives round(300 × 2/3) = 200. A ratio of 0 gives 0.
     */
    public static int getAspectWidth(ImageType imageType, int originHeight) {
        return Math.round(originHeight * imageType.getAspectRatio());
    }

    public String getImageKey() {
        return imageKey;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null key into the text "null" instead of throwing.
        return String.valueOf(imageKey);
    }

    public int getScalingPreference() {
        return SCALE_PREFERENCE_HEIGHT;
    }
}
