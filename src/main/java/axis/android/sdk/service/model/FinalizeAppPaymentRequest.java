/*
 * Stands for the body of a request that finalizes an app store payment, but declares no fields, so
 * an instance serializes with no properties. Equality holds between any two instances of this
 * exact class, the hash is the same constant for all of them, and the Parcelable methods write and
 * read nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to finalize an app store payment.
 */
public class FinalizeAppPaymentRequest implements Parcelable {
  public FinalizeAppPaymentRequest() {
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
    sb.append("class FinalizeAppPaymentRequest {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes nothing; any field added later must be written here and read in the same order in the
   * Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  FinalizeAppPaymentRequest(Parcel in) {
  }

  public static final Parcelable.Creator<FinalizeAppPaymentRequest> CREATOR = new Parcelable.Creator<FinalizeAppPaymentRequest>() {
    @Override
    public FinalizeAppPaymentRequest createFromParcel(Parcel in) {
      return new FinalizeAppPaymentRequest(in);
    }

    @Override
    public FinalizeAppPaymentRequest[] newArray(int size) {
      return new FinalizeAppPaymentRequest[size];
    }
  };
}
