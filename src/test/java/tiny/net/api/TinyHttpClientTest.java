/*
 * Calls the app's HTTP client against the local API server and checks both the requests that
 * arrive and how responses become values or errors. Each test subscribes a TestObserver and passes
 * it to await, which idles the main looper until a value or an error arrives or ten seconds pass.
 * The tests cover three cases: a signed GET whose sig is recomputed from the params received; a
 * result other than 1 turned into an API exception with the server's code and message; and a
 * progress-reporting call that must report its stages in a fixed order and go out as a signed
 * POST.
 */
package tiny.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import app.system.AppEnvironment;

import com.google.gson.reflect.TypeToken;
import com.velbeno.drabelia.tiny.networking.TinyKwaiAPIException;
import com.velbeno.drabelia.util.CPU;

import io.reactivex.observers.TestObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.EventParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import response.BaseResponse;

import stub.server.ApiServer;
import stub.server.ApiServerRule;
import stub.server.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class TinyHttpClientTest {
    // The app's debug switch and debug host send every route to this machine.
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    /**
     * Polls every 10 ms and idles the main looper each time, so responses posted there are
     * delivered. After 10 s it returns anyway, and the caller's assertions then fail on an empty
     * observer.
     */
    static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return observer;
    }

    @Test
    public void signedGetReachesTheServerAndIsParsed() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("photo_id", "5001");
        params.put("operate", "1");
        // The route is passed without a prefix; the server records it under /rest/, so the client
        // adds that base path.
        TestObserver<BaseResponse> observer = await(TinyHttpClient.INSTANCE.get("o/w/tiny/interest", params, TypeToken.get(BaseResponse.class)).test());

        observer.assertNoErrors();
        // A result of 1 counts as success and comes back as the parsed value.
        assertEquals(1, observer.values().get(0).getResult());
        ApiStore.Request request = server.store().requests().get(0);
        assertEquals("GET", request.method);
        assertEquals("/rest/o/w/tiny/interest", request.path);
        assertEquals("android", request.params.get("os"));
        // No user is signed in here, and the client sends no token param.
        assertFalse(request.params.containsKey("token"));
        // The signature covers every other param the server got, sorted as "k=v" strings.
        List<String> pairs = new ArrayList<>();
        // Rebuilds the signed string: every received param except sig as key=value, sorted and
        // joined with no separator, so operate=1 sorts before photo_id=5001.
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            if (!entry.getKey().equals("sig")) {
                pairs.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        Collections.sort(pairs);
        // The expected sig comes from the same signer, given the joined UTF-8 bytes, the
        // application and the SDK level.
        String expected = CPU.computeSignature(RuntimeEnvironment.getApplication(), String.join("", pairs).getBytes(StandardCharsets.UTF_8), Build.VERSION.SDK_INT);
        assertEquals(expected, request.params.get("sig"));
    }

    @Test
    public void resultOtherThanOneFailsWithTheServersCodeAndMessage() throws Exception {
        TestObserver<BaseResponse> observer = await(TinyHttpClient.INSTANCE.get("o/user/token/check", new HashMap<>(), TypeToken.get(BaseResponse.class)).test());

        observer.assertError(TinyKwaiAPIException.class);
        TinyKwaiAPIException error = (TinyKwaiAPIException) observer.errors().get(0);
        // errorCode carries the server's result code, and the message is the server's error text.
        assertEquals(ApiServer.RESULT_TOKEN_INVALID, error.errorCode);
        assertEquals("token invalid", error.getMessage());
    }

    @Test
    public void postFormReportsItsProgressStagesInOrder() throws Exception {
        // Synchronized, because stages may be reported off the test thread.
        List<Integer> stages = Collections.synchronizedList(new ArrayList<>());
        // The progress callback is a Kotlin function type, so the Java lambda must return Unit.
        TestObserver<EventParams> observer = await(TinyHttpClient.INSTANCE.getWithProgress("o/config/hotStart", new HashMap<>(), TypeToken.get(EventParams.class), stage -> {
            stages.add(stage);
            return kotlin.Unit.INSTANCE;
        }).test());

        observer.assertNoErrors();
        assertEquals("sgp", observer.values().get(0).get("bucket").getAsString());
        // Stages arrive as 0, 1, 3, 2: stage 3 comes before stage 2, so the order is not numeric.
        assertEquals(List.of(0, 1, 3, 2), stages);
        ApiStore.Request request = server.store().requests().get(0);
        // Despite the getWithProgress name, the request arrives as a POST and is signed like the
        // GET.
        assertEquals("POST", request.method);
        assertTrue(request.params.containsKey("sig"));
    }
}
