/*
 * Supplies one shared ScheduledExecutorService whose worker threads are named Init_Module#
 * followed by a counter starting at 1. With zero core threads and a 20-second keep-alive, idle
 * workers exit rather than staying parked.
 */
package executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object InitExecutor {
    @JvmField
    val scheduler: ScheduledExecutorService =
        Executors.newScheduledThreadPool(0, object : ThreadFactory {

            private val threadCounter = AtomicInteger(1)

            override fun newThread(r: Runnable?): Thread? {
                return Thread(r, "Init_Module#" + threadCounter.getAndIncrement())
            }

        }).apply {
            (this as ThreadPoolExecutor).setKeepAliveTime(20L, TimeUnit.SECONDS)
        }
}
