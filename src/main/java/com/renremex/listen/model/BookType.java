/*
 * Base serializable record with id, name, type and count; toString prints all four.
 */
package com.renremex.listen.model;

import java.io.Serializable;

public class BookType implements Serializable {
  public int id;

  public String name;

  public int type;

  public int count;

  @Override
  public String toString() {
    return "Type [id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", count="
        + this.count + "]";
  }
}
