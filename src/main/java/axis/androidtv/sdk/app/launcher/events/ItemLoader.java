/*
 * Runs on the loader's worker thread. It asks the package manager for the leanback launcher
 * activities, skips this app, and looks up or creates each app's row through the DAO. Each app is
 * then wrapped in a LaunchItem with its launch intent, label, icon, banner, stored priority and
 * last-open time. The set keeps the order in which the package manager returned the activities.
 */
package axis.androidtv.sdk.app.launcher.events;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

import axis.androidtv.sdk.app.launcher.apps.LaunchItem;
import axis.androidtv.sdk.app.launcher.apps.dao.LaunchItemDao;
import axis.androidtv.sdk.app.launcher.apps.entity.LaunchItemEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the apps of a launcher row: the TV apps installed (activities of the leanback launcher
 * category), other than this app, with what the launcher remembers of them. An app seen for the
 * first time is remembered at the end of the row.
 */
public class ItemLoader extends CachedLoader<Set<LaunchItem>> {

    /** The kinds of launcher rows. */
    public enum RowType {
        APPS
    }

    private final RowType rowType;
    private final LaunchItemDao launchItemDao;

    public ItemLoader(Context context, RowType rowType, LaunchItemDao launchItemDao) {
        super(context);
        this.rowType = rowType;
        this.launchItemDao = launchItemDao;
    }

    public RowType getRowType() {
        return rowType;
    }

    @Nullable
    @Override
    public Set<LaunchItem> loadInBackground() {
        PackageManager packageManager = getContext().getPackageManager();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(query, 0);
        // New apps are numbered upward from the current row count: with 5 rows stored, two unseen
        // apps get 5 and 6.
        long nextPriority = launchItemDao.query().size();

        Set<LaunchItem> result = new LinkedHashSet<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null || getContext().getPackageName().equals(activityInfo.packageName)) {
                continue;
            }
            ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
            String component = componentName.flattenToString();
            // The DAO can be called here because loadInBackground runs off the main thread, and
            // Room refuses main-thread queries by default.
            LaunchItemEntity entity = launchItemDao.queryById(component);
            if (entity == null) {
                // The app has not been opened yet, so lastOpen is null.
                entity = new LaunchItemEntity(component, nextPriority++, null);
                launchItemDao.insert(entity);
            }
            // NEW_TASK lets the intent start from a context that is not an activity.
            // RESET_TASK_IF_NEEDED brings an existing task of the app back to its root, as a
            // launcher start does.
            Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                    .setComponent(componentName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            CharSequence label = resolveInfo.loadLabel(packageManager);
            // Without a label, the flattened component is shown instead, for example
            // com.example.tv/com.example.tv.MainActivity.
            result.add(new LaunchItem(intent, label != null ? label.toString() : component,
                    resolveInfo.loadIcon(packageManager), activityInfo.loadBanner(packageManager),
                    entity.getOrderPriority(), entity.getLastOpen()));
        }
        return result;
    }
}
