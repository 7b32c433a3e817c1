/*
 * An immutable value for one search result. The private constructor allows creation only through
 * VideoBuilder, whose setters each store one field and return the builder for chaining. build
 * copies the builder's current values into a new Video.
 */
package axis.androidtv.sdk.app.launcher.search.model;

/**
 * A search result offered to the system search (a row of the search provider's table).
 */
public final class Video {
    public final long id;
    public final String title;
    public final String category;
    public final String description;
    public final String videoUrl;
    public final String cardImageUrl;

    private Video(long id, String title, String category, String description, String videoUrl,
                  String cardImageUrl) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.description = description;
        this.videoUrl = videoUrl;
        this.cardImageUrl = cardImageUrl;
    }

    @Override
    public String toString() {
        // Shows only the id, title and video URL; the category, description and card image are
        // left out.
        return "Video{id=" + id + ", title='" + title + "', videoUrl='" + videoUrl + "'}";
    }

    /**
     * A builder can be reused: build reads its fields at each call, so later setter calls do not
     * change Videos already built.
     */
    public static class VideoBuilder {
        private long id;
        private String title;
        private String category;
        private String description;
        private String videoUrl;
        private String cardImageUrl;

        public VideoBuilder id(long id) {
            this.id = id;
            return this;
        }

        public VideoBuilder title(String title) {
            this.title = title;
            return this;
        }

        public VideoBuilder category(String category) {
            this.category = category;
            return this;
        }

        public VideoBuilder description(String description) {
            this.description = description;
            return this;
        }

        public VideoBuilder videoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public VideoBuilder cardImageUrl(String cardImageUrl) {
            this.cardImageUrl = cardImageUrl;
            return this;
        }

        /**
         * Fields that were never set stay at their defaults: an id of 0 and null strings.
         */
        public Video build() {
            return new Video(id, title, category, description, videoUrl, cardImageUrl);
        }
    }
}
