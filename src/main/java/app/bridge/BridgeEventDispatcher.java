package app.bridge;

import app.startup.queue.TaskQueue;
import app.task.TaskCostRecorder;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.List;

import logging.DebugLog;

/**
 * Also logs the step times of JS bridge calls (track, dispatch).
 *
 * Parallel launch: ready tasks of one priority are handed out by the cost they had in the last
 * launch, so the pools stay evenly loaded.
 */
public final class BridgeEventDispatcher {
    public static final BridgeEventDispatcher dispatcher = new BridgeEventDispatcher();

    public void register(List<DependencyTask> tasks) {
        TaskQueue.INSTANCE.setOrder(TaskCostRecorder.INSTANCE);
    }

    /** A JS bridge call whose handler starts now. */
    public void track(BridgeRequest request) {
        DebugLog.log("tiny_bridge", "run " + request.namespace + "." + request.command);
    }

    /** A JS bridge call that got its answer: the times of its steps, from its start. */
    public void dispatch(BridgeRequest request) {
        DebugLog.log("tiny_bridge", request.namespace + "." + request.command + " answered: handler "
                + (request.runHandlerTime - request.startTime) + " ms, result "
                + (request.resultReceivedTime - request.startTime) + " ms, sent "
                + (request.resultSentTime - request.startTime) + " ms");
    }
}
