/*
 * Parses one recommendation from JSON into id, listenId, url, picture and memo.
 */
package com.renremex.listen.model;

import org.json.JSONObject;

public final class Recommendation {
  public int id;

  public int listenId;

  public String url;

  public String picture;

  public String memo;

  public static Recommendation fromJson(JSONObject jo) {
    // Stays null for a null object, or when any key is missing or has the wrong type, because the
    // parsed object is kept only after every field succeeds.
    Recommendation r = null;
    if (jo != null) {
      try {
        Recommendation parsed = new Recommendation();
        parsed.id = jo.getInt("id");
        parsed.listenId = jo.getInt("listenId");
        parsed.url = jo.getString("url");
        parsed.picture = jo.getString("picture");
        parsed.memo = jo.getString("memo");
        r = parsed;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return r;
  }
}
