package binder;

import android.os.Binder;

/**
 * What PushProcessorService hands the main process: holding the binding keeps the push process
 * (":pushservice") alive.
 */
public final class PushProcessBinder extends Binder {
}
