package com.renremex.listen.model;

import org.json.JSONObject;

public final class Recommendation {
  public int id;

  public int listenId;

  public String url;

  public String picture;

  public String memo;

  /**
   * Returns null for null input or when any key is missing or has the wrong type; there are never
   * partial results.
   */
  public static Recommendation fromJson(JSONObject json) {
    Recommendation recommendation = null;
    if (json != null) {
      try {
        Recommendation parsed = new Recommendation();
        parsed.id = json.getInt("id");
        parsed.listenId = json.getInt("listenId");
        parsed.url = json.getString("url");
        parsed.picture = json.getString("picture");
        parsed.memo = json.getString("memo");
        recommendation = parsed;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return recommendation;
  }
}
