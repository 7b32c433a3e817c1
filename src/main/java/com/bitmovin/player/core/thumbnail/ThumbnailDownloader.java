/*
 * Downloads a thumbnail list and its images for offline use. resolveDownloads parses the list,
 * gives each distinct image URI a local name beginning thn- in the target file's directory, and
 * drops images already on disk. download then writes a VTT pointing at those local files and
 * copies the remaining images chunk by chunk, reporting progress and checking the cancel flag.
 * remove deletes the images, the VTT and its directory, then drops the cached list. Progress
 * counters are volatile and updated while holding this object's lock.
 */
package com.bitmovin.player.core.thumbnail;

import android.net.Uri;
import android.util.Pair;

import androidx.media3.common.PriorityTaskManager;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.offline.Downloader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.injection.MediaUtils;
import com.bitmovin.player.core.internal.ThumbnailHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThumbnailDownloader implements Downloader {
    private static Logger logger = LoggerFactory.getLogger("d");
    /**
     * Set by cancel() and checked before each image and after each read chunk.
     */
    private final AtomicBoolean cancelled;
    private volatile long bytesDownloaded;
    /**
     * Counts images present locally, whether found on disk by resolveDownloads or copied by
     * download.
     */
    private volatile int completedCount;
    protected final DataSource downloadDataSource;
    private final File outputDir;
    protected final FileDataSink outputSink;
    protected final CacheDataSource removeDataSource;
    protected final PriorityTaskManager priorityTaskManager;
    protected final File targetFile;
    /**
     * Set by resolveDownloads and reused by download to write the VTT, so resolution must come
     * first.
     */
    private List<Thumbnail> thumbnails;
    /**
     * Directory path plus thn-; assignLocalPath appends a running number to it.
     */
    private final String thumbnailPrefix;
    /**
     * Number of distinct image URIs; it stays -1 until resolveDownloads runs, which makes
     * computePercent report -1.
     */
    private volatile int totalCount;
    protected final Uri uri;

    public ThumbnailDownloader(Uri uri, File outputFile, CacheDataSource.Factory cacheDataSourceFactory) {
        this.uri = uri;
        this.targetFile = outputFile;
        File parentFile = outputFile.getParentFile();
        this.outputDir = parentFile;
        this.thumbnailPrefix = new File(parentFile, "thn-").toString();
        // Separate sources for removal and for downloading, both created by the same cache
        // factory.
        this.removeDataSource = cacheDataSourceFactory.createDataSourceForRemovingDownload();
        this.downloadDataSource = cacheDataSourceFactory.createDataSourceForDownloading();
        this.outputSink = new FileDataSink();
        this.priorityTaskManager = cacheDataSourceFactory.getUpstreamPriorityTaskManager();
        this.totalCount = -1;
        this.cancelled = new AtomicBoolean();
    }

    /**
     * Returns -1 while the total is unknown, 100 for an empty list and otherwise the completed
     * share; e.g. 3 of 8 images gives 37.5.
     */
    private final float computePercent() {
        int tc = this.totalCount;
        int cp = this.completedCount;
        if (tc == -1 || cp == -1) {
            return -1.0f;
        }
        if (tc == 0) {
            return 100.0f;
        }
        return (cp * 100.0f) / tc;
    }

    public List<Pair<String, String>> resolveDownloads() throws IOException, InterruptedException {
        List<Thumbnail> loadThumbnails = loadThumbnails(this.downloadDataSource, this.uri);
        this.thumbnails = loadThumbnails;
        Map<String, String> remoteToLocalMap = mapLocalPaths(this.thumbnails);
        // The total includes images already on disk, and completedCount restarts at zero so that
        // each file found adds one.
        this.totalCount = remoteToLocalMap.size();
        this.completedCount = 0;
        this.bytesDownloaded = 0L;
        Iterator<Map.Entry<String, String>> remoteLocalUriPairs = remoteToLocalMap.entrySet().iterator();
        while (remoteLocalUriPairs.hasNext()) {
            Map.Entry<String, String> remoteLocalUriPair = remoteLocalUriPairs.next();
            // Already downloaded files count as completed and are skipped
            if (new File(remoteLocalUriPair.getValue()).exists()) {
                synchronized (this) {
                    this.completedCount++;
                }
                // Removed through the iterator so the map can shrink during the loop; the returned
                // pairs then cover only missing images.
                remoteLocalUriPairs.remove();
            }
        }
        return MediaUtils.toPairList(remoteToLocalMap);
    }

    @Override // androidx.media3.exoplayer.offline.Downloader
    public void cancel() {
        this.cancelled.set(true);
    }

    @Override // androidx.media3.exoplayer.offline.Downloader
    public void download(Downloader.ProgressListener progressListener) throws InterruptedException, IOException {
        PriorityTaskManager priorityTaskManager = this.priorityTaskManager;
        if (priorityTaskManager != null) {
            // Registered with the task manager for the whole download; the outer finally removes
            // the same priority.
            priorityTaskManager.add(-1000);
        }
        try {
            List<Pair<String, String>> remoteLocalUriPairs = resolveDownloads();
            byte[] temporaryBuffer = new byte[131072];
            // The directory and file are created first, and the VTT is rewritten in full on every
            // call.
            this.targetFile.getParentFile().mkdirs();
            this.targetFile.createNewFile();
            ThumbnailWriter.writeVtt(new FileOutputStream(this.targetFile, false), rewriteUris(this.thumbnails));
            for (int i = 0; i < remoteLocalUriPairs.size(); i++) {
                checkInterrupted(this.cancelled);
                boolean imageComplete = false;
                try {
                    DataSpec srcSpec = new DataSpec(Uri.parse(remoteLocalUriPairs.get(i).first));
                    DataSpec dstSpec = new DataSpec(Uri.parse(remoteLocalUriPairs.get(i).second));
                    this.downloadDataSource.open(srcSpec);
                    this.outputSink.open(dstSpec);
                    while (true) {
                        // Reads up to the buffer size, and -1 marks the end of the image.
                        int read = this.downloadDataSource.read(temporaryBuffer, 0, 131072);
                        if (read == -1) {
                            break;
                        }
                        checkInterrupted(this.cancelled);
                        this.outputSink.write(temporaryBuffer, 0, read);
                        synchronized (this) {
                            this.bytesDownloaded += read;
                            if (progressListener != null) {
                                // Reports the bytes so far, with -1 as the content length because
                                // no total byte count is computed.
                                progressListener.onProgress(-1L, this.bytesDownloaded, computePercent());
                            }
                        }
                    }
                    imageComplete = true;
                    synchronized (this) {
                        this.completedCount++;
                        if (progressListener != null) {
                            progressListener.onProgress(-1L, this.bytesDownloaded, computePercent());
                        }
                    }
                } finally {
                    // Both are closed even when reading fails; a partly written image file is
                    // deleted so it is not skipped as complete on the next resolve.
                    try {
                        this.outputSink.close();
                        this.downloadDataSource.close();
                    } finally {
                        if (!imageComplete) {
                            new File(remoteLocalUriPairs.get(i).second).delete();
                        }
                    }
                }
            }
        } finally {
            PriorityTaskManager priorityTaskManager2 = this.priorityTaskManager;
            if (priorityTaskManager2 != null) {
                priorityTaskManager2.remove(-1000);
            }
        }
    }

    @Override // androidx.media3.exoplayer.offline.Downloader
    public void remove() {
        try {
            // The list is fetched again through the removal source, so the same local names are
            // rebuilt and their files found.
            Map<String, String> urlMap = mapLocalPaths(loadThumbnails(this.removeDataSource, this.uri));
            for (Map.Entry<String, String> entry : urlMap.entrySet()) {
                new File(entry.getValue()).delete();
            }
            this.targetFile.delete();
            // File.delete removes the directory only when it is empty.
            this.targetFile.getParentFile().delete();
        } catch (IOException e) {
        } finally {
            // Runs even when reading the list fails, removing the cached list under the key built
            // from the same DataSpec used to load it.
            CacheKeyFactory cacheKeyFactory = this.removeDataSource.getCacheKeyFactory();
            this.removeDataSource.getCache().removeResource(cacheKeyFactory.buildCacheKey(buildDataSpec(this.uri)));
        }
    }

    protected List<Thumbnail> loadThumbnails(DataSource dataSource, Uri remoteUri) throws IOException {
        // Parses the list with ThumbnailParser via ParsingLoadable.load.
        return ParsingLoadable.load(dataSource, new ThumbnailParser(), buildDataSpec(remoteUri), 10004);
    }

    private List<Thumbnail> rewriteUris(List<Thumbnail> thumbnails) {
        List<Thumbnail> sinkThumbnails = new ArrayList<>();
        Map<String, String> remoteToLocalMap = new HashMap<>();
        for (Thumbnail thumbnail : thumbnails) {
            assignLocalPath(remoteToLocalMap, thumbnail);
            sinkThumbnails.add(ThumbnailHelper.generateThumbnailWithNewUri(thumbnail, Uri.parse("file://" + remoteToLocalMap.get(thumbnail.getUri().toString()))));
        }
        return sinkThumbnails;
    }

    /**
     * The first time a URI is seen it gets the current map size as its number, and repeats keep
     * the earlier name; e.g. URIs a, b, a map to thn-0, thn-1, thn-0.
     */
    private void assignLocalPath(Map<String, String> remoteToLocalMap, Thumbnail thumbnail) {
        if (remoteToLocalMap.containsKey(thumbnail.getUri().toString())) {
            return;
        }
        String localPath = this.thumbnailPrefix + remoteToLocalMap.size();
        remoteToLocalMap.put(thumbnail.getUri().toString(), localPath);
    }

    private static void checkInterrupted(AtomicBoolean isCancelled) throws InterruptedException {
        // Thread.interrupted clears the interrupt flag while checking it; with a null flag only
        // interruption is checked.
        if (Thread.interrupted() || (isCancelled != null && isCancelled.get())) {
            throw new InterruptedException();
        }
    }

    private static DataSpec buildDataSpec(Uri uri) {
        // Shared by loading and by cache-key building, so both use the same spec for the list URI.
        return new DataSpec.Builder().setUri(uri).setFlags(1).build();
    }

    /**
     * Maps each distinct remote image URI string to its local path.
     */
    private Map<String, String> mapLocalPaths(List<Thumbnail> thumbnails) {
        Map<String, String> remoteToLocalMap = new HashMap<>();
        for (Thumbnail thumbnail : thumbnails) {
            assignLocalPath(remoteToLocalMap, thumbnail);
        }
        return remoteToLocalMap;
    }
}
