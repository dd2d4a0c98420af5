/*
 * Checks the home screen after startup. The tab bar must hold exactly three tabs labelled Hymns,
 * Readings and More, in that order, and the hymn list must report six bundled items with "Amazing
 * Grace" in the first row.
 */
package io.brareno.afm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  @Test
  public void startsToHomeWithTabsAndTheBundledHymns() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    assertEquals(3, tabs.getTabCount());
    // Each label is read from the tab's custom view, so a tab without one fails with a
    // NullPointerException rather than an assertion error.
    assertEquals("Hymns", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
    assertEquals("Readings", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
    assertEquals("More", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
    RecyclerView list = activity.findViewById(R.id.titles);
    // The count comes from the adapter, so it covers all six hymns even if fewer rows are laid
    // out. The title check still needs child 0 to be bound.
    assertEquals(6, list.getAdapter().getItemCount());
    assertEquals("Amazing Grace", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
  }
}
