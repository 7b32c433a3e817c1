package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Model to hold a list of Device objects.  This will list the current devices, and the maximum number assigned to the current account.
 */
public class AccountDevices implements Parcelable {
  /**
   * The list starts empty so addDevicesItem works on a new instance. After devices(null) or
   * setDevices(null), it throws.
   */
  @SerializedName("devices")
  private List<Device> devices = new ArrayList<Device>();

  /**
   * A value of -1 means no limit. Any check such as devices.size() >= maxRegistered must treat -1
   * separately, or every registration would look over the limit. With a maximum of 3 and 3 devices
   * the account is full, but with -1 and 3 devices it is not.
   */
  @SerializedName("maxRegistered")
  private Integer maxRegistered = null;

  @SerializedName("registrationWindow")
  private DeviceRegistrationWindow registrationWindow = null;

  @SerializedName("deregistrationWindow")
  private DeviceRegistrationWindow deregistrationWindow = null;

  public AccountDevices devices(List<Device> devices) {
    this.devices = devices;
    return this;
  }

  public AccountDevices addDevicesItem(Device devicesItem) {
    // This appends to the list currently held, which may be one shared with the caller.
    this.devices.add(devicesItem);
    return this;
  }

   /**
   * The array of registered playack devices.
   * @return devices
  **/
  @ApiModelProperty(example = "null", required = true, value = "The array of registered playack devices.")
  public List<Device> getDevices() {
    // The live list is returned, so edits made by callers are visible here and change equals and
    // hashCode.
    return devices;
  }

  public void setDevices(List<Device> devices) {
    this.devices = devices;
  }

  public AccountDevices maxRegistered(Integer maxRegistered) {
    this.maxRegistered = maxRegistered;
    return this;
  }

   /**
   * The maximum number of playback devices that can be registered under an account at a single time.  If there is no maximum defined this value will be `-1`. 
   * @return maxRegistered
  **/
  @ApiModelProperty(example = "null", required = true, value = "The maximum number of playback devices that can be registered under an account at a single time.  If there is no maximum defined this value will be `-1`. ")
  public Integer getMaxRegistered() {
    return maxRegistered;
  }

  public void setMaxRegistered(Integer maxRegistered) {
    this.maxRegistered = maxRegistered;
  }

  /**
   * A null window means there is no registration limit for the period; it does not mean the limit
   * is zero.
   */
  public AccountDevices registrationWindow(DeviceRegistrationWindow registrationWindow) {
    this.registrationWindow = registrationWindow;
    return this;
  }

   /**
   * Defines the start and end date of the current registration window along with calculated limits.  If undefined then there are no registration limits for a period.  For example given a registration period of 30 days, this sliding window will start on the oldest registration of the last 30 days, and end 30 days from that registration date.  In this window there is a limit on how many devices can be registered in 30 days. If exceeded then no more devices can be registered unless one is deregistered or the oldest registration drops off the 30 day window.  Deregistration also has potential limits which may prevent a device being deregistered. In this case the user must wait until the oldest deregistered device is more than 30 days old. 
   * @return registrationWindow
  **/
  @ApiModelProperty(example = "null", value = "Defines the start and end date of the current registration window along with calculated limits.  If undefined then there are no registration limits for a period.  For example given a registration period of 30 days, this sliding window will start on the oldest registration of the last 30 days, and end 30 days from that registration date.  In this window there is a limit on how many devices can be registered in 30 days. If exceeded then no more devices can be registered unless one is deregistered or the oldest registration drops off the 30 day window.  Deregistration also has potential limits which may prevent a device being deregistered. In this case the user must wait until the oldest deregistered device is more than 30 days old. ")
  public DeviceRegistrationWindow getRegistrationWindow() {
    return registrationWindow;
  }

  public void setRegistrationWindow(DeviceRegistrationWindow registrationWindow) {
    this.registrationWindow = registrationWindow;
  }

