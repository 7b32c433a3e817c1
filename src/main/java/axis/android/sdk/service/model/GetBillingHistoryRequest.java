/*
 * Models the billing history request body as a class with no fields. Equality, hashing and
 * toString therefore carry no data: every instance of this exact class equals every other, and
 * writing to or reading from a Parcel moves no bytes.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Request body for the billing history.
 */
public class GetBillingHistoryRequest implements Parcelable {
  public GetBillingHistoryRequest() {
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
    // The output is always the same two lines, the class header and a closing brace, since there
    // are no fields to list.
    StringBuilder sb = new StringBuilder();
    sb.append("class GetBillingHistoryRequest {\n");
    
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

  GetBillingHistoryRequest(Parcel in) {
  }

  public static final Parcelable.Creator<GetBillingHistoryRequest> CREATOR = new Parcelable.Creator<GetBillingHistoryRequest>() {
    @Override
    public GetBillingHistoryRequest createFromParcel(Parcel in) {
      return new GetBillingHistoryRequest(in);
    }

    @Override
    public GetBillingHistoryRequest[] newArray(int size) {
      return new GetBillingHistoryRequest[size];
    }
  };
}
