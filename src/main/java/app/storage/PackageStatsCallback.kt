/*
 * Receives package size results on Android versions before API 26 and passes them to an RxJava
 * emitter as a single StorageUsage.DiskBean, followed by completion.
 */
package app.storage

import android.content.Context
import android.content.pm.PackageStats
import io.reactivex.ObservableEmitter
import packagestats.PackageStatsObserver

internal class PackageStatsCallback(
    private val context: Context,
    private val emitter: ObservableEmitter<StorageUsage.DiskBean>
) : PackageStatsObserver.Stub() {
    override fun onStatsReceived(pStats: PackageStats?, succeeded: Boolean) {
        val bean = StorageUsage.DiskBean()
        if (succeeded && pStats != null) {
            // Each size adds the internal and external parts that PackageStats reports separately.
            bean.setDataSize(pStats.dataSize + pStats.externalDataSize)
            bean.setCacheSize(pStats.cacheSize + pStats.externalCacheSize)
            bean.setCodeSize(pStats.codeSize + pStats.externalCodeSize)
        } else {
            // When the query fails or no stats arrive, data size is the on-disk total from
            // getTotalStorageSize, and cache and code are zero.
            bean.setDataSize(StorageUsage.getTotalStorageSize(context))
            bean.setCacheSize(0)
            bean.setCodeSize(0)
        }
        emitter.onNext(bean)
        emitter.onComplete()
    }
}
