/*
 * Represents a payment method as a model with no fields: it serializes to an empty body, parcels
 * as nothing, and all instances are equal.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A payment method.
 */
public class PaymentMethod implements Parcelable {
  public PaymentMethod() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Passing the class check is the only condition, because there are no fields to compare.
    return true;
  }

  @Override
  public int hashCode() {
    // Returns 1 for every instance, the hash of an empty argument array, in line with equals.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentMethod {\n");
    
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
   * Reads nothing, which mirrors writeToParcel; both must change together.
   */
  PaymentMethod(Parcel in) {
  }

  public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
    @Override
    public PaymentMethod createFromParcel(Parcel in) {
      return new PaymentMethod(in);
    }

    @Override
    public PaymentMethod[] newArray(int size) {
      return new PaymentMethod[size];
    }
  };
}
