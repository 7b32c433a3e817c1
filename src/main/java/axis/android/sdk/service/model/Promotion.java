/*
 * Models a promotion with no fields. Equality depends only on the class, hashCode returns the same
 * value for every instance, toString prints just the class header and braces, and writing to or
 * reading from a Parcel moves no data.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A promotion.
 */
public class Promotion implements Parcelable {
  public Promotion() {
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
    // The constant hash, 1 from an empty array, stays consistent with equals, which holds for any
    // two instances.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Promotion {\n");
    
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

  Promotion(Parcel in) {
  }

  public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
    @Override
    public Promotion createFromParcel(Parcel in) {
      return new Promotion(in);
    }

    @Override
    public Promotion[] newArray(int size) {
      return new Promotion[size];
    }
  };
}
