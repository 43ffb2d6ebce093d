/*
 * Common base type for the bridge command handlers. It adds no members of its own.
 */
package app.tiny.bridge;

public abstract class BaseWebFunction<PARAMS> extends BridgeFunction<PARAMS> {
}
