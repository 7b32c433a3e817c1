/*
 * Represents an empty request body for elevating a token: the class holds no fields. Any two
 * instances are equal, and hashCode is always the constant from hashing no values. toString prints
 * just the class header and closing brace, and nothing is written to or read from a Parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to elevate a token.
 */
public class ElevateTokenRequest implements Parcelable {
  public ElevateTokenRequest() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With no fields to compare, any two instances of this exact class are equal.
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ElevateTokenRequest {\n");
    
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

  ElevateTokenRequest(Parcel in) {
  }

  public static final Parcelable.Creator<ElevateTokenRequest> CREATOR = new Parcelable.Creator<ElevateTokenRequest>() {
    @Override
    public ElevateTokenRequest createFromParcel(Parcel in) {
      return new ElevateTokenRequest(in);
    }

    @Override
    public ElevateTokenRequest[] newArray(int size) {
      return new ElevateTokenRequest[size];
    }
  };
}
