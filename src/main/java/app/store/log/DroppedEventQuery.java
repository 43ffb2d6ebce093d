/*
 * Wraps a fixed query over the log_event_dropped table as a SqlFunction. apply casts its argument
 * to SQLiteDatabase and hands it, with the stored params and mapper, to LogDatabase.query,
 * returning that call's result.
 */
package app.store.log;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import metrics.Metrics;

public final class DroppedEventQuery implements LogDatabase.SqlFunction {
    public final Metrics.EventMapper mapper;
    public final Map params;
    public final LogDatabase database;

    public DroppedEventQuery(LogDatabase database, String query, Map params, Metrics.EventMapper mapper) {
        this.database = database;
        this.params = params;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object db) {
        return LogDatabase.query(this.database, "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", this.params, this.mapper, (SQLiteDatabase) db);
    }
}
