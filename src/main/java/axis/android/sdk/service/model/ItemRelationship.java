/*
 * Models an item relationship that has no fields, so its JSON form is an empty object and its
 * Parcel form writes nothing. All instances are equal to each other and share one hash code.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A relationship of an item.
 */
public class ItemRelationship implements Parcelable {
  public ItemRelationship() {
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
    // Objects.hash() with no arguments always yields 1, the same for every instance, so hash-based
    // collections keep at most one of them.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemRelationship {\n");
    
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

  ItemRelationship(Parcel in) {
  }

  public static final Parcelable.Creator<ItemRelationship> CREATOR = new Parcelable.Creator<ItemRelationship>() {
    @Override
    public ItemRelationship createFromParcel(Parcel in) {
      return new ItemRelationship(in);
    }

    @Override
    public ItemRelationship[] newArray(int size) {
      return new ItemRelationship[size];
    }
  };
}
