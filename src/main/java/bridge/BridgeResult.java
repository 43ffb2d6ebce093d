package bridge;

import java.util.List;
import java.util.Map;

/**
 * The web container's network hook: headers added to its requests and the addresses kept for a
 * host.
 */
public interface BridgeResult {
    Map<String, String> addHeaders(Map<String, String> params);

    List<CommandKey> filterHosts(String hostname, List<CommandKey> ips);
}
