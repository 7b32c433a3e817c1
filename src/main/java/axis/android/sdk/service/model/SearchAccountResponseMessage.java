/*
 * Holds the reply to an account search: a status constant, a numeric response code and an email
 * string, each mapped from its JSON key by Gson. The nested enum turns the status strings
 * "SUCCESS" and "FAIL" into constants and back. As in the other models, equals, hashCode, toString
 * and the Parcel methods all cover the same three fields, and the Parcel constructor must read
 * them in the order writeToParcel writes them.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Represents searchAccountResponseMessage api response
 */

public class SearchAccountResponseMessage  implements Parcelable {
    /**
     * Gson sets this to null when the JSON status text matches neither SerializedName value, so
     * null here can mean either an absent status or an unrecognised one.
     */
    @SerializedName("message")
    private MessageEnum message = null;

    /**
     * Kept separate from message; nothing in this class checks that the code agrees with the
     * status constant.
     */
    @SerializedName("responseCode")
    private Integer responseCode = null;

    @SerializedName("email")
    private String email = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SearchAccountResponseMessage() {
    }

    SearchAccountResponseMessage(Parcel in) {
        // Reads message, responseCode and email in the order they were written; changing only one
        // side breaks the casts.
        message = (MessageEnum) in.readValue(null);
        responseCode = (Integer) in.readValue(null);
        email = (String) in.readValue(null);
    }

    public SearchAccountResponseMessage message(MessageEnum message) {
        this.message = message;
        return this;
    }

    /**
     * The status of response.
     * @return message
     **/
    @ApiModelProperty(required = true, example = "null", value = "The status of response.")
    public MessageEnum getMessage() {
        return message;
    }

    public void setMessage(MessageEnum message) {
        this.message = message;
    }

    public SearchAccountResponseMessage responseCode(Integer responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    /**
     * Indicates if the response was successfully processed. 0 - failure 1- Success
     * @return responseCode
     **/
    @ApiModelProperty(required = true, example = "null", value = "Indicates if the response was successfully processed. 0 - failure 1- Success")
    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public SearchAccountResponseMessage email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Email address of the user
     * @return email
     **/
    @ApiModelProperty(required = true, example = "null", value = "Email address of the user")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchAccountResponseMessage searchAccountResponseMessage = (SearchAccountResponseMessage) o;
        // Enum constants compare by identity inside Objects.equals, and all three fields must
        // match for two messages to be equal.
        return Objects.equals(message, searchAccountResponseMessage.message) &&
                Objects.equals(responseCode, searchAccountResponseMessage.responseCode) &&
                Objects.equals(email, searchAccountResponseMessage.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, responseCode, email);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchAccountResponseMessage {\n");

        // The enum prints through its own toString, so the status appears as its wire text, for
        // example SUCCESS.
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
        sb.append("    responseCode: ").append(toIndentedString(responseCode)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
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
        dest.writeValue(message);
        dest.writeValue(responseCode);
        dest.writeValue(email);
    }

    /**
     * Android reads this field by name when unparcelling a message.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchAccountResponseMessage> CREATOR = new Parcelable.Creator<SearchAccountResponseMessage>() {
        @Override
        public SearchAccountResponseMessage createFromParcel(Parcel in) {
            return new SearchAccountResponseMessage(in);
        }

        @Override
        public SearchAccountResponseMessage[] newArray(int size) {
            return new SearchAccountResponseMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The status of response.
     */
    public enum MessageEnum {
        /**
         * The SerializedName value is the text Gson reads and writes; the constructor argument is,
         * separately, what toString returns.
         */
        @SerializedName("SUCCESS")
        SUCCESS("SUCCESS"),
        
        @SerializedName("FAIL")
        FAIL("FAIL");

        /**
         * Set once by the constructor; both constants pass the same text that Gson uses, so
         * toString matches the JSON form.
         */
        private String value;

        MessageEnum(String value) {
          this.value = value;
        }

        @Override
        public String toString() {
          // String.valueOf would print "null" for a null value, though both constants here pass a
          // non-null string.
          return String.valueOf(value);
        }
    }
}
