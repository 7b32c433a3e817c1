package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The device registration window of the account.
 */
public class DeviceRegistrationWindow implements Parcelable {
  public DeviceRegistrationWindow() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceRegistrationWindow {\n");
    
    sb.append("}");
    return sb.toString();
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  DeviceRegistrationWindow(Parcel in) {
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
