/*
 * Serializable subject entry with id, name, picture, memo and count, built from JSON by fromJson.
 */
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

  public static Subject fromJson(JSONObject jo) {
    // Stays null for a null object or a JSONException on any of the five keys, so a partly parsed
    // Subject is never returned.
    Subject s = null;
    if (jo != null) {
      try {
        Subject parsed = new Subject();
        parsed.subjectId = jo.getInt("subjectId");
        parsed.name = jo.getString("name");
        parsed.picture = jo.getString("picture");
        parsed.memo = jo.getString("memo");
        parsed.count = jo.getInt("count");
        s = parsed;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return s;
  }
}
