/*
 * Models one channel's schedule over a time window: the channel id, the start and end DateTimes,
 * and the list of ItemScheduleSummary entries. Instances are filled from JSON via the
 * SerializedName keys, built in code with the chaining setters, or rebuilt from a Parcel by
 * CREATOR. writeToParcel and the Parcel constructor must handle the four fields in the same order:
 * channelId, startDate, endDate, schedules. Equality, hashing and the printed form cover all four
 * fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class ItemScheduleList implements Parcelable {
  @SerializedName("channelId")
  private String channelId = null;

  @SerializedName("startDate")
  private DateTime startDate = null;

  @SerializedName("endDate")
  private DateTime endDate = null;

  /**
   * Starts as an empty list rather than null so addSchedulesItem works on a freshly built object.
   * Replacing it with null through schedules or setSchedules makes the next addSchedulesItem throw
   * NullPointerException.
   */
  @SerializedName("schedules")
  private List<ItemScheduleSummary> schedules = new ArrayList<ItemScheduleSummary>();

  /**
   * Default constructor.
   */
  public ItemScheduleList() {
  }

  ItemScheduleList(Parcel in) {
    channelId = (String) in.readValue(null);
    // DateTime is not a platform type, so its own class loader is passed for readValue to rebuild
    // it.
    startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    // Each list element was written as a Parcelable, so the ItemScheduleSummary class loader lets
    // readValue find its class. The result is a new list built by Parcel rather than the writer's
    // list object.
    schedules = (List<ItemScheduleSummary>) in.readValue(ItemScheduleSummary.class.getClassLoader());
  }

  public ItemScheduleList channelId(String channelId) {
    this.channelId = channelId;
    return this;
  }

   /**
   * The id of the channel the schedules belong to.
   * @return channelId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the channel the schedules belong to.")
  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public ItemScheduleList startDate(DateTime startDate) {
    this.startDate = startDate;
    return this;
  }

   /**
   * The date and time this list of schedules starts.
   * @return startDate
  **/
  @ApiModelProperty(example = "null", required = true, value = "The date and time this list of schedules starts.")
  public DateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  public ItemScheduleList endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

   /**
   * The date and time this list of schedules ends.
   * @return endDate
  **/
  @ApiModelProperty(example = "null", required = true, value = "The date and time this list of schedules ends.")
  public DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to it show up
   * here.
   */
  public ItemScheduleList schedules(List<ItemScheduleSummary> schedules) {
    this.schedules = schedules;
    return this;
  }

  /**
   * Appends to whatever list is currently held, including one passed in through schedules or
   * setSchedules, so that list must accept additions.
   */
  public ItemScheduleList addSchedulesItem(ItemScheduleSummary schedulesItem) {
    this.schedules.add(schedulesItem);
    return this;
  }

   /**
   * The list of item schedules.
   * @return schedules
  **/
  @ApiModelProperty(example = "null", required = true, value = "The list of item schedules.")
  public List<ItemScheduleSummary> getSchedules() {
    return schedules;
  }

  public void setSchedules(List<ItemScheduleSummary> schedules) {
    this.schedules = schedules;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemScheduleList itemScheduleList = (ItemScheduleList) o;
    // Lists compare element by element through ItemScheduleSummary.equals and in order, so the
    // same schedules in a different order make the objects unequal.
    return Objects.equals(this.channelId, itemScheduleList.channelId) &&
        Objects.equals(this.startDate, itemScheduleList.startDate) &&
        Objects.equals(this.endDate, itemScheduleList.endDate) &&
        Objects.equals(this.schedules, itemScheduleList.schedules);
  }

  @Override
  public int hashCode() {
    return Objects.hash(channelId, startDate, endDate, schedules);
  }


  @Override
  public String toString() {
    return "class ItemScheduleList {\n" +
        "    channelId: " + toIndentedString(channelId) + "\n" +
        "    startDate: " + toIndentedString(startDate) + "\n" +
        "    endDate: " + toIndentedString(endDate) + "\n" +
        "    schedules: " + toIndentedString(schedules) + "\n" +
        "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines so a nested schedule's multi-line text lines up under its label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(channelId);
    dest.writeValue(startDate);
    dest.writeValue(endDate);
    // Written last, so the Parcel constructor must read it last too.
    dest.writeValue(schedules);
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ItemScheduleList> CREATOR = new Parcelable.Creator<ItemScheduleList>() {
    @Override
    public ItemScheduleList createFromParcel(Parcel in) {
      return new ItemScheduleList(in);
    }

    @Override
    public ItemScheduleList[] newArray(int size) {
      return new ItemScheduleList[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero: no file descriptors are written into the Parcel.
    return 0;
  }
}
