/*
 * An empty public class in app.res, holding no fields or methods.
 */
package app.res;

public class ResPlaceholder {
}
