/*
 * Checks that CommonParams.addCommonParams always adds the device id but adds token and user id
 * only once TinyAuthStore holds a saved sign-in. The first call runs on an empty store, the second
 * after setToken, setId and saveOrClear(true).
 */
package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.auth.TinyAuthStore;
import app.common.TinyPrefs;
import app.system.AppEnvironment;
import app.utils.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {

    @Before
    public void initEnvironment() {
        // Drops the preferences kept from another test's app, so the auth state starts empty.
        TinyPrefs.sharedPrefs = null;
    }

    @Test
    public void authParamsGoOutOnlyWhenSignedIn() {
        Map<String, String> params = new HashMap<>();
        CommonParams.addCommonParams(params);
        assertFalse(params.containsKey("token"));
        assertFalse(params.containsKey("ud"));
        assertTrue(params.containsKey("did"));

        TinyAuthStore.setToken("t-1");
        TinyAuthStore.setId("1001");
        TinyAuthStore.putString2("token_client_salt", "salt-2");
        // Commits the values set above, which the second addCommonParams call then reads.
        TinyAuthStore.saveOrClear(true);
        // The map is reused, so it is cleared to see only what the second call adds.
        params.clear();
        CommonParams.addCommonParams(params);
        assertEquals("t-1", params.get("token"));
        assertEquals("1001", params.get("ud"));
        // The API client salt is empty, so the token's salt is sent; an empty pass token is left out.
        assertEquals("salt-2", params.get("client_salt"));
        assertFalse(params.containsKey("passToken"));
    }
}
