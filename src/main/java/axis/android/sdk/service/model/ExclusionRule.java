/*
 * Models an exclusion rule as a class with no fields, so every instance carries the same empty
 * state. All instances of this class are equal and share one hash code, and toString yields an
 * empty class block. Writing to and reading from a Parcel both do nothing and must stay symmetric.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A rule that excludes an entitlement.
 */
public class ExclusionRule implements Parcelable {
  public ExclusionRule() {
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
    // Objects.hash with no arguments always returns 1.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExclusionRule {\n");
    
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

  ExclusionRule(Parcel in) {
  }

  public static final Parcelable.Creator<ExclusionRule> CREATOR = new Parcelable.Creator<ExclusionRule>() {
    @Override
    public ExclusionRule createFromParcel(Parcel in) {
      return new ExclusionRule(in);
    }

    @Override
    public ExclusionRule[] newArray(int size) {
      return new ExclusionRule[size];
    }
  };
}
