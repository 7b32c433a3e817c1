package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A list of items representing the results of a search.
 */

public class SearchResults  implements Parcelable {
    @SerializedName("term")
    private String term = null;

    @SerializedName("total")
    private Integer total = null;

    @SerializedName("items")
    private ItemList items = null;

    @SerializedName("movies")
    private ItemList movies = null;

    @SerializedName("tv")
    private ItemList tv = null;

    @SerializedName("people")
    private List<Person> people = new ArrayList<Person>();

    /**
     * No args constructor for use in serialization
     *
     */
    public SearchResults() {
    }

    /**
     * Six values are read back in the order writeToParcel writes them; term and total first, then
     * the three item lists, then people.
     */
    SearchResults(Parcel in) {
        term = (String) in.readValue(null);
        total = (Integer) in.readValue(null);
        // Each ItemList needs its class loader so readValue can rebuild it; a null list written
        // out comes back null.
        items = (ItemList) in.readValue(ItemList.class.getClassLoader());
        movies = (ItemList) in.readValue(ItemList.class.getClassLoader());
        tv = (ItemList) in.readValue(ItemList.class.getClassLoader());
        // Returns whatever list Parcel builds, replacing the default empty ArrayList.
        people = (List<Person>) in.readValue(Person.class.getClassLoader());
    }

    public SearchResults term(String term) {
        this.term = term;
        return this;
    }

    /**
     * The search term.
     * @return term
     **/
    @ApiModelProperty(required = true, example = "null", value = "The search term.")
    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public SearchResults total(Integer total) {
        this.total = total;
        return this;
    }

    /**
     * The total number of results.
     * @return total
     **/
    @ApiModelProperty(required = true, example = "null", value = "The total number of results.")
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public SearchResults items(ItemList items) {
        this.items = items;
        return this;
    }

    /**
     * The list of all items relevant to the search term.  If this is present then the `movies` and `tv` lists won&#39;t be.
     * @return items
     **/
    @ApiModelProperty(example = "null", value = "The list of all items relevant to the search term.  If this is present then the `movies` and `tv` lists won't be. ")
    public ItemList getItems() {
        return items;
    }

    public void setItems(ItemList items) {
        this.items = items;
    }

    public SearchResults movies(ItemList movies) {
        this.movies = movies;
        return this;
    }

    /**
     * The list of movie items relevant to the search term.  If this is present then the `items` list won&#39;t be.
     * @return movies
     **/
    @ApiModelProperty(example = "null", value = "The list of movie items relevant to the search term.  If this is present then the `items` list won't be. ")
    public ItemList getMovies() {
        return movies;
    }

    public void setMovies(ItemList movies) {
        this.movies = movies;
    }

    public SearchResults tv(ItemList tv) {
        this.tv = tv;
        return this;
    }

    /**
     * The list of tv items (shows + programs) relevant to the search term.  If this is present then the `items` list won&#39;t be.
     * @return tv
     **/
    @ApiModelProperty(example = "null", value = "The list of tv items (shows + programs) relevant to the search term.  If this is present then the `items` list won't be. ")
    public ItemList getTv() {
        return tv;
    }

    public void setTv(ItemList tv) {
        this.tv = tv;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show through these results.
     */
    public SearchResults people(List<Person> people) {
        this.people = people;
        return this;
    }

    public SearchResults addPeopleItem(Person peopleItem) {
        // Throws NullPointerException if people was replaced with null through people() or
        // setPeople().
        this.people.add(peopleItem);
        return this;
    }

    /**
     * The list of people relevant to the search term.
     * @return people
     **/
    @ApiModelProperty(example = "null", value = "The list of people relevant to the search term.")
    public List<Person> getPeople() {
        return people;
    }

    public void setPeople(List<Person> people) {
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
        SearchResults searchResults = (SearchResults) o;
        return Objects.equals(term, searchResults.term) &&
                Objects.equals(total, searchResults.total) &&
                Objects.equals(items, searchResults.items) &&
                Objects.equals(movies, searchResults.movies) &&
                Objects.equals(tv, searchResults.tv) &&
                Objects.equals(people, searchResults.people);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals so equal results hash alike.
        return Objects.hash(term, total, items, movies, tv, people);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchResults {\n");

        sb.append("    term: ").append(toIndentedString(term)).append("\n");
        sb.append("    total: ").append(toIndentedString(total)).append("\n");
        sb.append("    items: ").append(toIndentedString(items)).append("\n");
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
        // Lets nested ItemList and Person output indent under their labels.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(term);
        dest.writeValue(total);
        dest.writeValue(items);
        dest.writeValue(movies);
        dest.writeValue(tv);
        // The last value written; the Parcel constructor reads people last to match.
        dest.writeValue(people);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchResults> CREATOR = new Parcelable.Creator<SearchResults>() {
        @Override
        public SearchResults createFromParcel(Parcel in) {
            return new SearchResults(in);
        }

        @Override
        public SearchResults[] newArray(int size) {
            return new SearchResults[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }
}
