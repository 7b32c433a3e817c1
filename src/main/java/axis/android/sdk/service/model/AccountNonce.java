/*
 * Parcelable model with no fields. Any two instances are equal, they all share one hash, toString
 * prints only the class header, and parceling writes and reads nothing. CREATOR rebuilds an empty
 * instance from a parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A nonce of the account.
 */
public class AccountNonce implements Parcelable {
  public AccountNonce() {
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Any other AccountNonce is equal because there are no fields to compare. A subclass instance
    // is never equal, because the classes must match exactly.
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash with no arguments always returns 1, which keeps hashCode consistent with
    // equals.
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccountNonce {\n");
    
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

  AccountNonce(Parcel in) {
  }

  public static final Parcelable.Creator<AccountNonce> CREATOR = new Parcelable.Creator<AccountNonce>() {
    @Override
    public AccountNonce createFromParcel(Parcel in) {
      return new AccountNonce(in);
    }

    @Override
    public AccountNonce[] newArray(int size) {
      return new AccountNonce[size];
    }
  };
}
