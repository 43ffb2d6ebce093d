/*
 * Singleton unit value whose string form is kotlin.Unit.
 */
package app.pair;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
