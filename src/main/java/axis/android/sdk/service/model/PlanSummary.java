/*
 * Represents a plan summary as a model with no fields: every instance is equal, hashes to 1, and
 * parcels as an empty record.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The summary of a plan.
 */
public class PlanSummary implements Parcelable {
  public PlanSummary() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Equal whenever the class matches exactly, because there is no state to compare.
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash() returns 1 here, the same for every instance.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanSummary {\n");
    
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
   * Reads nothing, matching writeToParcel; both must change together.
   */
  PlanSummary(Parcel in) {
  }

  public static final Parcelable.Creator<PlanSummary> CREATOR = new Parcelable.Creator<PlanSummary>() {
    @Override
    public PlanSummary createFromParcel(Parcel in) {
      return new PlanSummary(in);
    }

    @Override
    public PlanSummary[] newArray(int size) {
      return new PlanSummary[size];
    }
  };
}
