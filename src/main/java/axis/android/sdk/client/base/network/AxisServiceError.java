/*
 * Carries a failed call's HTTP status, the parsed ServiceError body and the request path, and can
 * be passed between Android components as a Parcelable.
 */
package axis.android.sdk.client.base.network;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.service.model.ServiceError;

public class AxisServiceError implements Parcelable {

    private int responseCode;
    private ServiceError serviceError;
    private String requestPath;

    public AxisServiceError(ServiceError serviceError, int responseCode, String requestPath) {
        this.serviceError = serviceError;
        this.responseCode = responseCode;
        this.requestPath = requestPath;
    }

    /**
     * Fields are read in the order writeToParcel writes them, the int first and then the
     * ServiceError. Changing one order without the other makes the read return the wrong values.
     */
    protected AxisServiceError(Parcel in) {
        responseCode = in.readInt();
        serviceError = in.readParcelable(ServiceError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeParcelable(serviceError, flags);
    }

    public static final Creator<AxisServiceError> CREATOR = new Creator<AxisServiceError>() {
        @Override
        public AxisServiceError createFromParcel(Parcel in) {
            return new AxisServiceError(in);
        }

        @Override
        public AxisServiceError[] newArray(int size) {
            return new AxisServiceError[size];
        }
    };

    public int getResponseCode() {
        return responseCode;
    }

    public ServiceError getServiceError() {
        return serviceError;
    }

    public String getRequestPath() {
        return requestPath;
    }
}
