/*
 * One audio track's id, name, url, picture and progress, plus an optional owning book. Its binary
 * form is id, name, url, picture and progress, written by writeTo and read back in that order by
 * readFrom. loadFromFile finds that data in an ".info" file placed beside the ".mp3".
 */
package com.renremex.listen.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

public final class TrackInfo implements Serializable {
  public int id;

  public String name;

  public String url;

  public String picture;

  /**
   * The book is not part of the binary form.
   */
  protected Book book;

  protected int progress;

  public static TrackInfo loadFromFile(File file) {
    TrackInfo inf = null;
    if (file != null && file.exists()) {
      // Example: "/a/b/ch1.mp3" maps to "/a/b/ch1.info"; every ".mp3" in the path is replaced, and
      // a path with none is opened unchanged.
      String f = file.getPath().replace(".mp3", ".info");
      try {
        DataInputStream in = new DataInputStream(new FileInputStream(new File(f)));
        inf = new TrackInfo();
        // readFrom's result is ignored, so a truncated info file still yields a TrackInfo holding
        // the fields read so far.
        inf.readFrom(in);
        in.close();
        return inf;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Reached only if opening the file or closing the stream throws, and the result is then
      // null.
      inf = null;
    }
    return inf;
  }

  /**
   * Returns false on any failure, leaving the fields after the failing one unchanged.
   */
  private boolean readFrom(DataInputStream in) {
    boolean flag;
    try {
      this.id = in.readInt();
      this.name = in.readUTF();
      this.url = in.readUTF();
      this.picture = in.readUTF();
      this.progress = in.readInt();
      flag = true;
    } catch (Exception e) {
      e.printStackTrace();
      flag = false;
    }
    return flag;
  }

  public final int getProgress() {
    return this.progress;
  }

  public final void setProgress(final int progress) {
    this.progress = progress;
  }

  public final void setBook(final Book book) {
    this.book = book;
  }

  /**
   * Returns false instead of throwing; a null string field makes writeUTF throw, which is caught
   * and also gives false.
   */
  public final boolean writeTo(DataOutputStream out) {
    boolean flag;
    try {
      out.writeInt(this.id);
      out.writeUTF(this.name);
      out.writeUTF(this.url);
      out.writeUTF(this.picture);
      out.writeInt(this.progress);
      flag = true;
    } catch (Exception e) {
      e.printStackTrace();
      flag = false;
    }
    return flag;
  }

  public final Book getBook() {
    return this.book;
  }
}
