package app.bridge;

/**
 * A page function as a page registers it, under its own namespace and command.
 */
public abstract class BridgeHandler extends BridgeMethod {
}
