/*
 * Holds one public static int, tiny_base_placeholder_id, set to 2131296256.
 */
package app.res;

public class Ids {
	public static int tiny_base_placeholder_id = 2131296256;
}
