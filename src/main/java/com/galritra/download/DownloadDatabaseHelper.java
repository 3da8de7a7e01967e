/*
 * Keeps the SQLite store for downloads: one downloads table whose rows DownloadManager inserts,
 * updates, deletes and reads, and from which UpdateThread rebuilds its DownloadInfo objects on
 * each pass. Every accessor goes through getWritableDatabase, so the first call creates the table
 * through onCreate. An older stored schema version drops the table and recreates it, discarding
 * every row.
 */
package com.galritra.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDatabaseHelper extends SQLiteOpenHelper {

    public DownloadDatabaseHelper(Context context) {
        // Version 100 is compared with the version stored in the file; raising it makes onUpgrade
        // drop all existing download rows.
        super(context, "downloads.db", null, 100);
    }

    private static void createTable(SQLiteDatabase sqlitedatabase) {
        try {
            // These column names must match the strings DownloadInfo.loadFromCursor passes to
            // getColumnIndexOrThrow, or that lookup throws. A failure is logged and then rethrown,
            // so SQLiteOpenHelper still sees it.
            sqlitedatabase
                    .execSQL("CREATE TABLE downloads(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "key TEXT, " + "uri TEXT, " + "hint TEXT, " + "fileName TEXT, "
                            + "filePath TEXT, " + "control INTEGER, " + "status INTEGER, "
                            + "modification BIGINT, " + "visibility INTEGER, " + "title TEXT, "
                            + "description TEXT," + "class TEXT, " + "extras TEXT, "
                            + "totalBytes INTEGER, " + "currentBytes INTEGER, "
                            + "failedConnections INTEGER, " + "etag TEXT" + ");");
        } catch (SQLException sqlexception) {
            DownloadLog.error("couldn't create table in downloads database");
            sqlexception.printStackTrace();
            throw sqlexception;
        }
    }

    final long deleteById(long l) {
        // The id is appended as a numeric literal, so the clause matches at most one row. The
        // result is the number of deleted rows, which is 0 for an unknown id.
        return getWritableDatabase().delete("downloads", (new StringBuilder()).append("_id = ")
                .append(l).toString(), null);
    }

    final long updateById(long l, ContentValues contentvalues) {
        return getWritableDatabase().update("downloads", contentvalues,
                (new StringBuilder()).append("_id = ").append(l).toString(), null);
    }

    final long insertRow(ContentValues contentvalues) {
        return getWritableDatabase().insert("downloads", null, contentvalues);
    }

    final Cursor queryAll() {
        return getWritableDatabase().query("downloads", null, null, null, null, null, null);
    }

    final SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
        createTable(sqlitedatabase);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
        try {
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS downloads");
        } catch (SQLException sqlexception) {
            DownloadLog.error("couldn't drop table in downloads database");
            sqlexception.printStackTrace();
            throw sqlexception;
        }
        createTable(sqlitedatabase);
    }
}
