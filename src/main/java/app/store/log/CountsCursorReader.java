/*
 * Adapts LogDatabase.readCounts to SqlFunction: apply fills the stored map from the Cursor it
 * receives and returns null.
 */
package app.store.log;

import android.database.Cursor;

import java.util.Map;

public final class CountsCursorReader implements LogDatabase.SqlFunction {
   public final Map counts;

   public CountsCursorReader(Map counts) {
      this.counts = counts;
   }

   @Override
   public final Object apply(Object cursor) {
       LogDatabase.readCounts(this.counts, (Cursor) cursor);
       return null;
    }
}
