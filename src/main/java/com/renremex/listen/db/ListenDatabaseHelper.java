/*
 * Stores listening history and favourite books in a SQLite file at schema version 1, with one
 * table for each. Favourites are keyed by the book id stored as the row's _id. History rows get
 * their own _id and are matched by the pair of bookId and sourceType, where NetBook is stored as 0
 * and any other source as 1. Both save methods first query for a matching row, then update it or
 * insert a new one, so repeated saves of a key refresh its row and its date. The list readers
 * return rows newest first and map columns by position through Book and HistoryEntry.
 */
package com.renremex.listen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.net.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * sqlite
 *
 */
public final class ListenDatabaseHelper extends SQLiteOpenHelper {
  public ListenDatabaseHelper(Context c) {
    // With the version fixed at 1, the table creation in onUpgrade runs when onCreate builds a new
    // database file.
    super(c, "listen.db", null, 1);
  }

  /**
   * 根据书籍Id删除书籍收藏记录
   *
   * @param bookId 书籍Id
   * @return 记录数
   */
  public final int deleteFavour(final int bookId) {
    // Returns the number of rows deleted, which is 0 when no favourite has that id.
    return this.getWritableDatabase().delete("favour_list", "_id = '" + bookId + "'", null);
  }

  /**
   * 保存收藏的书籍
   *
   * @param book 书籍
   */
  public final int saveFavour(final Book book) {
    // After an update, ret is the number of affected rows; after an insert, it is the new row id
    // cast to int, or -1 if the insert failed.
    int ret = 0;
    String detail = book.detail;
    // Cuts to 20 characters only when the raw detail is longer; "<br/>" is removed first, so the
    // result may be shorter than 20 characters. A null detail throws.
    if (book.detail.length() > 20) {
      detail = book.detail.replace("<br/>", "");
      // Example: a 30-character detail with no "<br/>" becomes its first 20 characters, while a
      // 25-character one holding two "<br/>" tags shrinks to 15 and stays 15.
      detail = detail.substring(0, Math.min(detail.length(), 20));
    }
    ContentValues values = new ContentValues();
    values.put("_id", book.id);
    values.put("bookName", book.name);
    values.put("largeName", book.largeName);
    values.put("smallName", book.smallName);
    values.put("coverUrl", book.coverUrl);
    values.put("detail", detail);
    values.put("count", book.count);
    // getFavours orders by this column descending, so re-saving a favourite moves it to the top.
    values.put("date", System.currentTimeMillis());

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor =
        db.query("favour_list", null, "_id = '" + book.id + "'", null, null, null, null);
    if (cursor != null && cursor.getCount() > 0) {
      cursor.close();
      // 存在则更新数据
      ret = db.update("favour_list", values, "_id = '" + book.id + "'", null);
    } else {
      if (cursor != null) {
        cursor.close();
      }
      // 不存在则新增
      ret = (int) db.insert("favour_list", null, values);
    }
    return ret;
  }

  /**
   * 按条目删除播放记录
   *
   * @param entry 播放记录
   * @return 记录数
   */
  public final int deleteHistory(final HistoryEntry entry) {
    SQLiteDatabase db = this.getWritableDatabase();
    // This must use the same mapping saveHistory writes, NetBook to 0 and anything else to 1, or
    // the delete matches nothing.
    int type = entry.sourceType == SourceType.NetBook ? 0 : 1;
    return db.delete("history_list", "bookId='" + entry.id + "' and sourceType=" + type, null);
  }

  /**
   * 按书籍Id查找其播放的条目
   *
   * @param bookId 书籍Id
   * @return 查找到的播放条目
   */
  public final HistoryEntry findHistory(final int bookId, final SourceType sourceType) {
    HistoryEntry entry = null;
    int type = sourceType == SourceType.NetBook ? 0 : 1;
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.query("history_list", null, "bookId='" + bookId + "' and sourceType=" + type,
        null, null, null, null);

    // Only the first matching row is read, and null is returned when no row matches.
    if (cursor != null && cursor.moveToFirst()) {
      entry = new HistoryEntry();
      entry.loadFromCursor(cursor);
    }
    if (cursor != null) {
      cursor.close();
    }
    return entry;
  }

