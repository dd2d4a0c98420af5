/*
 * Exercises the More tab of a started MainActivity: its six rows, the about text and its link,
 * theme switching, the outgoing intents, the donate dialog with its billing client, and the
 * purchase-update dialogs. row() starts the activity lazily, once per test. It dismisses the
 * What's New dialog a first start shows, selects tab 2 and keeps the DetailFragment that holds the
 * list; every other helper goes through it. Dialogs are read back through ShadowAlertDialog, so a
 * test tells whether a call showed a new dialog by comparing it with the latest one. Night mode is
 * global and is reset after each test.
 */
package app.about;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.*;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.App;
import app.donate.DonateDialogFragment;
import app.donate.SkuDetailsListener;
import app.ui.DetailFragment;
import com.android.billingclient.api.*;
import com.google.android.material.tabs.TabLayout;
import io.brareno.afm.MainActivity;
import io.brareno.afm.R;
import java.time.Duration;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The More tab, theme, donations and purchase updates, run from MainActivity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
  private MainActivity activity;
  /**
   * Stays null until the first row() call finds it.
   */
  private DetailFragment more;

  @After
  public void resetNightMode() {
    // AppCompatDelegate's default night mode is static, process-wide state; without this reset a
    // theme test would leak its mode into the next test.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
  }

  private static void idle(long ms) {
    // idleFor advances the looper clock by ms and runs whatever falls due. idle(1000) lets
    // animations and delayed posts finish, while idle(0) runs only tasks already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  // Starts the app, closes What's New, opens the More tab; row i of its list
  private View row(int i) {
    if (activity == null) {
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      // Pressing the positive button closes What's New. Later checks with latest() can then tell a
      // newer dialog from it.
      latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
      idle(0);
      // Keeps the last DetailFragment among the attached fragments if more than one exists.
      for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof DetailFragment) more = (DetailFragment) f;
    }
    // requireView throws if the fragment has no view, and getChildAt returns only laid-out
    // children, so i must be a visible row.
    return ((RecyclerView) more.requireView().findViewById(R.id.titles)).getChildAt(i);
  }

  private View click(int i) {
    row(i).performClick();
    idle(0);
    // Looks the row up again after idling, because the click may rebind the child at i.
    return row(i);
  }

  private DonateDialogFragment openDonate() {
    // Row 4 is Support us. Its click shows the donate dialog as a child fragment of the More
    // fragment under the tag DONATE_DIALOG.
    click(4);
    return (DonateDialogFragment) more.getChildFragmentManager().findFragmentByTag("DONATE_DIALOG");
  }

  private static AlertDialog latest() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static BillingResult answer(int code) {
    return BillingResult.newBuilder().setResponseCode(code).build();
  }

  private static Purchase purchase(int state) throws Exception {
    // Builds a Purchase from minimal JSON with a fixed token and the given purchaseState; the
    // second argument is the signature.
    return new Purchase("{\"purchaseToken\":\"t1\",\"purchaseState\":" + state + "}", "s");
  }

  private static AlertDialog press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    idle(0);
    return dialog;
  }

  @Test
  public void moreRowsAndAboutInfoWhoseLinkOpens() {
    String titles = "";
    int[] icons = {R.drawable.ic_crop_outline, R.drawable.ic_color_palette_outline, R.drawable.ic_rate,
        R.drawable.ic_share_social_outline, R.drawable.ic_wallet_outline, R.drawable.ic_facebook_square};
    for (int i = 0; i < 6; i++) {
      titles += ((TextView) row(i).findViewById(R.id.title)).getText() + "|";
      assertEquals(icons[i], shadowOf(((ImageView) row(i).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }
    assertEquals("About|Theme|Rate|Share|Support us|Follow us on Facebook|", titles);
    View about = click(0);
    idle(1000);
    // After a second the expansion has run: the info layout has height and the chevron has turned
    // 180 degrees.
    assertTrue(about.findViewById(R.id.expanInfoLayout).getHeight() > 0);
    assertEquals(180f, about.findViewById(R.id.toggleExpand).getRotation(), 0f);
    TextView info = about.findViewById(R.id.txtMore);
    assertTrue(info.getText().toString().startsWith("A.F.M Hymn Book Application\nVersion 1.0"));

    Spanned text = (Spanned) info.getText();
    URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
    Layout layout = info.getLayout();
    // Aims one character into the link span so the touch lands inside the link rather than on its
    // edge.
    int at = text.getSpanStart(link) + 1;
    float x = info.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
    // x adds the left padding to that character's horizontal offset. y is one pixel below the top
    // of its line. Both are in the TextView's own coordinates.
    float y = info.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(at)) + 1;
    info.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    // A down and an up at the same point make a tap, which the link handling turns into an
    // ACTION_VIEW intent.
    info.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x, y, 0));
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://www.example.com/privacy", opened.getDataString());
  }

  @Test
  public void themeButtonsSwitchNightModeAndStoreItAndAppAppliesDarkAtStart() {
    View theme = click(1);
    assertEquals(View.VISIBLE, theme.findViewById(R.id.themeButtons).getVisibility());
    // Each button sets the global night mode and also stores the choice in settings.
    theme.findViewById(R.id.lightTheme).performClick();
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    assertFalse(App.requireSettings().isDark());
    theme.findViewById(R.id.darkTheme).performClick();
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    assertTrue(App.requireSettings().isDark());

    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    // Running the application's onCreate again, after resetting the mode, shows that the stored
    // dark choice is applied at start.
    RuntimeEnvironment.getApplication().onCreate();
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
  }

  @Test
  public void rateFollowAndShareStartTheirIntents() {
    click(2);
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    click(5);
    assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
    click(3);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // Share starts a chooser, and the actual send intent is its EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("A.F.M Hymn Book", share.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Install A.F.M Hymn Book android application"));
  }

  @Test
  public void supportUsOpensFullScreenDonateDialogThatFollowsTabsAndCloses() {
    DonateDialogFragment donate = openDonate();
    View root = donate.requireView();
    assertTrue(donate.requireDialog().isShowing());
    // -1 is MATCH_PARENT, so the dialog window spans the full width.
    assertEquals(-1, donate.requireDialog().getWindow().getAttributes().width);
    assertNotNull(((ImageView) root.findViewById(R.id.logo)).getDrawable());
    TabLayout tabs = root.findViewById(R.id.tabs);
    assertEquals(6, tabs.getTabCount());
    assertEquals("$100", ((TextView) tabs.getTabAt(5).getCustomView()).getText());
    // Tab 2 is selected on open, so the button first offers $10; selecting another tab rewrites
    // the label.
    assertEquals(2, tabs.getSelectedTabPosition());
    TextView button = root.findViewById(R.id.donateButton);
    assertEquals("Donate $10", button.getText().toString());
    tabs.getTabAt(4).select();
    assertEquals("Donate $50", button.getText().toString());

    ((Toolbar) root.findViewById(R.id.toolbar)).getChildAt(0).performClick();
    idle(1000);
    assertEquals(View.INVISIBLE, root.getVisibility());
    assertNull(more.getChildFragmentManager().findFragmentByTag("DONATE_DIALOG"));
  }

  @Test
  public void billingUnavailableAndSkuButtonLaunchesFlowForSelectedSku() throws Exception {
    DonateDialogFragment donate = openDonate();
    assertFalse(activity.getBillingClient().isReady());
    // Under Robolectric the client never connects. The setup listener logs the response code it
    // got, and the client reports not ready.
    assertTrue(ShadowLog.getLogsForTag("BillingSetupListener").get(0).msg.endsWith(": 3"));
    View button = donate.requireView().findViewById(R.id.donateButton);
    // With no SKU details loaded, the button gets no click listener.
    assertFalse(button.hasOnClickListeners());

    // A real client of the library, unconnected, whose listener records its answers
    List<Integer> answers = new ArrayList<>();
    // Replaces the activity's client with one that is built but never connected. Any flow it
    // launches answers through this purchases listener.
    activity.setBillingClient(BillingClient.newBuilder(activity).enablePendingPurchases()
        .setListener((result, purchases) -> answers.add(result.getResponseCode())).build());
    SkuDetails sku = new SkuDetails("{\"productId\":\"donate_50\",\"type\":\"inapp\"}");
    // Feeds the details straight to the listener. From then on the button launches a flow only
    // when the selected tab matches a loaded SKU.
    new SkuDetailsListener(donate).onSkuDetailsResponse(answer(0), singletonList(sku));
    button.performClick();
    idle(0);
    // The selected tab is still the $10 one, which has no loaded details, so nothing launched.
    assertTrue(answers.isEmpty());
    ((TabLayout) donate.requireView().findViewById(R.id.tabs)).getTabAt(4).select();
    button.performClick();
    idle(0);
    // Tab 4 matches donate_50, so a flow was launched, and the unconnected client answered
    // SERVICE_DISCONNECTED.
    assertEquals(singletonList(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), answers);
  }

  @Test
  public void skuDetailsWithoutOkOrItemsLeaveButtonAlone() throws Exception {
    DonateDialogFragment donate = openDonate();
    SkuDetails sku = new SkuDetails("{\"productId\":\"donate_10\",\"type\":\"inapp\"}");
    // A non-zero code with an item, then code 0 with no items: neither gives the button a
    // listener.
    new SkuDetailsListener(donate).onSkuDetailsResponse(answer(3), singletonList(sku));
    new SkuDetailsListener(donate).onSkuDetailsResponse(answer(0), Collections.emptyList());
    assertFalse(donate.requireView().findViewById(R.id.donateButton).hasOnClickListeners());
  }

  @Test
  public void purchaseUpdatesAcknowledgeOrShowInfoDialogs() throws Exception {
    row(0);
    AlertDialog whatsNew = latest();
    // Code 0 with a purchase in state 0 shows no dialog, so the latest dialog is still What's New.
    activity.onPurchasesUpdated(answer(0), singletonList(purchase(0)));
    assertSame(whatsNew, latest());

    // State 4 shows an information dialog whose negative button is hidden; its positive button
    // closes it.
    activity.onPurchasesUpdated(answer(0), singletonList(purchase(4)));
    AlertDialog pending = latest();
    assertEquals("Transaction is pending", shadowOf(pending).getMessage().toString());
    assertEquals(View.GONE, pending.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    assertFalse(press(pending, AlertDialog.BUTTON_POSITIVE).isShowing());

    // Code 7 shows the already-donated message, and its negative button closes it.
    activity.onPurchasesUpdated(answer(7), singletonList(purchase(0)));
    AlertDialog owned = latest();
    assertTrue(shadowOf(owned).getMessage().toString().startsWith("You have tried to donate this item before"));
    assertFalse(press(owned, AlertDialog.BUTTON_NEGATIVE).isShowing());
  }

  @Test
  public void otherPurchaseAnswersShowNoDialogAndOwnedWithoutListResets() throws Exception {
    row(0);
    AlertDialog whatsNew = latest();
    // Code 1, even with a purchase listed, and code 0 with a null list both show nothing new.
    activity.onPurchasesUpdated(answer(1), singletonList(purchase(4)));
    activity.onPurchasesUpdated(answer(0), null);
    assertSame(whatsNew, latest());
    // Code 7 still shows its dialog when no purchase list comes with it, and the negative button
    // closes it.
    activity.onPurchasesUpdated(answer(7), null);
    assertFalse(press(latest(), AlertDialog.BUTTON_NEGATIVE).isShowing());
  }

  @Test
  public void whatsNewShowsOnFirstStartOnly() {
    // No row() call here. This first start itself shows What's New, and dismissing it stores 3
    // under whats_new.
    Robolectric.buildActivity(MainActivity.class).setup();
    AlertDialog dialog = latest();
    assertEquals("What's New", shadowOf(dialog).getTitle().toString());
    assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Version 1.0"));
    assertFalse(press(dialog, AlertDialog.BUTTON_POSITIVE).isShowing());
    assertEquals(3, App.requireSettings().getInt("whats_new", 0));
    Robolectric.buildActivity(MainActivity.class).setup();
    // A second start shows no new dialog once that value is stored.
    assertSame(dialog, latest());
  }
}
