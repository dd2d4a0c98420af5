/*
 * Keeps the donation dialog's tabs and donate button in step with the selected tab. The tab losing
 * selection has its TextView passed to r.K0 with tab_tint, and the newly selected one with white.
 * Selection also relabels the donate button with the amount for that position and stores the
 * position in selectedTab, which the SkuDetailsListener click handler uses to pick the SKU to buy.
 */
package app.donate;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.core.ColorResources;
import app.core.IdResources;
import app.core.StringIds;

import f.b.k.r;

/**
 * TabSelectedListener for the TabLayout in DonateDialogFragment
 */
public final class DonateTabListener implements TabLayout.OnTabSelectedListener {
  // Instance
  public final TabLayout tabLayout;
  public final DonateDialogFragment donateActivity;

  // Interface Methods
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    // Acts only when tab is non-null and its custom view is a TextView.
    if (tab != null) {
      View view = tab.getCustomView();
      if (view instanceof TextView) {
        r.K0((TextView) view, ColorResources.tab_tint);
      }
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    if (tab != null) {
      View view = tab.getCustomView();
      if (view instanceof TextView) {
        r.K0((TextView) view, android.R.color.white);
      }
    }
    MaterialButton donateButton = (MaterialButton) donateActivity.findViewCached(IdResources.donateButton);
    // The position comes from tabLayout, not the tab argument, and indexes amountLabels, so every
    // tab needs a label there.
    donateButton.setText(donateActivity.getString(StringIds.donate_btn_txt, donateActivity.amountLabels[tabLayout.getSelectedTabPosition()]));
    donateActivity.selectedTab = tabLayout.getSelectedTabPosition();
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}

  // Methods
  /**
   * DonateTabListener Constructor
   * @param tabLayout - tabLayout instance
   * @param donateActivity - DonateDialogFragment instance
   */
  public DonateTabListener(TabLayout tabLayout, DonateDialogFragment donateActivity) {
    this.tabLayout = tabLayout;
    this.donateActivity = donateActivity;
  }
}
