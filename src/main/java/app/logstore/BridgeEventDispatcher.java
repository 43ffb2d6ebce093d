/*
 * Migrates greenDAO tables by reflection. For each DAO class it reads the static TABLENAME,
 * renames the table to a _TEMP copy, recreates it through the static createTable(Database,
 * boolean), and copies back the columns that both versions share. columnsOf lists the columns, and
 * migrate intersects the new and old lists, so added columns take their defaults and dropped ones
 * are discarded.
 */
package app.logstore;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the rows of DAO tables onto a new schema: each table is copied aside, recreated from its
 * DAO and refilled with the columns both versions have.
 */
public final class BridgeEventDispatcher {
    private static final BridgeEventDispatcher INSTANCE = new BridgeEventDispatcher();

    public static BridgeEventDispatcher getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                String table = (String) daoClass.getField("TABLENAME").get(null);
                String temp = table + "_TEMP";
                // If a _TEMP table already existed, the rename below would fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
                // ifNotExists is false, which is safe here because the old table was just renamed
                // away.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
                List<String> columns = columnsOf(db, table);
                // The intersection keeps the new table's column order. Example: new (id, name,
                // flag) and old (id, name, legacy) copy only id and name.
                columns.retainAll(columnsOf(db, temp));
                String list = "\"" + String.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                db.execSQL("DROP TABLE \"" + temp + "\"");
            } catch (ReflectiveOperationException e) {
                // Classes earlier in the array have already been migrated when this is thrown.
                throw new IllegalArgumentException("not a DAO class: " + daoClass, e);
            }
        }
    }

    public static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 returns no rows, but the cursor still reports every column name.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            for (String name : cursor.getColumnNames()) {
                columns.add(name);
            }
        }
        return columns;
    }
}
