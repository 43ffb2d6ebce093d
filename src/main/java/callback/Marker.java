/*
 * Declares an empty interface that adds no methods to implementers.
 */
package callback;

public interface Marker {
}
