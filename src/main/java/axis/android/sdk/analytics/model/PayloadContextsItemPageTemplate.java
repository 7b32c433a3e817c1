/*
 * Describes a page's template by its name and a static flag, as a Gson-mapped bean that Android
 * can also pass inside a Parcel. Both fields start null and are filled by chainable methods or
 * setters. equals, hashCode and toString cover both fields, and the parcel writer and reader must
 * keep the same order.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The template of a page.
 */
public class PayloadContextsItemPageTemplate implements Parcelable {
  @SerializedName("name")
  private String name = null;

  /**
   * Boxed Boolean with three states: true, false, and null when the flag was never given; unboxing
   * getIsStatic() directly throws NullPointerException in the null case.
   */
  @SerializedName("isStatic")
  private Boolean isStatic = null;

  public PayloadContextsItemPageTemplate() {
  }

  public PayloadContextsItemPageTemplate name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The name of the template.
   * @return name
  **/
  @ApiModelProperty(example = "null", value = "The name of the template.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Chainable setter named after the JSON key, e.g. name("home").isStatic(true) returns the same
   * template with both fields set.
   */
  public PayloadContextsItemPageTemplate isStatic(Boolean isStatic) {
    this.isStatic = isStatic;
    return this;
  }

   /**
   * True if the page is static.
   * @return isStatic
  **/
  @ApiModelProperty(example = "null", value = "True if the page is static.")
  public Boolean getIsStatic() {
    return isStatic;
  }

  public void setIsStatic(Boolean isStatic) {
    this.isStatic = isStatic;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemPageTemplate payloadContextsItemPageTemplate = (PayloadContextsItemPageTemplate) o;
    // Both fields must match for equality, with null matching only null.
    return Objects.equals(this.name, payloadContextsItemPageTemplate.name) &&
        Objects.equals(this.isStatic, payloadContextsItemPageTemplate.isStatic);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, isStatic);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemPageTemplate {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    isStatic: ").append(toIndentedString(isStatic)).append("\n");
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
    // Writes name, then isStatic; the Parcel constructor reads them back in that order.
    dest.writeValue(name);
    dest.writeValue(isStatic);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PayloadContextsItemPageTemplate(Parcel in) {
    name = (String) in.readValue(null);
    // The cast expects a boxed Boolean or null, which is what the writer stored in this position.
    isStatic = (Boolean) in.readValue(null);
  }

  public static final Parcelable.Creator<PayloadContextsItemPageTemplate> CREATOR = new Parcelable.Creator<PayloadContextsItemPageTemplate>() {
    @Override
    public PayloadContextsItemPageTemplate createFromParcel(Parcel in) {
      return new PayloadContextsItemPageTemplate(in);
    }

    @Override
    public PayloadContextsItemPageTemplate[] newArray(int size) {
      return new PayloadContextsItemPageTemplate[size];
    }
  };
}
