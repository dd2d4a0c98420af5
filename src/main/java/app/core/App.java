/*
 * Creates the shared settings and database objects once when the application starts and keeps them
 * in public static fields. Other code reads them through getters that return null while a field is
 * unset, or through require methods that throw instead. onCreate fills the fields in a fixed order
 * and then reads the dark setting to choose night mode.
 */
package app.core;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.database.AssetDatabaseHelper;
import app.prefs.Preferences;
import kotlin.jvm.internal.Intrinsics;

public abstract class App extends Application {

  /**
   * Gets the application database.
   */
  public static final AssetDatabaseHelper getDatabase() {
    return database;
  }

  /**
   * Gets the application settings.
   */
  public static final Preferences getSettings() {
    return settings;
  }

  /**
   * Requires the application database.
   */
  public static final AssetDatabaseHelper requireDatabase() {
    // The result is null until onCreate has assigned the field, or after other code sets the
    // public field to null; the call below then throws with the property name.
    var r = getDatabase();
    if (r == null) {
      Intrinsics.throwUninitializedPropertyAccessException("database");
      throw null;
    }
    return r;
  }

  /**
   * Requires the application settings.
   */
  public static final Preferences requireSettings() {
    var r = getSettings();
    if (r == null) {
      Intrinsics.throwUninitializedPropertyAccessException("settings");
      throw null;
    }
    return r;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Settings are built before the dark-mode check below, because requireSettings would throw if
    // this field were still null.
    settings =
        new Preferences(
            getApplicationContext(),
            "io.example.afm.account_details"
        );

    database =
        new AssetDatabaseHelper(
            getApplicationContext(),
            "afm.db",
            1
        );

    // When isDark is false, the default night mode is left unchanged.
    if (requireSettings().isDark()) {
      // switch the app to night mode
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
  }

  public static AssetDatabaseHelper database;
  public static Preferences settings;

}
