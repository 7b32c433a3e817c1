/*
 * Base class for API query-parameter objects, holding the device type, a segment list and featured
 * flags as CSV parameters. Device and featured flags start from app-wide defaults when an instance
 * is built, and segments stay null until set. Subclasses inherit the getters and setters.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.service.CollectionFormats;

public abstract class BaseApiParams {
    private String device = AxisApplication.deviceType;
    private CollectionFormats.CSVParams segments;
    private CollectionFormats.CSVParams featuredFlags = ApiConstants.featuredFlags;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public CollectionFormats.CSVParams getSegments() {
        return segments;
    }

    public void setSegments(CollectionFormats.CSVParams segments) {
        this.segments = segments;
    }

    public CollectionFormats.CSVParams getFeaturedFlags() {
        return featuredFlags;
    }

    public void setFeaturedFlags(CollectionFormats.CSVParams featuredFlags) {
        this.featuredFlags = featuredFlags;
    }
}
