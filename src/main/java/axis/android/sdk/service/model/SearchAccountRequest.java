/*
 * Wraps one email string that Gson reads and writes under the JSON key "email". It offers a
 * chaining setter and a plain setter, and equality depends only on that string. The Parcel round
 * trip writes and reads the email as a single value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request body to search an account.
 */
public class SearchAccountRequest implements Parcelable {
  @SerializedName("email")
  private String email = null;

  public SearchAccountRequest() {
  }

  /**
   * Returns this so calls chain, e.g. new SearchAccountRequest().email(x) builds a body in one
   * expression.
   */
  public SearchAccountRequest email(String email) {
    this.email = email;
    return this;
  }

   /**
   * The email address of the account.
   * @return email
  **/
  @ApiModelProperty(example = "null", required = true, value = "The email address of the account.")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SearchAccountRequest searchAccountRequest = (SearchAccountRequest) o;
    // Objects.equals treats two null emails as equal, so two freshly constructed instances compare
    // equal.
    return Objects.equals(this.email, searchAccountRequest.email);
  }

  @Override
  public int hashCode() {
    return Objects.hash(email);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SearchAccountRequest {\n");
    
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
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
    // Indents every line after the first by four spaces so nested values line up under their field
    // label. A null field prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a null marker for a null email, so readValue in the Parcel constructor
    // gives back null instead of failing.
    dest.writeValue(email);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  SearchAccountRequest(Parcel in) {
    email = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<SearchAccountRequest> CREATOR = new Parcelable.Creator<SearchAccountRequest>() {
    @Override
    public SearchAccountRequest createFromParcel(Parcel in) {
      return new SearchAccountRequest(in);
    }

    @Override
    public SearchAccountRequest[] newArray(int size) {
      return new SearchAccountRequest[size];
    }
  };
}
