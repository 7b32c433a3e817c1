/*
 * Groups the app's navigation into a list of header entries plus a single account entry and a
 * single footer entry, each the root of a NavEntry tree. Gson maps the JSON keys header, account
 * and footer onto these fields. Equality, hashing and the text form compare and print the whole
 * trees. The Parcel form writes the three values in order for the Parcel constructor to read back.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The navigation of the app.
 */
public class Navigation implements Parcelable {
  /**
   * header holds a list, while account and footer are single entries; any further items sit in the
   * children of those entries.
   */
  @SerializedName("header")
  private List<NavEntry> header = null;

  @SerializedName("account")
  private NavEntry account = null;

  @SerializedName("footer")
  private NavEntry footer = null;

  public Navigation() {
  }

  public Navigation header(List<NavEntry> header) {
    this.header = header;
    return this;
  }

   /**
   * The header entries.
   * @return header
  **/
  @ApiModelProperty(example = "null", value = "The header entries.")
  public List<NavEntry> getHeader() {
    return header;
  }

  public void setHeader(List<NavEntry> header) {
    this.header = header;
  }

  public Navigation account(NavEntry account) {
    this.account = account;
    return this;
  }

   /**
   * The account entry.
   * @return account
  **/
  @ApiModelProperty(example = "null", value = "The account entry.")
  public NavEntry getAccount() {
    return account;
  }

  public void setAccount(NavEntry account) {
    this.account = account;
  }

  public Navigation footer(NavEntry footer) {
    this.footer = footer;
    return this;
  }

   /**
   * The footer entry.
   * @return footer
  **/
  @ApiModelProperty(example = "null", value = "The footer entry.")
  public NavEntry getFooter() {
    return footer;
  }

  public void setFooter(NavEntry footer) {
    this.footer = footer;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Navigation navigation = (Navigation) o;
    // Compares by value all the way down through every nested NavEntry, so two copies parsed
    // separately from the same JSON are equal.
    return Objects.equals(this.header, navigation.header) &&
        Objects.equals(this.account, navigation.account) &&
        Objects.equals(this.footer, navigation.footer);
  }

  @Override
  public int hashCode() {
    // A Navigation whose three fields are all null hashes to 31*31*31 = 29791.
    return Objects.hash(header, account, footer);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Navigation {\n");
    
    sb.append("    header: ").append(toIndentedString(header)).append("\n");
    // The multi-line text of a nested NavEntry gets four extra spaces on each line, so the account
    // block prints indented under "account:".
    sb.append("    account: ").append(toIndentedString(account)).append("\n");
    sb.append("    footer: ").append(toIndentedString(footer)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(header);
    dest.writeValue(account);
    dest.writeValue(footer);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Navigation(Parcel in) {
    // All three reads pass NavEntry's class loader, which is needed to find the NavEntry class
    // named in the parcel. The read order must stay header, account, footer.
    header = (List<NavEntry>) in.readValue(NavEntry.class.getClassLoader());
    account = (NavEntry) in.readValue(NavEntry.class.getClassLoader());
    footer = (NavEntry) in.readValue(NavEntry.class.getClassLoader());
  }

  public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {
    @Override
    public Navigation createFromParcel(Parcel in) {
      return new Navigation(in);
    }

    @Override
    public Navigation[] newArray(int size) {
      return new Navigation[size];
    }
  };
}
