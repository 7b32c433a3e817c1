/*
 * Configures Glide for the whole app: it derives memory cache and bitmap pool sizes from screen
 * multiples and then enlarges them, puts a disk cache in the app cache directory, and sets debug
 * logging.
 */
package axis.android.sdk.client.util.image;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

public class AxisGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        final MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F)
                .setBitmapPoolScreens(3.0F).build();

        // Enlarge the calculated cache sizes by 20%
        int customMemoryCacheSize = (int) (calculator.getMemoryCacheSize() * 1.2);
        // For example, a calculated pool of 10,000,000 bytes becomes 12,000,000, and the int cast
        // drops any fraction.
        int customBitmapPoolSize = (int) (calculator.getBitmapPoolSize() * 1.2);

        // The disk cache limit is 300 * 1024 * 1024 = 314,572,800 bytes, kept under the cache
        // directory of the application context.
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize))
                .setBitmapPool(new LruBitmapPool(customBitmapPoolSize))
                .setDiskCache(new DiskLruCacheFactory(context.getApplicationContext().getCacheDir().getPath(), 300 * 1024 * 1024))
                .setLogLevel(Log.DEBUG);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
