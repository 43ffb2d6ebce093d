/*
 * Builds LogStore instances for dependency injection. Three providers supply the context, name and
 * size, and each get call reads all three afresh and passes them to the LogStore constructor.
 */
package app.store.log;

import android.content.Context;

import javax.inject.Provider;

public final class DaggerFactory implements l02.b_2<LogStore> {
   public final Provider<String> nameProvider;
   public final Provider<Integer> sizeProvider;
    public final Provider<Context> contextProvider;

    public DaggerFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public LogStore get() {
        // The Integer from sizeProvider is unboxed here, so a provider that returns null makes get
        // throw NullPointerException.
        return newInstance(this.contextProvider.get(), this.nameProvider.get(), this.sizeProvider.get().intValue());
    }

    public static DaggerFactory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> sizeProvider) {
        return new DaggerFactory(contextProvider, nameProvider, sizeProvider);
    }

    public static LogStore newInstance(Context context, String name, int size) {
        return new LogStore(context, name, size);
    }
}
