/*
 * Unchecked exception signalling that the current user must authenticate; its message is fixed.
 */
package axis.android.sdk.client.account;

public class AuthenticationRequestedException extends RuntimeException {

        @Override
        public String getMessage() {
            return "Current user is not authenticated to perform this action";
        }

}
