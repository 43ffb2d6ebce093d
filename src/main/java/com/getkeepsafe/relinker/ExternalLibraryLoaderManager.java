/*
 * Process-wide registry of strategies that may supply their own ReLinker loader for given library
 * names. getLoader returns the loader of the first strategy whose enable accepts the name, or null
 * when none does.
 */
package com.getkeepsafe.relinker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExternalLibraryLoaderManager {
    /**
     * Copy-on-write, so getLoader can iterate while register adds without a
     * ConcurrentModificationException.
     */
    public List<LoadStrategy> mList = new CopyOnWriteArrayList<>();

    public static ExternalLibraryLoaderManager getInstance() {
        return ExternalLibraryLoaderManager.HOLDER.INSTANCE;
    }

    private ExternalLibraryLoaderManager() {}

    public ReLinker.LibraryLoader getLoader(String libName) {
        for(LoadStrategy loadStrategy : mList) {
            if (loadStrategy.enable(libName)) {
                return loadStrategy.getLoader();
            }
        }
        return null;
    }

    /**
     * add your own strategy, the last registered one is tried first when loading a so
     */
    public void register(LoadStrategy loadStrategy) {
        if (loadStrategy == null) {
            return;
        }
        // Index 0 makes a newer strategy win over an older one that accepts the same name.
        mList.add(0, loadStrategy);
    }

    /**
     * INSTANCE is built when this class is first initialized, which the first getInstance call
     * triggers.
     */
    public static class HOLDER {
        public static final ExternalLibraryLoaderManager INSTANCE = new ExternalLibraryLoaderManager();

        private HOLDER() {}
    }

    public interface LoadStrategy {
        boolean enable(String libName);
        ReLinker.LibraryLoader getLoader();
    }
}
