/*
 * Boots MainActivity under Robolectric with native graphics and lets the main looper run its
 * queued work. It then prints the toolbar name, every tab label and each hymn row that has been
 * laid out to standard output, and renders the whole window into a PNG file. Nothing is asserted,
 * so the run only fails if a view is missing, a cast fails or the file cannot be written.
 */
package io.brareno.afm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The README's start: Robolectric plays the host. It starts Afm and MainActivity (created, started,
 * resumed), prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    // setup() drives the activity through create, start and resume. Idling the main looper
    // afterwards runs posted work, such as list binding, so that the rows exist before they are
    // read.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.appName)).getText());
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      System.out.println("Tab: " + ((TextView) tabs.getTabAt(i).getCustomView()).getText());
    }
    RecyclerView list = activity.findViewById(R.id.titles);
    // getChildCount counts only the rows that have been laid out, not the adapter's items, so a
    // long list prints only what fits in the window.
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      System.out.println("Hymn: " + ((TextView) row.findViewById(R.id.number)).getText()
          + "  " + ((TextView) row.findViewById(R.id.title)).getText());
    }

    View screen = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, and a zero width or height would make
    // createBitmap throw. NATIVE graphics mode is what lets draw produce real pixels.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The target directory must already exist, or FileOutputStream throws and the run fails.
    // Try-with-resources closes the stream even if compress throws, and PNG is lossless, so the
    // quality value 100 has no effect.
    try (FileOutputStream out = new FileOutputStream("target/home.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/home.png");
  }
}
