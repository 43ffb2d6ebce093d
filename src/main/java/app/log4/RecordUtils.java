package app.log4;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.db.greendao.LogRecord;

import java.util.List;

public final class RecordUtils {
    private RecordUtils() {
    }

    public static LogRecord firstRecord(List<LogRecord> records) {
        return records == null || records.isEmpty() ? null : records.get(0);
    }

    /**
     * An event whose common package asks for encryption is stored as sensitive.
     */
    public static boolean isSensitiveEvent(ClientLog.ReportEvent event) {
        return event != null && event.commonPackage != null && event.commonPackage.needEncrypt;
    }
}
