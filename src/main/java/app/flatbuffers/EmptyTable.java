/*
 * A DefaultTable with no members, which getInstance creates as the shared instance.
 */
package app.flatbuffers;

public final class EmptyTable extends DefaultTable {
}