  /**
   * 获取播放记录
   *
   * @return 播放记录
   */
  public final List getHistory() {
    List list = new ArrayList();
    SQLiteDatabase db = this.getReadableDatabase();
    // Newest played first.
    Cursor cursor = db.query("history_list", null, null, null, null, null, "date desc");
    if (cursor != null) {
      // For an empty cursor, isAfterLast is true from the start, so the loop never runs and an
      // empty list is returned.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        HistoryEntry entry = new HistoryEntry();
        entry.loadFromCursor(cursor);
        list.add(entry);
        cursor.moveToNext();
      }
      cursor.close();
    }
    db.close();
    return list;
  }

  /**
   * 保存播放历史
   *
   * @param playlist 播放列表
   */
  public final void saveHistory(final Playlist playlist) {
    long time = System.currentTimeMillis();
    // A null playlist saves nothing.
    if (playlist != null) {
      ContentValues values = new ContentValues();
      values.put("bookId", playlist.id);
      values.put("bookName", playlist.name);
      values.put("largeName", playlist.largeName);
      values.put("smallName", playlist.smallName);
      values.put("coverUrl", playlist.coverUrl);
      String detail = playlist.detail;
      // Keeps at most the first 40 characters; unlike saveFavour, "<br/>" tags are not removed.
      detail = detail.substring(0, Math.min(detail.length(), 40));
      values.put("detail", detail);
      values.put("count", playlist.count);
      values.put("sourceType", playlist.sourceType == SourceType.NetBook ? 0 : 1);
      // The selected index, the current track's id, name and url, and the position let
      // HistoryEntry restore where playback stopped. getCurrentTrack() is dereferenced three
      // times, so the index must point at an item.
      values.put("selectedIndex", playlist.getIndex());
      values.put("fileId", playlist.getCurrentTrack().id);
      values.put("fileName", playlist.getCurrentTrack().name);
      values.put("fileUrl", playlist.getCurrentTrack().url);
      values.put("posation", playlist.getPosition());
      values.put("duration", playlist.getDuration());
      values.put("date", time);

      SQLiteDatabase db = this.getWritableDatabase();
      // The lookup key is built from the values just put, so it matches the bookId and the 0/1
      // source code that will be stored.
      Cursor cursor = db.query("history_list", null, "bookId='" +
          values.getAsInteger("bookId") + "' and sourceType=" + values.getAsInteger("sourceType"),
          null, null, null, null);
      if (cursor == null || cursor.getCount() <= 0) {
        if (cursor != null) {
          cursor.close();
        }
        db.insert("history_list", null, values);
      } else {
        cursor.close();
        db.update("history_list", values, "bookId='" + values.getAsInteger("bookId")
            + "' and sourceType=" + values.getAsInteger("sourceType"), null);
      }
      db.close();
    }
  }

  /**
   * 查询收藏的书籍
   *
   * @param bookId 书籍Id
   */
  public final Cursor queryFavour(int bookId) {
    SQLiteDatabase db = this.getWritableDatabase();
    // The caller gets an open cursor and must close it; the "limit 1" appended to the selection
    // caps the result at one row.
    return db.query("favour_list", null, "_id = '" + bookId + "' limit 1", null, null, null, null);
  }

  /**
   * 获取收藏的书籍
   *
   * @return 收藏的书籍列表
   */
  public final List getFavours() {
    List list = new ArrayList();
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.query("favour_list", null, null, null, null, null, "date desc");
    if (cursor != null) {
      // As in getHistory, an empty cursor skips the loop and yields an empty list.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        Book b = new Book();
        b.loadFromCursor(cursor);
        list.add(b);
        cursor.moveToNext();
      }
      cursor.close();
    }
    db.close();
    return list;
  }

  @Override
  public final void onCreate(final SQLiteDatabase db) {
    // A fresh database is built by running the upgrade path from version 0 to 1.
    this.onUpgrade(db, 0, 1);
  }

  @Override
  public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                              final int newVersion) {
    Logger.log("onUpgrade ++ :" + oldVersion + "->" + newVersion);
    // Tables are created only when the old version is 0 or less; any other version pair only logs.
    if (oldVersion <= 0) {
      db.execSQL(
          "CREATE TABLE history_list (" + "_id INTEGER PRIMARY KEY," +
              "bookId INTEGER," +
              "bookName TEXT," +
              "largeName TEXT," +
              "smallName TEXT," +
              "coverUrl TEXT," +
              "detail TEXT," +
              "count INTEGER," +
              "sourceType INTEGER," +
              "selectedIndex INTEGER," +
              "fileId INTEGER," +
              "fileName TEXT," +
              "fileUrl TEXT," +
              "posation INTEGER," + "duration INTEGER," + "date LONG);");
      // favour_list has no separate bookId column because the book id is the primary key, which
      // Book.loadFromCursor reads from column 0.
      db.execSQL("CREATE TABLE favour_list (" + "_id INTEGER PRIMARY KEY," +
          "bookName TEXT," +
          "largeName TEXT," +
          "smallName TEXT," +
          "coverUrl TEXT," + "detail TEXT," + "count INTEGER," + "date LONG);");
    }
    Logger.log("onUpgrade -- :" + oldVersion + "->" + newVersion);
  }
}
