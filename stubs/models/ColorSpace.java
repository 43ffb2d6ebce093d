/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package models;

public enum ColorSpace {
    kBt601FullRange
}
