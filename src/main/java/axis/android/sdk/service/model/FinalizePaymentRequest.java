/*
 * Represents the body of a request that finalizes a payment, with no fields at all. Any two
 * instances of this exact class compare equal and hash to the same value, toString prints only the
 * class name in braces, and passing it through a Parcel carries no data.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to finalize a payment.
 */
public class FinalizePaymentRequest implements Parcelable {
  public FinalizePaymentRequest() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null or an object of any other class, including a subclass, is unequal; everything else
    // matches because there is no state to compare.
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
    sb.append("class FinalizePaymentRequest {\n");
    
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

  FinalizePaymentRequest(Parcel in) {
  }

  public static final Parcelable.Creator<FinalizePaymentRequest> CREATOR = new Parcelable.Creator<FinalizePaymentRequest>() {
    @Override
    public FinalizePaymentRequest createFromParcel(Parcel in) {
      return new FinalizePaymentRequest(in);
    }

    @Override
    public FinalizePaymentRequest[] newArray(int size) {
      return new FinalizePaymentRequest[size];
    }
  };
}
