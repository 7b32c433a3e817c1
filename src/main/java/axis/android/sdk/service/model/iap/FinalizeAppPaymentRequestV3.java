/*
 * A request body type with no fields. All instances compare equal, hash to 1 and print as the
 * class header with an empty pair of braces. A Parcel round trip rebuilds an equal instance from
 * nothing.
 */
package axis.android.sdk.service.model.iap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to finalize an app store payment.
 */
public class FinalizeAppPaymentRequestV3 implements Parcelable {
  public FinalizeAppPaymentRequestV3() {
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
    sb.append("class FinalizeAppPaymentRequestV3 {\n");
    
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

  FinalizeAppPaymentRequestV3(Parcel in) {
  }

  /**
   * Android looks up this public static field by the name CREATOR when unparcelling.
   * createFromParcel calls the Parcel constructor, and newArray sizes typed arrays.
   */
  public static final Parcelable.Creator<FinalizeAppPaymentRequestV3> CREATOR = new Parcelable.Creator<FinalizeAppPaymentRequestV3>() {
    @Override
    public FinalizeAppPaymentRequestV3 createFromParcel(Parcel in) {
      return new FinalizeAppPaymentRequestV3(in);
    }

    @Override
    public FinalizeAppPaymentRequestV3[] newArray(int size) {
      return new FinalizeAppPaymentRequestV3[size];
    }
  };
}
