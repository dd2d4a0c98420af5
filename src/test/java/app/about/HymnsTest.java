/*
 * Drives the hymn list on MainActivity's home screen under Robolectric: its rows, search, the
 * favourites filter, bookmark taps and opening the reader. Each test starts a fresh activity and
 * drains the main looper, because filter results and view updates arrive as posted tasks. To wait
 * for a filter, the helpers read titles from the adapter's filtered items. They then force a
 * measure and layout so the child rows show that data before a test asserts on them. Toolbar
 * actions are fired by menu id through menu(), which idles afterwards so their effects can be
 * seen.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.adapters.TitleListAdapter;
import app.core.App;
import app.detail.HomeActivity;
import io.brareno.afm.MainActivity;
import io.brareno.afm.R;
import io.brareno.base.activities.BaseFullDetailActivity;
import io.brareno.base.customviews.SearchView;

@RunWith(RobolectricTestRunner.class)
public class HymnsTest {
  /**
   * The six test hymns in list order. waitForRows(ALL) means the list is unfiltered, and row 1
   * shows number 2.
   */
  private static final String[] ALL = {"Amazing Grace", "Rock of Ages", "Holy, Holy, Holy",
      "Praise God, from Whom All Blessings Flow", "Abide with Me", "Come, Thou Fount of Every Blessing"};
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void start() {
    // setup() takes the activity through create, start, resume and visible, so the list is
    // attached before the first idle.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    idle();
  }

  private static void idle() {
    // Runs only the tasks already queued on the paused main looper; work posted later needs
    // another call.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.titles);
  }

  private List<String> titles() {
    // Titles come from the adapter's filtered items, not from child views, so the comparison does
    // not depend on a layout having run.
    return ((TitleListAdapter) list().getAdapter()).getFilteredItems().stream().map(item -> item.title)
        .collect(Collectors.toList());
  }

  // The adapter's Filter works on a background thread and posts its results to the main looper.
  private void waitForRows(String... titles) throws InterruptedException {
    // Polls up to 200 times, 10 ms apart, which gives a background filter about two seconds to
    // post its result; the loop stops as soon as the titles match.
    for (int i = 0; i < 200 && !titles().equals(Arrays.asList(titles)); i++) {
      Thread.sleep(10);
      idle();
    }
    // Repeats the comparison after the loop so that a timeout fails with both lists printed.
    assertEquals(Arrays.asList(titles), titles());
    // Measuring and laying out at 480 by 800 makes getChildAt return rows bound to the new items;
    // without it the children can still show earlier data.
    list().measure(0, 0);
    list().layout(0, 0, 480, 800);
  }

  private void menu(int id) {
    ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    idle();
  }

  private EditText searchText() {
    return activity.findViewById(R.id.searchTextView);
  }

  @Test
  public void listsTheHymnsWithNumberTitleAndBookmark() {
    View row = list().getChildAt(1);
    assertEquals("2", ((TextView) row.findViewById(R.id.number)).getText().toString());
    assertEquals("Rock of Ages", ((TextView) row.findViewById(R.id.title)).getText().toString());
    // getCreatedFromResId gives the drawable resource the icon was built from; a hymn that is not
    // a favourite shows the outline bookmark.
    assertEquals(R.drawable.ic_bookmark_outline,
        shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
  }

  @Test
  public void searchFiltersByNumberAndWordsAndShowsTheHintWhenNothingMatches() throws Exception {
    menu(R.id.action_search);
    SearchView searchView = activity.findViewById(R.id.searchView);
    assertTrue(searchView.isSearchOpen());

    // A number query leaves only hymn 3.
    searchText().setText("3");
    waitForRows("Holy, Holy, Holy");

    // words match the title or the stanzas, in any case
    searchText().setText("AMAZING");
    waitForRows("Amazing Grace");
    searchText().setText("cleft for me");
    waitForRows("Rock of Ages");

    searchText().setText("no such words");
    // Called with no titles, it waits for an empty list.
    waitForRows();
    // With no rows left, the preview container shows the no-results hint instead of the list.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.previewContainer).getVisibility());
    assertEquals("No results", ((TextView) activity.findViewById(R.id.previewHint)).getText().toString());

    // Clearing the text brings back all six rows and hides the hint again.
    activity.findViewById(R.id.actionClearTextBtn).performClick();
    waitForRows(ALL);
    assertEquals("", searchText().getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.previewContainer).getVisibility());
  }

  @Test
  public void searchClosesFromBackButtonShadeAndBackKey() {
    SearchView searchView = activity.findViewById(R.id.searchView);
    menu(R.id.action_search);
    // Each of the three ways closes search, and the search layout is hidden with it.
    activity.findViewById(R.id.actionBackBtn).performClick();
    assertFalse(searchView.isSearchOpen());
    assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());

    menu(R.id.action_search);
    activity.findViewById(R.id.transparentView).performClick();
    assertFalse(searchView.isSearchOpen());

    menu(R.id.action_search);
    // The first back press only closes the open search; the second, with search already closed,
    // finishes the activity.
    activity.onBackPressed();
    assertFalse(searchView.isSearchOpen());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aSearchViewGivenALayoutBackgroundStillBuilds() {
    // Builds a SearchView directly with an android:background attribute; the test passes if
    // construction completes and inflates its top bar.
    SearchView searchView = new SearchView(activity, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.background, "@android:color/white").build());
    assertNotNull(searchView.findViewById(R.id.searchTopBar));
  }

  @Test
  public void keyboardActionSubmitsAndAnOpenSearchSurvivesRecreation() throws Exception {
    menu(R.id.action_search);
    searchText().setText("abide");
    // The IME search action keeps the typed text in the box after it submits.
    searchText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    waitForRows("Abide with Me");
    assertEquals("abide", searchText().getText().toString());

    // recreate() destroys the activity and rebuilds it from saved instance state, so the field
    // must point to the new instance.
    activity = controller.recreate().get();
    idle();
    assertTrue(((SearchView) activity.findViewById(R.id.searchView)).isSearchOpen());
    assertEquals("abide", searchText().getText().toString());
    // the restored text filters the list the recreated home shows, with no typing
    waitForRows("Abide with Me");
  }

  @Test
  public void favouritesFilterSwitchesBetweenFavouritesAndAll() throws Exception {
    // The first filter tap shows favourites only. None are set yet, so the list is empty and the
    // hint explains why.
    menu(R.id.action_filter);
    waitForRows();
    // filterItem is a static on HomeActivity; its title names the mode the next tap switches to.
    assertEquals("All Hymns", HomeActivity.filterItem.getTitle().toString());
    assertEquals("No favourite Hymm yet. Tap a bookmark icon to add one",
        ((TextView) activity.findViewById(R.id.previewHint)).getText().toString());

    menu(R.id.action_filter);
    waitForRows(ALL);
    assertEquals("Favorites", HomeActivity.filterItem.getTitle().toString());

    // opening search turns favourites off, and the filter action says so
    menu(R.id.action_filter);
    waitForRows();
    // Opening search while favourites are on brings back all hymns, and the filter title goes back
    // to Favorites.
    menu(R.id.action_search);
    waitForRows(ALL);
    assertEquals("Favorites", HomeActivity.filterItem.getTitle().toString());
    assertEquals("Search", HomeActivity.searchItem.getTitle().toString());
  }

  @Test
  public void bookmarkTogglesTheFavouriteAndRefreshesTheList() throws Exception {
    // a row that showed a chorus (its icon off) takes bookmark taps again once it shows a hymn
    RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(0);
    ((TitleListAdapter.BaseViewHolder) holder).bind(new app.model.Item(99, "Chorus", 1, "Chorus", "", 0));
    list().getAdapter().onBindViewHolder(holder, 0);
    // checkedPerformClick fails if the view is not clickable, so passing proves the rebind enabled
    // the icon again.
    shadowOf((View) holder.itemView.findViewById(R.id.icon)).checkedPerformClick();
    idle();
    assertEquals("Hymm 1 added to favorites", ShadowToast.getTextOfLatestToast());
    // Counts favourites in Hymm items read straight from the database; exactly one means the tap
    // was stored, not only shown.
    assertEquals(1, App.requireDatabase().queryItems(App.requireDatabase(), "Hymm", null, null, 0, 0, 30, null)
        .stream().filter(item -> ((app.model.Item) item).favorite == 1).count());
    list().measure(0, 0);
    list().layout(0, 0, 480, 800);
    assertEquals(R.drawable.ic_bookmark, shadowOf(
        ((android.widget.ImageView) list().getChildAt(0).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

    menu(R.id.action_filter);
    // With favourites on, only the newly bookmarked hymn is listed; tapping its icon again removes
    // it.
    waitForRows("Amazing Grace");

    list().getChildAt(0).findViewById(R.id.icon).performClick();
    idle();
    assertEquals("Hymm 1 removed from favorites", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void tappingARowOpensTheReaderAtThatHymn() {
    // Child 2 is hymn 3. The reader intent carries clicked 3, type Hymm and startIndex 1.
    list().getChildAt(2).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(BaseFullDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(1, intent.getIntExtra("startIndex", -1));
    assertEquals(3, intent.getIntExtra("clicked", -1));
    assertEquals("Hymm", intent.getStringExtra("type"));
  }
}
