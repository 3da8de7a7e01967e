/*
 * Plain serializable holder of a book's id, count, picture, memo, url and name.
 */
package com.renremex.listen.model;

import java.io.Serializable;

public final class BookInfo implements Serializable {
  public int id;

  public int count;

  public String picture;

  public String memo;

  public String url;

  public String name;
}
