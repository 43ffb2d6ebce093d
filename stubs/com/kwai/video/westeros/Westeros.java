/*
 * Stand-in, not the app's code: part of the maker's effects engine over its camera SDK (native,
 * not served by any registry). Only the members the app calls; no effect is rendered here.
 */
package com.kwai.video.westeros;

import android.content.Context;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.video.westeros.models.RecordSubBusiness;

import java.util.ArrayList;
import java.util.List;

/** The effects engine: owns a Daenerys pipeline and the plugins applied to it. */
public class Westeros {
    private final Daenerys daenerys;
    public final List<WesterosPlugin> plugins = new ArrayList<>();
    public RecordSubBusiness subBusiness;
    public FaceDetectorContext faceDetectorContext;
    public boolean disposed;

    public Westeros(Context context, DaenerysConfig config, Object sharedGlContext) {
        daenerys = new Daenerys(context, config, sharedGlContext);
    }

    public Daenerys getDaenerys() {
        return daenerys;
    }

    public void applyPlugin(WesterosPlugin plugin) {
        plugins.add(plugin);
    }

    public void setSubBusiness(RecordSubBusiness subBusiness) {
        this.subBusiness = subBusiness;
    }

    public void setFaceDetectorContext(FaceDetectorContext context) {
        this.faceDetectorContext = context;
    }

    /** Stops the engine; onDisposed runs once it is down, for the caller to release its plugins. */
    public void dispose(Runnable onDisposed) {
        disposed = true;
        plugins.clear();
        if (onDisposed != null) {
            onDisposed.run();
        }
    }
}
