/*
 * Lazily creates one shared DefaultTable, an EmptyTable, on first getInstance.
 */
package app.flatbuffers;

public abstract class DefaultTable {
  public static DefaultTable getInstance() {
    if (instance == null) {
      instance = new EmptyTable();
    }
    return instance;
  }

  public static DefaultTable instance;
}
