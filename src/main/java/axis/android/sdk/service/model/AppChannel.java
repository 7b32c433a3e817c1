/*
 * Holds an app name, channel name, app ID and a ReducedSubscriptionPlanItem as a data model that
 * Gson maps to and from JSON through the @SerializedName keys, and that Android passes between
 * components as a Parcelable. equals, hashCode and toString each cover all four fields.
 * writeToParcel and the Parcel constructor used by CREATOR must handle those fields in the same
 * order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Additional channel related data
 */
public class AppChannel implements Parcelable {

  @SerializedName("appName")
  private String appName = null;

  @SerializedName("appChannel")
  private String appChannel = null;

  @SerializedName("appID")
  private String appID = null;

  @SerializedName("item")
  private ReducedSubscriptionPlanItem item = null;

  /**
   * Gson builds instances through this no-arg constructor, so a field whose key is missing from
   * the JSON keeps its null initializer.
   */
  public AppChannel () {}

  /**
   * Sets the field and returns this, so calls chain, as in new AppChannel().appName(a).appID(b).
   */
  public AppChannel appName(String appName) {
    this.appName = appName;
    return this;
  }

   /**
   * Name of the defined app.
   * @return appName
  **/
  @ApiModelProperty(example = "null", value = "Name of the defined app.")
  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public AppChannel appChannel(String appChannel) {
    this.appChannel = appChannel;
    return this;
  }

   /**
   * Name of the app channel.
   * @return appChannel
  **/
  @ApiModelProperty(example = "null", value = "Name of the app channel.")
  public String getAppChannel() {
    return appChannel;
  }

  public void setAppChannel(String appChannel) {
    this.appChannel = appChannel;
  }

  public AppChannel appID(String appID) {
    this.appID = appID;
    return this;
  }

   /**
   * Id of the defined app.
   * @return appID
  **/
  @ApiModelProperty(example = "null", value = "Id of the defined app.")
  public String getAppID() {
    return appID;
  }

  public void setAppID(String appID) {
    this.appID = appID;
  }

  public AppChannel item(ReducedSubscriptionPlanItem item) {
    this.item = item;
    return this;
  }

   /**
   * Represents reduced subscription plan item.
   * @return item
  **/
  @ApiModelProperty(example = "null", value = "Represents reduced subscription plan item.")
  public ReducedSubscriptionPlanItem getItem() {
    return item;
  }

  public void setItem(ReducedSubscriptionPlanItem item) {
    this.item = item;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance never equals an
    // AppChannel, even when all four fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppChannel appChannel = (AppChannel) o;
    return Objects.equals(this.appName, appChannel.appName) &&
        Objects.equals(this.appChannel, appChannel.appChannel) &&
        Objects.equals(this.appID, appChannel.appID) &&
        Objects.equals(this.item, appChannel.item);
  }

  @Override
  public int hashCode() {
    return Objects.hash(appName, appChannel, appID, item);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppChannel {\n");
    
    sb.append("    appName: ").append(toIndentedString(appName)).append("\n");
    sb.append("    appChannel: ").append(toIndentedString(appChannel)).append("\n");
    sb.append("    appID: ").append(toIndentedString(appID)).append("\n");
    sb.append("    item: ").append(toIndentedString(item)).append("\n");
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
    // Indents every line after the first by four spaces, so a two-line value "a\nb" becomes "a\n
    // b" and nests under this object's field labels.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Reads the four values in exactly the order writeToParcel writes them; changing the order on
   * only one side puts values into the wrong fields or fails a cast. item is read with its own
   * class's loader so readValue can resolve the class stored in the parcel.
   */
  AppChannel (Parcel in) {
    this.appName = (String) in.readValue(null);
    this.appChannel = (String) in.readValue(null);
    this.appID = (String) in.readValue(null);
    this.item = (ReducedSubscriptionPlanItem) in.readValue(ReducedSubscriptionPlanItem.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(appName);
    dest.writeValue(appChannel);
    dest.writeValue(appID);
    dest.writeValue(item);
  }

  @Override
  public int describeContents() { return 0; }

  public static final Parcelable.Creator<AppChannel> CREATOR = new Parcelable.Creator<AppChannel>() {
    @Override
    public AppChannel createFromParcel(Parcel in) {
      return new AppChannel(in);
    }

    @Override
    public AppChannel[] newArray(int size) {
      return new AppChannel[size];
    }
  };
}
