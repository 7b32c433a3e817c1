/*
 * Describes the app an analytics session runs in by its name, version, build and environment, all
 * held as strings. Gson maps them to the keys name, version, build and env, and Android can carry
 * the object in a Parcel, either on its own or nested inside a PayloadSession. Chainable methods
 * and setters fill the fields, and equality, hashing and printing use all four.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The app an analytics session runs in.
 */
public class PayloadSessionApp implements Parcelable {
  @SerializedName("name")
  private String name = null;

  @SerializedName("version")
  private String version = null;

  /**
   * Kept as a String and never parsed here, so equals compares it as text and "10" and "010" count
   * as different builds.
   */
  @SerializedName("build")
  private String build = null;

  /**
   * Free-form text; no set of allowed environment values is checked here.
   */
  @SerializedName("env")
  private String env = null;

  public PayloadSessionApp() {
  }

  public PayloadSessionApp name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The name of the app.
   * @return name
  **/
  @ApiModelProperty(example = "null", value = "The name of the app.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public PayloadSessionApp version(String version) {
    this.version = version;
    return this;
  }

   /**
   * The version name of the app.
   * @return version
  **/
  @ApiModelProperty(example = "null", value = "The version name of the app.")
  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Returns this for chaining, e.g. new PayloadSessionApp().version("2.1").build("305") sets both
   * fields on one instance.
   */
  public PayloadSessionApp build(String build) {
    this.build = build;
    return this;
  }

   /**
   * The build number of the app.
   * @return build
  **/
  @ApiModelProperty(example = "null", value = "The build number of the app.")
  public String getBuild() {
    return build;
  }

  public void setBuild(String build) {
    this.build = build;
  }

  public PayloadSessionApp env(String env) {
    this.env = env;
    return this;
  }

   /**
   * The environment the app talks to.
   * @return env
  **/
  @ApiModelProperty(example = "null", value = "The environment the app talks to.")
  public String getEnv() {
    return env;
  }

  public void setEnv(String env) {
    this.env = env;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadSessionApp payloadSessionApp = (PayloadSessionApp) o;
    // All four strings must match exactly, case included, with null matching only null.
    return Objects.equals(this.name, payloadSessionApp.name) &&
        Objects.equals(this.version, payloadSessionApp.version) &&
        Objects.equals(this.build, payloadSessionApp.build) &&
        Objects.equals(this.env, payloadSessionApp.env);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, version, build, env);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadSessionApp {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    build: ").append(toIndentedString(build)).append("\n");
    sb.append("    env: ").append(toIndentedString(env)).append("\n");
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
    dest.writeValue(name);
    dest.writeValue(version);
    dest.writeValue(build);
    // Four String writes in a row; the Parcel constructor reads them back by position only, so
    // swapping two writes would swap the values without any error.
    dest.writeValue(env);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PayloadSessionApp(Parcel in) {
    // readValue(null) is enough because every field is a String, which needs no class loader.
    name = (String) in.readValue(null);
    version = (String) in.readValue(null);
    build = (String) in.readValue(null);
    env = (String) in.readValue(null);
  }

  /**
   * The platform looks this up when it unparcels a PayloadSessionApp, whether directly or as the
   * app of a PayloadSession.
   */
  public static final Parcelable.Creator<PayloadSessionApp> CREATOR = new Parcelable.Creator<PayloadSessionApp>() {
    @Override
    public PayloadSessionApp createFromParcel(Parcel in) {
      return new PayloadSessionApp(in);
    }

    @Override
    public PayloadSessionApp[] newArray(int size) {
      return new PayloadSessionApp[size];
    }
  };
}
