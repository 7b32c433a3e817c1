/*
 * Represents a plan's promotion code as an empty model: it has no fields to serialize or parcel,
 * and any two instances are equal.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A promotion code of a plan.
 */
public class PlanPromoCode implements Parcelable {
  public PlanPromoCode() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Reached only when both objects are of exactly this class, and no fields remain to compare.
    return true;
  }

  @Override
  public int hashCode() {
    // Always returns 1, the hash of an empty array, in step with equals.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanPromoCode {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes nothing; the Parcel constructor reads nothing to match.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PlanPromoCode(Parcel in) {
  }

  public static final Parcelable.Creator<PlanPromoCode> CREATOR = new Parcelable.Creator<PlanPromoCode>() {
    @Override
    public PlanPromoCode createFromParcel(Parcel in) {
      return new PlanPromoCode(in);
    }

    @Override
    public PlanPromoCode[] newArray(int size) {
      return new PlanPromoCode[size];
    }
  };
}
