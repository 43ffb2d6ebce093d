package binder;

import android.app.Service;
import android.os.Binder;

/**
 * What MainProcessorService hands a process that binds it: holding the binding keeps the main
 * process alive.
 */
public final class MainProcessBinder extends Binder {
    public final Service service;

    public MainProcessBinder(Service service) {
        this.service = service;
    }
}
