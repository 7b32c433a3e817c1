/*
 * Serves search suggestions from a local SQLite table that is refilled from a remote search on
 * each suggestion request. A SEARCH_SUGGEST query starts the remote search, then blocks, polling
 * once a second, until the success or failure handler sets hasResult. On success the table is
 * wiped, and TV and movie results become rows that are written back through the content resolver
 * into bulkInsert. The query then reads the matching rows with a LIKE filter on name and
 * description. Insert, update, delete and bulkInsert act only on the VIDEO pattern.
 */
package axis.androidtv.sdk.app.launcher.search.data;

import android.app.Application;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.search.SearchActions;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.SearchResults;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.search.SearchViewModel;
import axis.androidtv.sdk.app.utils.CommonUtils;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VideoProvider extends ContentProvider {

    private static final String TAG = "VideoProvider";
    /**
     * Built before the int codes below are declared; this works because those codes are
     * compile-time constants that are inlined into buildUriMatcher.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    private static final int VIDEO = 1;
    private static final int SEARCH_SUGGEST = 3;

    protected CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Written by the search result handlers and read by the polling loop in query; volatile makes
     * that write visible to the waiting thread.
     */
    private volatile boolean hasResult = false;

    @Inject
    SearchViewModel searchViewModel;

    private VideoDbHelper videoDbHelper;
    SQLiteDatabase db = null;

    private ContentResolver contentResolver;

    /**
     * The current calendar year, read once in onCreate and stored on every row as the production
     * year.
     */
    private int columnProductionYear;

    // Contains a projection to map all columns of the video table
    private static final HashMap<String, String> columnMap = buildColumnMap();

    private static final SQLiteQueryBuilder videosContainingQueryBuilder;

    /**
     * Has two placeholders, and getSuggestions binds the same %query% pattern to both.
     */
    private static final String VIDEOS_CONTAINING_SELECTION =
            VideoContract.VideoEntry.COLUMN_NAME +" LIKE ? OR " +
                    VideoContract.VideoEntry.COLUMN_DESC + " LIKE ?";

    /**
     * The builder looks up each of these names in columnMap; the last one reads the row _id under
     * the intent data id name.
     */
    private static final String[] videosContainingQueryColumns = new String[] {
            VideoContract.VideoEntry._ID,
            VideoContract.VideoEntry.COLUMN_NAME,
            VideoContract.VideoEntry.COLUMN_CATEGORY,
            VideoContract.VideoEntry.COLUMN_DESC,
            VideoContract.VideoEntry.COLUMN_VIDEO_URL,
            VideoContract.VideoEntry.COLUMN_CARD_IMG,
            VideoContract.VideoEntry.COLUMN_PRODUCTION_YEAR,
            VideoContract.VideoEntry.COLUMN_ACTION,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
    };

    // building sqlite builder
    static {
        videosContainingQueryBuilder = new SQLiteQueryBuilder();
        videosContainingQueryBuilder.setTables(VideoContract.VideoEntry.TABLE_NAME);
        videosContainingQueryBuilder.setProjectionMap(columnMap);
    }

    /**
     * getCardImage tries these image map keys in this order.
     */
    private static final String CARD_IMAGE_TILE = "tile";
    private static final String CARD_IMAGE_POSTER = "poster";

    @Override
    public boolean onCreate() {
        Context context = getContext();
        contentResolver = context.getContentResolver();
        videoDbHelper = new VideoDbHelper(context);

        Calendar calendar = Calendar.getInstance();
        columnProductionYear = calendar.get(Calendar.YEAR);//this year

        return true;
    }

    static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = VideoContract.getAuthority();

        //entire table
        matcher.addURI(authority, VideoContract.VideoEntry.TABLE_NAME, VIDEO);

        // search suggestions
        matcher.addURI(authority, "search/" + SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);

        return matcher;
    }

    //search result according to the search query
    private Cursor getSuggestions(String query) {
        //lower case the query
        query = query.toLowerCase();

        // The query is wrapped in % on both sides for a substring match, so "Star" becomes
        // "%star%" for both the name and the description placeholder; no sort order is applied.
        String[] selectionArguments = new String[] {
                "%"+query+"%", "%"+query+"%"
        };
        return videosContainingQueryBuilder.query(videoDbHelper.getReadableDatabase(),
                videosContainingQueryColumns,
                VIDEOS_CONTAINING_SELECTION,
                selectionArguments,
                null,//group by
                null,//having
                null);//sort order
    }

    //build video column map
    private static HashMap<String, String> buildColumnMap() {
        // Identity entries expose the table columns under their own names; the last two entries
        // alias _id, so the cursor carries it as the intent data id and the shortcut id that
        // SearchManager reads.
        HashMap<String, String> map = new HashMap<>();
        map.put(VideoContract.VideoEntry._ID, VideoContract.VideoEntry._ID);
        map.put(VideoContract.VideoEntry.COLUMN_NAME, VideoContract.VideoEntry.COLUMN_NAME);
        map.put(VideoContract.VideoEntry.COLUMN_DESC, VideoContract.VideoEntry.COLUMN_DESC);
        map.put(VideoContract.VideoEntry.COLUMN_CATEGORY, VideoContract.VideoEntry.COLUMN_CATEGORY);
        map.put(VideoContract.VideoEntry.COLUMN_VIDEO_URL, VideoContract.VideoEntry.COLUMN_VIDEO_URL);
        map.put(VideoContract.VideoEntry.COLUMN_CARD_IMG, VideoContract.VideoEntry.COLUMN_CARD_IMG);
        map.put(VideoContract.VideoEntry.COLUMN_PRODUCTION_YEAR, VideoContract.VideoEntry.COLUMN_PRODUCTION_YEAR);
        map.put(VideoContract.VideoEntry.COLUMN_ACTION, VideoContract.VideoEntry.COLUMN_ACTION);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, VideoContract.VideoEntry._ID + " AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,VideoContract.VideoEntry._ID + " AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        return map;
    }

    @Override
    public synchronized Cursor query(final Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Injection runs on every query and sets searchViewModel from the dependency graph before
        // it is used.
        AndroidInjection.inject(this);

        // Reset so that the loop below waits for this request's result, not an earlier one.
        hasResult = false;
        // Only selectionArgs[0] is used as the search text; with no arguments the text stays
        // empty, and the pattern %% matches every row with a non-null name or description.
        String query = "";
        if (selectionArgs != null && selectionArgs.length > 0) {
            query = selectionArgs[0];
        }
        // Only suggestion URIs refresh the table from the server; other URIs read the rows already
        // stored.
        if (uriMatcher.match(uri) == SEARCH_SUGGEST) {
            getSearchResult(query);
            // Blocks the calling thread, checking once per second, until a handler sets hasResult;
            // the method is synchronized, so concurrent queries wait for each other.
            while (!hasResult) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    AxisLogger.instance().e(CommonUtils.getErrorMessage(e));
                }
            }
        }
        Cursor cursor = getSuggestions(query);
        cursor.setNotificationUri(contentResolver,uri);
        return cursor;
    }

    private void getSearchResult(String query) {

        // Builds the view model by hand when injection left it unset.
        if (searchViewModel == null) {
            initSearchViewModel();
        }
        if (searchViewModel != null) {
            AxisLogger.instance().e("Search triggered");
            // The subscription is kept in disposable; its two handlers are the only code that sets
            // hasResult to true and so ends the wait in query.
            disposable.add(searchViewModel.getSearchResults(query)
                    .subscribe(this::getSearchResultSuccess,
                            this::getSearchResultFailed));
        }
    }

    private void initSearchViewModel() {

        // Builds the chain that SearchViewModel needs: the session, HTTP client and Retrofit
        // wrapper feed ApiHandler, which feeds SearchActions together with the session and a new
        // account model.
        SessionManager sessionManager = new SessionManager(getContext());
        String baseUrl = "https://api.streaming.example";
        String baseCDN = "https://cdn.streaming.example";
        AxisRetrofit axisRetrofitService = new AxisRetrofit(baseUrl, baseCDN);
        AxisHttpClient axisHttpClient = new AxisHttpClient((Application)getContext().getApplicationContext());
        ApiHandler apiHandler = new ApiHandler(axisHttpClient, axisRetrofitService, sessionManager);
        ProfileModel localProfileModel = new ProfileModel();
        ConfigModel configModel = new ConfigModel();
        AccountModel accountModel = new AccountModel(localProfileModel, configModel);
        SearchActions searchActions = new SearchActions(apiHandler, sessionManager, accountModel);
        searchViewModel = new SearchViewModel(searchActions);
    }

    private void getSearchResultSuccess(SearchResults results) {
        // Kept in the db field; the table is emptied first so that rows from an earlier search do
        // not mix with this one.
        db = videoDbHelper.getWritableDatabase();
        db.execSQL("delete from "+ VideoContract.VideoEntry.TABLE_NAME);
        List<ContentValues> videos = new ArrayList<>();
        // TV rows are added before movie rows; a section with no list or no items adds nothing.
        if (results.getTv() != null && results.getTv().getItems() != null) {
            videos.addAll(setVideoValues(results.getTv()));
        }
        if (results.getMovies() != null && results.getMovies().getItems() != null) {
            videos.addAll(setVideoValues(results.getMovies()));
        }
        ContentValues[] videoValues = videos.toArray(new ContentValues[videos.size()]);

        // Goes through the resolver to this provider's bulkInsert, since CONTENT_URI matches
        // VIDEO; hasResult is set only afterwards, so query reads the new rows.
        contentResolver.bulkInsert(VideoContract.VideoEntry.CONTENT_URI, videoValues);
        hasResult = true;
    }

    private void getSearchResultFailed(Throwable throwable) {
        AxisLogger.instance().e(TAG, "get search result failed: " + CommonUtils.getErrorMessage(throwable));
        // Also releases the waiting query, which then reads the rows left from the last successful
        // search, because the table is only emptied on success.
        hasResult = true;
    }

    /**
     * Turns each item of one list into a row; the list title becomes the category of all its rows,
     * and the item path is stored as the video URL.
     */
    private List<ContentValues> setVideoValues(ItemList itemList) {
        List<ContentValues> videos = new ArrayList<>();
        List<ItemSummary> items = itemList.getItems();
        for (int i = 0; i < items.size(); i++) {
            String cardImgUrl = getCardImage(items.get(i).getImages());
            String name = items.get(i).getTitle();
            String desc = items.get(i).getShortDescription();
            String videoUrl = items.get(i).getPath();
            String category = itemList.getTitle();

            ContentValues videoValues = new ContentValues();
            videoValues.put(VideoContract.VideoEntry.COLUMN_NAME, name);
            videoValues.put(VideoContract.VideoEntry.COLUMN_CATEGORY, category);
            videoValues.put(VideoContract.VideoEntry.COLUMN_DESC, desc);
            videoValues.put(VideoContract.VideoEntry.COLUMN_CARD_IMG, cardImgUrl);
            videoValues.put(VideoContract.VideoEntry.COLUMN_VIDEO_URL, videoUrl);
            videoValues.put(VideoContract.VideoEntry.COLUMN_PRODUCTION_YEAR, columnProductionYear);
            // Every row gets the same intent action, read from the searchType string resource.
            videoValues.put(VideoContract.VideoEntry.COLUMN_ACTION, getContext().getString(R.string.searchType));
            videos.add(videoValues);
            AxisLogger.instance().e("Video URL : " + videoUrl);
        }
        return videos;
    }

    /**
     * Returns the tile image if present, then the poster, and null when neither key has a value.
     */
    private String getCardImage(Map<String, String> images) {
        if (images.get(CARD_IMAGE_TILE) != null) {
            return images.get(CARD_IMAGE_TILE);
        } else if (images.get(CARD_IMAGE_POSTER) != null) {
            return images.get(CARD_IMAGE_POSTER);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // For an unmatched URI, the logged message text itself is returned as the type.
        switch (uriMatcher.match(uri)) {
            case VIDEO:
                return VideoContract.VideoEntry.CONTENT_TYPE;
            case SEARCH_SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            default:
                String msg = "Unknown uri: " + uri;
                AxisLogger.instance().e(TAG, msg);
                return msg;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only VIDEO inserts a row; for other URIs null is returned, but observers are still
        // notified.
        Uri returnUri = null;
        switch (uriMatcher.match(uri)) {
            case VIDEO:
                final SQLiteDatabase database = videoDbHelper.getWritableDatabase();
                long _id = database.insert(VideoContract.VideoEntry.TABLE_NAME, null, values);
                // Any row id of 0 or below is logged as a failure; SQLite reports a failed insert
                // as -1.
                if ( _id > 0 )
                    returnUri = VideoContract.VideoEntry.buildVideoUri(_id);
                else
                    AxisLogger.instance().e(TAG, "Failed to insert row into: " + uri);
                break;

            default:
                break;
        }
        contentResolver.notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection is refused and 0 is returned; the full wipe in getSearchResultSuccess
        // uses raw SQL instead.
        if (null == selection) {
            AxisLogger.instance().e(TAG, "Cannot delete without selection specified.");
            return 0;
        }

        int rowsDeleted = 0;

        if (uriMatcher.match(uri) == VIDEO)
            rowsDeleted = videoDbHelper.getWritableDatabase().delete(VideoContract.VideoEntry.TABLE_NAME, selection, selectionArgs);

        // Observers are told of a delete only when a row was removed; update follows the same
        // rule.
        if (rowsDeleted != 0) {
            contentResolver.notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int nameUpdated = 0;

        if (uriMatcher.match(uri) == VIDEO) {
            nameUpdated = videoDbHelper.getWritableDatabase().update(VideoContract.VideoEntry.TABLE_NAME, values, selection, selectionArgs);
        }

        if (nameUpdated != 0) {
            contentResolver.notifyChange(uri, null);
        }
        return nameUpdated;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // All inserts run in one transaction, which commits only if the loop finishes; an
        // exception rolls back every row.
        final int match = uriMatcher.match(uri);
        switch (match) {
            case VIDEO:
                final SQLiteDatabase db = videoDbHelper.getWritableDatabase();
                db.beginTransaction();
                int returnCount = 0;
                try {
                    for (ContentValues value : values) {
                        // CONFLICT_REPLACE replaces a row with a clashing key; only inserts that
                        // return -1 are left out of the count, so three values with one failure
                        // return 2.
                        long _id = db.insertWithOnConflict(VideoContract.VideoEntry.TABLE_NAME, null, value,SQLiteDatabase.CONFLICT_REPLACE);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Observers are notified even when nothing was inserted.
                contentResolver.notifyChange(uri, null);
                return returnCount;
            default:
                // Other URIs fall back to the default, which calls insert once for each value.
                return super.bulkInsert(uri, values);
        }
    }
}
