/*
 * Lets callers tell a tab's fragment to refresh, or pass it a text, without knowing its concrete
 * class.
 */
package app.about;

/**
 * What a home tab's fragment is told: its data changed, or a filter text (showMessage).
 */
public interface PlanCallback {
  void onDataChanged();

  void showMessage(String text);
}
