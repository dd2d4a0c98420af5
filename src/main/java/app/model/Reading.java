/*
 * Parses the plans JSON once, in the constructor, into entries: one ReadingTags per day, in file
 * order. Each day's inner array becomes a list of strings, where entry i is plan i. Any JSON error
 * aborts the whole parse.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading plans, parsed from plans.json: an array of 365 days, each an array with one reading
 * for each plan in PlanListFragment.planItems order (gtr first, mp last).
 */
public final class Reading {
  public final List<ReadingTags> entries = new ArrayList<>();

  public Reading(String json) {
    try {
      JSONArray days = new JSONArray(json);
      // entries.get(n) is the (n+1)th day in the file; an empty array gives no entries.
      for (int day = 0; day < days.length(); day++) {
        JSONArray plans = days.getJSONArray(day);
        List<String> values = new ArrayList<>();
        for (int plan = 0; plan < plans.length(); plan++) {
          values.add(plans.getString(plan));
        }
        entries.add(new ReadingTags(values));
      }
    } catch (JSONException e) {
      // The checked JSONException is rethrown unchecked, so a bad file fails construction and
      // callers never get partial entries.
      throw new IllegalArgumentException("Not a reading plan file", e);
    }
  }

  /**
   * One day's readings, one a plan. A reading may name several passages, separated by "; ".
   */
  public static final class ReadingTags {
    public final List<String> values;

    public ReadingTags(List<String> values) {
      this.values = values;
    }
  }
}
