package com.kwai.oversea.split.event;

/**
 * Posted on the event bus once split support is installed with the basis split ready (API 28 and
 * below).
 */
public class SplitCompatInitFinishEvent {
}
