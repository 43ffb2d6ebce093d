/*
 * A single-method source of the current RouteStack.
 */
package app.pagestack;

public interface StackProvider {
    RouteStack getActiveStack();
}
