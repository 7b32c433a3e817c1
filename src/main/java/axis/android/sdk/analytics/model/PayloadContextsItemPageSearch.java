/*
 * Holds the search a page shows as a mutable bean that Gson maps to and from the JSON keys term,
 * results and resultsByType, and that Android can also pass between components as a Parcelable.
 * Values are set through chainable methods that return this or through plain setters, and all
 * three fields stay null until set. writeToParcel and the Parcel constructor must visit the fields
 * in the same order, and the nested resultsByType is written and read as its own Parcelable.
 * equals, hashCode and toString all cover the same three fields.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The search a page shows.
 */
public class PayloadContextsItemPageSearch implements Parcelable {
  @SerializedName("term")
  private String term = null;

  @SerializedName("results")
  private Integer results = null;

  /**
   * Per-type counts kept apart from the total in results; nothing here checks that they add up to
   * it.
   */
  @SerializedName("resultsByType")
  private PayloadContextsItemPageSearchResultsByType resultsByType = null;

  /**
   * No-argument constructor that Gson can use, leaving every field at its null initialiser until
   * JSON or a setter fills it.
   */
  public PayloadContextsItemPageSearch() {
  }

  /**
   * Chainable form of setTerm, e.g. new PayloadContextsItemPageSearch().term("news").results(12)
   * sets both fields and returns the same instance.
   */
  public PayloadContextsItemPageSearch term(String term) {
    this.term = term;
    return this;
  }

   /**
   * The search term.
   * @return term
  **/
  @ApiModelProperty(example = "null", value = "The search term.")
  public String getTerm() {
    return term;
  }

  public void setTerm(String term) {
    this.term = term;
  }

  public PayloadContextsItemPageSearch results(Integer results) {
    this.results = results;
    return this;
  }

   /**
   * The number of results.
   * @return results
  **/
  @ApiModelProperty(example = "null", value = "The number of results.")
  public Integer getResults() {
    return results;
  }

  public void setResults(Integer results) {
    this.results = results;
  }

  public PayloadContextsItemPageSearch resultsByType(PayloadContextsItemPageSearchResultsByType resultsByType) {
    this.resultsByType = resultsByType;
    return this;
  }

   /**
   * The number of results of each type.
   * @return resultsByType
  **/
  @ApiModelProperty(example = "null", value = "The number of results of each type.")
  public PayloadContextsItemPageSearchResultsByType getResultsByType() {
    return resultsByType;
  }

  public void setResultsByType(PayloadContextsItemPageSearchResultsByType resultsByType) {
    this.resultsByType = resultsByType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so a subclass instance never equals this type even when
    // every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemPageSearch payloadContextsItemPageSearch = (PayloadContextsItemPageSearch) o;
    return Objects.equals(this.term, payloadContextsItemPageSearch.term) &&
        Objects.equals(this.results, payloadContextsItemPageSearch.results) &&
        Objects.equals(this.resultsByType, payloadContextsItemPageSearch.resultsByType);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects always share a hash code.
    return Objects.hash(term, results, resultsByType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemPageSearch {\n");
    
    sb.append("    term: ").append(toIndentedString(term)).append("\n");
    sb.append("    results: ").append(toIndentedString(results)).append("\n");
    sb.append("    resultsByType: ").append(toIndentedString(resultsByType)).append("\n");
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
    // Indents every line after the first by four spaces so a nested object's multi-line toString
    // lines up under its field name; null prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type and also accepts null, so unset fields survive the
    // round trip; the Parcel constructor must read in this same order.
    dest.writeValue(term);
    dest.writeValue(results);
    dest.writeValue(resultsByType);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  PayloadContextsItemPageSearch(Parcel in) {
    term = (String) in.readValue(null);
    results = (Integer) in.readValue(null);
    // Passes the nested class's loader so the Parcel can find its CREATOR; the two reads above
    // need none because String and Integer are built-in types.
    resultsByType = (PayloadContextsItemPageSearchResultsByType) in.readValue(PayloadContextsItemPageSearchResultsByType.class.getClassLoader());
  }

  public static final Parcelable.Creator<PayloadContextsItemPageSearch> CREATOR = new Parcelable.Creator<PayloadContextsItemPageSearch>() {
    @Override
    public PayloadContextsItemPageSearch createFromParcel(Parcel in) {
      return new PayloadContextsItemPageSearch(in);
    }

    @Override
    public PayloadContextsItemPageSearch[] newArray(int size) {
      return new PayloadContextsItemPageSearch[size];
    }
  };
}
