/*
 * Captures a key, listener and timestamp so that a later apply call, given the SQLiteDatabase, can
 * pass them to LogDatabase.writeEvent; apply always returns null.
 */
package app.store.log;

import android.database.sqlite.SQLiteDatabase;

import metrics.DroppedEvent;

public final class EventLogWriter implements LogDatabase.SqlFunction {
   public final long timestamp;
   public final DroppedEvent.EventListener listener;
   public final String key;

   public EventLogWriter(String key, DroppedEvent.EventListener listener, long timestamp) {
      this.key = key;
      this.listener = listener;
      this.timestamp = timestamp;
   }

   @Override
   public final Object apply(Object db) {
       LogDatabase.writeEvent(this.key, this.listener, this.timestamp, (SQLiteDatabase) db);
       return null;
    }
}
