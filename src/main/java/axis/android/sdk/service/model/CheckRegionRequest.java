/*
 * Carries a single optional account token that Gson writes under the key accountToken and that
 * Android can parcel. Equality, hashing, the text dump and parcelling all rest on that one field,
 * which may stay null.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class CheckRegionRequest implements Parcelable {
  @SerializedName("accountToken")
  private String accountToken = null;

  public CheckRegionRequest() {
  }

  /**
   * Sets the token and returns this for chaining; passing null leaves a request with no token.
   */
  public CheckRegionRequest accountToken(String accountToken) {
    this.accountToken = accountToken;
    return this;
  }

  /**
   * An optional access token.
   * @return accountToken
  **/
  @ApiModelProperty(example = "null", value = "An optional access token.")
  public String getAccountToken() {
    return accountToken;
  }

  public void setAccountToken(String accountToken) {
    this.accountToken = accountToken;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CheckRegionRequest checkRegionRequest = (CheckRegionRequest) o;
    // Two requests are equal when both tokens are null or both hold equal strings.
    return Objects.equals(this.accountToken, checkRegionRequest.accountToken);
  }

  @Override
  public int hashCode() {
    // Objects.hash on one argument gives 31 plus that value's hash: a null token yields 31, and
    // token "t" yields 31 + 116 = 147.
    return Objects.hash(accountToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CheckRegionRequest {\n");
    
    sb.append("    accountToken: ").append(toIndentedString(accountToken)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents any continuation lines of the value by four spaces so they line up under the label.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only one value is written, so the Parcel constructor reads exactly one back.
    dest.writeValue(accountToken);
  }

  CheckRegionRequest(Parcel in) {
    accountToken = (String)in.readValue(null);
  }

  public static final Parcelable.Creator<CheckRegionRequest> CREATOR = new Parcelable.Creator<CheckRegionRequest>() {

    @Override
    public CheckRegionRequest createFromParcel(Parcel source) {
      return new CheckRegionRequest(source);
    }

    @Override
    public CheckRegionRequest[] newArray(int size) {
      return new CheckRegionRequest[size];
    }

  };
}
