/*
 * Gson model for one filter object. match and except are read from the JSON keys of the same
 * names, and either is null when its key is absent.
 */
package axis.android.sdk.common.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A continue-watching refresh filter from the config custom fields: the page path pattern it
 * matches and the paths excepted from it.
 */
public class CwRefreshFilter {

    @SerializedName("match")
    private String match;

    @SerializedName("except")
    private List<String> except;

    public String getMatch() {
        return match;
    }

    public List<String> getExcept() {
        return except;
    }
}
