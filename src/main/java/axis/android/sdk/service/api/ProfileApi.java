package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileUpdate;
import axis.android.sdk.service.model.UserRating;
import axis.android.sdk.service.model.Watched;

import io.reactivex.Observable;

import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * AXIS PUBLIC API
 * Default contract for client applications to communicate with AXIS API
 *
 */
public interface ProfileApi {
  /**
   * Bookmark an item.
   * This lets the client add an item to the profile&#39;s list of bookmarks.
   * @param itemId The unique ID of the item to be bookmarked.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Bookmark&gt;&gt;
   */
  @PUT("account/profile/bookmarks/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Bookmark>> bookmarkItem(@Path("itemId") String itemId, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Remove bookmark for item
   * Remove a bookmark from the profile&#39;s list of bookmarks for an item
   * @param itemId The unique ID of the item to be  removed from bookmarks list.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/profile/bookmarks/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Void>> deleteItemBookmark(@Path("itemId") String itemId, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Delete watched status for one or more items
   * Remove an item or list of items from a user&#39;s watched list.
   * @param itemIds Comma separated list of item IDs.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/profile/watched")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Void>> deleteWatched(@Query("item_ids") CollectionFormats.CSVParams itemIds, @Query("lang") String lang);

  /**
   * Exclude item from the continue watching list
   * Excludes the given item from the continue watching list
   * @param itemId The item ID to exclude from the continue watching list
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/profile/continue-watching/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Void>> excludeFromContinueWatchingList(@Path("itemId") String itemId, @Query("segments") CollectionFormats.CSVParams segments);

  /**
   * Exclude item from the watch next list
   * Excludes the given item from the watch next list
   * @param itemId The item ID to exclude from the watch next list
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("account/profile/watch-next/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Void>> excludeFromWatchNext(@Path("itemId") String itemId, @Query("segments") CollectionFormats.CSVParams segments);

  /**
   * Get bookmarked items as a list
   * This lets the client get bookmarked items as a list.
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param order The sort order, either ordering by ascending or descending order. Direction may be either &#x60;asc&#x60; for ascending and &#x60;desc&#x60; for descending. 
   * @param itemType Show item types. This could be &#x60;video&#x60;, &#x60;series&#x60;, &#x60;season&#x60;, etc.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/bookmarks/list")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getBookmarkList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("order") String order, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get bookmark IDs for all bookmarked items for a profile
   * Get bookmark IDs for all bookmarked items for a profile
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;Map&lt;String, DateTime&gt;&gt;&gt;
   */
  @GET("account/profile/bookmarks")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Map<String, DateTime>>> getBookmarks(@Query("lang") String lang, @Query("segments") CollectionFormats.CSVParams segments);

  /**
   * Get list of continue watching items.
   * This lets the client get continue watching items as a list.
   * @param showItemType Query parameter that controls how items are expanded to VOD or Live items
   * @param include Sets item types you want to return in the results
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param maxRating The maximum rating for items that should be returned.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/continue-watching/list")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getContinueWatchingList(@Query("show_item_type") String showItemType, @Query("include") CollectionFormats.CSVParams include, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get a bookmark for a specific item for a profile,
   * Get a bookmark for a specific item for a profile,
   * @param itemId The unique ID of the item
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Bookmark&gt;&gt;
   */
  @GET("account/profile/bookmarks/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Bookmark>> getItemBookmark(@Path("itemId") String itemId, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Get a rating for a specific item
   * Get the rating for a specific item
   * @param itemId The unique ID of the item
   * @param ff Comma separated list of feature flags.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;UserRating&gt;&gt;
   */
  @GET("account/profile/ratings/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<UserRating>> getItemRating(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Get item recommendations
   * To get similar items recommendations related to your watch-history or any other item
   * @param itemId Item id or list of item ids.
   * @param limit Max number of items to return.
   * @param maxRating The maximum rating for items that should be returned.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/recommendations/item/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getItemRecommendations(@Path("itemId") String itemId, @Query("limit") Integer limit, @Query("max_rating") String maxRating, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get item is watched status
   * Get item is watched status
   * @param itemId The unique ID of the item
   * @param ff Comma separated list of feature flags.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Watched&gt;&gt;
   */
  @GET("account/profile/watched/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Watched>> getItemWatchedStatus(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Get list recommendations
   * To get similar items recommendations related to your watch-history or any other list
   * @param listId List id.
   * @param limit Max number of items to return per list.
   * @param maxRating The maximum rating for items that should be returned.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/recommendations/list/{listId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getListRecommendations(@Path("listId") String listId, @Query("limit") Integer limit, @Query("max_rating") String maxRating, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get details for the next item to be played.
   * Get details and playback details for the item to watch next for a user, based on their watch history
   * @param itemId The item ID to get the next item.
   * @param maxRating The maximum rating for items that should be returned.
   * @param expand Expands object fields that would otherwise display only identifying information (such as just an ID), e.g. &#39;stream_link&#39; that renders items stream link within detail page.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;NextPlaybackItem&gt;&gt;
   */
  @GET("account/profile/items/{itemId}/next")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<NextPlaybackItem>> getNextPlaybackItem(@Path("itemId") String itemId, @Query("max_rating") String maxRating, @Query("expand") String expand, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Public API. Returns profile information including entitlements and segments.
   * Public API. Returns profile information including entitlements and segments.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ProfileDetail&gt;&gt;
   */
  @GET("account/profile")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ProfileDetail>> getProfile(@Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Get a list of items and associated rating for the profile.
   * Get list of rating for items for a profile.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Map&lt;String, Integer&gt;&gt;&gt;
   */
  @GET("account/profile/ratings")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Map<String, Integer>>> getRatings(@Query("lang") String lang);

  /**
   * Get list of rated items.
   * Get list of rated items for a profile.
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param order The sort order, either ordering by ascending or descending order. Direction may be either &#x60;asc&#x60; for ascending and &#x60;desc&#x60; for descending. 
   * @param orderBy Set this parameter in order to order by a particular column. Not available for all list types. 
   * @param itemType Show item types. This could be &#x60;video&#x60;, &#x60;series&#x60;, &#x60;season&#x60;, etc.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/ratings/list")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getRatingsList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("order") String order, @Query("order_by") String orderBy, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get personalized recommendations
   * To get personalized recommendations related to your watch-history
   * @param railId id of personalized rail
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param maxRating The maximum rating for items that should be returned.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/recommendations/list")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getRecommendationsList(@Query("railId") String railId, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get watched status for a profile
   * Get watched status for a profile
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;Map&lt;String, Watched&gt;&gt;&gt;
   */
  @GET("account/profile/watched")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Map<String, Watched>>> getWatched(@Query("lang") String lang, @Query("segments") CollectionFormats.CSVParams segments);

  /**
   * Get watched items as a list
   * Get watched items as a list
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param completed If true show only completed items. If false show only incompleted items.
   * @param order The sort order, either ordering by ascending or descending order. Direction may be either &#x60;asc&#x60; for ascending and &#x60;desc&#x60; for descending. 
   * @param orderBy Set this parameter in order to order by a particular column. Not available for all list types. 
   * @param itemType Show item types. This could be &#x60;video&#x60;, &#x60;series&#x60;, &#x60;season&#x60;, etc.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("account/profile/watched/list")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<ItemList>> getWatchedList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("completed") Boolean completed, @Query("order") String order, @Query("order_by") String orderBy, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Set item rating
   * This lets the client set an item rating
   * @param itemId Item ID
   * @param rating Zero clears the previous rating and numbers greater than zero set the user rating
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;UserRating&gt;&gt;
   */
  @PUT("account/profile/ratings/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<UserRating>> rateItem(@Path("itemId") String itemId, @Query("rating") Integer rating, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Update item watched status
   * Update item watched status
   * @param itemId The unique ID of the item
   * @param position Current position in seconds
   * @param ff Comma separated list of feature flags.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Watched&gt;&gt;
   */
  @PUT("account/profile/watched/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Watched>> setItemWatchedStatus(@Path("itemId") String itemId, @Query("position") Integer position, @Query("ff") CollectionFormats.CSVParams ff, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Update item watched status
   * Update item watched status without a position
   * @param itemId The unique ID of the item for a live startover stream
   * @param ff Comma separated list of feature flags.
   * @param segments Comma separated list of targeting segments.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Watched&gt;&gt;
   */
  @PUT("account/profile/watched/{itemId}")
  @Headers({
          "type: profileAuth",
          "scope: Catalog "
  })
  Observable<Response<Watched>> setItemWatchedStatusForLive(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("segments") CollectionFormats.CSVParams segments, @Query("lang") String lang);

  /**
   * Update profile details
   * Updates the details of the logged in user
   * @param profileUpdate Profile update request
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @PUT("account/profile")
  @Headers({
          "type: profileAuth",
          "scope: Settings Catalog "
  })
  Observable<Response<Void>> updateProfile(@Body ProfileUpdate profileUpdate, @Query("segments") CollectionFormats.CSVParams segments);

}
