/*
 * Parcelable model without fields. equals treats any two instances of exactly this class as equal,
 * hashCode is the same constant for all of them, and toString prints just the class header.
 * CREATOR builds a fresh empty instance, because parceling carries no data.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to change the account password.
 */
public class ChangePasswordRequest implements Parcelable {
  public ChangePasswordRequest() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Equality needs only the same class, since no state exists to compare.
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChangePasswordRequest {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes nothing, which matches the constructor from a Parcel reading nothing. Any field added
   * later must be written and read in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  ChangePasswordRequest(Parcel in) {
  }

  public static final Parcelable.Creator<ChangePasswordRequest> CREATOR = new Parcelable.Creator<ChangePasswordRequest>() {
    @Override
    public ChangePasswordRequest createFromParcel(Parcel in) {
      return new ChangePasswordRequest(in);
    }

    @Override
    public ChangePasswordRequest[] newArray(int size) {
      return new ChangePasswordRequest[size];
    }
  };
}
