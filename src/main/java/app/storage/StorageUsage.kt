/*
 * Reports an app's data, cache and code sizes as a one-item RxJava Observable of DiskBean. On API
 * 26 and later, subscribing queries StorageStatsManager for the app's uid on the volume that holds
 * its data directory. Earlier versions hand the emitter to PackageStatsCallback, which emits once
 * the package size query answers. Every failure on the newer route ends in a DiskBean with all
 * sizes zero rather than an error.
 */
package app.storage

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import app.common.StorageUtils
import app.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.IOException

object StorageUsage {
    /**
     * Both branches use Observable.create, so nothing is queried until subscription, and each
     * subscriber starts a fresh query.
     */
    fun observeDiskSize(context: Context): Observable<DiskBean> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Observable.create(
                ObservableOnSubscribe { emitter: ObservableEmitter<DiskBean> ->
                    emitter.onNext(
                        queryStorageStats(
                            context
                        )
                    )
                    emitter.onComplete()
                })
        } else Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<DiskBean> ->
            // Before API 26 the sizes are delivered through the package stats callback
            StorageUtils.queryPackageSize(
                context, PackageStatsCallback(context, emitter)
            )
        })
    }

    /**
     * Adds the size of filesDir's parent to the size of the external files directory's parent, or
     * adds 0L when there is no external directory or it has no parent.
     */
    fun getTotalStorageSize(context: Context): Long {
        return (FileUtils.getDirectorySize(context.filesDir.parentFile)
                + if (externalFilesDir(context, null) != null &&
                    externalFilesDir(context, null)?.parentFile != null
                ) FileUtils.getDirectorySize(externalFilesDir(context, null)?.parentFile) else 0L)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun queryStorageStats(context: Context): DiskBean {
        try {
            val mStorageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val mStorageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // The package directory is rebuilt as a sibling under dataDir's parent; if it does not
            // exist, the method goes straight to the zero-filled result.
            val file = File(context.dataDir.parent, context.packageName)
            if (file.exists()) {
                val uuid = mStorageManager.getUuidForPath(file)
                val uid = context.packageManager
                    .getApplicationInfo(context.packageName, 1)
                    .uid
                var mStorageStats: StorageStats? = null
                try {
                    // An IOException here leaves mStorageStats null, so run is skipped and the
                    // zero-filled bean at the end is returned.
                    mStorageStats = mStorageStatsManager.queryStatsForUid(uuid, uid)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                mStorageStats?.run {
                    return DiskBean().apply {
                        setDataSize(dataBytes)
                        setCacheSize(cacheBytes)
                        setCodeSize(appBytes)
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
        return DiskBean()
    }

    fun externalFilesDir(context: Context, type: String?): File? {
        return context.getExternalFilesDir(null)
    }

    /**
     * Mutable holder of byte counts, each 0 until set; getDataSize, getCodeSize and getCacheSize
     * are read-only properties over the private fields.
     */
    class DiskBean {
        private var dataSize: Long = 0
        private var cacheSize: Long = 0
        private var codeSize: Long = 0
        val getDataSize: Long
            get() = dataSize
        val getCodeSize: Long
            get() = codeSize
        val getCacheSize: Long
            get() = cacheSize

        public fun setCacheSize(cacheSize: Long) {
            this.cacheSize = cacheSize
        }

        public fun setCodeSize(codeSize: Long) {
            this.codeSize = codeSize
        }

        public fun setDataSize(dataSize: Long) {
            this.dataSize = dataSize
        }

        override fun toString(): String {
            return "DiskBean(dataSize=" + dataSize + ", cacheSize=" + cacheSize + ", codeSize=" + codeSize + ")"
        }
    }
}
