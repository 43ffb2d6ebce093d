/*
 * Stand-in, not the app's code: part of the maker's effects engine over its camera SDK (native,
 * not served by any registry). Only the members the app calls; no effect is rendered here.
 */
package com.kwai.video.westeros.v2.ycnn;

import com.kwai.video.westeros.WesterosPlugin;
import com.kwai.video.westeros.models.SalientData;

public class YcnnPlugin extends WesterosPlugin {
    public interface OnSalientDataListender {
        void onSalientData(SalientData data);
    }

    public OnSalientDataListender salientDataListener;

    public void setOnSalientDataListender(OnSalientDataListender listener) {
        this.salientDataListener = listener;
    }
}
