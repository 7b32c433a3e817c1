/*
 * Holds no data, so any two Version instances are equal and share one hash code. A Version crosses
 * a Parcel with no payload, so callers get type identity and nothing else from it.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The version of the service.
 */
public class Version implements Parcelable {
  public Version() {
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
    // Objects.hash() over an empty array yields 1 for every instance, which is consistent with
    // equals returning true.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Version {\n");
    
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

  /**
   * Reads nothing because writeToParcel writes nothing, so the two must always change together.
   */
  Version(Parcel in) {
  }

  public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
    @Override
    public Version createFromParcel(Parcel in) {
      return new Version(in);
    }

    @Override
    public Version[] newArray(int size) {
      return new Version[size];
    }
  };
}
