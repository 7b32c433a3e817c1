package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Gson-mapped, Parcelable model for playback settings; counts are nullable Integers and the event
 * points list starts empty, so unset numbers read as null, not 0.
 */
public class AppConfigPlayback implements Parcelable {
    @SerializedName("heartbeatFrequency")
    private Integer heartbeatFrequency = null;

    @SerializedName("viewEventPoints")
    private List<BigDecimal> viewEventPoints = new ArrayList<BigDecimal>();

    @SerializedName("chainPlaySqueezeback")
    private Integer chainPlaySqueezeback = null;

    @SerializedName("chainPlayTimeout")
    private Integer chainPlayTimeout = null;

    @SerializedName("chainPlayCountdown")
    private Integer chainPlayCountdown = null;

    public AppConfigPlayback heartbeatFrequency(Integer heartbeatFrequency) {
        this.heartbeatFrequency = heartbeatFrequency;
        return this;
    }

    /**
     * How often a heartbeat should be renewed during playback.
     * @return heartbeatFrequency
     **/
    @ApiModelProperty(example = "null", required = true, value = "How often a heartbeat should be renewed during playback.")
    public Integer getHeartbeatFrequency() {
        return heartbeatFrequency;
    }

    public void setHeartbeatFrequency(Integer heartbeatFrequency) {
        this.heartbeatFrequency = heartbeatFrequency;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change this model.
     */
    public AppConfigPlayback viewEventPoints(List<BigDecimal> viewEventPoints) {
        this.viewEventPoints = viewEventPoints;
        return this;
    }

    /**
     * Appends to whatever list is held; if setViewEventPoints or viewEventPoints was given null,
     * this throws.
     */
    public AppConfigPlayback addViewEventPointsItem(BigDecimal viewEventPointsItem) {
        this.viewEventPoints.add(viewEventPointsItem);
        return this;
    }

    /**
     * An array of percentage points in which to fire off plabyack view events. For example a value of 0.5 would indicate that an event should be fired when the user is half way through the video. Often known as quartiles when four equaly spread event points.
     * @return viewEventPoints
     **/
    @ApiModelProperty(example = "null", required = true, value = "An array of percentage points in which to fire off plabyack view events. For example a value of 0.5 would indicate that an event should be fired when the user is half way through the video. Often known as quartiles when four equaly spread event points. ")
    public List<BigDecimal> getViewEventPoints() {
        return viewEventPoints;
    }

    public void setViewEventPoints(List<BigDecimal> viewEventPoints) {
        this.viewEventPoints = viewEventPoints;
    }

    public AppConfigPlayback chainPlaySqueezeback(Integer chainPlaySqueezeback) {
        this.chainPlaySqueezeback = chainPlaySqueezeback;
        return this;
    }

    /**
     * The number of seconds before the end of playback when the current video should be minimized and user options are presented within the video player.  If set to 0 there will be no squeezeback.
     * @return chainPlaySqueezeback
     **/
    @ApiModelProperty(example = "null", required = true, value = "The number of seconds before the end of playback when the current video should be minimized and user options are presented within the video player.  If set to 0 there will be no squeezeback. ")
    public Integer getChainPlaySqueezeback() {
        return chainPlaySqueezeback;
    }

    public void setChainPlaySqueezeback(Integer chainPlaySqueezeback) {
        this.chainPlaySqueezeback = chainPlaySqueezeback;
    }

    public AppConfigPlayback chainPlayTimeout(Integer chainPlayTimeout) {
        this.chainPlayTimeout = chainPlayTimeout;
        return this;
    }

    /**
     * The number of minutes of user inactivity before autoplay is paused.  If set to 0 there will be no autoplay timeout.
     * @return chainPlayTimeout
     **/
    @ApiModelProperty(example = "null", required = true, value = "The number of minutes of user inactivity before autoplay is paused.  If set to 0 there will be no autoplay timeout. ")
    public Integer getChainPlayTimeout() {
        return chainPlayTimeout;
    }

    public void setChainPlayTimeout(Integer chainPlayTimeout) {
        this.chainPlayTimeout = chainPlayTimeout;
    }

    public AppConfigPlayback chainPlayCountdown(Integer chainPlayCountdown) {
        this.chainPlayCountdown = chainPlayCountdown;
        return this;
    }

    /**
     * The number of seconds before autoplay of next video.  If set to 0 there will be no autoplay.
     * @return chainPlayCountdown
     **/
    @ApiModelProperty(example = "null", required = true, value = "The number of seconds before autoplay of next video.  If set to 0 there will be no autoplay. ")
    public Integer getChainPlayCountdown() {
        return chainPlayCountdown;
    }

    public void setChainPlayCountdown(Integer chainPlayCountdown) {
        this.chainPlayCountdown = chainPlayCountdown;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigPlayback appConfigPlayback = (AppConfigPlayback) o;
        // Compares all five fields; the event point list compares element by element in order, and
        // BigDecimal equality includes scale, so 0.5 and 0.50 differ.
        return Objects.equals(this.heartbeatFrequency, appConfigPlayback.heartbeatFrequency) &&
                Objects.equals(this.viewEventPoints, appConfigPlayback.viewEventPoints) &&
                Objects.equals(this.chainPlaySqueezeback, appConfigPlayback.chainPlaySqueezeback) &&
                Objects.equals(this.chainPlayTimeout, appConfigPlayback.chainPlayTimeout) &&
                Objects.equals(this.chainPlayCountdown, appConfigPlayback.chainPlayCountdown);
    }

    @Override
    public int hashCode() {
        // Built from the same five fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(heartbeatFrequency, viewEventPoints, chainPlaySqueezeback, chainPlayTimeout, chainPlayCountdown);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigPlayback {\n");

        sb.append("    heartbeatFrequency: ").append(toIndentedString(heartbeatFrequency)).append("\n");
        sb.append("    viewEventPoints: ").append(toIndentedString(viewEventPoints)).append("\n");
        sb.append("    chainPlaySqueezeback: ").append(toIndentedString(chainPlaySqueezeback)).append("\n");
        sb.append("    chainPlayTimeout: ").append(toIndentedString(chainPlayTimeout)).append("\n");
        sb.append("    chainPlayCountdown: ").append(toIndentedString(chainPlayCountdown)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five values in a fixed order that the reading constructor must mirror; a mismatch
        // shifts every later field and fails at the casts.
        dest.writeValue(this.heartbeatFrequency);
        dest.writeValue(this.viewEventPoints);
        dest.writeValue(this.chainPlaySqueezeback);
        dest.writeValue(this.chainPlayTimeout);
        dest.writeValue(this.chainPlayCountdown);
    }

    public AppConfigPlayback() {
    }

    AppConfigPlayback(Parcel in) {
        // Integer is a platform type, so a null class loader is enough; a null written out comes
        // back as null.
        this.heartbeatFrequency = (Integer) in.readValue(null);
        // The BigDecimal class loader is used to rebuild the list; BigDecimal arrives as a
        // Serializable value, and the cast to List is unchecked.
        this.viewEventPoints = (List<BigDecimal>) in.readValue(BigDecimal.class.getClassLoader());
        this.chainPlaySqueezeback = (Integer) in.readValue(null);
        this.chainPlayTimeout = (Integer) in.readValue(null);
        this.chainPlayCountdown = (Integer) in.readValue(null);
    }

    public static final Creator<AppConfigPlayback> CREATOR = new Creator<AppConfigPlayback>() {
        @Override
        public AppConfigPlayback createFromParcel(Parcel source) {
            return new AppConfigPlayback(source);
        }

        @Override
        public AppConfigPlayback[] newArray(int size) {
            return new AppConfigPlayback[size];
        }
    };
}
