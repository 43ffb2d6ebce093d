/*
 * Checks that a deep-link invitation code handled while signed in is bound and shows the
 * red-packet popup, and provides the signIn and waitFor helpers the other fission tests import.
 * The test signs in through the account API, opens a host activity, hands the link to the
 * bind-code plugin, and waits until a view with a close button is added to the host's window
 * manager. It checks the recorded binding and the popup's texts. It then clicks the stroke button
 * and expects the popup to be gone and the landing page started with the withdraw tab.
 */
package velbeno.drabelia.tiny.fission.bindcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.login.TinyLoginHelper;

import com.dalrario.oversea.platform.app.ErrorActivity;
import com.velbeno.drabelia.ioc.ITinyBindCodePlugin;
import com.velbeno.drabelia.tiny.login.api.TinyLoginUserResponse;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.observers.TestObserver;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import kwai.lite.video.R;

import login.AccountApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.server.ApiServerRule;
import stub.server.ApiStore;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: this App start is the process's first, so the start graph registers the
// activity tracker (where the popup finds its activity) with this Application.
@Config(instrumentedPackages = "velbeno.drabelia.tiny.fission.bindcode")
public class TinyBindCodePluginImplTest {
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void deepLinkCodeWhileLoggedInBindsAndShowsTheRedPacket() throws Exception {
        signIn("ravi@mail.example");
        // The popup is looked for in this activity's window manager.
        Activity host = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ikwai://invite?invitationCodeInfo=VexaAB12CD34&source=share"));

        PluginManager.get(ITinyBindCodePlugin.class).handleBindCodeFromDeepLink(link);
        // Binding and the popup happen asynchronously; waitFor returns once the popup view exists.
        View popup = waitFor(() -> popupOf(host));

        List<ApiStore.Binding> bindings = server.store().bindings();
        // Exactly one binding is expected for the one link handled.
        assertEquals(1, bindings.size());
        assertEquals("1001", bindings.get(0).ownerId);
        assertEquals("1002", bindings.get(0).userId);
        assertEquals("You got a red packet", text(popup, R.id.title));
        // The value text shows two decimals, as in 0.50.
        assertEquals("0.50", text(popup, R.id.value));
        assertEquals("Earn more", text(popup, R.id.colored_bg_button));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.stroke_button).getVisibility());

        // The withdraw button opens its page in the landing page and closes the popup.
        popup.findViewById(R.id.stroke_button).performClick();
        ShadowLooper.idleMainLooper();
        // Clicking the withdraw button detaches the popup from its window.
        assertFalse(popup.isAttachedToWindow());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The landing URL is the bind page with tab=withdraw added.
        assertEquals("https://incentive.shortvideo.example/tiny/bind-page?tab=withdraw", page.getStringExtra("key_tiny_landing_origin_url"));
    }

    /**
     * Logs in through the third-party login API with fixed Google params and openId as open_id,
     * waits for the response and saves it, so the user counts as signed in without any screen.
     */
    public static void signIn(String openId) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "google");
        params.put("open_id", openId);
        params.put("access_token", "google-id-token");
        TestObserver<TinyLoginUserResponse> login = AccountApi.thirdPlatformLogin(params).test();
        // The wait's return value is not used; the response is read from the observer on the next
        // line.
        waitFor(() -> login.valueCount() > 0 ? login.values().get(0) : null);
        TinyLoginHelper.saveLoginResponse(login.values().get(0));
    }

    /**
     * Returns the first window view that contains a close_button, or null while none has been
     * added.
     */
    private static View popupOf(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.close_button) != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Evaluates once before sleeping, so a value that is already there returns without idling.
     * Otherwise it polls every 10 ms, idling the main looper each time, for up to 10 s of
     * wall-clock time.
     */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            result = value.get();
        }
        // A value still null after the deadline fails the test here instead of reaching the
        // caller.
        assertNotNull(result);
        return result;
    }
}
