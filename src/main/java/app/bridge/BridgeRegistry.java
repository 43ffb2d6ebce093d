/*
 * Central store of bridge methods and per-host allow rules. register puts methods into
 * builtinBridges and records each namespace/command pair. The allow rules map a host to regex
 * strings that are matched against "namespace.command". isAllowed answers a single call, while
 * resolveHostCommands, resolveRuleCommands and resolveCommands expand a host's rules into a set of
 * permitted CommandKeys. Compiled patterns and per-rule match results are cached in concurrent
 * maps, so lookups can run from any thread.
 */
package app.bridge;

import app.kwai.hostconfig.NetworkConfig;
import app.network.hosts.HostUtilsKt;

import com.kwai.middleware.azeroth.Azeroth2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

public class BridgeRegistry {

    /**
     * Namespace to command to method, consulted by WebBridgeHandler.findBridge after
     * builtinBridges; register in this class fills only builtinBridges.
     */
    public final ConcurrentHashMap<String, Map<String, BridgeMethod>> customBridges;

    public final ConcurrentHashMap<String, Map<String, BridgeMethod>> getCustomBridges() {
        return this.customBridges;
    }

    public final Map<String, List<String>> getAllowRules() {
        return this.allowRules;
    }

    /**
     * Every collection must exist before setAllowRules runs, because it clears and refills
     * allowRules; the registry starts with NetworkConfig.defaultDomains() as its host rules.
     */
    public BridgeRegistry() {
        new LinkedHashMap();
        this.builtinBridges = new ConcurrentHashMap<>();
        this.customBridges = new ConcurrentHashMap<>();
        this.registeredCommands = new CopyOnWriteArraySet<>();
        this.defaultCommands = new CopyOnWriteArraySet<>();
        this.allowRules = new ConcurrentHashMap<>();
        this.patternCache = new ConcurrentHashMap<>();
        this.matchedCommandCache = new ConcurrentHashMap<>();
        setAllowRules(NetworkConfig.defaultDomains());
    }

    /**
     * Namespace to command to method. register replaces an inner map whole instead of editing it,
     * so a reader holding an inner map sees a fixed snapshot.
     */
    public final ConcurrentHashMap<String, Map<String, BridgeMethod>> builtinBridges;

    /**
     * Merged into allCommands after registeredCommands.
     */
    public final CopyOnWriteArraySet<CommandKey> defaultCommands;

    /**
     * Host to its list of regex rules; the literal rule ".*" means every command.
     */
    public final ConcurrentHashMap<String, List<String>> allowRules;

    /**
     * Rule string to compiled Pattern, filled lazily by compilePattern.
     */
    public final ConcurrentHashMap<String, Pattern> patternCache;

    /**
     * One entry per successful register call.
     */
    public final CopyOnWriteArraySet<CommandKey> registeredCommands;

    public final ConcurrentHashMap<String, Map<String, BridgeMethod>> getBuiltinBridges() {
        return this.builtinBridges;
    }

    /**
     * Rule string to the commands it matched, filled by resolveCachedCommands and emptied by
     * register.
     */
    public final ConcurrentHashMap<String, Set<CommandKey>> matchedCommandCache;

    /**
     * Returns a fresh insertion-ordered copy, registered commands first, so callers can change it
     * without touching the registry.
     */
    public Set<CommandKey> allCommands() {
        Set linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(this.registeredCommands);
        linkedHashSet.addAll(this.defaultCommands);
        return linkedHashSet;
    }

    /**
     * Flattens a namespace-to-command map into pairs; for example {ui: {toast, alert}} gives (ui,
     * toast) and (ui, alert). An empty outer or inner map contributes nothing.
     */
    public final Set<CommandKey> toCommandSet(Map<String, ? extends Map<String, ? extends BridgeMethod>> map) {
        Set<CommandKey> hashSet = new HashSet<>();
        for (Map.Entry<String, ? extends Map<String, ? extends BridgeMethod>> next : map.entrySet()) {
            String str = next.getKey();
            for (Map.Entry<String, ? extends BridgeMethod> entry : next.getValue().entrySet()) {
                hashSet.add(new CommandKey(str, entry.getKey()));
            }
        }
        return hashSet;
    }

