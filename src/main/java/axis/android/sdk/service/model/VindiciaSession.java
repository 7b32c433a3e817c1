/*
 * Models a payment session with no fields. Equality reduces to having the same runtime class, the
 * hash code is a constant, and parcelling it writes no content.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A payment session.
 */
public class VindiciaSession implements Parcelable {
  public VindiciaSession() {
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
    sb.append("class VindiciaSession {\n");
    
    sb.append("}");
    return sb.toString();
  }


  /**
   * Writes no content, and the Parcel constructor reads none. Any field added later needs a
   * matching write here and read there, in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  VindiciaSession(Parcel in) {
  }

  public static final Parcelable.Creator<VindiciaSession> CREATOR = new Parcelable.Creator<VindiciaSession>() {
    @Override
    public VindiciaSession createFromParcel(Parcel in) {
      return new VindiciaSession(in);
    }

    @Override
    public VindiciaSession[] newArray(int size) {
      return new VindiciaSession[size];
    }
  };
}
