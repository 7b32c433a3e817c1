/*
 * Shared base for string-valued media metadata wrappers. It holds one string that may be null and
 * gives value equality over it. A null value is shown as an empty string.
 */
package uk.co.quarator.smpan.media.model;

abstract class BaseMediaMetadataString {
    private final String metaDataString;

    public BaseMediaMetadataString(final String metaDataString) {
        this.metaDataString  = metaDataString;
    }

    @Override
    public final String toString() {
        if(null == metaDataString) {
            return "";
        }
        return metaDataString;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        // Classes must match exactly, so a title and a description wrapping the same text are not
        // equal.
        if(object == null || getClass() != object.getClass()) {
            return false;
        }

        final BaseMediaMetadataString other = (BaseMediaMetadataString)object;
        return !(metaDataString != null ? !metaDataString.equals(other.metaDataString) : other.metaDataString != null);

    }

    @Override
    public int hashCode() {
        return metaDataString != null ? metaDataString.hashCode() : 0;
    }
}
