package talsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import com.dalrario.oversea.platform.router.ui.UriRouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class TalreRexIntentsTest {
    @Test
    public void anOpenedUrlReachesOnlyExportedActivitiesAsAPlainView() {
        // android-app: into the app's own exported router: forced to VIEW, no URI grants, marked in-app.
        Intent own = TalreRexIntents.resolveOpenIntent("android-app://kwai.lite.video/ikwai/home#Intent;action=android.intent.action.SEND;launchFlags=0x43;end", false, false, null);
        // The URL asks for SEND and its own launch flags, but the result is VIEW.
        assertEquals(Intent.ACTION_VIEW, own.getAction());
        assertEquals(UriRouterActivity.class.getName(), own.getComponent().getClassName());
        // Masks only the read, write and prefix grant bits, so other flags the intent keeps do not
        // affect the check.
        assertEquals(0, own.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        assertTrue(own.getBooleanExtra("inAppJump", false));
        // intent:// may not aim at the app's own activities.
        assertNull(TalreRexIntents.resolveOpenIntent("intent://home#Intent;scheme=ikwai;package=kwai.lite.video;end", true, false, null));

        // Another app's exported activity: only when the caller allows external apps.
        ComponentName other = new ComponentName("org.example.reader", "org.example.reader.Open");
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The returned ActivityInfo is the registered one, so changing exported on it later
        // changes what resolution sees.
        ActivityInfo info = pm.addActivityIfNotPresent(other);
        info.exported = true;
        // VIEW plus CATEGORY_DEFAULT plus scheme "reader" lets the implicit VIEW intent built from
        // the URL resolve to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("reader");
        pm.addIntentFilterForActivity(other, filter);
        String url = "intent://doc/1#Intent;scheme=reader;package=org.example.reader;end";
        // With external apps not allowed, the result is null even though the activity is exported.
        assertNull(TalreRexIntents.resolveOpenIntent(url, false, false, null));
        assertEquals("reader://doc/1", TalreRexIntents.resolveOpenIntent(url, true, false, null).getDataString());
        // Not exported: never.
        info.exported = false;
        // Same arguments as the allowed call; only the exported flag changed.
        assertNull(TalreRexIntents.resolveOpenIntent(url, true, false, null));
    }
}
