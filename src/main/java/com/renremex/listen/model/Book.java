/*
 * Holds a book's catalogue fields on top of BookType's id, name and count. It can fill them from a
 * favour_list cursor or from a binary stream. writeTo and readFrom share one order: a leading
 * version int, then id, name, both category names, cover URL, detail and count. A record written
 * by one therefore reads back through the other.
 */
package com.renremex.listen.model;

import android.database.Cursor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍类
 *
 */
public class Book extends BookType {

  /**
   * 大分类名称
   */
  public String largeName;

  /**
   * 小分类名称
   */
  public String smallName;

  /**
   * 图片URL
   */
  public String coverUrl;

  /**
   * 描述
   */
  public String detail;

  public int sortIndex = 0;

  /**
   * A Playlist built from this book keeps this same list object, not a copy.
   */
  public List children = new ArrayList<>();

  /**
   * Holds TrackInfo entries that Playlist indexes; getItems returns this list itself.
   */
  protected List items = new ArrayList();

  /**
   * 获取文件列表
   * @return 文件列表
   */
  public final List getItems() {
    return items;
  }

  public void loadFromCursor(Cursor cursor) {
    // Columns are read by index in favour_list's creation order, so reordering that table's
    // columns breaks this mapping.
    id = cursor.getInt(0);

    name = cursor.getString(1);

    largeName = cursor.getString(2);

    smallName = cursor.getString(3);

    coverUrl = cursor.getString(4);

    detail = cursor.getString(5);

    count = cursor.getInt(6);
  }

  public final void readFrom(DataInputStream in) {
    try {
      // 格式版本号
      in.readInt();
      this.id = in.readInt();
      this.name = in.readUTF();
      this.largeName = in.readUTF();
      this.smallName = in.readUTF();
      this.coverUrl = in.readUTF();
      this.detail = in.readUTF();
      this.count = in.readInt();
    } catch (IOException e) {
      // On a read error, fields read so far keep their new values and the rest keep their old
      // ones.
      e.printStackTrace();
    }
  }

  public final void writeTo(DataOutputStream out) {
    try {
      out.writeInt(1);
      out.writeInt(this.id);
      // String fields must not be null: writeUTF rejects null with a NullPointerException, which
      // this catch does not handle.
      out.writeUTF(this.name);
      out.writeUTF(this.largeName);
      out.writeUTF(this.smallName);
      out.writeUTF(this.coverUrl);
      out.writeUTF(this.detail);
      out.writeInt(this.count);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
