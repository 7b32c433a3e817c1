/*
 * Holds a request body with no fields, so Gson turns it into an empty JSON object and its Parcel
 * form carries no data. Any two instances count as equal, and all share one hash.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body to start a purchase session.
 */
public class InitVindiciaPurchaseSessionRequest implements Parcelable {
  public InitVindiciaPurchaseSessionRequest() {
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
    // With no arguments, Objects.hash hashes an empty array and always gives 1, which agrees with
    // equals treating all instances alike.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InitVindiciaPurchaseSessionRequest {\n");
    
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
   * Must read exactly what writeToParcel wrote, which is nothing, so any field added later needs a
   * matching write and read in the same order.
   */
  InitVindiciaPurchaseSessionRequest(Parcel in) {
  }

  public static final Parcelable.Creator<InitVindiciaPurchaseSessionRequest> CREATOR = new Parcelable.Creator<InitVindiciaPurchaseSessionRequest>() {
    @Override
    public InitVindiciaPurchaseSessionRequest createFromParcel(Parcel in) {
      return new InitVindiciaPurchaseSessionRequest(in);
    }

    @Override
    public InitVindiciaPurchaseSessionRequest[] newArray(int size) {
      return new InitVindiciaPurchaseSessionRequest[size];
    }
  };
}
