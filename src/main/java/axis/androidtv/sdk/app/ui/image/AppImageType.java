/*
 * Wraps any id in this subclass, so the custom and logo keys count as valid and transparent
 * images, while every other key follows the base ImageType rules; the two overrides share one key
 * test on the stored imageKey.
 */
package axis.androidtv.sdk.app.ui.image;

import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.StringUtils;

public class AppImageType extends ImageType {

    public static final String CUSTOM = "custom";
    public static final String LOGO = "logo";

    protected AppImageType(String id) {
        super(id);
    }

    public static ImageType fromString(String id) {
        return new AppImageType(id);
    }

    @Override
    public boolean isValid(String str) {
         // Custom and logo are checked against the stored key. Anything else falls back to
         // the base rule.
         return (!StringUtils.isNull(this.imageKey) && (this.imageKey.equals(CUSTOM)
                 || this.imageKey.equals(LOGO)))
                 || super.isValid(str);
    }

    /**
     * Uses the same custom or logo check as isValid, so those images are drawn transparent even
     * when the base rule says otherwise.
     */
    @Override
    public boolean isTransparent() {
        return (!StringUtils.isNull(this.imageKey)
                && (this.imageKey.equals(CUSTOM)
                || this.imageKey.equals(LOGO)))
                || super.isTransparent();
    }
}
