/*
 * Stand-in, not the app's code: part of the maker's effects engine over its camera SDK (native,
 * not served by any registry). Only the members the app calls; no effect is rendered here.
 */
package com.kwai.video.westeros.mmuplugin;

import com.kwai.video.westeros.WesterosPlugin;

public class MmuPlugin extends WesterosPlugin {
}
