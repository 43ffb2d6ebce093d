package dfm.loader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The split delivery host of a test: what bundletool's local testing puts on a device. The basis
 * split APK (signed with the key of test data dfm/split-cert.der) goes to the directory the
 * install service reads, and the installed app is signed with that certificate only when the
 * split is to pass verification.
 */
public final class SplitTestHost {

    public static void publishBasisSplit(boolean appSignedLikeSplit) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getExternalFilesDir(null), "local_testing");
        dir.mkdirs();
        try (InputStream apk = SplitTestHost.class.getResourceAsStream("/dfm/basis-master.apk")) {
            Files.copy(apk, new File(dir, "basis-master.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (appSignedLikeSplit) {
            try (InputStream cert = SplitTestHost.class.getResourceAsStream("/dfm/split-cert.der")) {
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                        new Signature[] {new Signature(cert.readAllBytes())};
            }
        }
    }

    /**
     * Runs the main looper, its clock moving with real time, while the install service and the
     * loader's threads work.
     */
    public static void waitUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        for (long waited = 0; !done.getAsBoolean() && waited < timeoutMillis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
