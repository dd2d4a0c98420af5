/*
 * Thin wrapper over one private SharedPreferences file: reads pass a default for absent keys, and
 * writes go through apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file under the given name.
 */
public final class Preferences {
  public final SharedPreferences preferences;

  public Preferences(Context context, String name) {
    this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  /**
   * The default is returned only when the key is absent; a key holding a non-int throws
   * ClassCastException.
   */
  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public void setInt(String key, int value) {
    // apply updates memory at once and writes to disk in the background, so a following getInt
    // sees the new value.
    preferences.edit().putInt(key, value).apply();
  }

  public void setBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public float getFloat(String key, float defaultValue) {
    return preferences.getFloat(key, defaultValue);
  }

  /**
   * True once the dark theme has been chosen (ThemeSwitchListener stores "dark-theme").
   */
  public boolean isDark() {
    return preferences.getBoolean("dark-theme", false);
  }
}
