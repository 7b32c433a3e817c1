/*
 * Models a request body with no fields, so it carries no data in JSON or in a Parcel. As a result,
 * every instance compares equal to every other.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to reset a password.
 */
public class PasswordResetRequest implements Parcelable {
  public PasswordResetRequest() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With nothing to compare, any two objects of exactly this class are equal.
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash with no arguments hashes an empty array and returns 1 for every instance, which
    // keeps hashCode consistent with equals.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PasswordResetRequest {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes nothing; the Parcel constructor reads nothing in turn, and the two must change together
   * if fields are ever added.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PasswordResetRequest(Parcel in) {
  }

  public static final Parcelable.Creator<PasswordResetRequest> CREATOR = new Parcelable.Creator<PasswordResetRequest>() {
    @Override
    public PasswordResetRequest createFromParcel(Parcel in) {
      return new PasswordResetRequest(in);
    }

    @Override
    public PasswordResetRequest[] newArray(int size) {
      return new PasswordResetRequest[size];
    }
  };
}
