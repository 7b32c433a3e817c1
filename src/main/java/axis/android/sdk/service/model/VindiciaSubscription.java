/*
 * An empty payload type for a payment-service subscription. It has no state, so equals, hashCode
 * and toString reduce to constants for the class. The Parcelable round trip recreates a fresh
 * instance from an empty record.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A subscription of the payment service.
 */
public class VindiciaSubscription implements Parcelable {
  public VindiciaSubscription() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance never equals a
    // plain one, even though neither has fields.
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
    sb.append("class VindiciaSubscription {\n");
    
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

  VindiciaSubscription(Parcel in) {
  }

  public static final Parcelable.Creator<VindiciaSubscription> CREATOR = new Parcelable.Creator<VindiciaSubscription>() {
    @Override
    public VindiciaSubscription createFromParcel(Parcel in) {
      return new VindiciaSubscription(in);
    }

    @Override
    public VindiciaSubscription[] newArray(int size) {
      return new VindiciaSubscription[size];
    }
  };
}
