/*
 * Carries no fields. Every instance equals every other instance of the same class, and all
 * instances hash to the same value. A parcel round trip writes and reads nothing, so the object
 * serves only as a typed, empty payload.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A public preview feed.
 */
public class SamsungPublicPreview implements Parcelable {
  public SamsungPublicPreview() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With no fields to compare, reaching this line means the objects are equal. The getClass
    // check above keeps subclass instances unequal.
    return true;
  }

  @Override
  public int hashCode() {
    // Called with no arguments, this always returns 1, which stays consistent with equals.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SamsungPublicPreview {\n");
    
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

  SamsungPublicPreview(Parcel in) {
  }

  public static final Parcelable.Creator<SamsungPublicPreview> CREATOR = new Parcelable.Creator<SamsungPublicPreview>() {
    @Override
    public SamsungPublicPreview createFromParcel(Parcel in) {
      return new SamsungPublicPreview(in);
    }

    @Override
    public SamsungPublicPreview[] newArray(int size) {
      return new SamsungPublicPreview[size];
    }
  };
}
