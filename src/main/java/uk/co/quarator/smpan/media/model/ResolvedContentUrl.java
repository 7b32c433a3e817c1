/*
 * Immutable pair of a content URL and a subtitle URL, either possibly null, whose equality and
 * hash depend only on the content URL.
 */
package uk.co.quarator.smpan.media.model;

abstract public class ResolvedContentUrl {
    private final String contentUrl;
    private final String subTitleUrl;

    public ResolvedContentUrl(String contentUrl, String subTitleUrl) {
        this.contentUrl = contentUrl;
        this.subTitleUrl = subTitleUrl;
    }

    public final String subTitleUrl() {
        return subTitleUrl;
    }

    public final String contentUrl() {
        return contentUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so instances of different subclasses never match.
        if (o == null || getClass() != o.getClass()) return false;

        ResolvedContentUrl that = (ResolvedContentUrl) o;

        // Null-safe comparison of contentUrl alone, so instances differing only in subTitleUrl are
        // equal.
        return !(contentUrl != null ? !contentUrl.equals(that.contentUrl) : that.contentUrl != null);

    }

    @Override
    public int hashCode() {
        return contentUrl != null ? contentUrl.hashCode() : 0;
    }

}
