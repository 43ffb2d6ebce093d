/*
 * Empty final type with no members; one Options constructor takes it as an argument.
 */
package app.config2;

public final class Marker {
}
