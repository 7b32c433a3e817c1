/*
 * Models one image URL. The constructor parses the URL's query parameters into fields, and the
 * size helpers derive dimensions from the parsed origin width and height. buildUri writes a new
 * URL from those fields plus any requested width and height. It replaces the stored uri with its
 * result, so repeated calls keep the original scheme, host and path. Call setWidth or setHeight
 * before buildUri if they are to appear in the URL.
 */
package axis.android.sdk.client.util.image;

import android.net.Uri;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;

import java.util.Map;

public class Image {

    private static final String TAG = "Image";
    private static final String Q_PARAM_WIDTH = "Width";
    private static final String Q_PARAM_HEIGHT = "Height";
    private static final String Q_PARAM_SUBSCRIPTIONS = "subscriptions";
    private static final String Q_PARAM_SEGMENTS = "segmentationTags";
    private static final String Q_PARAM_IMAGE_ID = "ImageId";
    private static final String Q_PARAM_ENTITY_ID = "EntityId";
    private static final String Q_PARAM_ENTITY_TYPE = "EntityType";
    private static final String Q_PARAM_URL = "ImageUrl";
    private static final String Q_PARAM_QUALITY = "Quality";
    private static final String Q_PARAM_FORMAT = "Format";
    private static final String Q_PARAM_DEVICE = "device";
    private static final String Q_PARAM_LANG = "lang";

    private String imageId;
    private String subscriptions;
    private String segments;
    private String entityId;
    private String entityType;
    private String entityUrl;
    private int quality;
    private String lang;
    private ImageType type;
    private Uri uri;
    private int width;
    private int height;
    private int originWidth;
    private int originHeight;
    private String format;
    private String device;

    /**
     * A null or empty URL leaves uri null, so buildUri returns null and all sizes stay 0.
     */
    public Image(final ImageType type, final String imageUrl) {
        this.type = type;

        if (!StringUtils.isNull(imageUrl)) {
            processUrl(imageUrl);
        } else {
            AxisLogger.instance().e("Image URI processing aborted as provided Url is null/empty");
        }
    }

    /**
     * The map is keyed by the type's string form; a missing key gives null and takes the same path
     * as an empty URL.
     */
    public Image(final ImageType type, final Map<String, String> imageList) {
        this(type, imageList.get(type.toString()));
    }

    /**
     * Parameter values come back decoded, and absent string parameters become null.
     */
    public void processUrl(String imageUrl) {
        uri = Uri.parse(imageUrl);

        this.subscriptions = uri.getQueryParameter(Q_PARAM_SUBSCRIPTIONS);
        this.segments = uri.getQueryParameter(Q_PARAM_SEGMENTS);
        this.imageId = uri.getQueryParameter(Q_PARAM_IMAGE_ID);
        this.entityId = uri.getQueryParameter(Q_PARAM_ENTITY_ID);
        this.entityType = uri.getQueryParameter(Q_PARAM_ENTITY_TYPE);
        this.entityUrl = uri.getQueryParameter(Q_PARAM_URL);

        // Integer.parseInt also throws NumberFormatException for a missing parameter, so an absent
        // Width keeps the previous originWidth, which is 0 on the first parse.
        try {
            originWidth = Integer.parseInt(uri.getQueryParameter(Q_PARAM_WIDTH));
        } catch (NumberFormatException ex) {
            AxisLogger.instance().e(TAG, ex.getMessage());
        }

        try {
            originHeight = Integer.parseInt(uri.getQueryParameter(Q_PARAM_HEIGHT));
        } catch (NumberFormatException ex) {
            AxisLogger.instance().e(TAG, ex.getMessage());
        }

        try {
            quality = Integer.parseInt(uri.getQueryParameter(Q_PARAM_QUALITY));
        } catch (NumberFormatException ex) {
            AxisLogger.instance().e(TAG, ex.getMessage());
        }

        format = uri.getQueryParameter(Q_PARAM_FORMAT);
        device = uri.getQueryParameter(Q_PARAM_DEVICE);
    }

