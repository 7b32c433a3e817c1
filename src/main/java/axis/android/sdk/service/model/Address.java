/*
 * Parcelable model that declares no fields. Instances of the same class always compare equal, hash
 * to the same value and print as an empty class block. A round trip through a parcel writes and
 * reads nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A postal address.
 */
public class Address implements Parcelable {
  public Address() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With no fields, equality depends only on both objects having the exact same class.
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Address {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Nothing is written here, so the constructor that takes a Parcel must read nothing. Keep the
   * two in step if fields are added.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Address(Parcel in) {
  }

  public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
    @Override
    public Address createFromParcel(Parcel in) {
      return new Address(in);
    }

    @Override
    public Address[] newArray(int size) {
      return new Address[size];
    }
  };
}
