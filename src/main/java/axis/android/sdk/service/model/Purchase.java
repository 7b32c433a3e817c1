/*
 * Models a purchase with no fields, so all instances are interchangeable: any two compare equal,
 * they share one hash code, toString prints only the class name, and parceling writes and reads
 * nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A purchase.
 */
public class Purchase implements Parcelable {
  public Purchase() {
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
    // Produces "class Purchase {\n}" for every instance, since there are no fields to list.
    StringBuilder sb = new StringBuilder();
    sb.append("class Purchase {\n");
    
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
   * Reads nothing because writeToParcel writes nothing.
   */
  Purchase(Parcel in) {
  }

  public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
    @Override
    public Purchase createFromParcel(Parcel in) {
      return new Purchase(in);
    }

    @Override
    public Purchase[] newArray(int size) {
      return new Purchase[size];
    }
  };
}
