/*
 * Carries the number of search results split into movies, tv and people, as a Gson-mapped bean
 * that can also travel in an Android Parcel. Each count is a boxed Integer, so null means not
 * reported, which is distinct from zero. Instances are filled through chainable methods or setters
 * and are compared, hashed and printed over all three counts. The parcel writer and the Parcel
 * constructor share a fixed field order that both must keep.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The number of search results of each type.
 */
public class PayloadContextsItemPageSearchResultsByType implements Parcelable {
  /**
   * Mapped to the JSON key movies; it stays null until set, and stays null after Gson reads input
   * that lacks the key.
   */
  @SerializedName("movies")
  private Integer movies = null;

  @SerializedName("tv")
  private Integer tv = null;

  @SerializedName("people")
  private Integer people = null;

  public PayloadContextsItemPageSearchResultsByType() {
  }

  /**
   * Returns this so counts can be chained, e.g. movies(3).tv(5).people(1) yields one object with
   * all three counts set.
   */
  public PayloadContextsItemPageSearchResultsByType movies(Integer movies) {
    this.movies = movies;
    return this;
  }

   /**
   * The number of movies.
   * @return movies
  **/
  @ApiModelProperty(example = "null", value = "The number of movies.")
  public Integer getMovies() {
    return movies;
  }

  public void setMovies(Integer movies) {
    this.movies = movies;
  }

  public PayloadContextsItemPageSearchResultsByType tv(Integer tv) {
    this.tv = tv;
    return this;
  }

   /**
   * The number of tv items.
   * @return tv
  **/
  @ApiModelProperty(example = "null", value = "The number of tv items.")
  public Integer getTv() {
    return tv;
  }

  public void setTv(Integer tv) {
    this.tv = tv;
  }

  public PayloadContextsItemPageSearchResultsByType people(Integer people) {
    this.people = people;
    return this;
  }

   /**
   * The number of people.
   * @return people
  **/
  @ApiModelProperty(example = "null", value = "The number of people.")
  public Integer getPeople() {
    return people;
  }

  public void setPeople(Integer people) {
    this.people = people;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemPageSearchResultsByType payloadContextsItemPageSearchResultsByType = (PayloadContextsItemPageSearchResultsByType) o;
    // Objects.equals treats two null counts as equal, so an instance with nothing set equals any
    // other instance with nothing set.
    return Objects.equals(this.movies, payloadContextsItemPageSearchResultsByType.movies) &&
        Objects.equals(this.tv, payloadContextsItemPageSearchResultsByType.tv) &&
        Objects.equals(this.people, payloadContextsItemPageSearchResultsByType.people);
  }

  @Override
  public int hashCode() {
    return Objects.hash(movies, tv, people);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemPageSearchResultsByType {\n");
    
    sb.append("    movies: ").append(toIndentedString(movies)).append("\n");
    sb.append("    tv: ").append(toIndentedString(tv)).append("\n");
    sb.append("    people: ").append(toIndentedString(people)).append("\n");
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
    // Integer values contain no line breaks, so for this class the replace leaves the text
    // unchanged and only the null case differs.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order movies, tv, people must match the reads in the Parcel constructor; because all
    // three are Integers, swapping two writes would silently swap the counts.
    dest.writeValue(movies);
    dest.writeValue(tv);
    dest.writeValue(people);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reached only through CREATOR; readValue(null) is enough because every field is a built-in
   * boxed type.
   */
  PayloadContextsItemPageSearchResultsByType(Parcel in) {
    movies = (Integer) in.readValue(null);
    tv = (Integer) in.readValue(null);
    people = (Integer) in.readValue(null);
  }

  /**
   * The platform looks up this public static field by name to rebuild instances, and newArray lets
   * it create typed arrays of them.
   */
  public static final Parcelable.Creator<PayloadContextsItemPageSearchResultsByType> CREATOR = new Parcelable.Creator<PayloadContextsItemPageSearchResultsByType>() {
    @Override
    public PayloadContextsItemPageSearchResultsByType createFromParcel(Parcel in) {
      return new PayloadContextsItemPageSearchResultsByType(in);
    }

    @Override
    public PayloadContextsItemPageSearchResultsByType[] newArray(int size) {
      return new PayloadContextsItemPageSearchResultsByType[size];
    }
  };
}
