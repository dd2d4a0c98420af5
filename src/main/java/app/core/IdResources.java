/*
 * View and menu item ids, each constant equal to the R id of the same name, so Java and Kotlin
 * code in the app packages can use them without importing R. DetailPageChangeListener looks up
 * action_star here to swap the star icon when the shown item changes. The values come from the
 * build's R class, so a renamed or removed resource breaks this file first.
 */
package app.core;

import io.brareno.afm.R;

/**
 * View and menu item ids, as R gives them.
 */
public final class IdResources {

  public static final int actionBackBtn = R.id.actionBackBtn;
  public static final int actionClearTextBtn = R.id.actionClearTextBtn;
  public static final int action_filter = R.id.action_filter;
  public static final int action_search = R.id.action_search;
  public static final int action_share = R.id.action_share;
  public static final int action_star = R.id.action_star;
  public static final int action_text = R.id.action_text;
  public static final int darkTheme = R.id.darkTheme;
  public static final int donateButton = R.id.donateButton;
  public static final int expanInfoLayout = R.id.expanInfoLayout;
  public static final int fontMinusButton = R.id.fontMinusButton;
  public static final int fontPlusButton = R.id.fontPlusButton;
  public static final int gotoHymn = R.id.gotoHymn;
  public static final int icon = R.id.icon;
  public static final int lightTheme = R.id.lightTheme;
  public static final int lineSpacingLarge = R.id.lineSpacingLarge;
  public static final int lineSpacingNormal = R.id.lineSpacingNormal;
  public static final int lineSpacingSmall = R.id.lineSpacingSmall;
  public static final int logo = R.id.logo;
  public static final int number = R.id.number;
  public static final int pager = R.id.pager;
  public static final int pickNumSearchBox = R.id.pickNumSearchBox;
  public static final int searchTextView = R.id.searchTextView;
  public static final int searchTopBar = R.id.searchTopBar;
  public static final int search_layout = R.id.search_layout;
  public static final int tabs = R.id.tabs;
  public static final int tagGroup = R.id.tagGroup;
  public static final int textSize = R.id.textSize;
  public static final int themeButtons = R.id.themeButtons;
  public static final int title = R.id.title;
  public static final int titles = R.id.titles;
  public static final int toggleExpand = R.id.toggleExpand;
  public static final int toolbar = R.id.toolbar;
  public static final int toolbarLayout = R.id.toolbarLayout;
  public static final int transparentView = R.id.transparentView;
  public static final int txtMore = R.id.txtMore;
  public static final int viewPager = R.id.viewPager;

}
