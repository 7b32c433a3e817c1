/*
 * Records the search behind an entry, a term and a result count, as a bean that Gson maps to the
 * keys term and size and that Android can pass through a Parcel. Chainable methods and setters
 * fill the fields, and equality, hashing and printing all use both of them.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The search results an entry shows.
 */
public class PayloadEntrySearch implements Parcelable {
  @SerializedName("term")
  private String term = null;

  /**
   * The JSON key size holds the result count; as a boxed Integer, null stays distinct from 0.
   */
  @SerializedName("size")
  private Integer size = null;

  public PayloadEntrySearch() {
  }

  public PayloadEntrySearch term(String term) {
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

  /**
   * Sets the count and returns this, so new PayloadEntrySearch().term("a").size(0) records a
   * search that found nothing rather than one with an unknown count.
   */
  public PayloadEntrySearch size(Integer size) {
    this.size = size;
    return this;
  }

   /**
   * The number of results.
   * @return size
  **/
  @ApiModelProperty(example = "null", value = "The number of results.")
  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadEntrySearch payloadEntrySearch = (PayloadEntrySearch) o;
    return Objects.equals(this.term, payloadEntrySearch.term) &&
        Objects.equals(this.size, payloadEntrySearch.size);
  }

  @Override
  public int hashCode() {
    return Objects.hash(term, size);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadEntrySearch {\n");
    
    sb.append("    term: ").append(toIndentedString(term)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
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
    // The term is written first because the Parcel constructor reads the term before the size.
    dest.writeValue(term);
    dest.writeValue(size);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PayloadEntrySearch(Parcel in) {
    // Reached through CREATOR.createFromParcel; both casts rely on the writer having stored a
    // String and then an Integer.
    term = (String) in.readValue(null);
    size = (Integer) in.readValue(null);
  }

  public static final Parcelable.Creator<PayloadEntrySearch> CREATOR = new Parcelable.Creator<PayloadEntrySearch>() {
    @Override
    public PayloadEntrySearch createFromParcel(Parcel in) {
      return new PayloadEntrySearch(in);
    }

    @Override
    public PayloadEntrySearch[] newArray(int size) {
      return new PayloadEntrySearch[size];
    }
  };
}
