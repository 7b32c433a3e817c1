/*
 * Parcelable request model with nothing in it. Every instance equals every other of the exact same
 * class and shares one hash code. Both toString and parceling yield only the empty class shell,
 * and CREATOR recreates a blank object.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body for the region check by IP address.
 */
public class CheckRegionByIpRequest implements Parcelable {
  public CheckRegionByIpRequest() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With no fields, equality only checks that the two objects are of the exact same class.
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CheckRegionByIpRequest {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Nothing is written, so reading from a Parcel consumes nothing. If fields are added, writing
   * and reading must list them in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  CheckRegionByIpRequest(Parcel in) {
  }

  public static final Parcelable.Creator<CheckRegionByIpRequest> CREATOR = new Parcelable.Creator<CheckRegionByIpRequest>() {
    @Override
    public CheckRegionByIpRequest createFromParcel(Parcel in) {
      return new CheckRegionByIpRequest(in);
    }

    @Override
    public CheckRegionByIpRequest[] newArray(int size) {
      return new CheckRegionByIpRequest[size];
    }
  };
}
