/*
 * Pairs a select action for an index with item lookup by index.
 */
package util.callback;

public interface ItemSelector {
	void select(int i);

	Object getItem(int i);
}
