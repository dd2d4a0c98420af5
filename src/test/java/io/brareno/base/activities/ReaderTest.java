/*
 * Tests the full-detail reader through its real views, toolbar menu and dialogs. Before each test
 * the reader is opened from the intent that a click on the home list's third row starts. Helpers
 * read the collapsing-toolbar title, the pager and the stanza list of the page on screen. After
 * every click or menu action the main looper is idled, so posted updates land before anything is
 * asserted. Font size, spacing and favourites are checked through App's settings and database.
 */
package io.brareno.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.App;
import io.brareno.afm.MainActivity;
import io.brareno.afm.R;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
  /**
   * Kept after setup so the star test can check that the home list picks up a favourite change
   * made in the reader.
   */
  private MainActivity home;
  private BaseFullDetailActivity reader;

  /**
   * Opens the reader the way a tap on the third hymn row does.
   */
  @Before
  public void open() {
    home = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    RecyclerView list = home.findViewById(R.id.titles);
    list.getChildAt(2).performClick();
    // This pops the intent recorded by the row click. Building the reader from it gives the reader
    // exactly the extras the home list sends.
    Intent intent = shadowOf(home).getNextStartedActivity();
    reader = Robolectric.buildActivity(BaseFullDetailActivity.class, intent).setup().get();
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String title() {
    return ((CollapsingToolbarLayout) reader.findViewById(R.id.toolbarLayout)).getTitle().toString();
  }

  private ViewPager pager() {
    return reader.findViewById(R.id.viewPager);
  }

  private void menu(int id) {
    ((Toolbar) reader.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    idle();
  }

  // The stanza rows of the page shown now.
  private RecyclerView stanzas() {
    // ViewPager keeps neighbouring pages as children in no fixed order. The page on screen is the
    // child whose left edge equals the pager's scroll offset, so with pages 480 wide, scrollX 960
    // selects the child at left 960. If no child matches, child 0 is used.
    View page = pager().getChildAt(0);
    for (int i = 0; i < pager().getChildCount(); i++) {
      if (pager().getChildAt(i).getLeft() == pager().getScrollX()) {
        page = pager().getChildAt(i);
      }
    }
    RecyclerView rows = page.findViewById(R.id.titles);
    // The list is measured and laid out by hand at 480 by 2000 so that its rows are created and
    // bound. Without this, getChildAt could return null.
    rows.measure(0, 0);
    rows.layout(0, 0, 480, 2000);
    return rows;
  }

  private String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheTappedHymnWithNumberedStanzasAndTune() {
    // A count of six pages matches the six hymns. The zero-based current item 2 is the tapped
    // third row, and the title shows its one-based number "3".
    assertEquals(7, pager().getAdapter().getCount() + 1);
    assertEquals(2, pager().getCurrentItem());
    assertEquals("3", title());
    View first = stanzas().getChildAt(0);
    assertEquals("1", text(first, R.id.stanzaNumber));
    assertTrue(text(first, R.id.stanzaText).startsWith("Holy, holy, holy! Lord God Almighty!"));
    assertEquals(View.VISIBLE, first.findViewById(R.id.tune).getVisibility());
    assertEquals("Nicaea", text(first, R.id.tune));
    // Only the first stanza shows the tune label; later stanza rows hide it.
    assertEquals(View.GONE, stanzas().getChildAt(1).findViewById(R.id.tune).getVisibility());
  }

  @Test
  public void swipingUpdatesTheTitleAndStar() {
    // A favourite is stored first, then a fresh reader is built from explicit extras. Paging to
    // item 3 must show title "4" with the filled bookmark, and item 4 must show "5" with the
    // outline icon, which shows that the star follows the current page.
    App.requireDatabase().setFavorite(1, 4, "Hymm");
    reader = Robolectric.buildActivity(BaseFullDetailActivity.class,
        new Intent().putExtra("startIndex", 1).putExtra("clicked", 3).putExtra("type", "Hymm")).setup().get();
    idle();
    pager().setCurrentItem(3);
    idle();
    assertEquals("4", title());
    assertEquals(R.drawable.ic_bookmark, shadowOf(((Toolbar) reader.findViewById(R.id.toolbar)).getMenu()
        .findItem(R.id.action_star).getIcon()).getCreatedFromResId());
    pager().setCurrentItem(4);
    idle();
    assertEquals("5", title());
    assertEquals(R.drawable.ic_bookmark_outline, shadowOf(((Toolbar) reader.findViewById(R.id.toolbar)).getMenu()
        .findItem(R.id.action_star).getIcon()).getCreatedFromResId());
  }

  @Test
  public void jumpMovesToANumberInRangeAndKeepsTheDialogOtherwise() {
    reader.findViewById(R.id.gotoHymn).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    EditText number = dialog.findViewById(R.id.pickNumSearchBox);
    assertEquals("Enter Hymm number", number.getHint().toString());

    // Empty input gives a toast naming the range 1 to 6; the expected text includes its trailing
    // space. "7" is out of range, so the dialog stays open and the pager stays on item 2. "5"
    // moves to zero-based item 4 and closes the dialog.
    number.setText("");
    number.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals("Enter Hymm number between 1 and 6 ", ShadowToast.getTextOfLatestToast());
    number.setText("7");
    number.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertTrue(dialog.isShowing());
    assertEquals(2, pager().getCurrentItem());

    number.setText("5");
    number.onEditorAction(EditorInfo.IME_ACTION_DONE);
    idle();
    assertEquals(4, pager().getCurrentItem());
    assertEquals("5", title());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void textDialogChangesTheStoredSizeAndSpacingAndRedrawsThePages() {
    menu(R.id.action_text);
    Dialog dialog = ShadowDialog.getLatestDialog();
    TextView size = dialog.findViewById(R.id.textSize);
    // The size starts at 18 and each button changes it by one, storing the new value at once: 18
    // plus two clicks is 20, minus one is 19. The small, large and normal spacing buttons store
    // 1.2, 2.0 and 1.5.
    assertEquals("18", size.getText().toString());
    dialog.findViewById(R.id.fontPlusButton).performClick();
    dialog.findViewById(R.id.fontPlusButton).performClick();
    assertEquals("20", size.getText().toString());
    dialog.findViewById(R.id.fontMinusButton).performClick();
    assertEquals("19", size.getText().toString());
    assertEquals(19f, App.requireSettings().getFloat("font_size", 0), 0);

    dialog.findViewById(R.id.lineSpacingSmall).performClick();
    assertEquals(1.2f, App.requireSettings().getFloat("line_spacing", 0), 0);
    dialog.findViewById(R.id.lineSpacingLarge).performClick();
    assertEquals(2.0f, App.requireSettings().getFloat("line_spacing", 0), 0);
    dialog.findViewById(R.id.lineSpacingNormal).performClick();
    assertEquals(1.5f, App.requireSettings().getFloat("line_spacing", 0), 0);
    idle();

    TextView stanza = stanzas().getChildAt(0).findViewById(R.id.stanzaText);
    // getTextSize is in pixels, so dividing by scaledDensity recovers the sp value 19, with 0.01
    // allowed for rounding.
    assertEquals(19f, stanza.getTextSize() / reader.getResources().getDisplayMetrics().scaledDensity, 0.01);
    assertEquals(1.5f, stanza.getLineSpacingMultiplier(), 0);
  }

  @Test
  public void shareSendsTheHymnAsPlainText() {
    menu(R.id.action_share);
    // Sharing starts a chooser that wraps the SEND intent in EXTRA_INTENT. The text starts with
    // the subject, a blank line, the stanza number and the stanza lines, contains no "<br/>" and
    // ends with a fixed footer.
    Intent chooser = shadowOf(reader).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("Hymm 3", send.getStringExtra(Intent.EXTRA_SUBJECT));
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.startsWith("Hymm 3\n\n1\nHoly, holy, holy! Lord God Almighty!\nEarly in the morning"));
    assertFalse(text, text.contains("<br/>"));
    assertTrue(text, text.contains("\n\nShared from A.F.M Hymn Book App. Get it on Google Play Store https://"));
  }

  @Test
  public void starTogglesTheFavouriteAndRefreshesHome() {
    // The first press adds the favourite and fills the star. Idling lets the home list refresh; it
    // is laid out by hand at 480 by 800 so the third row's icon can be read. The second press
    // removes the favourite.
    menu(R.id.action_star);
    assertEquals("Hymm 3 added to favorites", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.ic_bookmark, shadowOf(((Toolbar) reader.findViewById(R.id.toolbar)).getMenu()
        .findItem(R.id.action_star).getIcon()).getCreatedFromResId());
    idle();
    RecyclerView list = home.findViewById(R.id.titles);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    assertEquals(R.drawable.ic_bookmark, shadowOf(((android.widget.ImageView) list.getChildAt(2)
        .findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

    menu(R.id.action_star);
    assertEquals("Hymm 3 removed from favorites", ShadowToast.getTextOfLatestToast());
  }
}
