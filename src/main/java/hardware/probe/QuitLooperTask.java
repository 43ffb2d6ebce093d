/*
 * Runnable that ends the test service's handler thread; quitSafely lets messages that are already
 * due run first, then stops the looper.
 */
package hardware.probe;

import com.kwai.video.kscamerakit.hardware.HardwareEncodeTestService;

public class QuitLooperTask implements Runnable {
    public final HardwareEncodeTestService service;

    public QuitLooperTask(HardwareEncodeTestService hardwareEncodeTestService) {
        this.service = hardwareEncodeTestService;
    }

    @Override
    public void run() {
        this.service.handler.getLooper().quitSafely();
    }
}
