/*
 * Represents the products on offer as a model with no fields, so it carries no data and all
 * instances compare equal.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The products on offer.
 */
public class Products implements Parcelable {
  public Products() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Only the exact class is checked, because there are no fields.
    return true;
  }

  @Override
  public int hashCode() {
    // Gives 1 for every instance, the hash of an empty array.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Products {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes nothing, which matches the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Products(Parcel in) {
  }

  public static final Parcelable.Creator<Products> CREATOR = new Parcelable.Creator<Products>() {
    @Override
    public Products createFromParcel(Parcel in) {
      return new Products(in);
    }

    @Override
    public Products[] newArray(int size) {
      return new Products[size];
    }
  };
}
