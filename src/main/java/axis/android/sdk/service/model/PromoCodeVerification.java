/*
 * Models the result of a promotion code check with no fields, so every instance looks the same.
 * equals returns true for any other PromoCodeVerification, hashCode is constant, toString shows
 * only the class name, and a Parcel carries no data for it.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The result of a promotion code check.
 */
public class PromoCodeVerification implements Parcelable {
  public PromoCodeVerification() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With no fields to compare, a matching class alone makes two objects equal.
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromoCodeVerification {\n");
    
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
   * Reads nothing, matching the empty writeToParcel, so the parcel position is left where it was.
   */
  PromoCodeVerification(Parcel in) {
  }

  public static final Parcelable.Creator<PromoCodeVerification> CREATOR = new Parcelable.Creator<PromoCodeVerification>() {
    @Override
    public PromoCodeVerification createFromParcel(Parcel in) {
      return new PromoCodeVerification(in);
    }

    @Override
    public PromoCodeVerification[] newArray(int size) {
      return new PromoCodeVerification[size];
    }
  };
}
