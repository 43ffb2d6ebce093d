package stub.server;

import app.common.TinyPrefs;
import app.utils.AppContext;

import org.junit.rules.ExternalResource;

/**
 * The stand-in server for each test, with the app's debug switch on and its debug host pointing
 * every route at it. The preferences TinyPrefs keeps from an earlier test's app are dropped first,
 * so the host is saved in this test's app.
 */
public final class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        TinyPrefs.sharedPrefs = null;
        server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
    }

    @Override
    protected void after() {
        AppContext.setDebugEnabled(false);
        server.stop();
    }

    public ApiStore store() {
        return server.store();
    }

    public String hostPort() {
        return server.hostPort();
    }
}
