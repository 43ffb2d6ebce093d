/*
 * Keeps a map from task class name to the task's o() value, saves it to a properties file and
 * reloads it to order tasks. onTasksStarted counts the tasks whose s() is false and starts an
 * asynchronous load. onTaskFinished counts those tasks down and saves once none remain. All three
 * public methods do nothing unless traceEnabled is set, and parallel mode adds a JSON copy.
 */
package app.task

import app.cost.TaskCostCache
import app.startup2.StartupScheduler
import com.google.gson.Gson
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import java.io.File
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

object TaskCostRecorder : Comparator<DependencyTask> {
    @Volatile
    private var enabled = false

    private val taskCosts = ConcurrentHashMap<String, Long>()
    /**
     * Holds the number of started tasks with s() false that have not finished yet; the files are
     * written on the step to zero.
     */
    private val pendingCount = AtomicInteger()
    private val costFile
        get() = File(StartupScheduler.appContext!!.getExternalFilesDir(null),
                "performance/startup/scheduler/taskCost.json")
                .also { it.parentFile?.mkdirs() }

    private val costPropertiesFile
        get() = File(StartupScheduler.appContext!!.filesDir,
                "performance/startup/scheduler/taskCost.properties")
                .also { it.parentFile?.mkdirs() }

    private fun loadCosts() {
        runAsync {
            if (!costPropertiesFile.exists()) {
                return@runAsync
            }
            runCatching {
                costPropertiesFile.forEachLine { line ->
                    val split = line.split(":")
                    if (split.size > 1) {
                        // putIfAbsent lets values already recorded this run win over saved ones. A
                        // line "a.B:12" gives key a.B and value 12, and a non-numeric value ends
                        // the whole load, leaving enabled false.
                        taskCosts.putIfAbsent(split[0], split[1].toLong())
                    }
                }
                TaskCostCache.update(taskCosts)
                enabled = true
            }
        }
    }

    private fun saveCosts() {
        runAsync {
            runCatching {
                buildString {
                    taskCosts.forEach {
                        append("${it.key}:${it.value}\n")
                    }
                }.let(costPropertiesFile::writeText)

                if (StartupScheduler.parallelEnabled) {
                    taskCosts.mapKeys {
                        // Cuts everything up to the first dot, so app.task.Foo becomes task.Foo; a
                        // name with no dot stays whole, and names that match after the cut keep
                        // one entry.
                        it.key.substring(it.key.indexOf(".") + 1)
                    }.let {
                        costFile.writeText(Gson().toJson(it))
                    }
                }
            }
        }
    }

    fun recordCost(dependencyTask: DependencyTask) {
        if (!StartupScheduler.traceEnabled) return
        taskCosts[dependencyTask.javaClass.name] = dependencyTask.o()
    }

    fun onTaskFinished(dependencyTask: DependencyTask) {
        if (!StartupScheduler.traceEnabled) return
        if (!dependencyTask.s()) {
            if (pendingCount.decrementAndGet() == 0) {
                saveCosts()
            }
        }
    }

    fun onTasksStarted(tasks: List<DependencyTask>) {
        if (!StartupScheduler.traceEnabled) return
        var count = 0
        tasks.forEach {
            if (!it.s()) {
                count = count.plus(1)
            }
        }
        pendingCount.set(count)
        loadCosts()
    }

    // Runs on the scheduler's executor, or on a new thread when there is none.
    private fun runAsync(action: () -> Unit) {
        if (StartupScheduler.realTimeExecutor?.submit(Runnable(action)) == null) {
            thread(block = action)
        }
    }

    // Once costs are loaded, orders tasks by recorded cost.
    override fun compare(left: DependencyTask, right: DependencyTask): Int {
        // Until a load succeeds, every pair compares equal, so a stable sort keeps the given
        // order.
        if (!enabled) {
            return 0
        }
        return left.o().compareTo(right.o())
    }
}
