package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AccountNonce;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.AddPaymentMethodRequest;
import axis.android.sdk.service.model.BillingHistory;
import axis.android.sdk.service.model.ChangePasswordRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.FinalizeAppPaymentRequest;
import axis.android.sdk.service.model.FinalizePaymentRequest;
import axis.android.sdk.service.model.GetBillingHistoryRequest;
import axis.android.sdk.service.model.GiftCoupon;
import axis.android.sdk.service.model.InitVindiciaCreateSessionRequest;
import axis.android.sdk.service.model.InitVindiciaPurchaseSessionRequest;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.NewsletterPreferences;
import axis.android.sdk.service.model.PaymentMethod;
import axis.android.sdk.service.model.PlanPromoCampaign;
import axis.android.sdk.service.model.PlanPromoCode;
import axis.android.sdk.service.model.Products;
import axis.android.sdk.service.model.ProfileCreationRequest;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdateRequest;
import axis.android.sdk.service.model.Promotion;
import axis.android.sdk.service.model.Purchase;
import axis.android.sdk.service.model.PurchaseRequest;
import axis.android.sdk.service.model.RegionalVindiciaSubscription;
import axis.android.sdk.service.model.SearchAccountRequest;
import axis.android.sdk.service.model.SearchAccountResponse;
import axis.android.sdk.service.model.VindiciaSession;
import axis.android.sdk.service.model.VindiciaSubscription;
import axis.android.sdk.service.model.iap.FinalizeAppPaymentRequestV3;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {
  /**
   * Add a payment method to the account on Vindicia
   * <p><b>202</b> - The payment method has been accepted
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;PaymentMethod&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Commerce "
  })
  @POST("account/billing/methods")
  Observable<Response<PaymentMethod>> addPaymentMethod(
      @Body AddPaymentMethodRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Apply a promo code
   * <p><b>204</b> - A plan has successfully been purchased.
   * <p><b>400</b> - Bad Request
   * <p><b>403</b> - Forbidden
   * <p><b>412</b> - Precondition Failed
   *
   * @param request (required)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.Promotion&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @PUT("account/promo-code")
  Observable<Response<Promotion>> applyPromoCode(
      @Body PlanPromoCode request
  );

  /**
   * Authorize device for streaming
   * API requires mandatory 'authorization' header for the user/profile. Notice that 'device' is from the application, and 'profile' from the user the user selected on the UI.
   * <p><b>200</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.Device&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/devices/authorization")
  Observable<Response<Device>> authorizeDevice(
      @Body DeviceAuthorizationCode request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Cancel the subscription on Vindicia
   * <p><b>202</b> - The subscription has successfully been cancelled.
   * <p><b>404</b> - The subscription is not found
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/billing/subscriptions/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Commerce "
  })
  Observable<Response<Void>> cancelSubscription(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Cancel the user&#39;s subscription via custom user APIs. The user&#39;s subscription is not actually cancelled unless they have no more active plans.
   * <p><b>204</b> - Successfully canceled
   * <p><b>400</b> - Bad request
   * <p><b>404</b> - A plan is not found
   *
   * @param cancelReasons A CSV string of cancellation reasons (optional)
   * @param feedback      Feedback given by the user on why the subscription is being cancelled. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/cancel-subscription")
  Observable<Response<Void>> cancelSubscriptionCustom(
      @Query("planId") String planId,
      @Query("cancelReasons") CollectionFormats.CSVParams cancelReasons,
      @Query("feedback") String feedback
  );

  /**
   * Change the account&#39;s password
   * <p><b>204</b> - The password has been changed
   * <p><b>400</b> - Bad request
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  @PUT("account/password")
  Observable<Response<Void>> changePassword(
      @Body ChangePasswordRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Change the account&#39;s pin
   * <p><b>204</b> - The pin has been changed
   * <p><b>400</b> - Bad request
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  @PUT("account/pin")
  Observable<Response<Void>> changePin(
      @Body ChangePinRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Create profile.
   * API requires mandatory &#39;authorization&#39; header for the user. Notice that &#39;device&#39; is a device (example platform: LG, device id 67890) from the application (example LGU+ application identified as app123), and &#39;profile&#39;  is a profile id in the user’s account(john).
   * <p><b>201</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>417</b> - Max number of profiles reached
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;ProfileDetail&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/profiles")
  Observable<Response<ProfileDetail>> createProfile(
      @Body ProfileCreationRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Delete profile.
   * API requires mandatory &#39;authorization&#39; header for the user. Notice that &#39;device&#39; is a device (example platform: LG, device id 67890) from the application (example LGU+ application identified as app123), and &#39;profile&#39;  is a profile id in the user’s account(john).
   * <p><b>204</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   * <p><b>404</b> - Profile not found
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/profiles/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<Void>> deleteProfileWithId(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Deregister a device
   * API requires mandatory &#39;authorization&#39; header for the user.
   * <p><b>204</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/devices/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<Void>> deregisterDevice(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Finalize IAP payment
   * <p><b>204</b> - A plan has successfully been purchased.
   * <p><b>400</b> - Bad Request
   *
   * @param request  (required)
   * @param segments A CSV string of segment keys. See Segment entity for details. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/finalize-app-payment")
  Observable<Response<Void>> finalizeAppPayment(
      @Body FinalizeAppPaymentRequest request,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Finalize IAP payment.
   * <p><b>204</b> - IAP purchase has successfully been finalized.
   * <p><b>400</b> - Bad Request
   * <p><b>422</b> - Unprocessable Entity
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("v3/account/finalize-app-payment")
  Observable<Response<Void>> finalizeAppPaymentV3(
      @Body FinalizeAppPaymentRequestV3 request,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Finalize the create payment workflow via custom user APIs
   * <p><b>204</b> - The plan has been purchased
   * <p><b>400</b> - Bad request
   * <p><b>402</b> - Payment required
   * <p><b>404</b> - The plan or the campaign doesn&#39;t exist
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/finalize-create-payment")
  Observable<Response<Void>> finalizeCreatePayment(
      @Body FinalizePaymentRequest request,
      @Query("planId") String planId,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Finalize purchase via vindicia
   * <p><b>200</b> - The payment has been made, returns a coupon
   * <p><b>400</b> - Bad request
   * <p><b>402</b> - Payment required
   */
  @POST("account/finalize-purchase-payment")
  Observable<Response<GiftCoupon>> finalizePurchasePayment(
      @Body FinalizePaymentRequest request,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Finalize the update payment workflow via custom user APIs
   * <p><b>204</b> - The plan has been upgraded/downgraded
   * <p><b>400</b> - Bad request
   * <p><b>402</b> - Payment required
   * <p><b>404</b> - The plan or the campaign doesn&#39;t exist
   */
  @Headers({
          "type: accountAuth",
          "scope: Catalog "
  })
  @POST("account/finalize-update-payment")
  Observable<Response<Void>> finalizeUpdatePayment(
          @Body FinalizePaymentRequest request
  );

  /**
   * Generate a nonce
   * <p><b>200</b> - Success
   * <p><b>422</b> - Unprocessable Entity
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.AccountNonce&gt;&gt;
   */
  @GET("account/nonce")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<AccountNonce>> generateNonce(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get account details
   * API requires mandatory &#39;authorization&#39; header for the user.
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Account&gt;&gt;
   */
  @GET("account")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<Account>> getAccount(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get extended account info (including linked partner and extended email verification info)
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   *
   * @param segments        A CSV client segment keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;AccountExtended&gt;&gt;
   */
  @GET("account-extended")
  @Headers({
      "type: accountAuth",
      "scope: Settings Catalog "
  })
  Observable<Response<AccountExtended>> getAccountExtended(
      @Query("segments") CollectionFormats.CSVParams segments,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get billing history
   * Get billing history
   * <p><b>200</b> - OK
   */
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  @POST("account/billing-history")
  Observable<Response<BillingHistory>> getBillingHistory(
      @Body GetBillingHistoryRequest startpage
  );

  /**
   * Get a device
   * API requires mandatory &#39;authorization&#39; header for the user. Notice that &#39;device&#39; is a device (example platform: LG, device id 67890) from the application (example LGU+ application identified as app123), and &#39;profile&#39;  is a profile id in the users account (example Frank).   If successful returns DeviceDetails object,&lt;br /&gt;  [{\&quot;pm.test(\&quot;Status code is 200\&quot;, function () {\n    pm.response.to.have.status(200);\n});\&quot;]
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   * <p><b>404</b> - Device not found
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Device&gt;&gt;
   */
  @GET("account/devices/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<Device>> getDevice(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get list of account devices
   * API requires mandatory &#39;authorization&#39; header for the user. If successful  - returns AccountDevices object,&lt;br /&gt;   [{\&quot;pm.test(\&quot;Status code is 200\&quot;, function () {\n    pm.response.to.have.status(200);\n});\&quot;]
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;AccountDevices&gt;&gt;
   */
  @GET("account/devices")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<AccountDevices>> getDevices(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get entitlements
   * <p><b>200</b> - OK
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.Entitlement&gt;&gt;&gt;
   */
  @GET("account/entitlements")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<List<Entitlement>>> getEntitlements(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get media file list.
   * @param id                itemVideos identifier (required)
   * @param delivery          A CSV Media Types. Valid types include: dash, hls, mp4, pd, ss. (optional)
   * @param resolution        A media resolution. For example, 1280x720. (optional)
   * @param device            Device Technical Characteristics profile. (optional, default to default)
   * @param sub               Subtitle code.  Ex. en-US (optional)
   * @param segments          A CSV client segment keys (optional)
   * @param xAcceptLanguage   Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.MediaFile&gt;&gt;&gt;
   */
  @GET("account/items/{id}/videos")
  @Headers({
          "type: accountAuth",
          "scope: Catalog "
  })
  Observable<Response<List<MediaFile>>> getItemMediaFiles(
          @Path("id") String id,
          @Query("delivery") List<String> delivery,
          @Query("resolution") String resolution,
          @Query("device") String device,
          @Query("sub") String sub,
          @Query("segments") CollectionFormats.CSVParams segments,
          @Query("ff") CollectionFormats.CSVParams featureFlags,
          @Query("lang") String xAcceptLanguage
  );

  /**
   * Get protected url for media.
   * @param id                itemVideos identifier (required)
   * @param delivery          A CSV Media Types. Valid types include: dash, hls, mp4, pd, ss. (optional)
   * @param resolution        A media resolution. For example, 1280x720. (optional)
   * @param device            Device Technical Characteristics profile. (optional, default to default)
   * @param sub               Subtitle code.  Ex. en-US (optional)
   * @param segments          A CSV client segment keys (optional)
   * @param xAcceptLanguage   Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.MediaFile&gt;&gt;&gt;
   */
  @GET("account/items/{id}/videos-guarded")
  @Headers({
          "type: accountAuth",
          "scope: Playback "
  })
  Observable<Response<List<MediaFile>>> getItemMediaFilesGuarded(
          @Path("id") String id,
          @Query("delivery") List<String> delivery,
          @Query("resolution") String resolution,
          @Query("device") String device,
          @Query("sub") String sub,
          @Query("segments") CollectionFormats.CSVParams segments,
          @Query("ff") CollectionFormats.CSVParams featureFlags,
          @Query("lang") String xAcceptLanguage
  );


  /**
   * Get newsletter preferences
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @return Observable&lt;Response&lt;NewsletterPreferences&gt;&gt;
   */
  @GET("account/newsletter")
  @Headers({
      "type: accountAuth",
      "scope: Settings Catalog "
  })
  Observable<Response<NewsletterPreferences>> getNewsletterPreferences();

  /**
   * Get a payment method
   * <p><b>200</b> - The payment method exists in Vindicia for this account
   * <p><b>404</b> - The payment method is not found
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.PaymentMethod&gt;&gt;
   */
  @GET("account/billing/methods/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<PaymentMethod>> getPaymentMethod(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get payment methods on Vindicia
   * <p><b>200</b> - The list of payment methods available for the account in Vindicia
   * <p><b>412</b> - Precondition Failed
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.PaymentMethod&gt;&gt;&gt;
   */
  @GET("account/billing/methods")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<List<PaymentMethod>>> getPaymentMethods(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get products
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param device   Device Technical Characteristics profile. (optional, default to default)
   * @param segments A CSV segment keys. See the Segment entity for details (optional)
   * @return Observable&lt;Response&lt;Products&gt;&gt;
   */
  @GET("account/products")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<Products>> getProducts(
      @Query("device") String device,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Get profile details
   * API requires mandatory &#39;authorization&#39; header for the user. Notice that &#39;device&#39; is a device (example platform: LG, device id 67890) from the application (example LGU+ application identified as app123), and &#39;profile&#39;  is a profile id in the user’s account(john). If successful returns ProfileDetail object,&lt;br /&gt; [{\&quot;pm.test(\&quot;Status code is 200\&quot;, function () {\n    pm.response.to.have.status(200);\n});\&quot;]
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   * <p><b>404</b> - Profile not found
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;ProfileSummary&gt;&gt;
   */
  @GET("account/profiles/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<ProfileSummary>> getProfileWithId(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get purchase history
   * <p><b>200</b> - OK
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.Purchase&gt;&gt;&gt;
   */
  @GET("account/billing/purchases")
  @Headers({
      "type: accountAuth",
      "scope: Commerce "
  })
  Observable<Response<List<Purchase>>> getPurchases(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get the plan subscription info from the Vindicia API
   * <p><b>200</b> - Returns the vindicia subscription info
   * <p><b>408</b> - Request Timeout
   * <p><b>412</b> - Precondition Failed
   */
  @GET("account/subscription")
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  Observable<Response<VindiciaSubscription>> getSubscription(@Query("planId") String planId);

  /**
   * Lists the account's subscriptions across regions, returned as RegionalVindiciaSubscription
   * entries. Unlike getSubscription, it takes no planId and sends no query parameters at all. It
   * still uses the Settings scope, matching getSubscription. The body is a List, so an account
   * with no subscriptions may come back as an empty list. Callers should handle both that case and
   * a null body on a non-2xx response.
   */
  @GET("account/subscription/list")
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  Observable<Response<List<RegionalVindiciaSubscription>>> getSubscriptionList();

  /**
   * Initialize a Vindicia session for creating payment method or subscription sign up (Actually the same as init-vindicia-update-session)
   * <p><b>200</b> - The payment method has been accepted
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Account holder is blacklisted.
   * <p><b>404</b> - Entity not found
   * <p><b>412</b> - Precondition Failed
   * <p><b>422</b> - Payment method already exists.
   * <p><b>502 Bad Gateway</b> - Communicating with downstream systems failed.
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/init-vindicia-create-session")
  Observable<Response<VindiciaSession>> initVindiciaCreateSession(
      @Body InitVindiciaCreateSessionRequest request,
      @Query("planId") String planId,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Initialize a Vindicia session for gift a plan purchase.
   * <p><b>200</b> - The session has been created
   * <p><b>402</b> - Expiration date provided is not valid
   */
  @POST("account/init-vindicia-purchase-session")
  Observable<Response<VindiciaSession>> initVindiciaPurchaseSession(
      @Body InitVindiciaPurchaseSessionRequest request,
      @Query("segments") CollectionFormats.CSVParams segments
  );

  /**
   * Initialize a Vindicia session for IAP update payment method
   * <p><b>200</b> - The session has been created
   * <p><b>402</b> - Expiration date provided is not valid
   */
  @Headers({
          "type: accountAuth",
          "scope: Catalog "
  })
  @POST("account/init-vindicia-update-session")
  Observable<Response<VindiciaSession>> initVindiciaUpdateSession(
          @Query("planId") String planId
  );

  /**
   * Make a purchase on Vindicia
   * <p><b>200</b> - The payment method has been accepted
   * <p><b>400</b> - Bad Request
   * <p><b>403</b> - Account holder is blacklisted.
   * <p><b>404</b> - Entity not found
   * <p><b>412</b> - Precondition Failed
   * <p><b>502 Bad Gateway</b> - Communicating with downstream systems failed.
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Entitlement&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Commerce "
  })
  @POST("account/billing/purchases")
  Observable<Response<Entitlement>> makePurchase(
      @Body PurchaseRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Redeem a gift coupon
   * <p><b>204</b> - A plan has successfully been purchased.
   * <p><b>400</b> - Bad Request
   * <p><b>403</b> - Forbidden
   * <p><b>412</b> - Precondition Failed
   *
   * @param request (required)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.Promotion&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @PUT("account/gift-coupon")
  Observable<Response<Promotion>> redeemGiftCoupon(
      @Body PlanPromoCode request
  );

  /**
   * Register a new device
   * API requires mandatory &#39;authorization&#39; header for the user. Notice that &#39;device&#39; is a device (example platform: LG, deviceId 67890) from the application (example LGU+ application identified as app123), and &#39;profile&#39;  is a profile id in the user’s account(john).
   * <p><b>201</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.Device&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/devices")
  Observable<Response<Device>> registerDevice(
      @Body DeviceRegistrationRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Delete payment method
   * <p><b>204</b> - The payment method has been removed
   * <p><b>400</b> - Bad request
   * <p><b>404</b> - The payment method is not found
   *
   * @param id      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/billing/methods/{id}")
  @Headers({
      "type: accountAuth",
      "scope: Commerce "
  })
  Observable<Response<Void>> removePaymentMethod(
      @Path("id") String id,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Remove a promo code or gift coupon
   * <p><b>204</b> - Promo code has successfully been removed
   * <p><b>400</b> - Bad Request
   * <p><b>403</b> - Forbidden
   * <p><b>412</b> - Precondition Failed
   *
   * @param promo (required)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @HTTP(method = "DELETE", path = "account/promo-code", hasBody = true)
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  Observable<Response<Void>> removePromoCode(
      @Body PlanPromoCampaign promo
  );

  /**
   * Rename a device
   * <p><b>204</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   * <p><b>412</b> - Precondition Failed
   *
   * @param id      (required)
   * @param name    A new display name for the device (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @PUT("account/devices/{id}/name")
  Observable<Response<Void>> renameDevice(
      @Path("id") String id,
      @Query("name") String name,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Request my profile to verify my email
   * This API requires mandatory &#39;authorization&#39; header for the user.
   * <p><b>201</b> - Success
   * <p><b>401</b> - Unauthorized
   * <p><b>403</b> - Forbidden
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/request-email-verification")
  Observable<Response<Void>> requestEmailVerification(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Resubscribe to a canceled plan.
   * <p><b>204</b> - Successfully resubscribed
   * <p><b>400</b> - Bad request
   * <p><b>404</b> - Not found
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/resubscribe")
  Observable<Response<Void>> resubscribe(@Query("planId") String planId);

  /**
   * Uses passed parameters to find user accounts
   * This API searches for the user accounts using the emailAddress parameter if it is set. Otherwise it uses the firstName, lastName and postalCode parameters. It is possible that it returns more than one result when searching with the latter case.
   * <p><b>200</b> - Returns the list of search results for user accounts.
   */
  @POST("account/search")
  Observable<Response<SearchAccountResponse>> searchAccount(@Body SearchAccountRequest request);

  /**
   * Update account details
   * API requires mandatory &#39;authorization&#39; header for the user.
   * <p><b>200</b> - Success
   * <p><b>400</b> - Bad Request
   * <p><b>403</b> - Forbidden
   *
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  @PATCH("account")
  Observable<Response<Void>> updateAccount(
      @Body AccountUpdateRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Update account email.
   * <p><b>200</b> - Success
   * <p><b>403</b> - Update not allowed
   */
  @Headers({
      "type: accountAuth",
      "scope: Settings "
  })
  @PUT("account")
  Observable<Response<Void>> updateAccountCustom(@Body AccountUpdateRequest request);

  /**
   * Update newsletter preferences
   * <p><b>200</b> - Success
   */
  @Headers({
      "type: accountAuth",
      "scope: Settings Catalog "
  })
  @PUT("account/newsletter")
  Observable<Response<Void>> updateNewsletterPreferences(
      @Body NewsletterPreferences requestBody
  );

  /**
   * Update profile details
   * API requires mandatory &#39;authorization&#39; header for the user. The user can update any profile details, except for profileId. Notice that &#39;device&#39; is a device (example platform: LG, deviceId 67890) from the application (example LGU+ application identified as app123), and &#39;profile&#39;  is a profile id in the user’s account(john).
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   * <p><b>404</b> - Profile not found
   *
   * @param id      (required)
   * @param request      (required)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @PATCH("account/profiles/{id}")
  Observable<Response<Void>> updateProfileWithId(
      @Path("id") String id,
      @Body ProfileUpdateRequest request,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Update payment method to be used for a subscription
   * <p><b>204</b> - The subscription now uses a new payment method
   * <p><b>400</b> - Bad request
   * <p><b>404</b> - The subscription or the payment method is not found
   *
   * @param id      (required)
   * @param planId  An optional commaseparated list of plan identifiers -- supports max | ALL (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Commerce "
  })
  @PUT("account/billing/subscriptions/{id}")
  Observable<Response<Void>> updateSubscription(
      @Path("id") String id,
      @Query("planId") String planId,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Upgrade/downgrade the user&#39;s subscription via custom user APIs.
   * <p><b>204</b> - Successfully upgraded/downgraded
   * <p><b>400</b> - Bad request
   * <p><b>404</b> - A plan is not found
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("account/update-subscription")
  Observable<Response<Void>> updateSubscriptionCustom(
      @Query("fromPlanId") String fromPlanId,
      @Query("toPlanId") String toPlanId
  );
}
