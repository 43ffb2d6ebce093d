/*
 * Opens the log database through the generated DaoMaster helper and handles stored schema versions
 * that differ from the current one.
 */
package app.logstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velbeno.drabelia.log.db.greendao.DaoMaster;
import com.velbeno.drabelia.log.db.greendao.LogRecordDao;

import org.greenrobot.greendao.database.Database;

public class LogDbOpenHelper extends DaoMaster.OpenHelper {

    public LogDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // A downgrade drops all generated tables, skipping any that are missing, and rebuilds
        // them, which discards every stored record.
        DaoMaster.dropAllTables(wrap(db), true);
        onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Upgrades from versions 3 to 6 are migrated; other upgrades leave the schema unchanged.
        if (oldVersion >= 3 && oldVersion <= 6) {
            BridgeEventDispatcher.getInstance().migrate(db, LogRecordDao.class);
        }
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }
}
