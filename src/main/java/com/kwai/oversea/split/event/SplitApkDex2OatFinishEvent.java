package com.kwai.oversea.split.event;

/**
 * Posted on the event bus when the asynchronous dex2oat of the split APKs has finished (above API
 * 28).
 */
public class SplitApkDex2OatFinishEvent {
}
