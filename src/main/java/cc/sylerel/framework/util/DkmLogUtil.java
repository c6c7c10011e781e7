/*
 * Writes timestamped text entries to a log file in a dkmgame folder on external storage. A static
 * initializer runs once when the class loads: if storage is mounted it creates the folder, a
 * cxlog.db SQLite file with a CXLOG table on first run, and cxlog.txt, then stores their paths.
 * log() writes only while sdIsExist is true, and an IOException during setup turns it off for the
 * rest of the process.
 */
package cc.sylerel.framework.util;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DkmLogUtil {

    private static String LOGPATH = "";
    /**
     * Overwritten at class load by the mount check, and set to false if setup throws.
     */
    private static boolean sdIsExist = true;

    private static String LOG_SQLITE_PATH = "";

    static {
        sdIsExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdIsExist) {
            File sdDir = Environment.getExternalStorageDirectory();
            File raltatoDir = new File(sdDir.getPath() + "/dkmgame");
            if (!raltatoDir.exists()) {
                raltatoDir.mkdirs();
            }
            String cxlogStr = raltatoDir.getPath() + "/cxlog.db";
            File cxlogFile = new File(cxlogStr);
            String logStr = raltatoDir.getPath() + "/cxlog.txt";
            File bakFile = new File(logStr);
            try {
                // The table is created only when cxlog.db did not exist before, so an existing
                // file is left untouched.
                if (!cxlogFile.exists()) {
                    cxlogFile.createNewFile();
                    String SQLstr = "CREATE  TABLE \"CXLOG\" (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"gameid\" VARCHAR NOT NULL , " +
                            "\"data_url\" VARCHAR NOT NULL, " +
                            "\"action\" VARCHAR NOT NULL, " +
                            "\"status\" VARCHAR NOT NULL , " +
                            "\"post_time\" VARCHAR )";
                    SQLiteDatabase sqliteDB = SQLiteDatabase.openOrCreateDatabase(
                            cxlogFile, null);
                    sqliteDB.execSQL(SQLstr);
                    sqliteDB.close();
                }

                if (!bakFile.exists()) {
                    bakFile.createNewFile();
                }
                // Paths are stored only after both files exist; if a step throws first, LOGPATH
                // stays empty and sdIsExist becomes false.
                LOG_SQLITE_PATH = cxlogFile.getPath();
                LOGPATH = bakFile.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                sdIsExist = false;
            }
        }
    }

    public static void log(String text) {
        if (sdIsExist) {
            writeLog(text);
        }
    }

    private static void writeLog(String logStr) {
        File file = null;
        FileWriter writer = null;
        try {
            file = new File(LOGPATH);
            //判断文件大小。小于200K，append
            //大于200K则重新写，相当于重置
            boolean isAppend = true;
            // Recreates the file and its folder if they were removed after setup.
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } else {
                // Above 200 KB (204800 bytes) the writer opens without append, so the file is
                // emptied and restarts with this entry; e.g. a 210000-byte log is replaced by one
                // entry.
                if (file.length() > 200 * 1024) {
                    isAppend = false;
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            // The timestamp uses yyyy-MM-dd HH:mm:ss, and because another newline is written
            // before each entry, entries are separated by a blank line.
            logStr = time + " : " + logStr + " \n";
            writer = new FileWriter(file, isAppend);
            writer.append("\n" + logStr);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Closed in finally so the file handle is released even when the write fails.
            if (writer != null){
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
