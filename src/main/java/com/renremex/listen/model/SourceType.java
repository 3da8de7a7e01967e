/*
 * Where a playlist's files come from; stored in SQLite as 0 for NetBook and 1 otherwise.
 */
package com.renremex.listen.model;

public enum SourceType {
  /**
   * 来自网络书籍
   */
  NetBook,
  /**
   * 来自SD卡文件
   */
  SDCardFile;
}
