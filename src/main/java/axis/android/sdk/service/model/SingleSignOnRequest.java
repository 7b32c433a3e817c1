package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Third party single-sign-on token and details which are used to authenticate a user
 */
public class SingleSignOnRequest implements Parcelable {

  /**
   * The third party single-sign-on provider.
   */
  public enum ProviderEnum {
    /**
     * Gson reads and writes the SerializedName text, not the constant name, so "Facebook" in JSON
     * maps to FACEBOOK. An unknown provider string deserializes to null.
     */
    @SerializedName("Facebook")
    FACEBOOK("Facebook"),
    
    @SerializedName("Evergent")
    EVERGENT("Evergent");

    private String value;

    ProviderEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // toString returns the wire text, for example "Facebook" rather than "FACEBOOK", so any code
      // building request text from it sends the server's spelling.
      return String.valueOf(value);
    }
  }

  @SerializedName("provider")
  private ProviderEnum provider = null;

  @SerializedName("token")
  private String token = null;

  /**
   * Gets or Sets scopes
   */
  public enum ScopesEnum {
    @SerializedName("Catalog")
    CATALOG("Catalog"),
    
    @SerializedName("Commerce")
    COMMERCE("Commerce"),
    
    @SerializedName("Settings")
    SETTINGS("Settings"),
    
    @SerializedName("Playback")
    PLAYBACK("Playback");

    private String value;

    ScopesEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("scopes")
  private List<ScopesEnum> scopes = new ArrayList<ScopesEnum>();

  /**
   * If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user&#39;s content filters e.g subscription code.  If type &#x60;Session&#x60; the cookie will be session based. If type &#x60;Persistent&#x60; the cookie will have a medium term lifespan. If undefined no cookies will be set. 
   */
  public enum CookieTypeEnum {
    @SerializedName("Session")
    SESSION("Session"),
    
    @SerializedName("Persistent")
    PERSISTENT("Persistent");

    private String value;

    CookieTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("cookieType")
  private CookieTypeEnum cookieType = null;

  @SerializedName("linkAccounts")
  private Boolean linkAccounts = null;

  public SingleSignOnRequest() {

  }

  public SingleSignOnRequest provider(ProviderEnum provider) {
    this.provider = provider;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "The third party single-sign-on provider.")
  public ProviderEnum getProvider() {
    return provider;
  }
  public void setProvider(ProviderEnum provider) {
    this.provider = provider;
  }

  public SingleSignOnRequest token(String token) {
    this.token = token;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "A token from the third party single-sign-on provider e.g. an identity token from Facebook.")
  public String getToken() {
    return token;
  }
  public void setToken(String token) {
    this.token = token;
  }

  public SingleSignOnRequest scopes(List<ScopesEnum> scopes) {
    this.scopes = scopes;
    return this;
  }

  public SingleSignOnRequest addScopesItem(ScopesEnum scopesItem) {
    // This adds to the current list, which may be the caller's own list if scopes or setScopes was
    // used. If a null list was passed in, this throws NullPointerException.
    this.scopes.add(scopesItem);
    return this;
  }

   @ApiModelProperty(example = "null", value = "The scope(s) of the tokens required. For each scope listed an Account and Profile token of that scope will be returned. ")
  public List<ScopesEnum> getScopes() {
    return scopes;
  }
  public void setScopes(List<ScopesEnum> scopes) {
    this.scopes = scopes;
  }

  /**
   * If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user&#39;s content filters e.g subscription code.  If type &#x60;Session&#x60; the cookie will be session based. If type &#x60;Persistent&#x60; the cookie will have a medium term lifespan. If undefined no cookies will be set. 
   **/
  public SingleSignOnRequest cookieType(CookieTypeEnum cookieType) {
    this.cookieType = cookieType;
    return this;
  }

  @ApiModelProperty(example = "null", value = "If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user's content filters e.g subscription code.  If type `Session` the cookie will be session based. If type `Persistent` the cookie will have a medium term lifespan. If undefined no cookies will be set. ")
  public CookieTypeEnum getCookieType() {
    return cookieType;
  }
  public void setCookieType(CookieTypeEnum cookieType) {
    this.cookieType = cookieType;
  }

  /**
   * When a user attempts to sign in using single-sign-on, we may find an account created previously through the manual sign up flow with the same email. If this is the case then an option to link the two accounts can be made available.  If this flag is set to true then accounts will be linked automatically.  If this flag is not set or set to false and an existing account is found  then an http 401 with subcode &#x60;6001&#x60; will be returned. Client apps can then present the option to link the accounts. If the user decides to accept, then the same call can be repeated with this flag set to true. 
   **/
  public SingleSignOnRequest linkAccounts(Boolean linkAccounts) {
    this.linkAccounts = linkAccounts;
    return this;
  }

  @ApiModelProperty(example = "null", value = "When a user attempts to sign in using single-sign-on, we may find an account created previously through the manual sign up flow with the same email. If this is the case then an option to link the two accounts can be made available.  If this flag is set to true then accounts will be linked automatically.  If this flag is not set or set to false and an existing account is found  then an http 401 with subcode `6001` will be returned. Client apps can then present the option to link the accounts. If the user decides to accept, then the same call can be repeated with this flag set to true. ")
  public Boolean getLinkAccounts() {
    return linkAccounts;
  }
  public void setLinkAccounts(Boolean linkAccounts) {
    this.linkAccounts = linkAccounts;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SingleSignOnRequest singleSignOnRequest = (SingleSignOnRequest) o;
    // Two requests are equal only when all five fields match, including the order of scopes, since
    // list equality is order-sensitive.
    return Objects.equals(this.provider, singleSignOnRequest.provider) &&
        Objects.equals(this.token, singleSignOnRequest.token) &&
        Objects.equals(this.scopes, singleSignOnRequest.scopes) &&
        Objects.equals(this.cookieType, singleSignOnRequest.cookieType) &&
        Objects.equals(this.linkAccounts, singleSignOnRequest.linkAccounts);
  }

  @Override
  public int hashCode() {
    // hashCode covers the same fields as equals, so the two stay consistent; changing one without
    // the other breaks use in hash-based collections.
    return Objects.hash(provider, token, scopes, cookieType, linkAccounts);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SingleSignOnRequest {\n");
    
    sb.append("    provider: ").append(toIndentedString(provider)).append("\n");
    sb.append("    token: ").append(toIndentedString(token)).append("\n");
    sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
    sb.append("    cookieType: ").append(toIndentedString(cookieType)).append("\n");
    sb.append("    linkAccounts: ").append(toIndentedString(linkAccounts)).append("\n");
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
    // Each newline in a nested value gets four extra spaces so that multi-line values line up
    // under their field label; a null becomes the text "null".
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The write order provider, token, scopes, cookieType, linkAccounts must match the Parcel
    // constructor exactly. writeValue stores a type tag with each value, so null fields round-trip
    // as null.
    out.writeValue(provider);
    out.writeValue(token);
    out.writeValue(scopes);
    out.writeValue(cookieType);
    out.writeValue(linkAccounts);
  }

  public static final Parcelable.Creator<SingleSignOnRequest> CREATOR
    = new Parcelable.Creator<SingleSignOnRequest>() {
    public SingleSignOnRequest createFromParcel(Parcel in) {
      return new SingleSignOnRequest(in);
    }

    public SingleSignOnRequest[] newArray(int size) {
      return new SingleSignOnRequest[size];
    }
  };

  SingleSignOnRequest(Parcel in) {
    // Each field is read back with the same readValue call, in the same order writeToParcel wrote
    // it; reordering either side shifts every later field into the wrong slot. A null class loader
    // is enough here because enums, strings, booleans and lists use the system loader.
    provider = (ProviderEnum) in.readValue(null);
    token = (String) in.readValue(null);
    // The list comes back as whatever list type the parcel rebuilt, so the element type is not
    // checked; the unchecked cast trusts that only ScopesEnum values were written.
    scopes = (List<ScopesEnum>) in.readValue(null);
    cookieType = (CookieTypeEnum) in.readValue(null);
    linkAccounts = (Boolean) in.readValue(null);
  }

  @Override
  public int describeContents() {
    // Zero means no file descriptors are contained in the parcel.
    return 0;
  }
}
