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

  protected Book book;

  protected int progress;

  /**
   * Derives the sidecar path by replacing ".mp3" with ".info", so "a.mp3" reads "a.info"; returns
   * null if the file is missing, unreadable, or the audio file does not exist.
   */
  public static TrackInfo loadFromFile(File file) {
    TrackInfo track = null;
    if (file != null && file.exists()) {
      String infoPath = file.getPath().replace(".mp3", ".info");
      try {
        DataInputStream in = new DataInputStream(new FileInputStream(new File(infoPath)));
        track = new TrackInfo();
        // The readFrom result is ignored, so a truncated sidecar still yields a partly filled
        // object rather than null.
        track.readFrom(in);
        in.close();
        return track;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      track = null;
    }
    return track;
  }

  /**
   * Field order must match writeTo exactly: id, name, url, picture, progress.
   */
  private boolean readFrom(DataInputStream in) {
    boolean ok;
    try {
      this.id = in.readInt();
      this.name = in.readUTF();
      this.url = in.readUTF();
      this.picture = in.readUTF();
      this.progress = in.readInt();
      ok = true;
    } catch (Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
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
   * Returns false instead of throwing; a null name, url or picture makes writeUTF fail partway
   * through the stream.
   */
  public final boolean writeTo(DataOutputStream out) {
    boolean ok;
    try {
      out.writeInt(this.id);
      out.writeUTF(this.name);
      out.writeUTF(this.url);
      out.writeUTF(this.picture);
      out.writeInt(this.progress);
      ok = true;
    } catch (Exception e) {
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  public final Book getBook() {
    return this.book;
  }
}
