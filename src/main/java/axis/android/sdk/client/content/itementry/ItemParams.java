/*
 * Carries the request options for item and media file calls. These are the item id plus optional
 * expansion, season choice, rating limit, delivery formats, resolution and a resume position.
 * Fields left unset stay null, false or zero. The two nested enums become lowercase strings
 * through toString, which ItemActions uses when building its request.
 */
package axis.android.sdk.client.content.itementry;

import axis.android.sdk.client.base.network.BaseApiParams;

import java.util.List;

public class ItemParams extends BaseApiParams {
    private boolean useCustomId;
    private List<String> delivery;
    private String resolution;
    private int resumePositionSecs;
    private String id;
    private String maxRating;
    private ExpandType expandType;
    private SelectSeason selectSeason;

    /**
     * The constructors chain, so each longer form sets the id, then the expansion, through the
     * shorter ones before adding its own field.
     */
    public ItemParams(String id) {
        this.id = id;
    }

    /**
     * Passing null for expandType is allowed; getItem then sends null for that argument.
     */
    public ItemParams(String id, ExpandType expandType){
        this(id);
        this.expandType = expandType;
    }

    public ItemParams(String id, ExpandType expandType, SelectSeason selectSeason) {
        this(id,expandType);
        this.selectSeason = selectSeason;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(String maxRating) {
        this.maxRating = maxRating;
    }

    public ExpandType getExpandType() {
        return expandType;
    }

    public void setExpandType(ExpandType expandType) {
        this.expandType = expandType;
    }

    public SelectSeason getSelectSeason() {
        return selectSeason;
    }

    public void setSelectSeason(SelectSeason selectSeason) {
        this.selectSeason = selectSeason;
    }

    public boolean isUseCustomId() {
        return useCustomId;
    }

    public void setUseCustomId(boolean useCustomId) {
        this.useCustomId = useCustomId;
    }

    public List<String> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<String> delivery) {
        this.delivery = delivery;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Returns the stored value unchanged; no unit conversion happens in these accessors.
     */
    public int getResumePosition() {
        return resumePositionSecs;
    }

    public void setResumePosition(int resumePositionSecs) {
        this.resumePositionSecs = resumePositionSecs;
    }

    /**
     * toString returns the lowercase value; for example LATEST gives latest, which getItem sends
     * as the season selection.
     */
    public enum SelectSeason {

        FIRST("first"),
        LATEST("latest");
        private String value;

        SelectSeason(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * toString returns the lowercase value; for example ANCESTORS gives ancestors, which getItem
     * sends as the expand argument.
     */
    public enum ExpandType {

        ALL("all"),
        CHILDREN("children"),
        PARENT("parent"),
        ANCESTORS("ancestors");

        private String value;

        ExpandType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
