package com.renremex.listen.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Subject implements Serializable {

  public int subjectId;

  public String name;

  public String picture;

  public String memo;

  public int count;

  /**
   * Returns null for null input or any missing or mistyped key, so callers must check for null.
   */
  public static Subject fromJson(JSONObject json) {
    Subject subject = null;
    if (json != null) {
      try {
        Subject parsed = new Subject();
        parsed.subjectId = json.getInt("subjectId");
        parsed.name = json.getString("name");
        parsed.picture = json.getString("picture");
        parsed.memo = json.getString("memo");
        parsed.count = json.getInt("count");
        subject = parsed;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return subject;
  }
}
