/*
 * Holds seven mutable static ints, 2131951616 through 2131951622, rising by one per field in
 * declaration order, with no methods.
 */
package app.res;

public class RawIds {
    public static int gcm_bip = 2131951616;
    public static int in_ca = 2131951617;
    public static int keep = 2131951618;
    public static int out_ca = 2131951619;
    public static int root_ca = 2131951620;
    public static int tiny_base_placeholder_id = 2131951621;
    public static int tiny_idc = 2131951622;

}
