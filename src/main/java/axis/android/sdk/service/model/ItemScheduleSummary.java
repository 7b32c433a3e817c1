/*
 * Describes one scheduled slot on a channel: an id, the channel id, start and end DateTimes, four
 * optional Boolean flags and the targeted ItemSummary. It is the element type of
 * ItemScheduleList's schedules. It travels either as JSON under the SerializedName keys or through
 * a Parcel: writeToParcel writes the nine fields in declaration order and the Parcel constructor
 * reads them back in that same order. All fields start null, the chaining setters return this, and
 * equals, hashCode and toString each cover all nine fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class ItemScheduleSummary implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("channelId")
  private String channelId = null;

  @SerializedName("startDate")
  private DateTime startDate = null;

  @SerializedName("endDate")
  private DateTime endDate = null;

  /**
   * The four flags are boxed Booleans, so each has three states: true, false, or null when no
   * value was supplied. Unboxing one directly, as in if (getLive()), throws NullPointerException
   * when it is null.
   */
  @SerializedName("repeat")
  private Boolean repeat = null;

  @SerializedName("live")
  private Boolean live = null;

  @SerializedName("featured")
  private Boolean featured = null;

  @SerializedName("blackout")
  private Boolean blackout = null;

  /**
   * Declared as ItemSummary, so a subclass such as ListItemSummary can be held here; equality on
   * this field then follows that subclass's equals.
   */
  @SerializedName("item")
  private ItemSummary item = null;

  /**
   * Default constructor.
   */
  public ItemScheduleSummary() {
  }

  /**
   * Reads in exactly the order writeToParcel writes: id, channelId, startDate, endDate, repeat,
   * live, featured, blackout, item. A new field must be added at the same position in both
   * methods, or every later field lands in the wrong slot.
   */
  ItemScheduleSummary(Parcel in) {
    // A null class loader suffices for String and Boolean, which Parcel decodes without loading
    // classes; a written null reads back as null.
    id = (String) in.readValue(null);
    channelId = (String) in.readValue(null);
    // DateTime needs its own class loader for readValue to rebuild it.
    startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    repeat = (Boolean) in.readValue(null);
    live = (Boolean) in.readValue(null);
    featured = (Boolean) in.readValue(null);
    blackout = (Boolean) in.readValue(null);
    // The Parcel records the runtime class of the stored item, and this class loader is used to
    // load it when reading.
    item = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
  }

  public ItemScheduleSummary id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ItemScheduleSummary channelId(String channelId) {
    this.channelId = channelId;
    return this;
  }

   /**
   * The id of the channel item this schedule belongs to.
   * @return channelId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the channel item this schedule belongs to.")
  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public ItemScheduleSummary startDate(DateTime startDate) {
    this.startDate = startDate;
    return this;
  }

   /**
   * The date and time this schedule starts.
   * @return startDate
  **/
  @ApiModelProperty(example = "null", required = true, value = "The date and time this schedule starts.")
  public DateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  public ItemScheduleSummary endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

   /**
   * The date and time this schedule ends.
   * @return endDate
  **/
  @ApiModelProperty(example = "null", required = true, value = "The date and time this schedule ends.")
  public DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }

  public ItemScheduleSummary repeat(Boolean repeat) {
    this.repeat = repeat;
    return this;
  }

   /**
   * True if this has been aired previously on the same channel.
   * @return repeat
  **/
  @ApiModelProperty(example = "null", value = "True if this has been aired previously on the same channel.")
  public Boolean getRepeat() {
    return repeat;
  }

  public void setRepeat(Boolean repeat) {
    this.repeat = repeat;
  }

  public ItemScheduleSummary live(Boolean live) {
    this.live = live;
    return this;
  }

   /**
   * True if this is a live event.
   * @return live
  **/
  @ApiModelProperty(example = "null", value = "True if this is a live event.")
  public Boolean getLive() {
    return live;
  }

  public void setLive(Boolean live) {
    this.live = live;
  }

  public ItemScheduleSummary featured(Boolean featured) {
    this.featured = featured;
    return this;
  }

   /**
   * True if this is a featured item schedule.
   * @return featured
  **/
  @ApiModelProperty(example = "null", value = "True if this is a featured item schedule.")
  public Boolean getFeatured() {
    return featured;
  }

  public void setFeatured(Boolean featured) {
    this.featured = featured;
  }

  public ItemScheduleSummary blackout(Boolean blackout) {
    this.blackout = blackout;
    return this;
  }

   /**
   * True if this schedule represents time when the channel is completely off air.
   * @return blackout
  **/
  @ApiModelProperty(example = "null", value = "True if this schedule represents time when the channel is completely off air.")
  public Boolean getBlackout() {
    return blackout;
  }

  public void setBlackout(Boolean blackout) {
    this.blackout = blackout;
  }

  public ItemScheduleSummary item(ItemSummary item) {
    this.item = item;
    return this;
  }

   /**
   * The item this schedule targets.
   * @return item
  **/
  @ApiModelProperty(example = "null", value = "The item this schedule targets.")
  public ItemSummary getItem() {
    return item;
  }

  public void setItem(ItemSummary item) {
    this.item = item;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemScheduleSummary itemScheduleSummary = (ItemScheduleSummary) o;
    // Objects.equals treats two nulls as equal and a null against a non-null as unequal. The
    // getClass check above keeps subclasses from matching.
    return Objects.equals(this.id, itemScheduleSummary.id) &&
        Objects.equals(this.channelId, itemScheduleSummary.channelId) &&
        Objects.equals(this.startDate, itemScheduleSummary.startDate) &&
        Objects.equals(this.endDate, itemScheduleSummary.endDate) &&
        Objects.equals(this.repeat, itemScheduleSummary.repeat) &&
        Objects.equals(this.live, itemScheduleSummary.live) &&
        Objects.equals(this.featured, itemScheduleSummary.featured) &&
        Objects.equals(this.blackout, itemScheduleSummary.blackout) &&
        Objects.equals(this.item, itemScheduleSummary.item);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals, so equal summaries always hash alike.
    return Objects.hash(id, channelId, startDate, endDate, repeat, live, featured, blackout, item);
  }


  @Override
  public String toString() {
    // Each value goes through toIndentedString, so item's own multi-line text is indented four
    // more spaces beneath the item label.
    return "class ItemScheduleSummary {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    channelId: " + toIndentedString(channelId) + "\n" +
        "    startDate: " + toIndentedString(startDate) + "\n" +
        "    endDate: " + toIndentedString(endDate) + "\n" +
        "    repeat: " + toIndentedString(repeat) + "\n" +
        "    live: " + toIndentedString(live) + "\n" +
        "    featured: " + toIndentedString(featured) + "\n" +
        "    blackout: " + toIndentedString(blackout) + "\n" +
        "    item: " + toIndentedString(item) + "\n" +
        "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null rather than throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * The order here defines the Parcel layout that the Parcel constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(channelId);
    dest.writeValue(startDate);
    dest.writeValue(endDate);
    dest.writeValue(repeat);
    dest.writeValue(live);
    dest.writeValue(featured);
    dest.writeValue(blackout);
    // A null item writes a marker that reads back as null; otherwise the item's own state is
    // nested inside this object's data.
    dest.writeValue(item);
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ItemScheduleSummary> CREATOR = new Parcelable.Creator<ItemScheduleSummary>() {
    @Override
    public ItemScheduleSummary createFromParcel(Parcel in) {
      return new ItemScheduleSummary(in);
    }

    @Override
    public ItemScheduleSummary[] newArray(int size) {
      return new ItemScheduleSummary[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero: no file descriptors are written into the Parcel.
    return 0;
  }
}
