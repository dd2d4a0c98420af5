/*
 * Immutable row data: all four fields are fixed by the constructor and read directly.
 */
package app.about;

/**
 * One row of the Readings tab: the date row, the reminder row or a reading plan.
 */
public final class PlanItem {
  public final int icon;
  public final String title;
  public final String description;
  public final String key;

  public PlanItem(int icon, String title, String description, String key) {
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.key = key;
  }
}
