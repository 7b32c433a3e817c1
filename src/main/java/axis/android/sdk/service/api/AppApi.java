package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.CheckRegionByIpRequest;
import axis.android.sdk.service.model.CheckRegionRequest;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.Region;
import axis.android.sdk.service.model.SamsungPublicPreview;
import axis.android.sdk.service.model.Version;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppApi {
  /**
   * Get application configuration
   * <p><b>200</b> - Success
   *
   * @param include         If included it needs to match category’s Include value. (optional)
   * @param device   Device Technical Characteristics profile. (optional, default to default)
   * @param sub    Subtitle code.  Ex. en-US (optional, default to en-US)
   * @param segments         A CSV segment keys. See the Segment entity for details (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;AppConfig&gt;&gt;
   */
  @GET("config")
  Observable<Response<AppConfig>> getAppConfig(
      @Query("include") CollectionFormats.CSVParams include,
      @Query("device") String device,
      @Query("sub") String sub,
      @Query("segments") CollectionFormats.CSVParams segments,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage,
      @Query("c") String xClientVersion,
      @Query("v") String xAppVersion
  );

  /**
   * Get category item count
   * <p><b>200</b> - Success
   * <p><b>404</b> - Category not found
   *
   * @param segment (required)
   * @param category        Category query expression. (optional)
   * @param title     Category search title. (optional)
   */
  @GET("lg/{segment}/feed/GetCategoryItemCount")
  Observable<Response<Void>> getCategoryItemCount(
          @Path("segment") String segment,
          @Query("category") String category,
          @Query("title") String title
  );

  /**
   * Get a list of categories
   * <p><b>200</b> - Success
   *
   * @param segment (required)
   */
  @GET("lg/{segment}/feed/GetCategory")
  Observable<Response<Void>> getCategoryList(
          @Path("segment") String segment
  );

  /**
   * Get page content
   * <p><b>200</b> - Success
   * <p><b>301</b> - Moved Permanently
   * <p><b>404</b> - Not Found
   *
   * @param path            Page path identifier (required)
   * @param listPageSize    Maximum number of items per page. (optional)
   * @param listPageSizeLarge   Maximum number of items per page for large image layouts. (optional)
   * @param maxListPrefetch Limits the number of items per list to prefetch. (optional)
   * @param itemDetailExpand   Expands the specified sections in the item list. (optional)
   * @param itemDetailSelectSeason   Selects the season for the filmography section for each item in the item list. (optional)
   * @param textEntryFormat Sets the text format for the text entry section. (optional)
   * @param maxRating    Sets the maximum rating. (optional, default to TV)
   * @param device          Device Technical Characteristics profile. (optional, default to default)
   * @param relatedItemsCount     Limit the maximum number of related items to return in the item detail response filmography section. (optional)
   * @param sub             Subtitle code.  Ex. en-US (optional, default to en-US)
   * @param segments        A CSV client segment keys (optional)
   * @param featureFlags    A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.Page&gt;&gt;
   */
  @GET("page")
  Observable<Response<Page>> getPage(
      @Query("path") String path,
      @Query("list_page_size") Integer listPageSize,
      @Query("list_page_size_large") Integer listPageSizeLarge,
      @Query("max_list_prefetch") Integer maxListPrefetch,
      @Query("item_detail_expand") String itemDetailExpand,
      @Query("item_detail_select_season") String itemDetailSelectSeason,
      @Query("text_entry_format") String textEntryFormat,
      @Query("max_rating") String maxRating,
      @Query("related_items_count") Integer relatedItemsCount,
      @Query("device") String device,
      @Query("sub") String sub,
      @Query("segments") CollectionFormats.CSVParams segments,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage,
      @Query("c") String xClientVersion,
      @Query("v") String xAppVersion
  );

  /**
   * Get Samsung public preview
   * <p><b>200</b> - Success
   */
  @GET("samsung-public-preview")
  Observable<Response<SamsungPublicPreview>> getPublicPreview();

  /**
   * Get search result
   * <p><b>200</b> - Success
   * <p><b>404</b> - Not Found
   *
   * @param segment (required)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @GET("lg/{segment}/feed")
  Observable<Response<Void>> getSearchFeed(
          @Path("segment") String segment
  );

  /**
   * Get supported regions
   * <p><b>200</b> - Success
   *
   * @return Observable&lt;Response&lt;List&lt;String&gt;&gt;&gt;
   */
  @GET("supported-regions")
  Observable<Response<List<String>>> getSupportedRegions();

  /**
   * Checks client version against API version
   * <p><b>200</b> - Success
   *
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.Version&gt;&gt;
   */
  @GET("version")
  Observable<Response<Version>> getVersion();

  /**
   * Update version info
   * <p><b>200</b> - Success
   *
   * @param version Version from which to calculate the redirect URL (required)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @PATCH("version")
  Observable<Response<Void>> setVersion(
          @Body Version version
  );

  /**
   * check region
   * Checks if the region is allowed to access the application
   * @param body (required)
   * @return Observable&lt;Response&lt;Region&gt;&gt;
   */
  @POST("check-region")
  Observable<Response<Region>> checkRegion(@Body CheckRegionRequest body);

  /**
   * Region check keyed on the caller's IP address. It takes a CheckRegionByIpRequest instead of
   * the CheckRegionRequest used by the other two checks, and returns the same Region result.
   */
  @POST("check-region-by-ip")
  Observable<Response<Region>> checkRegionByIp(@Body CheckRegionByIpRequest body);

  /**
   * Version 2 of the region check under "v2/". It takes the same CheckRegionRequest body as
   * checkRegion, so the compiler cannot tell the two apart. The path string is the only thing that
   * selects the server-side version.
   */
  @POST("v2/check-region")
  Observable<Response<Region>> checkRegionV2(@Body CheckRegionRequest body);
}
