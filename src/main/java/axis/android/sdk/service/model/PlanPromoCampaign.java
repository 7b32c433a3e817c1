/*
 * Represents a plan's promotion campaign as a model with no fields: all instances are equal, hash
 * to 1, and parcel as nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A promotion campaign of a plan.
 */
public class PlanPromoCampaign implements Parcelable {
  public PlanPromoCampaign() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Equality depends only on both objects being of exactly this class.
    return true;
  }

  @Override
  public int hashCode() {
    // The hash of an empty argument array is 1, the same for every instance.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanPromoCampaign {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes nothing, which matches the Parcel constructor that reads nothing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PlanPromoCampaign(Parcel in) {
  }

  public static final Parcelable.Creator<PlanPromoCampaign> CREATOR = new Parcelable.Creator<PlanPromoCampaign>() {
    @Override
    public PlanPromoCampaign createFromParcel(Parcel in) {
      // Android calls this through CREATOR when it rebuilds the object, which needs no parcel
      // data.
      return new PlanPromoCampaign(in);
    }

    @Override
    public PlanPromoCampaign[] newArray(int size) {
      return new PlanPromoCampaign[size];
    }
  };
}
