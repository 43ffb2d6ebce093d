/*
 * Adds values to or removes them from a ValueStore, skipping null and calling the store only when
 * the value is absent for an add or present for a removal. offer and remove use
 * ValueStore.getInstance(), while the other two take the store explicitly.
 */
package app.util;

import app.store.ValueStore;

public final class ValueDispatch {
    public static final void offer(Object value) {
        ValueStore store = ValueStore.getInstance();
        offerIfNew(store, value);
    }

    public static final void remove(Object value) {
        ValueStore store = ValueStore.getInstance();
        removeIfPresent(store, value);
    }

    public static final void offerIfNew(ValueStore store, Object value) {
        if (value == null) {
            return;
        }
        // The contains check keeps a value from being added twice.
        if (!store.contains(value)) {
            store.add(value);
        }
    }

    public static final void removeIfPresent(ValueStore store, Object value) {
        if (value == null) {
            return;
        }
        if (store.contains(value)) {
            store.removeItem(value);
        }
    }
}
