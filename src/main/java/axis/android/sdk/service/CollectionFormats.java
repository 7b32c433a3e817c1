/*
 * Turns a list of strings into one comma-joined text value through toString, so the whole list can
 * travel as a single parameter.
 */
package axis.android.sdk.service;

import java.util.List;

/**
 * Collection parameters sent as one query value.
 */
public class CollectionFormats {

  /**
   * Values sent comma-separated.
   */
  public static class CSVParams {

    protected List<String> params;

    public CSVParams() {
    }

    public CSVParams(List<String> params) {
      this.params = params;
    }

    public List<String> getParams() {
      return params;
    }

    public void setParams(List<String> params) {
      this.params = params;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      if (params != null) {
        for (String param : params) {
          // A comma is added only between items, so ["a", "b"] gives "a,b". A null or empty list
          // gives an empty string, and a null item is written as "null".
          if (sb.length() > 0) {
            sb.append(',');
          }
          sb.append(param);
        }
      }
      return sb.toString();
    }
  }
}
