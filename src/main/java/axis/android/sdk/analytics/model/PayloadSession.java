/*
 * Describes the analytics session an event belongs to: its id, start time, user agent and the app
 * it runs in. Gson maps the fields to the keys id, startTime, userAgent and app, and the class can
 * also cross Android component boundaries as a Parcelable. The nested PayloadSessionApp travels
 * with it both in JSON and in a Parcel, where writeToParcel and the Parcel constructor must keep
 * one field order. Fields are set by chainable methods or setters, and all four take part in
 * equals, hashCode and toString.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The analytics session.
 */
public class PayloadSession implements Parcelable {
  /**
   * Annotated as required, yet it starts null and nothing here sets or checks it.
   */
  @SerializedName("id")
  private String id = null;

  /**
   * Boxed Long in milliseconds since the epoch; null means no start time was recorded, not time
   * zero.
   */
  @SerializedName("startTime")
  private Long startTime = null;

  @SerializedName("userAgent")
  private String userAgent = null;

  @SerializedName("app")
  private PayloadSessionApp app = null;

  public PayloadSession() {
  }

  public PayloadSession id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the session.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the session.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadSession startTime(Long startTime) {
    this.startTime = startTime;
    return this;
  }

   /**
   * When the session started, in milliseconds since the epoch.
   * @return startTime
  **/
  @ApiModelProperty(example = "null", value = "When the session started, in milliseconds since the epoch.")
  public Long getStartTime() {
    return startTime;
  }

  public void setStartTime(Long startTime) {
    this.startTime = startTime;
  }

  public PayloadSession userAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

   /**
   * The user agent of the device.
   * @return userAgent
  **/
  @ApiModelProperty(example = "null", value = "The user agent of the device.")
  public String getUserAgent() {
    return userAgent;
  }

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }

  /**
   * Stores the given app by reference and returns this, so session.id("s1").app(new
   * PayloadSessionApp().name("tv")) builds both levels in one chain.
   */
  public PayloadSession app(PayloadSessionApp app) {
    this.app = app;
    return this;
  }

   /**
   * The app the session runs in.
   * @return app
  **/
  @ApiModelProperty(example = "null", value = "The app the session runs in.")
  public PayloadSessionApp getApp() {
    return app;
  }

  public void setApp(PayloadSessionApp app) {
    this.app = app;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadSession payloadSession = (PayloadSession) o;
    // app is compared with PayloadSessionApp.equals, so two sessions holding separately built but
    // identical apps are equal.
    return Objects.equals(this.id, payloadSession.id) &&
        Objects.equals(this.startTime, payloadSession.startTime) &&
        Objects.equals(this.userAgent, payloadSession.userAgent) &&
        Objects.equals(this.app, payloadSession.app);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, startTime, userAgent, app);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadSession {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
    sb.append("    userAgent: ").append(toIndentedString(userAgent)).append("\n");
    sb.append("    app: ").append(toIndentedString(app)).append("\n");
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
    dest.writeValue(id);
    dest.writeValue(startTime);
    dest.writeValue(userAgent);
    // app goes last and is written as a Parcelable nested inside this parcel, so it must also be
    // read last.
    dest.writeValue(app);
  }

  @Override
  public int describeContents() {
    // Returns 0 because neither this object nor its nested app holds a file descriptor.
    return 0;
  }

  PayloadSession(Parcel in) {
    id = (String) in.readValue(null);
    startTime = (Long) in.readValue(null);
    userAgent = (String) in.readValue(null);
    // Passing PayloadSessionApp's class loader lets the Parcel locate that class's CREATOR to
    // rebuild the nested app.
    app = (PayloadSessionApp) in.readValue(PayloadSessionApp.class.getClassLoader());
  }

  /**
   * The platform uses this public static CREATOR to rebuild a PayloadSession through the
   * package-private Parcel constructor.
   */
  public static final Parcelable.Creator<PayloadSession> CREATOR = new Parcelable.Creator<PayloadSession>() {
    @Override
    public PayloadSession createFromParcel(Parcel in) {
      return new PayloadSession(in);
    }

    @Override
    public PayloadSession[] newArray(int size) {
      return new PayloadSession[size];
    }
  };
}
