/*
 * Describes one way to acquire an item: a name, the ownership it grants, a resolution, a price, a
 * list of scopes, and an optional start and end date. Gson maps each field to its JSON key and
 * reads the two enums through their SerializedName wire names. All seven fields decide equality,
 * hashing and the text form. The Parcel form writes the seven values in declaration order, and the
 * Parcel constructor reads them back in the same order, passing class loaders for the price and
 * date types.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * An offer for an item.
 */
public class Offer implements Parcelable {
  @SerializedName("name")
  private String name = null;

  /**
   * The ownership the offer gives.
   */
  public enum OwnershipEnum {
    /**
     * NONE is a real constant and is not the same as a null field. NONE means the JSON said None;
     * null means no value was set or parsed.
     */
    @SerializedName("Subscription")
    SUBSCRIPTION("Subscription"),

    @SerializedName("Free")
    FREE("Free"),

    @SerializedName("Rent")
    RENT("Rent"),

    @SerializedName("Own")
    OWN("Own"),

    @SerializedName("None")
    NONE("None");

    private String value;

    OwnershipEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * The getter marks ownership as required, but nothing here enforces it, so an Offer read from
   * JSON without ownership keeps null.
   */
  @SerializedName("ownership")
  private OwnershipEnum ownership = null;

  /**
   * The resolution of the offer.
   */
  public enum ResolutionEnum {
    @SerializedName("SD")
    SD("SD"),

    @SerializedName("HD-720")
    HD_720("HD-720"),

    @SerializedName("HD-1080")
    HD_1080("HD-1080"),

    @SerializedName("HD-4K")
    HD_4K("HD-4K"),

    /**
     * EXTERNAL and UNKNOWN have no counterpart in MediaFile.ResolutionEnum, which lists only the
     * four picture sizes.
     */
    @SerializedName("External")
    EXTERNAL("External"),

    @SerializedName("Unknown")
    UNKNOWN("Unknown");

    private String value;

    ResolutionEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("resolution")
  private ResolutionEnum resolution = null;

  /**
   * price is a BigDecimal, whose equals also compares scale, so a price of 4.99 and one of 4.990
   * make two otherwise identical offers unequal.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  /**
   * scopes is a plain list of strings, and its order counts for equals and hashCode.
   */
  @SerializedName("scopes")
  private List<String> scopes = null;

  /**
   * startDate and endDate are optional and either may be null. Nothing here checks that the start
   * comes before the end.
   */
  @SerializedName("startDate")
  private DateTime startDate = null;

  @SerializedName("endDate")
  private DateTime endDate = null;

  public Offer() {
  }

  public Offer name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The name of the offer.
   * @return name
  **/
  @ApiModelProperty(example = "null", value = "The name of the offer.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Fluent methods return this for chaining, for example new
   * Offer().ownership(OwnershipEnum.RENT).price(new BigDecimal("3.99")).
   */
  public Offer ownership(OwnershipEnum ownership) {
    this.ownership = ownership;
    return this;
  }

   /**
   * The ownership the offer gives.
   * @return ownership
  **/
  @ApiModelProperty(example = "null", required = true, value = "The ownership the offer gives.")
  public OwnershipEnum getOwnership() {
    return ownership;
  }

  public void setOwnership(OwnershipEnum ownership) {
    this.ownership = ownership;
  }

  public Offer resolution(ResolutionEnum resolution) {
    this.resolution = resolution;
    return this;
  }

   /**
   * The resolution of the offer.
   * @return resolution
  **/
  @ApiModelProperty(example = "null", value = "The resolution of the offer.")
  public ResolutionEnum getResolution() {
    return resolution;
  }

  public void setResolution(ResolutionEnum resolution) {
    this.resolution = resolution;
  }

  public Offer price(BigDecimal price) {
    this.price = price;
    return this;
  }

   /**
   * The price of the offer.
   * @return price
  **/
  @ApiModelProperty(example = "null", required = true, value = "The price of the offer.")
  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public Offer scopes(List<String> scopes) {
    this.scopes = scopes;
    return this;
  }

   /**
   * The scopes of the offer.
   * @return scopes
  **/
  @ApiModelProperty(example = "null", value = "The scopes of the offer.")
  public List<String> getScopes() {
    return scopes;
  }

  public void setScopes(List<String> scopes) {
    this.scopes = scopes;
  }

  public Offer startDate(DateTime startDate) {
    this.startDate = startDate;
    return this;
  }

   /**
   * The date the offer starts.
   * @return startDate
  **/
  @ApiModelProperty(example = "null", value = "The date the offer starts.")
  public DateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  /**
   * Fluent and plain setters assign the reference without copying. DateTime is immutable, but a
   * scopes list passed in stays shared with the caller.
   */
  public Offer endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

   /**
   * The date the offer ends.
   * @return endDate
  **/
  @ApiModelProperty(example = "null", value = "The date the offer ends.")
  public DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Offer offer = (Offer) o;
    // Dates compare with Joda's DateTime.equals, which checks time zone and chronology as well as
    // the instant, so the same moment given in two zones is unequal.
    return Objects.equals(this.name, offer.name) &&
        Objects.equals(this.ownership, offer.ownership) &&
        Objects.equals(this.resolution, offer.resolution) &&
        Objects.equals(this.price, offer.price) &&
        Objects.equals(this.scopes, offer.scopes) &&
        Objects.equals(this.startDate, offer.startDate) &&
        Objects.equals(this.endDate, offer.endDate);
  }

  @Override
  public int hashCode() {
    // Seven null fields hash to 31^7 = 27512614111, which wraps around in int arithmetic to
    // 1742810335.
    return Objects.hash(name, ownership, resolution, price, scopes, startDate, endDate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Offer {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    ownership: ").append(toIndentedString(ownership)).append("\n");
    sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
    // BigDecimal prints through its own toString, which uses exponent notation for some scales;
    // for example, a value parsed from 1E+3 prints as 1E+3.
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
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
    dest.writeValue(name);
    dest.writeValue(ownership);
    dest.writeValue(resolution);
    // writeValue picks an encoding from the runtime type of each value; BigDecimal falls under
    // Serializable and is written as a serialized object.
    dest.writeValue(price);
    dest.writeValue(scopes);
    dest.writeValue(startDate);
    dest.writeValue(endDate);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Offer(Parcel in) {
    name = (String) in.readValue(null);
    ownership = (OwnershipEnum) in.readValue(null);
    resolution = (ResolutionEnum) in.readValue(null);
    // BigDecimal and DateTime are read with their own class loaders so the objects can be rebuilt.
    // The order must match writeToParcel exactly.
    price = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    // Strings need no class loader, so the scopes list is read with null.
    scopes = (List<String>) in.readValue(null);
    startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
  }

  public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
    @Override
    public Offer createFromParcel(Parcel in) {
      return new Offer(in);
    }

    @Override
    public Offer[] newArray(int size) {
      return new Offer[size];
    }
  };
}
