/*
 * Describes one resolved navigation target: the sitemap summary it matched, the concrete path, and
 * an optional placeholder key with the value taken from that path. SiteMapLookup builds these and
 * PageModel stacks them; being Parcelable lets instances be passed through Android parcels.
 */
package axis.android.sdk.client.page;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.common.objects.Tuple3;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.PageSummary;

import java.util.Map;

public class PageRoute implements Parcelable {
    /**
     * Required by the Parcelable contract; rebuilds an instance through the Parcel constructor.
     */
    public static final Creator<PageRoute> CREATOR = new Creator<PageRoute>() {
        @Override
        public PageRoute createFromParcel(Parcel in) {
            return new PageRoute(in);
        }

        @Override
        public PageRoute[] newArray(int size) {
            return new PageRoute[size];
        }
    };
    private PageSummary pageSummary;
    private String path;
    private String paramKey;
    private String paramValue;
    /**
     * queryParams and extras are not written to the parcel, so both are null after a parcel round
     * trip.
     */
    private Map<String, String> queryParams;
    private boolean isRoot = false;
    private Tuple3 extras;
    private String template;

    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one side
     * without the other misaligns every later read.
     */
    protected PageRoute(Parcel in) {
        pageSummary = in.readParcelable(PageSummary.class.getClassLoader());
        path = in.readString();
        paramKey = in.readString();
        paramValue = in.readString();
        template = in.readString();
        isRoot = in.readByte() != 0;
    }

    public PageRoute(PageSummary pageSummary, String path, String paramKey, String paramValue, String template) {
        this.pageSummary = pageSummary;
        this.path = path;
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.template = template;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pageSummary, flags);
        dest.writeString(path);
        dest.writeString(paramKey);
        dest.writeString(paramValue);
        dest.writeString(template);
        dest.writeByte((byte) (isRoot ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces the literal {paramKey} in the summary title with paramValue, e.g. title Genre {id}
     * with key id and value drama gives Genre drama; pageSummary must not be null. The contains
     * check tests only the bare key, so replace changes nothing when the braced form is absent.
     */
    public String convertTitle() {
        String filterTitle = pageSummary.getTitle();
        if (!StringUtils.isNull(filterTitle) && paramKey != null && filterTitle.contains(getParamKey())) {
            filterTitle = filterTitle.replace("{" + getParamKey() + "}", getParamValue());
        }
        return filterTitle;
    }

    public PageSummary getPageSummary() {
        return pageSummary;
    }

    public String getPath() {
        return path;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public Tuple3 getExtras() {
        return extras;
    }

    public void setExtras(Tuple3 extras) {
        this.extras = extras;
    }
}
