package app.tiny.bindcode;

import android.content.SharedPreferences;

import app.link.model.ShareRecord;
import app.prefs.StorageFacade;
import app.system.AppEnvironment;

public final class BindCodeCache {

    public static final BindCodeCache INSTANCE = null;
    /**
     * The "TordaLiaBindCode" preferences file, opened once when the class is first used. Mode 0
     * is MODE_PRIVATE.
     */
    public static final SharedPreferences prefs = AppEnvironment.getServiceInstance().getContext().getSharedPreferences("TordaLiaBindCode", 0);

    /**
     * Passing null removes the stored entry, because putString with a null value acts as remove.
     * commit writes synchronously on the calling thread.
     */
    public static final void saveBindCodeInfo(ShareRecord info) {
        SharedPreferences preferences = prefs;
        String str = null;
        if (info != null) str = StorageFacade.serialize(info);
        preferences.edit().putString("cachedBindCodeInfo", str).commit();
    }
}