  /**
   * A null window means there is no deregistration limit for the period.
   */
  public AccountDevices deregistrationWindow(DeviceRegistrationWindow deregistrationWindow) {
    this.deregistrationWindow = deregistrationWindow;
    return this;
  }

   /**
   * Defines the start and end date of the current deregistration window along with calculated limits.  If undefined then there are no deregistration limits for a period.  For example given a deregistration period of 30 days, this sliding window will start on the oldest deregistration of the last 30 days, and end 30 days from that deregistration date.  In this window there is a limit on how many devices can be deregistered in 30 days. If exceeded then no more devices can be deregistered unless the oldest deregistration drops off the 30 day window. 
   * @return deregistrationWindow
  **/
  @ApiModelProperty(example = "null", value = "Defines the start and end date of the current deregistration window along with calculated limits.  If undefined then there are no deregistration limits for a period.  For example given a deregistration period of 30 days, this sliding window will start on the oldest deregistration of the last 30 days, and end 30 days from that deregistration date.  In this window there is a limit on how many devices can be deregistered in 30 days. If exceeded then no more devices can be deregistered unless the oldest deregistration drops off the 30 day window. ")
  public DeviceRegistrationWindow getDeregistrationWindow() {
    return deregistrationWindow;
  }

  public void setDeregistrationWindow(DeviceRegistrationWindow deregistrationWindow) {
    this.deregistrationWindow = deregistrationWindow;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccountDevices accountDevices = (AccountDevices) o;
    // Devices are compared in list order, and both windows must be equal, with nulls counting as
    // equal.
    return Objects.equals(this.devices, accountDevices.devices) &&
        Objects.equals(this.maxRegistered, accountDevices.maxRegistered) &&
        Objects.equals(this.registrationWindow, accountDevices.registrationWindow) &&
        Objects.equals(this.deregistrationWindow, accountDevices.deregistrationWindow);
  }

  @Override
  public int hashCode() {
    // This uses the same fields as equals, so the hash stays consistent with it.
    return Objects.hash(devices, maxRegistered, registrationWindow, deregistrationWindow);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccountDevices {\n");
    
    sb.append("    devices: ").append(toIndentedString(devices)).append("\n");
    sb.append("    maxRegistered: ").append(toIndentedString(maxRegistered)).append("\n");
    sb.append("    registrationWindow: ").append(toIndentedString(registrationWindow)).append("\n");
    sb.append("    deregistrationWindow: ").append(toIndentedString(deregistrationWindow)).append("\n");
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
    // Indents each nested line, such as the lines of the device list, by four spaces under its
    // label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the order of reads in AccountDevices(Parcel). A swap between
    // the two window fields would go undetected, since both have the same type.
    dest.writeValue(devices);
    dest.writeValue(maxRegistered);
    dest.writeValue(registrationWindow);
    dest.writeValue(deregistrationWindow);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public AccountDevices() {
  }

  AccountDevices(Parcel source) {
    // The cast is unchecked. Device's class loader is needed so the list elements can be rebuilt.
    devices = (List<Device>) source.readValue(Device.class.getClassLoader());
    maxRegistered = (Integer) source.readValue(null);
    // Both windows may be null, since they are optional in the API, and writeValue and readValue
    // carry null through unchanged.
    registrationWindow = (DeviceRegistrationWindow) source.readValue(DeviceRegistrationWindow.class.getClassLoader());
    deregistrationWindow = (DeviceRegistrationWindow) source.readValue(DeviceRegistrationWindow.class.getClassLoader());
  }

  /**
   * Android uses this to unparcel the object, and it must stay public, static and named CREATOR.
   */
  public static final Parcelable.Creator<AccountDevices> CREATOR = new Parcelable.Creator<AccountDevices>() {
    @Override
    public AccountDevices createFromParcel(Parcel source) {
      return new AccountDevices(source);
    }

    @Override
    public AccountDevices[] newArray(int size) {
      return new AccountDevices[size];
    }
  };
}
