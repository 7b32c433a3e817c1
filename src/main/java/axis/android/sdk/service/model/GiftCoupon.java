/*
 * Represents a gift coupon with no fields, so all instances are interchangeable. equals is true
 * for any two objects of this exact class, hashCode returns one constant, and the Parcelable
 * methods write and read nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A gift coupon.
 */
public class GiftCoupon implements Parcelable {
  public GiftCoupon() {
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
    sb.append("class GiftCoupon {\n");
    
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

  GiftCoupon(Parcel in) {
  }

  /**
   * Android looks up this CREATOR by name; createFromParcel ignores the Parcel contents, and
   * newArray returns an array of nulls.
   */
  public static final Parcelable.Creator<GiftCoupon> CREATOR = new Parcelable.Creator<GiftCoupon>() {
    @Override
    public GiftCoupon createFromParcel(Parcel in) {
      return new GiftCoupon(in);
    }

    @Override
    public GiftCoupon[] newArray(int size) {
      return new GiftCoupon[size];
    }
  };
}
