/*
 * Models a promotion code with no fields, so all instances behave alike: any two compare equal,
 * all share one hash code, toString prints only the class name, and parceling writes and reads
 * nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A promotion code.
 */
public class PromoCode implements Parcelable {
  public PromoCode() {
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
    // Objects.hash with no arguments hashes an empty array, which gives 1 for every instance.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PromoCode {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Nothing is written; CREATOR still makes a new instance on the reading side.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PromoCode(Parcel in) {
  }

  public static final Parcelable.Creator<PromoCode> CREATOR = new Parcelable.Creator<PromoCode>() {
    @Override
    public PromoCode createFromParcel(Parcel in) {
      return new PromoCode(in);
    }

    @Override
    public PromoCode[] newArray(int size) {
      return new PromoCode[size];
    }
  };
}
