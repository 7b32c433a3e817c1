/*
 * Holds a request body with no fields, so Gson turns it into an empty JSON object and its Parcel
 * form carries no data. Equality, hashing and the text form treat every instance as the same
 * value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to start a payment method session.
 */
public class InitVindiciaCreateSessionRequest implements Parcelable {
  public InitVindiciaCreateSessionRequest() {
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
    // Objects.hash with no arguments always returns 1, so every instance shares one hash code.
    // This matches equals, which holds for any two instances of this class.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InitVindiciaCreateSessionRequest {\n");
    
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
   * Reads nothing, which pairs with writeToParcel writing nothing, so the parcel position is left
   * unchanged.
   */
  InitVindiciaCreateSessionRequest(Parcel in) {
  }

  public static final Parcelable.Creator<InitVindiciaCreateSessionRequest> CREATOR = new Parcelable.Creator<InitVindiciaCreateSessionRequest>() {
    @Override
    public InitVindiciaCreateSessionRequest createFromParcel(Parcel in) {
      return new InitVindiciaCreateSessionRequest(in);
    }

    @Override
    public InitVindiciaCreateSessionRequest[] newArray(int size) {
      return new InitVindiciaCreateSessionRequest[size];
    }
  };
}
