/*
 * One manager serves one row, in one of two modes chosen by the constructor: apps when
 * launchItemsListener is set, inputs otherwise. createItemLoaderCallbacks or
 * createInputLoaderCallbacks gives the page's LoaderManager callbacks that create the loader,
 * remember it in loader and pass each result to the listener. bindLaunchItemService registers a
 * package receiver or a TV input callback. Their events, like notifyItemLaunched, call
 * onContentChanged on that loader. A loader reset unregisters them and records that they were
 * bound, so the next loader creation registers them again.
 */
package axis.androidtv.sdk.app.launcher.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.room.Room;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.launcher.apps.LaunchItem;
import axis.androidtv.sdk.app.launcher.apps.dao.LaunchItemDao;
import axis.androidtv.sdk.app.launcher.apps.database.LaunchItemDatabase;
import axis.androidtv.sdk.app.launcher.apps.entity.LaunchItemEntity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Feeds a launcher row with what it shows, through a loader of the page: the apps of the row
 * (reloaded when apps are installed, removed or changed, and when one is launched, as launching
 * moves it to the front), or the TV inputs of the device (reloaded when inputs come and go).
 */
public class LaunchItemEventManager {

    private static final String TAG = "LaunchItemEventManager";
    private static final String DATABASE_NAME = "launch_items";
    /**
     * Shared by all managers. It is volatile so that the double-checked creation in
     * getLaunchItemDao publishes a fully built instance.
     */
    private static volatile LaunchItemDatabase database;

    private final Context context;
    private final ItemLoader.RowType rowType;
    private final Action1<Set<LaunchItem>> launchItemsListener;
    private final Action1<Set<TvInputInfo>> inputsListener;
    /**
     * Set in onCreateLoader; change notices that arrive before then are dropped.
     */
    private Loader<?> loader;
    private boolean bound;
    /**
     * True when a loader reset unbound a bound manager. rebindIfReset then registers again on the
     * next loader creation.
     */
    private boolean rebindOnCreate;
    private BroadcastReceiver packageReceiver;
    private TvInputManager.TvInputCallback inputCallback;

    /** A manager of the apps of a row; the listener gets each new set of apps (null: none). */
    public LaunchItemEventManager(Context context, ItemLoader.RowType rowType,
                                  Action1<Set<LaunchItem>> launchItemsListener) {
        // The application context outlives the page, so the receiver and callback registered with
        // it do not hold an activity.
        this.context = context.getApplicationContext();
        this.rowType = rowType;
        this.launchItemsListener = launchItemsListener;
        this.inputsListener = null;
    }

    /** A manager of the TV inputs; the listener gets each new set of inputs. */
    public LaunchItemEventManager(Context context, Action1<Set<TvInputInfo>> inputsListener) {
        this.context = context.getApplicationContext();
        this.rowType = null;
        this.launchItemsListener = null;
        this.inputsListener = inputsListener;
    }

