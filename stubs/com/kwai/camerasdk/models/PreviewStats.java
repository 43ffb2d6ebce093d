/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.models;

/** Preview statistics of one report period. */
public class PreviewStats {
}
