/*
 * Holds two shared listeners that the "th" row of AboutListFragment attaches to its theme buttons.
 * Each click sets AppCompat's default night mode for the whole app and records the choice in the
 * settings preferences.
 */
package app.about;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.core.App;

public final class ThemeSwitchListener implements View.OnClickListener {
    public final int mode;
    public static final ThemeSwitchListener lightThemeClick = new ThemeSwitchListener(1);
    public static final ThemeSwitchListener darkThemeClick = new ThemeSwitchListener(0);

    public ThemeSwitchListener(int mode) {
        this.mode = mode;
    }

    // Mode 0 switches to the dark theme, mode 1 to the light theme, and stores the choice
    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                // apply writes the preference asynchronously, so the click does not wait for
                // storage.
                App.requireSettings().preferences.edit().putBoolean("dark-theme", true).apply();
                return;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                App.requireSettings().preferences.edit().putBoolean("dark-theme", false).apply();
                return;
            default:
                throw null;
        }
    }
}
