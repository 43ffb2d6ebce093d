/*
 * Holds two fixed int arrays, attrIdsPrimary with two entries and attrIdsFull with seven; final
 * fixes only the array references, so the elements stay writable.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] attrIdsPrimary = new int[]{
        2130968944,
        2130969185
    };

    public static final int[] attrIdsFull = new int[]{
        16842931,
        2130968956,
        2130968957,
        2130968958,
        2130969005,
        2130969015,
        2130969016
    };
}
