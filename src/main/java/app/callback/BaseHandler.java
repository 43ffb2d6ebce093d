/*
 * Declares an abstract base class, generic in I, with no members of its own.
 */
package app.callback;

public abstract class BaseHandler<I> {
}
