/*
 * Carries the linear schedule settings of the app configuration: how many days of schedules are
 * available ahead and behind, and how long schedule data may be cached. Gson fills the three
 * nullable Integer fields from the matching JSON keys, and each field can be set through its
 * setter or through a fluent method that returns this for chaining. equals, hashCode and toString
 * cover all three fields. writeToParcel and the Parcel constructor move them in one fixed order so
 * that an instance survives being passed through a Parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AppConfigLinear implements Parcelable {
    /**
     * The fields are boxed and start as null, so a key missing from the JSON leaves null rather
     * than 0; callers must check for null before unboxing.
     */
    @SerializedName("viewingWindowDaysAfter")
    private Integer viewingWindowDaysAfter = null;

    @SerializedName("viewingWindowDaysBefore")
    private Integer viewingWindowDaysBefore = null;

    @SerializedName("scheduleCacheMaxAgeMinutes")
    private Integer scheduleCacheMaxAgeMinutes = null;

    /**
     * Fluent setters return this, so calls chain, e.g. new
     * AppConfigLinear().viewingWindowDaysAfter(7).viewingWindowDaysBefore(2) sets both fields on
     * one object.
     */
    public AppConfigLinear viewingWindowDaysAfter(Integer viewingWindowDaysAfter) {
        this.viewingWindowDaysAfter = viewingWindowDaysAfter;
        return this;
    }

    /**
     * Number of available upcoming day schedules.
     * @return viewingWindowDaysAfter
     **/
    @ApiModelProperty(example = "null", value = "Number of available upcoming day schedules.")
    public Integer getViewingWindowDaysAfter() {
        return viewingWindowDaysAfter;
    }

    public void setViewingWindowDaysAfter(Integer viewingWindowDaysAfter) {
        this.viewingWindowDaysAfter = viewingWindowDaysAfter;
    }

    public AppConfigLinear viewingWindowDaysBefore(Integer viewingWindowDaysBefore) {
        this.viewingWindowDaysBefore = viewingWindowDaysBefore;
        return this;
    }

    /**
     * Number of available day schedules in the past.
     * @return viewingWindowDaysBefore
     **/
    @ApiModelProperty(example = "null", value = "Number of available day schedules in the past.")
    public Integer getViewingWindowDaysBefore() {
        return viewingWindowDaysBefore;
    }

    public void setViewingWindowDaysBefore(Integer viewingWindowDaysBefore) {
        this.viewingWindowDaysBefore = viewingWindowDaysBefore;
    }

    public AppConfigLinear scheduleCacheMaxAgeMinutes(Integer scheduleCacheMaxAgeMinutes) {
        this.scheduleCacheMaxAgeMinutes = scheduleCacheMaxAgeMinutes;
        return this;
    }

    /**
     * Maximum time in minutes for which channel schedule information can be used without being refreshed
     * @return scheduleCacheMaxAgeMinutes
     **/
    @ApiModelProperty(example = "null", value = "Maximum time in minutes for which channel schedule information can be used without being refreshed")
    public Integer getScheduleCacheMaxAgeMinutes() {
        return scheduleCacheMaxAgeMinutes;
    }

    public void setScheduleCacheMaxAgeMinutes(Integer scheduleCacheMaxAgeMinutes) {
        this.scheduleCacheMaxAgeMinutes = scheduleCacheMaxAgeMinutes;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means an instance of a subclass never equals an
        // AppConfigLinear.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigLinear appConfigLinear = (AppConfigLinear) o;
        return Objects.equals(this.viewingWindowDaysAfter, appConfigLinear.viewingWindowDaysAfter) &&
                Objects.equals(this.viewingWindowDaysBefore, appConfigLinear.viewingWindowDaysBefore) &&
                Objects.equals(this.scheduleCacheMaxAgeMinutes, appConfigLinear.scheduleCacheMaxAgeMinutes);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects give equal hash
        // codes.
        return Objects.hash(viewingWindowDaysAfter, viewingWindowDaysBefore, scheduleCacheMaxAgeMinutes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigLinear {\n");

        sb.append("    viewingWindowDaysAfter: ").append(toIndentedString(viewingWindowDaysAfter)).append("\n");
        sb.append("    viewingWindowDaysBefore: ").append(toIndentedString(viewingWindowDaysBefore)).append("\n");
        sb.append("    scheduleCacheMaxAgeMinutes: ").append(toIndentedString(scheduleCacheMaxAgeMinutes)).append("\n");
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
        // Indents continuation lines of a nested value, e.g. "a\nb" becomes "a\n    b"; a null
        // value prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue stores a type tag with the value, which lets a null Integer round-trip
        // as null; the Parcel constructor must read the fields in exactly this order.
        dest.writeValue(this.viewingWindowDaysAfter);
        dest.writeValue(this.viewingWindowDaysBefore);
        dest.writeValue(this.scheduleCacheMaxAgeMinutes);
    }

    public AppConfigLinear() {
    }

    AppConfigLinear(Parcel in) {
        // Integer needs no class loader to be rebuilt, so null is passed; reordering these reads
        // against writeToParcel would swap the values between fields.
        this.viewingWindowDaysAfter = (Integer) in.readValue(null);
        this.viewingWindowDaysBefore = (Integer) in.readValue(null);
        this.scheduleCacheMaxAgeMinutes = (Integer) in.readValue(null);
    }

    /**
     * Android finds this static field by reflection to rebuild instances; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<AppConfigLinear> CREATOR = new Creator<AppConfigLinear>() {
        @Override
        public AppConfigLinear createFromParcel(Parcel source) {
            return new AppConfigLinear(source);
        }

        @Override
        public AppConfigLinear[] newArray(int size) {
            return new AppConfigLinear[size];
        }
    };
}
