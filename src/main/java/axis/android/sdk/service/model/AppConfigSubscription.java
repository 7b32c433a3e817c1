/*
 * Wraps the list of public subscription plans sent in the app configuration so that Gson can fill
 * it from the "plans" JSON key and Android can pass it as a Parcelable. Fluent methods and the
 * setter replace or extend that single list, and equals, hashCode and toString all work from it.
 * writeToParcel writes the list as one value and the Parcel constructor reads it back, with
 * CREATOR as the entry point Android calls.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigSubscription implements Parcelable {
    /**
     * Initialized to an empty list so addPlansItem can be called on a new instance; after
     * plans(null) the next addPlansItem throws NullPointerException.
     */
    @SerializedName("plans")
    private List<Plan> plans = new ArrayList<Plan>();

    public AppConfigSubscription plans(List<Plan> plans) {
        // Stores the given list itself rather than copying it, so the caller and this object share
        // it.
        this.plans = plans;
        return this;
    }

    public AppConfigSubscription addPlansItem(Plan plansItem) {
        this.plans.add(plansItem);
        return this;
    }

    /**
     * The available public plans a user can subscribe to.
     *
     * @return plans
     **/
    @ApiModelProperty(example = "null", value = "The available public plans a user can subscribe to.")
    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigSubscription appConfigSubscription = (AppConfigSubscription) o;
        return Objects.equals(this.plans, appConfigSubscription.plans);
    }

    @Override
    public int hashCode() {
        return Objects.hash(plans);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigSubscription {\n");

        sb.append("    plans: ").append(toIndentedString(plans)).append("\n");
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.plans);
    }

    public AppConfigSubscription() {
    }

    AppConfigSubscription(Parcel in) {
        // Plan's class loader is passed so readValue can rebuild the list's elements; whatever
        // list writeToParcel wrote, including null, is what comes back.
        this.plans = (List<Plan>) in.readValue(Plan.class.getClassLoader());
    }

    public static final Creator<AppConfigSubscription> CREATOR = new Creator<AppConfigSubscription>() {
        @Override
        public AppConfigSubscription createFromParcel(Parcel source) {
            return new AppConfigSubscription(source);
        }

        @Override
        public AppConfigSubscription[] newArray(int size) {
            return new AppConfigSubscription[size];
        }
    };
}
