package axis.android.sdk.service.api;

import axis.android.sdk.service.model.GiftCoupon;
import axis.android.sdk.service.model.PasswordResetEmailRequest;
import axis.android.sdk.service.model.PasswordResetRequest;
import axis.android.sdk.service.model.PromoCode;
import axis.android.sdk.service.model.PromoCodeVerification;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Support calls for password reset, email verification and coupon checks. Only verifyEmail sends
 * the fixed "type" and "scope" headers, and its scope value is empty. The other calls here send no
 * such headers. Calls that return Response<Void> carry no body, so callers can judge the outcome
 * only by the HTTP status. verifyGiftCoupon and verifyPromoCode send no lang query, while the
 * other three calls do.
 */
public interface SupportApi {
  /**
   * Request password reset
   * This lets a user submit a request to reset password.
   * @param passwordResetEmailRequest Password reset email request
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @POST("request-password-reset")
  Observable<Response<Void>> forgotPassword(@Body PasswordResetEmailRequest passwordResetEmailRequest, @Query("lang") String lang);

  /**
   * Reset password
   * This lets a user reset the password.
   * @param passwordResetRequest Password reset request
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @POST("reset-password")
  Observable<Response<Void>> resetPassword(@Body PasswordResetRequest passwordResetRequest, @Query("lang") String lang);

  /**
   * Verify a users email address
   * This lets a user confirm their account.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: verifyEmailAuth",
      "scope: "
  })
  @POST("verify-email")
  Observable<Response<Void>> verifyEmail(@Query("lang") String lang);

  /**
   * Verify a gift coupon validity
   * Verifies a gift coupon code to ensure it is valid for use.
   * @param giftCoupon Gift coupon body
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @POST("verify-gift-coupon")
  Observable<Response<Void>> verifyGiftCoupon(@Body GiftCoupon giftCoupon);

  /**
   * Public API. To verify the valid promo code.
   * Public API. Validate the promo code entered by user. If the promo code is valid then the details pertaining to promo code are returned.
   * @param promoCode Promo code request
   * @return Observable&lt;Response&lt;PromoCodeVerification&gt;&gt;
   */
  @POST("verify-promo-code")
  Observable<Response<PromoCodeVerification>> verifyPromoCode(@Body PromoCode promoCode);

}
