/*
 * Parses one hymn JSON object in the constructor. Title and tune are optional strings, while cues
 * must be an array of objects, each with an int cueId and a string text, kept in file order.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A hymn's text, parsed from Item.data:
 * {"title": "...", "tune": "...", "cues": [{"cueId": 1, "text": "line<br/>line"}, ...]}.
 * The tune may be empty; each cue is one stanza.
 */
public final class Track {
  public final String title;
  public final String tune;
  public final List<Cue> cues = new ArrayList<>();

  public Track(String data) {
    try {
      JSONObject json = new JSONObject(data);
      // optString yields an empty string when the key is absent, so title and tune are never null.
      title = json.optString("title");
      tune = json.optString("tune");
      // A missing cues array, or a cue without cueId or text, throws and fails the whole parse.
      JSONArray array = json.getJSONArray("cues");
      for (int i = 0; i < array.length(); i++) {
        JSONObject cue = array.getJSONObject(i);
        cues.add(new Cue(cue.getInt("cueId"), cue.getString("text")));
      }
    } catch (JSONException e) {
      // The message carries the whole data string.
      throw new IllegalArgumentException("Not a hymn text: " + data, e);
    }
  }

  public static final class Cue {
    public final int cueId;
    public final String text;

    public Cue(int cueId, String text) {
      this.cueId = cueId;
      this.text = text;
    }
  }
}
