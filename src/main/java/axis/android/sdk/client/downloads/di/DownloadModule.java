/*
 * Defines how the download feature is assembled for Dagger, and every binding is scoped as a
 * singleton. The AxisHttpClient is wrapped into a DownloadHttpClient, and a BatchSizeProvider
 * capped at MAX_BATCH_SIZE is wrapped into a DownloadBatchSizeRequirementRule. Both feed the
 * download manager builder, whose result is wrapped into the NovodaDownloadManagerProvider that
 * DownloadActions pairs with a DownloadModel. The DAO is taken from the DownloadDatabase.
 */
package axis.android.sdk.client.downloads.di;

import android.content.Context;
import android.os.Handler;

import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.downloads.network.DownloadHttpClient;
import axis.android.sdk.common.di.qualifiers.ForApplication;
import axis.android.sdk.downloads.DownloadActions;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.db.DownloadDatabase;
import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.provider.novoda.BatchSizeProvider;
import axis.android.sdk.downloads.provider.novoda.DownloadBatchSizeRequirementRule;
import axis.android.sdk.downloads.provider.novoda.NovodaDownloadManagerProvider;

import com.novoda.downloadmanager.DownloadManager;
import com.novoda.downloadmanager.DownloadManagerBuilder;
import com.novoda.downloadmanager.StorageRequirementRuleFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DownloadModule {

    /**
     * 1024 * 1024 * 1000 = 1,048,576,000 bytes, that is 1000 MiB.
     */
    private static final long ONE_GB_IN_BYTES = 1024L * 1024 * 1000;
    /**
     * 1024 * 1024 * 2000 = 2,097,152,000 bytes, the threshold given to the byte-based storage
     * rule.
     */
    private static final long TWO_GB_IN_BYTES = 1024L * 1024 * 2000;
    private static final long TWO_HUNDRED_MB_IN_BYTES = 1024 * 1024 * 200;
    private static final long MAX_BATCH_SIZE = ONE_GB_IN_BYTES;

    /**
     * Passed unchanged as the third argument of DownloadManagerBuilder.newInstance. Because the
     * constructor takes it, Dagger cannot create this module itself, so an instance must be
     * supplied to the component.
     */
    private final int icLauncher;

    public DownloadModule(int icLauncher) {
        this.icLauncher = icLauncher;
    }

    @Provides
    @Singleton
    DownloadHttpClient providesDownloadHttpClient(AxisHttpClient axisHttpClient) {
        return new DownloadHttpClient(axisHttpClient);
    }

    @Provides
    @Singleton
    BatchSizeProvider providesBatchSizeProvider() {
        return new BatchSizeProvider(MAX_BATCH_SIZE);
    }

    @Provides
    @Singleton
    DownloadBatchSizeRequirementRule providesDownloadBatchSizeRequirementRule(BatchSizeProvider batchSizeProvider) {
        return new DownloadBatchSizeRequirementRule(batchSizeProvider);
    }

    @Provides
    @Singleton
    NovodaDownloadManagerProvider providesCustomDownloadManager(@ForApplication Context context,
                                                      DownloadHttpClient downloadHttpClient,
                                                      Handler handler,
                                                      DownloadBatchSizeRequirementRule rule) {
        // The HTTP client, the storage rule and the batch rule are all attached before build().
        // The manager is exposed only through the NovodaDownloadManagerProvider wrapper.
        DownloadManager downloadManager = DownloadManagerBuilder.newInstance(context, handler, icLauncher)
                .withCustomHttpClient(downloadHttpClient)
                .withStorageRequirementRules(StorageRequirementRuleFactory.createByteBasedRule(TWO_GB_IN_BYTES))
                .withDownloadBatchRequirementRules(rule)
                .build();
        return new NovodaDownloadManagerProvider(downloadManager, context);
    }

    @Provides
    @Singleton
    DownloadActions provideDownloadActions(NovodaDownloadManagerProvider downloadActionProvider, DownloadModel downloadModel) {
        return new DownloadActions(downloadActionProvider, downloadModel);
    }

    @Provides
    @Singleton
    DownloadDatabase providesDownloadDatabase(@ForApplication Context context) {
        return DownloadDatabase.getInstance(context);
    }

    @Provides
    @Singleton
    DownloadDao providesDownloadDao(DownloadDatabase downloadDatabase) {
        // Uses the database binding above, so the DAO is read from the same scoped database
        // instance.
        return downloadDatabase.downloadDao();
    }
}