    /** Starts following the changes of the apps (or inputs) that make the row load again. */
    public void bindLaunchItemService() {
        // Prevents a second registration of the same receiver or callback.
        if (bound) {
            return;
        }
        bound = true;
        // Only the apps constructor sets this listener, so it decides the mode.
        if (launchItemsListener != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: data URI, and a filter without this scheme would
            // match none of them.
            filter.addDataScheme("package");
            packageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any install, removal, change or replacement reloads the whole row.
                    onContentChanged();
                }
            };
            ContextCompat.registerReceiver(context, packageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            TvInputManager tvInputManager = (TvInputManager) context.getSystemService(Context.TV_INPUT_SERVICE);
            // Without the service, no callback is registered and inputs are not followed.
            if (tvInputManager == null) {
                AxisLogger.instance().e(TAG, "No TV input service");
                return;
            }
            inputCallback = new TvInputManager.TvInputCallback() {
                @Override
                public void onInputAdded(String inputId) {
                    onContentChanged();
                }

                @Override
                public void onInputRemoved(String inputId) {
                    onContentChanged();
                }

                @Override
                public void onInputUpdated(String inputId) {
                    onContentChanged();
                }
            };
            // The main looper delivers the callbacks on the main thread, the same thread on which
            // the loader is told of changes elsewhere.
            tvInputManager.registerCallback(inputCallback, new Handler(Looper.getMainLooper()));
        }
    }

    private void unbindLaunchItemService() {
        // Records whether there was anything to restore before the state below is cleared.
        rebindOnCreate = bound;
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        if (inputCallback != null) {
            // The service is looked up again because only the callback is kept.
            TvInputManager tvInputManager = (TvInputManager) context.getSystemService(Context.TV_INPUT_SERVICE);
            if (tvInputManager != null) {
                tvInputManager.unregisterCallback(inputCallback);
            }
            inputCallback = null;
        }
        bound = false;
    }

    private void rebindIfReset() {
        if (rebindOnCreate) {
            rebindOnCreate = false;
            bindLaunchItemService();
        }
    }

    public LoaderManager.LoaderCallbacks<Set<LaunchItem>> createItemLoaderCallbacks() {
        return new LoaderManager.LoaderCallbacks<Set<LaunchItem>>() {
            @NonNull
            @Override
            public Loader<Set<LaunchItem>> onCreateLoader(int id, @Nullable Bundle args) {
                // Each creation builds a new loader over the shared DAO and replaces the loader
                // that change notices go to.
                ItemLoader itemLoader = new ItemLoader(context, rowType, getLaunchItemDao(context));
                loader = itemLoader;
                rebindIfReset();
                return itemLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Set<LaunchItem>> loader, Set<LaunchItem> data) {
                // The listener gets whatever the loader delivered, whether cached or freshly
                // loaded.
                launchItemsListener.call(data);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Set<LaunchItem>> loader) {
                unbindLaunchItemService();
                // The apps listener is told of a reset with null, while the inputs listener below
                // gets an empty set.
                launchItemsListener.call(null);
            }
        };
    }

    public LoaderManager.LoaderCallbacks<Set<TvInputInfo>> createInputLoaderCallbacks() {
        return new LoaderManager.LoaderCallbacks<Set<TvInputInfo>>() {
            @NonNull
            @Override
            public Loader<Set<TvInputInfo>> onCreateLoader(int id, @Nullable Bundle args) {
                InputLoader inputLoader = new InputLoader(context);
                loader = inputLoader;
                rebindIfReset();
                return inputLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Set<TvInputInfo>> loader, Set<TvInputInfo> data) {
                inputsListener.call(data);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Set<TvInputInfo>> loader) {
                unbindLaunchItemService();
                inputsListener.call(new LinkedHashSet<>());
            }
        };
    }

    /** Remembers that the item was just opened, then loads the row again. */
    public void notifyItemLaunched(LaunchItem launchItem) {
        // Keeps the item's priority and sets lastOpen to now. The DAO's REPLACE strategy then
        // overwrites the stored row of the component.
        LaunchItemEntity entity = new LaunchItemEntity(launchItem.getComponent(),
                launchItem.getOrderPriority(), System.currentTimeMillis());
        // The write runs on the io scheduler because Room refuses main-thread writes by default,
        // and the reload starts back on the main thread. A failed write is only logged, and the
        // row is not reloaded.
        Completable.fromAction(() -> getLaunchItemDao(context).insert(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContentChanged,
                        throwable -> AxisLogger.instance().e(TAG, "Launch not stored", throwable));
    }

    /**
     * Loader.onContentChanged loads at once when the loader is started. Otherwise it marks the
     * content as changed, so CachedLoader's next start reloads.
     */
    private void onContentChanged() {
        if (loader != null) {
            loader.onContentChanged();
        }
    }

    /**
     * Double-checked locking: the unsynchronised read skips the lock once the database exists, and
     * the second check inside the lock stops two threads from both building it.
     */
    private static LaunchItemDao getLaunchItemDao(Context context) {
        if (database == null) {
            synchronized (LaunchItemEventManager.class) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(),
                            LaunchItemDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return database.launchItemDao();
    }

    /** Loads the TV inputs of the device. */
    private static class InputLoader extends CachedLoader<Set<TvInputInfo>> {

        InputLoader(Context context) {
            super(context);
        }

        @Override
        public Set<TvInputInfo> loadInBackground() {
            // Returns an empty set rather than null when the service or its list is missing, so
            // CachedLoader keeps the result and does not reload on each start.
            Set<TvInputInfo> result = new LinkedHashSet<>();
            TvInputManager tvInputManager = (TvInputManager) getContext().getSystemService(Context.TV_INPUT_SERVICE);
            if (tvInputManager != null) {
                List<TvInputInfo> inputList = tvInputManager.getTvInputList();
                if (inputList != null) {
                    result.addAll(inputList);
                }
            }
            return result;
        }
    }
}
