/*
 * Describes the account's device registration window: how many changes remain and when the window
 * ends, mapped by Gson from the keys remaining and endDate. Both fields are nullable objects, so
 * an absent value stays null rather than turning into 0. equals, hashCode and toString use both
 * fields, and the Parcelable methods write and read them in the same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * The device registration window of the account.
 */
public class DeviceRegistrationWindow implements Parcelable {
  /**
   * A boxed Integer, so a missing JSON value stays null; callers must check before unboxing, since
   * int n = getRemaining() throws when it is null.
   */
  @SerializedName("remaining")
  private Integer remaining = null;

  /**
   * Joda DateTime equality also compares chronology and time zone, so the same instant held in two
   * different zones makes equals below return false.
   */
  @SerializedName("endDate")
  private DateTime endDate = null;

  public DeviceRegistrationWindow() {
  }

  public DeviceRegistrationWindow remaining(Integer remaining) {
    this.remaining = remaining;
    return this;
  }

   /**
   * How many changes remain in the window.
   * @return remaining
  **/
  @ApiModelProperty(example = "null", value = "How many changes remain in the window.")
  public Integer getRemaining() {
    return remaining;
  }

  public void setRemaining(Integer remaining) {
    this.remaining = remaining;
  }

  public DeviceRegistrationWindow endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

   /**
   * The date the window ends.
   * @return endDate
  **/
  @ApiModelProperty(example = "null", value = "The date the window ends.")
  public DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceRegistrationWindow deviceRegistrationWindow = (DeviceRegistrationWindow) o;
    return Objects.equals(this.remaining, deviceRegistrationWindow.remaining) &&
        Objects.equals(this.endDate, deviceRegistrationWindow.endDate);
  }

  @Override
  public int hashCode() {
    return Objects.hash(remaining, endDate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceRegistrationWindow {\n");
    
    sb.append("    remaining: ").append(toIndentedString(remaining)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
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
  public void writeToParcel(Parcel dest, int flags) {
    // remaining is written before endDate, and the Parcel constructor must read them in the same
    // order.
    dest.writeValue(remaining);
    dest.writeValue(endDate);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  DeviceRegistrationWindow(Parcel in) {
    remaining = (Integer) in.readValue(null);
    // DateTime's class loader is passed so readValue can locate the Joda class while it restores
    // the value.
    endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
  }

  public static final Parcelable.Creator<DeviceRegistrationWindow> CREATOR = new Parcelable.Creator<DeviceRegistrationWindow>() {
    @Override
    public DeviceRegistrationWindow createFromParcel(Parcel in) {
      return new DeviceRegistrationWindow(in);
    }

    @Override
    public DeviceRegistrationWindow[] newArray(int size) {
      return new DeviceRegistrationWindow[size];
    }
  };
}
