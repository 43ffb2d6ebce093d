package jsbridge;

import com.drabelia.android.syleVex.TalsaTix;

import events.PageEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The live pages of the app, so that native code can send an event to one page or to all.
 */
public final class JsBridgeRegistry {
    private static final JsBridgeRegistry INSTANCE = new JsBridgeRegistry();

    private final Set<TalsaTix> views = Collections.newSetFromMap(new WeakHashMap<TalsaTix, Boolean>());

    public static JsBridgeRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(TalsaTix view) {
        views.add(view);
    }

    public synchronized void unregister(TalsaTix view) {
        views.remove(view);
    }

    /** A null view sends the event to every live page. */
    public void dispatchEvent(TalsaTix view, String event, String data) {
        List<TalsaTix> targets;
        synchronized (this) {
            targets = view != null ? Collections.singletonList(view) : new ArrayList<>(views);
        }
        for (TalsaTix target : targets) {
            PageEvents.getInstance().dispatch(target, event, data);
        }
    }
}
