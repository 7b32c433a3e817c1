/*
 * Groups the session, user, page, entry, item and error parts of one analytics payload, which Gson
 * writes under the keys given by @SerializedName. Each part starts null and can be set through a
 * method that returns this for chaining or through a plain setter. hashCode and toString cover all
 * six parts, and toString nests each part's own text with extra indentation.
 */
package axis.android.sdk.analytics.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PayloadContext {
  /**
   * Gets or Sets errorPayload
   */

  @SerializedName("error")
  private Error errorPayload = null;
  


  @SerializedName("session")
  private PayloadSession session = null;
  


  @SerializedName("user")
  private PayloadUser user = null;
  


  @SerializedName("page")
  private PayloadContextsItemPage page = null;
  


  @SerializedName("entry")
  private PayloadContextsItemEntry entry = null;
  


  @SerializedName("item")
  private PayloadContextsItemItem item = null;
  



  @Override
  public int hashCode() {
    // Combines all six parts, so changing any part after the object is placed in a hash-based
    // collection changes its hash.
    return Objects.hash(session, user, page, entry, item, errorPayload);
  }
  

    @Override
    public String toString()  {
        
        return "class PayloadContext {\n" +
        "    session: " + toIndentedString(session) + "\n" +
        "    user: " + toIndentedString(user) + "\n" +
        "    page: " + toIndentedString(page) + "\n" +
        "    entry: " + toIndentedString(entry) + "\n" +
        "    item: " + toIndentedString(item) + "\n" +
        "    error: " + toIndentedString(errorPayload) + "\n" +
        "}";
    }
    /**
     * Indents every nested line after the first by four spaces, so "a\nb" becomes "a\n    b"; a
     * null part prints as "null".
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
          return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

  /**
   * Returns this so that calls can be chained, as in new PayloadContext().session(s).user(u).
   */
  public PayloadContext session(PayloadSession session) {
    this.session = session;
    return this;
  }

  
  public PayloadSession getSession() {
    return session;
  }

  public void setSession(PayloadSession session) {
    this.session = session;
  }


  public PayloadContext user(PayloadUser user) {
    this.user = user;
    return this;
  }

  
  public PayloadUser getUser() {
    return user;
  }

  public void setUser(PayloadUser user) {
    this.user = user;
  }


  public PayloadContext page(PayloadContextsItemPage page) {
    this.page = page;
    return this;
  }

  
  public PayloadContextsItemPage getPage() {
    return page;
  }

  public void setPage(PayloadContextsItemPage page) {
    this.page = page;
  }


  public PayloadContext entry(PayloadContextsItemEntry entry) {
    this.entry = entry;
    return this;
  }

  
  public PayloadContextsItemEntry getEntry() {
    return entry;
  }

  public void setEntry(PayloadContextsItemEntry entry) {
    this.entry = entry;
  }
  public PayloadContext item(PayloadContextsItemItem item) {
    this.item = item;
    return this;
  }

  
  public PayloadContextsItemItem getItem() {
    return item;
  }

  public void setItem(PayloadContextsItemItem item) {
    this.item = item;
  }

  public PayloadContext error(Error error) {
    this.errorPayload = error;
    return this;
  }



  public Error getError() {
    return errorPayload;
  }

  public void setError(Error error) {
    this.errorPayload = error;
  }
  

}
