package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemScheduleDetail;
import axis.android.sdk.service.model.ItemScheduleList;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.NextItem;
import axis.android.sdk.service.model.Plan;
import axis.android.sdk.service.model.Products;
import axis.android.sdk.service.model.SearchResults;

import io.reactivex.Observable;

import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * AXIS PUBLIC API
 * Default contract for client applications to communicate with AXIS API
 *
 */
public interface ContentApi {
  /**
   * get britbox products.
   * 
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;Products&gt;&gt;
   */
  @GET("products")
  Observable<Response<Products>> getBritboxProducts(@Query("device") String device, @Query("segments") CollectionFormats.CSVParams segments);

  /**
   *  Public API. Get details for item.
   * 
   * @param id ID of the item for which details are requested.
   * @param maxRating The maximum rating for items that should be returned.
   * @param expand Expands object fields that would otherwise display only identifying information (such as just an ID), e.g. &#39;stream_link&#39; that renders items stream link within detail page.
   * @param selectSeason Similar to &#x60;expand&#x60; param but designed in combination with &#x60;type&#x3D;series&#x60;. When provided properties&#x60; related.items&#x60; will contain all nested &#x60;season&#x60; items of specified &#x60;series&#x3D;item_id&#x60;.
   * @param useCustomId Optional param that instructs API to use custom item identifier during request. Can be any of the &#x27;custom_id&#x27; object.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemDetail&gt;&gt;
   */
  @GET("items/{id}")
  Observable<Response<ItemDetail>> getItem(@Path("id") String id, @Query("max_rating") String maxRating, @Query("expand") String expand, @Query("select_season") String selectSeason, @Query("use_custom_id") Boolean useCustomId, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Public API. Get list of children items for a given item.
   * 
   * @param id ID of the item for which list of children is requested.
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param maxRating The maximum rating for items that should be returned.
   * @param order The sort order, either ordering by ascending or descending order. Direction may be either &#x60;asc&#x60; for ascending and &#x60;desc&#x60; for descending. 
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("items/{id}/children")
  Observable<Response<ItemList>> getItemChildrenList(@Path("id") String id, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("order") String order, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   *    Public API. Get details for the related items for item specified by item ID.
   * 
   * @param id ID of an item for which the related items are requested.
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
  @GET("items/{id}/related")
  Observable<Response<ItemList>> getItemRelatedList(@Path("id") String id, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Public API. Get list of items. This can be user list, curated list, or collection list.
   * 
   * @param id ID or slug of the list for which details are requested.
   * @param page The page of the list to return.
   * @param pageSize Number of items to return per page.
   * @param maxRating The maximum rating for items that should be returned.
   * @param order The sort order, either ordering by ascending or descending order. Direction may be either &#x60;asc&#x60; for ascending and &#x60;desc&#x60; for descending. 
   * @param orderBy Set this parameter in order to order by a particular column. Not available for all list types. 
   * @param param A list may require an additional parameter or custom option to be processed properly; refer to the list for more details.
   * @param itemType Show item types. This could be &#x60;video&#x60;, &#x60;series&#x60;, &#x60;season&#x60;, etc.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @param c c
   * @param v v
   * @return Observable&lt;Response&lt;ItemList&gt;&gt;
   */
  @GET("lists/{id}")
  Observable<Response<ItemList>> getList(@Path("id") String id, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("order") String order, @Query("order_by") String orderBy, @Query("param") String param, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang, @Query("c") String c, @Query("v") String v);

  /**
   * Public API. Get list of multiple lists widget.
   * 
   * @param ids Comma-separated list of list IDs. 
   * @param pageSize Number of items to return per page.
   * @param maxRating The maximum rating for items that should be returned.
   * @param order The sort order, either ordering by ascending or descending order. Direction may be either &#x60;asc&#x60; for ascending and &#x60;desc&#x60; for descending. 
   * @param orderBy Set this parameter in order to order by a particular column. Not available for all list types. 
   * @param itemType Show item types. This could be &#x60;video&#x60;, &#x60;series&#x60;, &#x60;season&#x60;, etc.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @param c c
   * @param v v
   * @return Observable&lt;Response&lt;List&lt;ItemList&gt;&gt;&gt;
   */
  @GET("lists")
  Observable<Response<List<ItemList>>> getLists(@Query("ids") CollectionFormats.CSVParams ids, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("order") String order, @Query("order_by") String orderBy, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang, @Query("c") String c, @Query("v") String v);

  /**
   * Public API. Get details for the next item to be played in a series based on what the current item is.
   * 
   * @param id ID of the current item that is being played in order to determine next in series.
   * @param size The number of next items you want to allow
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param segments Comma separated list of targeting segments.
   * @return Observable&lt;Response&lt;NextItem&gt;&gt;
   */
  @GET("items/{id}/next")
  Observable<Response<NextItem>> getNextItem(@Path("id") String id, @Query("size") Integer size, @Query("device") String device, @Query("segments") CollectionFormats.CSVParams segments);

  /**
   * Get details for a plan.
   * 
   * @param id ID of the plan.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;Plan&gt;&gt;
   */
  @GET("plans/{id}")
  Observable<Response<Plan>> getPlan(@Path("id") String id, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Public API. Get media files for item.
   * 
   * @param id ID of the item for which media files are requested.
   * @param delivery Delivery mechanism. Can be &#x60;streaming&#x60; and &#x60;download&#x60;
   * @param resolution Requested resolution separated by &#x27;|&#x27;. For example 1080|720|480|360
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;List&lt;MediaFile&gt;&gt;&gt;
   */
  @GET("items/{id}/videos")
  Observable<Response<List<MediaFile>>> getPublicItemMediaFiles(@Path("id") String id, @Query("delivery") List<String> delivery, @Query("resolution") String resolution, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Public API. Get details for a schedule.
   * 
   * @param id ID of a schedule for which the details are requested.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;ItemScheduleDetail&gt;&gt;
   */
  @GET("schedules/{id}")
  Observable<Response<ItemScheduleDetail>> getSchedule(@Path("id") String id, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   * Get programs schedules
   * This lets the client get program details scheduled for certain schedules. Requires a list of one or more schedules to be sent, and will return program details for each.
   * @param channels Comma separated Channel ID or list of Channel IDs or channel alias.
      * @param date Start date with the day&#39;s schedules for the items are requested. Format: &#x60;yyyy-mm-dd&#x60;.
      * @param hour Start hour period (inclusive) between 0 to 23.
      * @param duration Period (minutes) for which the schedule is requested. The service end point will returned the list of items between date and hour specified plus the duration
      * @param intersect When &#x60;true&#x60;, will return items that intersect the given date range even if they do not start and/or end in that range (so items that start before the range and end after the range will also be returned). When &#x60;false&#x60;, will return only items that start and end within the range given. 
      * @param limit The maximum number of items to return from each channel intersecting or starting in the time range.
      * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
      * @param sub sub.
      * @param segments Comma separated list of targeting segments.
      * @param ff Comma separated list of feature flags.
      * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;List&lt;ItemScheduleList&gt;&gt;&gt;
   */
  @GET("schedules")
  Observable<Response<List<ItemScheduleList>>> getSchedules(@Query("channels") CollectionFormats.CSVParams channels, @Query("date") LocalDate date, @Query("hour") Integer hour, @Query("duration") Integer duration, @Query("intersect") Boolean intersect, @Query("limit") Integer limit, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

  /**
   *    Public API. Search.
   * 
   * @param term The search term.
   * @param include Sets item types you want to filter from results.
   * @param group When &#x60;true&#x60; will collect result items and organize them into appropriate groups (series -&gt; season -&gt; season item(s)).
   * @param maxResults Specifies how many items per media type should be returned. For example, if max &#x3D; 3 then the response will contain up to 3 videos, and up to 3 series items.
   * @param maxRating The maximum rating for items that should be returned.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @param sub sub.
   * @param segments Comma separated list of targeting segments.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @return Observable&lt;Response&lt;SearchResults&gt;&gt;
   */
  @GET("search")
  Observable<Response<SearchResults>> search(@Query("term") String term, @Query("include") CollectionFormats.CSVParams include, @Query("group") Boolean group, @Query("max_results") Integer maxResults, @Query("max_rating") String maxRating, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

}
