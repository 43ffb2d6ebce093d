/*
 * Stand-in, not the app's code: part of the maker's effects engine over its camera SDK (native,
 * not served by any registry). Only the members the app calls; no effect is rendered here.
 */
package com.kwai.video.westeros.models;

/** Salient-region data the Ycnn plugin reports for a frame. */
public class SalientData {
}
