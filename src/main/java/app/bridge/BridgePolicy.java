/*
 * Holds the host a bridge host resolves from its version string and answers which commands that
 * host may call. refresh and setVersion recompute url through the shared BridgeRegistry from
 * YodaBootstrap. collectRules and isCommandAllowed then consult that registry's allow rules for
 * the url, and a null or empty url makes both deny everything. defaultRules and defaultNamespaces
 * are empty here; they are the hooks a subclass overrides to add commands and hosts.
 */
package app.bridge;

import app.webview.YodaBootstrap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BridgePolicy {

    public String url;

    public String version = "";

    public final String getUrl() {
        return this.url;
    }

    public Set<CommandKey> defaultRules() {
        return SetsKt.emptySet();
    }

    public List<String> defaultNamespaces() {
        return CollectionsKt.emptyList();
    }

    /**
     * url becomes null when version is null or empty, or when resolveHost cannot extract a host
     * from it, and every later check then fails.
     */
    public final void refresh() {
        this.url = YodaBootstrap.getBridge().resolveHost(this.version, defaultNamespaces());
    }

    /**
     * Turns the given namespace-to-method map into pairs and keeps those the url's rules allow,
     * then adds defaultRules. The default rules are added only when a url exists.
     */
    public Set<CommandKey> collectRules(Map<String, ? extends Map<String, ? extends BridgeMethod>> map) {
        String host = this.url;
        if (host == null || host.length() == 0) {
            return SetsKt.emptySet();
        }
        BridgeRegistry bridge = YodaBootstrap.getBridge();
        Set linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(bridge.toCommandSet(map));
        Set linkedHashSet2 = new LinkedHashSet();
        linkedHashSet2.addAll(bridge.resolveCommands(this.url, linkedHashSet));
        linkedHashSet2.addAll(defaultRules());
        return linkedHashSet2;
    }

    public void setVersion(String version) {
        this.version = version;
        refresh();
    }

    /**
     * namespace and command must be non-null, since their length is read directly; empty values
     * are denied without asking the registry.
     */
    public boolean isCommandAllowed(String namespace, String command) {
        String host = this.url;
        if (!(host == null || host.length() == 0) && namespace.length() != 0 && command.length() != 0) {
            return YodaBootstrap.getBridge().isAllowed(this.url, namespace, command);
        }
        return false;
    }

    /**
     * Linear scan of defaultRules for an exact namespace and command match; with the empty base
     * set, this always returns false.
     */
    public boolean containsCommand(String namespace, String command) {
        Object match;
        if (!(namespace.length() == 0) && command.length() != 0) {
            Iterator<CommandKey> iterator = defaultRules().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                CommandKey commandKey = (CommandKey) match;
                if (Intrinsics.areEqual(commandKey.namespace, namespace) && Intrinsics.areEqual(commandKey.command, command)) {
                    break;
                }
            }
            return match != null;
        }
        return false;
    }
}