    /**
     * Null or empty rules give null, and filterByPattern and isAllowed skip those. Two threads can
     * both miss and compile the same rule; putIfAbsent keeps the first, and each caller still gets
     * an equivalent Pattern. A rule that is not a valid regex makes Pattern.compile throw
     * PatternSyntaxException.
     */
    public final Pattern compilePattern(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        Pattern pattern = this.patternCache.get(str);
        if (pattern == null) {
            pattern = Pattern.compile(str);
            this.patternCache.putIfAbsent(str, pattern);
        }
        return pattern;
    }

    /**
     * Exact-key lookup with no host normalization, so callers must pass the same string used as a
     * key in allowRules. A missing host yields an empty list, never null.
     */
    public final List<String> getHostRules(String str) {
        if (str == null || str.length() == 0) {
            return new ArrayList();
        }
        List<String> list = getAllowRules().get(str);
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * Matches the host's rules against every known command through the per-rule cache. Only the
     * literal rule ".*" takes the shortcut of returning everything; a rule such as "^.*$" reaches
     * the same set through regex matching.
     */
    public final Set<CommandKey> resolveHostCommands(String str) {
        if (str == null || str.length() == 0) {
            return SetsKt.emptySet();
        }
        List<String> hostRules = getHostRules(str);
        Set<CommandKey> allCommands = allCommands();
        if (hasWildcardRule(hostRules)) {
            return allCommands;
        }
        Set linkedHashSet = new LinkedHashSet();
        for (String rule : hostRules) {
            linkedHashSet.addAll(resolveCachedCommands(rule, allCommands));
        }
        return linkedHashSet;
    }

    public final boolean hasWildcardRule(List<String> list) {
        for (String rule : list) {
            if (Intrinsics.areEqual(rule, ".*")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all host rules with a copy of the given map, so later changes to the caller's map
     * have no effect. An empty map leaves no host allowed, because isAllowed then finds no rules.
     */
    public final void setAllowRules(Map<String, ? extends List<String>> map) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.putAll(map);
        this.allowRules.clear();
        this.allowRules.putAll(linkedHashMap);
    }

    /**
     * Unions the result of each rule, so a command matched by several rules appears once.
     */
    public final Set<CommandKey> matchPatterns(List<String> list, Set<CommandKey> set) {
        Set<CommandKey> hashSet = new HashSet<>();
        for (String rule : list) {
            hashSet.addAll(filterByPattern(compilePattern(rule), set));
        }
        return hashSet;
    }

    /**
     * Each command is tested as "namespace.command" with matches(), so the regex must cover the
     * whole string. For example, "ui\\..*" accepts "ui.toast", and "toast" alone does not match
     * it. An unescaped dot in a rule matches any character.
     */
    public final Set<CommandKey> filterByPattern(Pattern pattern, Set<CommandKey> set) {
        if (pattern == null) {
            return SetsKt.emptySet();
        }
        Set<CommandKey> hashSet = new HashSet<>();
        for (CommandKey next : set) {
            String str = next.namespace + "." + next.command;
            if (!hashSet.contains(next) && pattern.matcher(str).matches()) {
                hashSet.add(next);
            }
        }
        return hashSet;
    }

    /**
     * Unions two results: the host's rules applied to the registry's own commands through the
     * cache, and the same rules applied to the caller's set without the cache. An empty host gives
     * an empty set.
     */
    public final Set<CommandKey> resolveCommands(String str, Set<CommandKey> set) {
        if (str == null || str.length() == 0) {
            return SetsKt.emptySet();
        }
        Set<CommandKey> hashSet = new HashSet<>();
        hashSet.addAll(resolveHostCommands(str));
        hashSet.addAll(resolveRuleCommands(str, set));
        return hashSet;
    }

    /**
     * Reduces a URL-like string to its host with extractHost. A host already in the given list is
     * returned unchanged. Otherwise the candidates are the allow-rule hosts followed by any list
     * entries not yet present, and findRootHost chooses among them. Null or empty input, or no
     * extractable host, returns null.
     */
    public final String resolveHost(String str, List<String> list) {
        if (str == null || str.length() == 0) {
            return null;
        }
        String extractHost = HostUtilsKt.extractHost(str);
        if (extractHost.length() == 0) {
            return null;
        }
        if (list.contains(extractHost)) {
            return extractHost;
        }
        List<String> mutableList = CollectionsKt.toMutableList(getAllowRules().keySet());
        for (String add : list) {
            if (!mutableList.contains(add)) {
                mutableList.add(add);
            }
        }
        return HostUtilsKt.findRootHost(extractHost, mutableList);
    }

    /**
     * Looks only in builtinBridges; rejectIfDefined uses it to keep a pair from being registered
     * twice.
     */
    public final BridgeMethod getBridge(String namespace, String command) {
        if (namespace == null || namespace.length() == 0 || command == null || command.length() == 0) {
            return null;
        }
        Map<String, BridgeMethod> map = this.builtinBridges.get(namespace);
        if (map != null) {
            return map.get(command);
        }
        return null;
    }

    /**
     * Like resolveHostCommands, but matches against the caller's set without the cache. With a
     * ".*" rule, the caller's own set object is returned rather than a copy.
     */
    public final Set<CommandKey> resolveRuleCommands(String str, Set<CommandKey> set) {
        if (str == null || str.length() == 0) {
            return SetsKt.emptySet();
        }
        List<String> hostRules = getHostRules(str);
        Set<CommandKey> hashSet = new HashSet<>();
        if (hasWildcardRule(hostRules)) {
            return set;
        }
        for (String rule : hostRules) {
            hashSet.addAll(matchRule(rule, set));
        }
        return hashSet;
    }

    public final Set<CommandKey> resolveCachedCommands(String rule, Set<CommandKey> allCommands) {
        if (rule == null || rule.length() == 0) {
            return SetsKt.emptySet();
        }
        // The cache is keyed by rule alone, so a hit ignores allCommands; register clears it
        // whenever a command is added.
        Set<CommandKey> cached = this.matchedCommandCache.get(rule);
        if (cached != null) {
            return cached;
        }
        Set<CommandKey> linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(matchRule(rule, allCommands));
        this.matchedCommandCache.put(rule, linkedHashSet);
        return linkedHashSet;
    }

    /**
     * Passes an IllegalArgumentException to Azeroth2.v.E instead of throwing, and returns true so
     * register skips the pair; the first registration of a pair stays.
     */
    public final boolean rejectIfDefined(String namespace, String command) {
        if (getBridge(namespace, command) != null) {
            Azeroth2.v.E(new IllegalArgumentException("namespace and command is already defined by system. namespace：" + namespace + " , command:" + command));
            return true;
        }
        return false;
    }

    public final Set<CommandKey> matchRule(String str, Set<CommandKey> set) {
        return matchPatterns(CollectionsKt.listOf(str), set);
    }

    /**
     * A null or empty namespace or command, or a pair that is already present, is ignored. compute
     * copies the namespace's inner map, adds the command and swaps the copy in atomically for that
     * key. The first command of a namespace creates a ConcurrentHashMap, while later copies are
     * whatever toMutableMap returns. Clearing matchedCommandCache afterwards lets cached rule
     * results include the new command.
     */
    public final void register(String namespace, String command, BridgeMethod bridgeMethod) {
        if (!(namespace == null || namespace.length() == 0) && command != null && command.length() != 0 && !rejectIfDefined(namespace, command)) {
            this.builtinBridges.compute(namespace, (key, existing) -> {
                Map<String, BridgeMethod> copy;
                if (existing != null) {
                    copy = MapsKt.toMutableMap(existing);
                } else {
                    copy = new ConcurrentHashMap<>();
                }
                copy.put(command, bridgeMethod);
                return copy;
            });
            this.registeredCommands.add(new CommandKey(namespace, command));
            this.matchedCommandCache.clear();
        }
    }

    /**
     * Decides one call. For example, with rules ["tool\\..*"] for a host, namespace "tool" and
     * command "share" build "tool.share", which the rule matches, so the result is true. A null or
     * empty host, or a host with no rules, gives false; ".*" allows everything without compiling
     * anything.
     */
    public final boolean isAllowed(String host, String namespace, String command) {
        if (host == null || host.length() == 0) {
            return false;
        }
        List<String> hostRules = getHostRules(host);
        if (hostRules == null || hostRules.isEmpty()) {
            return false;
        }
        if (hasWildcardRule(hostRules)) {
            return true;
        }
        String commandPath = namespace + "." + command;
        for (String rule : hostRules) {
            Pattern pattern = compilePattern(rule);
            if (pattern != null && pattern.matcher(commandPath).matches()) {
                return true;
            }
        }
        return false;
    }
}