    /**
     * A zero origin height, as when Height is missing, yields 1.0, so callers get a square; for
     * example, 1920x1080 gives 1.7778.
     */
    public float getAspectRatio() {
        if (originHeight == 0) {
            return 1.0f;
        }
        return (float) originWidth / (float) originHeight;
    }

    /**
     * For a 1920x1080 origin, 400 / 1.7778 = 225. A ratio of 0, which comes from width 0 with a
     * nonzero height, divides to infinity, and the int cast then yields Integer.MAX_VALUE.
     */
    public int calculateHeight(final int eventualWidth) {
        try {
            return (int) ((float) eventualWidth / getAspectRatio());
        } catch (ArithmeticException ex) {
            AxisLogger.instance().e(TAG, ex.getMessage());
            return 0;
        }
    }

    /**
     * For the same origin, 225 * 1.7778 truncates back to 400.
     */
    public int calculateWidth(final int eventualHeight) {
        return (int) ((float) eventualHeight * getAspectRatio());
    }

    /**
     * Only the scheme, authority and path of the current uri are kept. Every query value is
     * rewritten from the fields, and Quality is sent as 0 when none was parsed.
     */
    public Uri buildUri() {
        Uri.Builder uriBuilder = new Uri.Builder();

        if (uri != null) {
            uriBuilder.scheme(uri.getScheme())
                    .authority(uri.getAuthority())
                    .path(uri.getPath())
                    .appendQueryParameter(Q_PARAM_IMAGE_ID, this.imageId)
                    .appendQueryParameter(Q_PARAM_ENTITY_ID, this.entityId)
                    .appendQueryParameter(Q_PARAM_ENTITY_TYPE, this.entityType)
                    .appendQueryParameter(Q_PARAM_URL, this.entityUrl)
                    .appendQueryParameter(Q_PARAM_QUALITY, "" + this.quality);

            if (!StringUtils.isNull(this.subscriptions)) {
                uriBuilder.appendQueryParameter(Q_PARAM_SUBSCRIPTIONS, this.subscriptions);
            }

            if (!StringUtils.isNull(this.segments)) {
                uriBuilder.appendQueryParameter(Q_PARAM_SEGMENTS, this.segments);
            }

            if (!StringUtils.isNull(this.lang)) {
                uriBuilder.appendQueryParameter(Q_PARAM_LANG, this.lang);
            }

            // Unlike the checks above, device and format only need to be non-null, so an empty
            // value is still appended.
            if (this.device != null) {
                uriBuilder.appendQueryParameter(Q_PARAM_DEVICE, this.device);
            }

            if (this.format != null) {
                uriBuilder.appendQueryParameter(Q_PARAM_FORMAT, this.format);
            }

            // Width falls back to the origin width when either requested side exceeds its origin.
            // With origin 1920x1080, width 800 and height 1200 send Width=1920 and Height=1080,
            // while 2000x500 sends Width=1920 and Height=500. A zero width or height is left out.
            if (width != 0) {
                if (width > originWidth || height > originHeight) {
                    uriBuilder.appendQueryParameter(Q_PARAM_WIDTH, "" + originWidth);
                } else {
                    uriBuilder.appendQueryParameter(Q_PARAM_WIDTH, "" + width);
                }
            }

            if (height != 0) {
                if (height > originHeight) {
                    uriBuilder.appendQueryParameter(Q_PARAM_HEIGHT, "" + originHeight);
                } else {
                    uriBuilder.appendQueryParameter(Q_PARAM_HEIGHT, "" + height);
                }
            }

            // The result is stored back into uri, so setUri or a later call builds on it.
            uri = uriBuilder.build();
            return uri;
        }

        return null;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Replaces the uri without parsing it again, so buildUri joins the new scheme, host and path
     * with the fields parsed earlier.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
