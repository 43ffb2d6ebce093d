/*
 * Declares a public class with no members, so it holds no values.
 */
package app.res;

public class EmptyResources {
}
