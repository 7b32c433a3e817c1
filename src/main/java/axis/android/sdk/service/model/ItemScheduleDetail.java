/*
 * Models a schedule entry with its item detail, but declares no fields, so it maps to an empty
 * JSON object and writes nothing to a Parcel. Any two instances are equal and hash alike.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A schedule with its item detail.
 */
public class ItemScheduleDetail implements Parcelable {
  public ItemScheduleDetail() {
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
    // Always returns 1, the hash of an empty argument list, which is consistent with equals
    // returning true for every other instance.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemScheduleDetail {\n");
    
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

  ItemScheduleDetail(Parcel in) {
  }

  public static final Parcelable.Creator<ItemScheduleDetail> CREATOR = new Parcelable.Creator<ItemScheduleDetail>() {
    @Override
    public ItemScheduleDetail createFromParcel(Parcel in) {
      return new ItemScheduleDetail(in);
    }

    @Override
    public ItemScheduleDetail[] newArray(int size) {
      return new ItemScheduleDetail[size];
    }
  };
}
