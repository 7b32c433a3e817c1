/*
 * A mutable bag of search options read field by field by SearchActions.getSearchResults. Device
 * and featured flags come from BaseApiParams.
 */
package axis.android.sdk.client.search;

import axis.android.sdk.client.base.network.BaseApiParams;
import axis.android.sdk.service.CollectionFormats;

public class SearchParams extends BaseApiParams {
    /**
     * Left null by the no-arg constructor until setTerm is called, and passed to the API as it is.
     */
    private String term;
    private CollectionFormats.CSVParams include = null;
    /**
     * Grouping defaults to true. The other optional fields default to null and are forwarded
     * unchanged, so it is up to the API call how it treats a null.
     */
    private Boolean group = true;
    private Integer maxResults = null;
    private String maxRating = null;

    public SearchParams() {
    }

    public SearchParams(String term) {
        this.term = term;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public CollectionFormats.CSVParams getInclude() {
        return include;
    }

    public void setInclude(CollectionFormats.CSVParams include) {
        this.include = include;
    }

    public Boolean getGroup() {
        return group;
    }

    public void setGroup(Boolean group) {
        this.group = group;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public String getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(String maxRating) {
        this.maxRating = maxRating;
    }
}
