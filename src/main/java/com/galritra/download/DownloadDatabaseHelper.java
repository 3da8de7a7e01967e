package com.galritra.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the downloads table; any version change drops the table and its rows before recreating it.
 */
public final class DownloadDatabaseHelper extends SQLiteOpenHelper {

    public DownloadDatabaseHelper(Context context) {
        // Version 100; changing it triggers onUpgrade, which discards all stored downloads.
        super(context, "downloads.db", null, 100);
    }

    /**
     * A failure is logged and rethrown so the open fails instead of leaving the database without a
     * table.
     */
    private static void createTable(SQLiteDatabase db) {
        try {
            db
                    .execSQL("CREATE TABLE downloads(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "key TEXT, " + "uri TEXT, " + "hint TEXT, " + "fileName TEXT, "
                            + "filePath TEXT, " + "control INTEGER, " + "status INTEGER, "
                            + "modification BIGINT, " + "visibility INTEGER, " + "title TEXT, "
                            + "description TEXT," + "class TEXT, " + "extras TEXT, "
                            + "totalBytes INTEGER, " + "currentBytes INTEGER, "
                            + "failedConnections INTEGER, " + "etag TEXT" + ");");
        } catch (SQLException e) {
            DownloadLog.error("couldn't create table in downloads database");
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the number of rows removed, 0 when the id does not exist.
     */
    final long deleteById(long id) {
        return getWritableDatabase().delete("downloads", (new StringBuilder()).append("_id = ")
                .append(id).toString(), null);
    }

    final long updateById(long id, ContentValues values) {
        return getWritableDatabase().update("downloads", values,
                (new StringBuilder()).append("_id = ").append(id).toString(), null);
    }

    final long insertRow(ContentValues values) {
        return getWritableDatabase().insert("downloads", null, values);
    }

    /**
     * Returns every row with all columns in table order; the caller must close the cursor.
     */
    final Cursor queryAll() {
        return getWritableDatabase().query("downloads", null, null, null, null, null, null);
    }

    final SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Both version numbers are ignored; every upgrade is a full drop and recreate.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS downloads");
        } catch (SQLException e) {
            DownloadLog.error("couldn't drop table in downloads database");
            e.printStackTrace();
            throw e;
        }
        createTable(db);
    }
}
