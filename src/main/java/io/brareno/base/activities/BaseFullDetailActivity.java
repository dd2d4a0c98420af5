/*
 * Shows the items of one type in a pager, one SongDetailFragment per item, opened at the item the
 * caller clicked. onCreate loads the list from the asset database and stores the chosen item in
 * the static dataItem. The title, options menu, jump button, share text and favorite toggle all
 * read dataItem, so it has to be set first. The menu opens a bottom sheet for font size and line
 * spacing, shares the item's text with formatting tags removed, and toggles the favorite. The
 * floating button, hidden for Guide items, opens a dialog asking for an item number.
 */
package io.brareno.base.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.about.SongDetailFragment;
import app.animation.SlidePageTransformer;
import app.core.App;
import app.core.AttrIds;
import app.core.DrawableIds;
import app.core.IdResources;
import app.core.LayoutIds;
import app.core.MenuIds;
import app.core.StringIds;
import app.core.StyleIds;
import app.database.AssetDatabaseHelper;
import app.detail.DetailPageChangeListener;
import app.detail.HomeActivity;
import app.detail.PageJumpListener;
import app.model.Item;
import app.model.Track;

import androidx.appcompat.app.AppCompatActivity;
import f.b.k.r;
import kotlin.text.StringsKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.brareno.afm.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class BaseFullDetailActivity extends AppCompatActivity {
   /**
    * Static, so the static helpers here and other classes can read the current item. The null
    * checks in this class throw UninitializedPropertyAccessException when it is read before
    * onCreate sets it.
    */
   public static Item dataItem;
   /**
    * Maps view ids to the views found for them. It is created on first use by findCachedView.
    */
   public HashMap viewCache;
   /**
    * Position taken from the launching intent. It is zero-based when startIndex is 0 and one-based
    * otherwise.
    */
   public int clickedIndex;
   public Menu menu;
   public ArrayList<Item> items;
   public BaseFullDetailActivity.DetailPagerAdapter pagerAdapter;
   /**
    * Intent extra that only decides whether clickedIndex is zero-based (value 0) or one-based (any
    * other value).
    */
   public int startIndex;
   /**
    * Default item type, replaced in onCreate by the type extra, which is required.
    */
   public String type = "Hymm";

   /**
    * Returns the shared current item, or throws UninitializedPropertyAccessException when none has
    * been set yet.
    */
   public static final Item getCurrentItem() {
      Item current = dataItem;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dataItem");
         throw null;
      }
   }

   /**
    * Builds a dialog whose search box hint names the current item's type, for example "Enter Hymm
    * number". The box's editor-action listener receives the activity, the box and a holder for the
    * dialog.
    */
   public static final void showPickNumberDialog(BaseFullDetailActivity activity) {
      // The holder starts empty because the listener is made before the dialog exists; the dialog
      // goes into it only after show.
      Ref.ObjectRef dialogRef = new Ref.ObjectRef();
      View dialView = View.inflate(activity, LayoutIds.item_dial, null);
      EditText searchBox = (EditText) dialView.findViewById(IdResources.pickNumSearchBox);
      Intrinsics.checkNotNullExpressionValue(searchBox, "ed");
      StringBuilder hint = new StringBuilder();
      hint.append("Enter ");
      Item current = dataItem;
      if (current != null) {
         hint.append(current.type);
         hint.append(" number");
         searchBox.setHint(hint.toString());
         searchBox.setOnEditorActionListener(new PageJumpListener(activity, searchBox, dialogRef));
         // Uses the dial theme and the inflated layout. Focus is requested on the box before the
         // dialog is created.
         AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.DialDialogTheme);
         builder.setView(dialView);
         searchBox.requestFocus();
         Dialog dialog = builder.create();
         dialog.show();
         // Filled last, so the listener can reach the dialog only once it is showing. An editor
         // action before this point would find the holder empty.
         dialogRef.element = dialog;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dataItem");
         throw null;
      }
   }

   /**
    * Sets the collapsing toolbar title to the current item's key, so key 12 gives "12". When the
    * key is 0 the title is a single space.
    */
   public final void updateTitle() {
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) this.findCachedView(IdResources.toolbarLayout);
      Intrinsics.checkNotNullExpressionValue(toolbarLayout, "toolbarLayout");
      Item current = dataItem;
      String title = " ";
      if (current != null) {
         if (current.key != 0) {
            current = dataItem;
            if (current != null) {
               title = String.valueOf(current.key);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("dataItem");
               throw null;
            }
         }
         toolbarLayout.setTitle(title);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dataItem");
         throw null;
      }
   }

   /**
    * Order matters here. dataItem is set from the loaded list before updateTitle, the pager setup
    * and the floating-button check read it, and before the options menu is created later.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.activity_fulldetails);
      this.setSupportActionBar((Toolbar) this.findCachedView(IdResources.toolbar));
      // Missing extras default to 0, so without them the first item in the list is opened.
      this.startIndex = this.getIntent().getIntExtra("startIndex", 0);
      this.clickedIndex = this.getIntent().getIntExtra("clicked", 0);
      String typeExtra = this.getIntent().getStringExtra("type");
      // A missing type extra ends in Intrinsics.throwNpe, so callers have to pass it.
      if (typeExtra != null) {
         this.type = typeExtra;
         // Loads the items of this type. The same list object is kept in items and later handed to
         // the pager adapter.
         ArrayList<Item> list = AssetDatabaseHelper.queryItems(App.requireDatabase(), this.type, null, null, 0, 0, 30, null);
         this.items = list;
         Object clicked;
         String label;
         // Picks the clicked item. With startIndex 0 the index is used as it is; otherwise it is
         // taken as one-based, so startIndex 1 and clicked 5 give items[4]. An index outside the
         // list throws IndexOutOfBoundsException.
         if (this.startIndex == 0) {
            if (list != null) {
               clicked = list.get(this.clickedIndex);
               label = "items[clickedKey]";
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("items");
               throw null;
            }
         } else {
            if (list != null) {
               clicked = list.get(this.clickedIndex - 1);
               label = "items[clickedKey - 1]";
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("items");
               throw null;
            }
         }

         Intrinsics.checkNotNullExpressionValue(clicked, label);
         // Stored statically, this becomes the item that the later title, menu, share and star
         // actions use until something replaces it.
         dataItem = (Item) clicked;
         int colorAccent = AttrIds.colorAccent;
         TypedValue typedValue = new TypedValue();
         if (typedValue != null) {
            // Resolves the theme's accent attribute, following references, so typedValue.data
            // holds the color used for both the collapsed and the expanded title.
            this.getTheme().resolveAttribute(colorAccent, typedValue, true);
            int color = typedValue.data;
            ((CollapsingToolbarLayout) this.findCachedView(IdResources.toolbarLayout)).setCollapsedTitleTextColor(color);
            ((CollapsingToolbarLayout) this.findCachedView(IdResources.toolbarLayout)).setExpandedTitleColor(color);
            this.updateTitle();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            ArrayList<Item> allItems = this.items;
            if (allItems != null) {
               // The adapter reads the same list object as items, so a change to one shows in the
               // other.
               this.pagerAdapter = new BaseFullDetailActivity.DetailPagerAdapter(fragmentManager, allItems);
               ViewPager pager = (ViewPager) this.findCachedView(IdResources.viewPager);
               Intrinsics.checkNotNullExpressionValue(pager, "viewPager");
               BaseFullDetailActivity.DetailPagerAdapter adapter = this.pagerAdapter;
               if (adapter != null) {
                  pager.setAdapter(adapter);

                  pager = (ViewPager) this.findCachedView(IdResources.viewPager);
                  Intrinsics.checkNotNullExpressionValue(pager, "viewPager");
                  // Opens the pager at the same index that chose dataItem, so the first page shown
                  // matches the title.
                  if (this.startIndex != 0) {
                     pager.setCurrentItem(this.clickedIndex - 1);
                  } else {
                     pager.setCurrentItem(this.clickedIndex);
                  }

                  ((ViewPager) this.findCachedView(IdResources.viewPager)).setPageTransformer(true, new SlidePageTransformer());

                  ViewPager listenerPager = (ViewPager) this.findCachedView(IdResources.viewPager);
                  DetailPageChangeListener pageChangeListener = new DetailPageChangeListener(this);
                  // Added after setCurrentItem, so the listener is not told about the initial jump
                  // to the clicked page.
                  listenerPager.addOnPageChangeListener(pageChangeListener);

                  Item current = dataItem;
                  if (current != null) {
                     // For Guide items the jump button is hidden (8 is View.GONE). Every other
                     // type gets a click handler that opens the number dialog.
                     if (!Intrinsics.areEqual(current.type, "Guide")) {
                        ((FloatingActionButton) this.findCachedView(IdResources.gotoHymn)).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public final void onClick(View view) {
                              BaseFullDetailActivity.showPickNumberDialog(BaseFullDetailActivity.this);
                           }
                        });
                     } else {
                        FloatingActionButton gotoButton = (FloatingActionButton) this.findCachedView(IdResources.gotoHymn);
                        Intrinsics.checkNotNullExpressionValue(gotoButton, "gotoHymn");
                        gotoButton.setVisibility(8);
                     }

                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("items");
               throw null;
            }
         } else {
            Intrinsics.checkNotNullParameter(typedValue, "typedValue");
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Inflates the detail menu and keeps it in the menu field. It shows the filled bookmark icon
    * when the current item's favorite flag is 1, and returns true so the menu is displayed.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      if (menu != null) {
         this.getMenuInflater().inflate(MenuIds.menu_details, menu);
         this.menu = menu;
         Item current = dataItem;
         if (current != null) {
            if (current.favorite == 1) {
               menu.findItem(IdResources.action_star).setIcon(DrawableIds.ic_bookmark);
            }

            return true;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataItem");
            throw null;
         }
      } else {
         Intrinsics.checkNotNullParameter(menu, "menu");
         throw null;
      }
   }

   /**
    * Handles three menu ids: text settings, share and star. Each handled id, after its work, and
    * any other id return the superclass result. A null item fails Kotlin's parameter check.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item != null) {
         int itemId = item.getItemId();
         // Opens a bottom sheet for font size and line spacing. The pager adapter is handed to
         // every button listener.
         if (itemId == IdResources.action_text) {
            BaseFullDetailActivity.DetailPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
               BottomSheetDialog dialog = new BottomSheetDialog(this);
               // 1 is Window.FEATURE_NO_TITLE; the -1 and -2 passed to setLayout below are
               // MATCH_PARENT width and WRAP_CONTENT height.
               dialog.requestWindowFeature(1);
               dialog.setCancelable(true);
               dialog.setContentView(LayoutIds.dialog_fontsetting);
               Window window = dialog.getWindow();
               if (window != null) {
                  window.setLayout(-1, -2);
                  // Starts from the stored font size, or 18 when none is saved, truncated to an
                  // int, so 18.5 shows as 18.
                  float fontSize = App.requireSettings().preferences.getFloat("font_size", 18.0F);
                  ImageView plusButton = (ImageView) dialog.findViewById(IdResources.fontPlusButton);
                  ImageView minusButton = (ImageView) dialog.findViewById(IdResources.fontMinusButton);
                  TextView sizeText = (TextView) dialog.findViewById(IdResources.textSize);
                  if (sizeText != null) {
                     int size = (int) fontSize;
                     sizeText.setText(String.valueOf(size));
                     // One mutable holder is shared by the plus and minus listeners, so both work
                     // from the same current size.
                     Ref.IntRef sizeRef = new Ref.IntRef();
                     sizeRef.element = size;
                     if (plusButton != null) {
                        // 0 is passed for the plus button and 1 for the minus button. A missing
                        // plus or minus button is simply skipped.
                        plusButton.setOnClickListener(new FontSizeListener(0, sizeRef, adapter, sizeText));
                     }

                     if (minusButton != null) {
                        minusButton.setOnClickListener(new FontSizeListener(1, sizeRef, adapter, sizeText));
                     }

                     ImageButton smallButton = (ImageButton) dialog.findViewById(IdResources.lineSpacingSmall);
                     ImageButton normalButton = (ImageButton) dialog.findViewById(IdResources.lineSpacingNormal);
                     ImageButton largeButton = (ImageButton) dialog.findViewById(IdResources.lineSpacingLarge);
                     if (smallButton != null) {
                        // Small, normal and large spacing get codes 0, 1 and 2. A missing window,
                        // size label or spacing button throws NullPointerException, and the sheet
                        // is then never shown.
                        smallButton.setOnClickListener(new LineSpacingListener(0, adapter));
                        if (normalButton != null) {
                           normalButton.setOnClickListener(new LineSpacingListener(1, adapter));
                           if (largeButton != null) {
                              largeButton.setOnClickListener(new LineSpacingListener(2, adapter));
                              dialog.show();
                              return super.onOptionsItemSelected(item);
                           }

                           Intrinsics.throwNpe();
                           throw null;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                     }

                     Intrinsics.throwNpe();
                     throw null;
                  }

                  Intrinsics.throwNpe();
                  throw null;
               } else {
                  Intrinsics.throwNpe();
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
               throw null;
            }
         } else if (itemId == IdResources.action_share) {
            Item shared = dataItem;
            if (shared != null) {
               // Parses the item's data into a track whose cues are walked in order.
               Track track = new Track(shared.data);
               Iterator<Track.Cue> cues = track.cues.iterator();
               String storeLink = "";
               String body = "";

               while (cues.hasNext()) {
                  Track.Cue cue = cues.next();
                  // Tags are removed ignoring case, and line-break tags become newlines, so
                  // "<P>a<br/>b</P>" turns into "a", a newline and "b".
                  String text = StringsKt.replace(cue.text, "<br/>", "\n", true);
                  text = StringsKt.replace(text, "<p>", "", true);
                  text = StringsKt.replace(text, "</p>", "", true);
                  text = StringsKt.replace(text, "<i>", "", true);
                  text = StringsKt.replace(text, "</i>", "", true);
                  text = StringsKt.replace(text, "<b>", "", true);
                  text = StringsKt.replace(text, "</b>", "", true);
                  // Each cue adds a newline, its id, a newline and its text, so cues 1 "a" and 2
                  // "b" give "\n1\na\n2\nb".
                  body = body + "\n" + cue.cueId + "\n" + text;
                  Item current = dataItem;
                  if (current == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                     throw null;
                  }

                  // For Guide items the body is reset to the current cue's text each time, so
                  // after the loop only the last cue's text remains.
                  if (Intrinsics.areEqual(current.type, "Guide")) {
                     body = text;
                  }
               }

               Item current = dataItem;
               if (current != null) {
                  String title;
                  // Guide titles come from the track title with bold tags removed and breaks
                  // turned into newlines. Other types use type and key, for example "Hymm 12".
                  if (Intrinsics.areEqual(current.type, "Guide")) {
                     title = StringsKt.replace(track.title, "<b>", "", true);
                     title = StringsKt.replace(title, "</b>", "", true);
                     title = StringsKt.replace(title, "<br/>", "\n", true);
                  } else {
                     StringBuilder titleBuilder = new StringBuilder();
                     current = dataItem;
                     if (current != null) {
                        titleBuilder.append(current.type);
                        titleBuilder.append(' ');
                        current = dataItem;
                        if (current != null) {
                           titleBuilder.append(current.key);
                           title = titleBuilder.toString();
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                           throw null;
                        }
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                        throw null;
                     }
                  }

                  // Any exception in this block, including an unset HomeActivity.instance, is
                  // swallowed, leaving storeLink empty.
                  try {
                     StringBuilder linkBuilder = new StringBuilder().append("Get it on Google Play Store ");
                     HomeActivity home = HomeActivity.instance;
                     if (home != null) {
                        // the link is left out when the home screen is not the main activity
                        MainActivity mainActivity = (MainActivity) home;
                        storeLink = linkBuilder.append("https://play.google.com/store/apps/details?id=org.example.songbook").toString();
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                     }
                  } catch (Exception e) {
                     // share without the store link
                  }

                  // The shared text is the title, a newline, the body, two newlines, then "Shared
                  // from", the app name, "App." and the store link. The title is also passed again
                  // as a separate argument.
                  r.d1(this, title + "\n" + body + "\n" + "\n" + "Shared from " + getString(StringIds.app_name) + " App. " + storeLink, title);
                  return super.onOptionsItemSelected(item);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("dataItem");
               throw null;
            }
         } else {
            // Toggles the favorite flag: 1 becomes 0, and any other value becomes 1. The in-memory
            // item, the database row matching its key and type, and the menu icon are updated and
            // the home tabs are refreshed, then a toast names the item.
            if (itemId == IdResources.action_star) {
               Item starred = dataItem;
               if (starred != null) {
                  StringBuilder message;
                  String suffix;
                  if (starred.favorite == 1) {
                     starred.favorite = 0;
                     AssetDatabaseHelper database = App.requireDatabase();
                     Item current = dataItem;
                     if (current != null) {
                        // Writes the new flag for the row matching this item's key and type.
                        database.setFavorite(0, current.key, current.type);
                        item.setIcon(DrawableIds.ic_bookmark_outline);

                        try {
                           HomeActivity home = HomeActivity.instance;
                           if (home != null) {
                              home.setupTabs();
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("instance");
                              throw null;
                           }
                        } catch (Exception e) {
                           // the home screen is refreshed when it exists
                        }

                        message = new StringBuilder();
                        current = dataItem;
                        if (current != null) {
                           message.append(current.type);
                           message.append(' ');
                           current = dataItem;
                           if (current != null) {
                              message.append(current.key);
                              suffix = " removed from favorites";
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                              throw null;
                           }
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                           throw null;
                        }
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                        throw null;
                     }
                  } else {
                     starred.favorite = 1;
                     AssetDatabaseHelper database = App.requireDatabase();
                     Item current = dataItem;
                     if (current != null) {
                        database.setFavorite(1, current.key, current.type);
                        item.setIcon(DrawableIds.ic_bookmark);

                        try {
                           HomeActivity home = HomeActivity.instance;
                           if (home != null) {
                              home.setupTabs();
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("instance");
                              throw null;
                           }
                        } catch (Exception e) {
                           // the home screen is refreshed when it exists
                        }

                        message = new StringBuilder();
                        current = dataItem;
                        if (current != null) {
                           message.append(current.type);
                           message.append(' ');
                           current = dataItem;
                           if (current != null) {
                              message.append(current.key);
                              suffix = " added to favorites";
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                              throw null;
                           }
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                           throw null;
                        }
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                        throw null;
                     }
                  }

                  // Builds text such as "Hymm 12 added to favorites". 0 is Toast.LENGTH_SHORT.
                  Toast toast = Toast.makeText(this, message.append(suffix).toString(), 0);
                  toast.show();
                  return super.onOptionsItemSelected(item);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("dataItem");
                  throw null;
               }
            } else {
               return super.onOptionsItemSelected(item);
            }
         }
      } else {
         Intrinsics.checkNotNullParameter(item, "item");
         throw null;
      }
   }

   /**
    * Looks each id up once and caches the result. A null result is stored too, but because get
    * then returns null the id is looked up again on the next call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }

   /**
    * Returns the loaded list, or throws UninitializedPropertyAccessException when onCreate has not
    * loaded it yet.
    */
   public final ArrayList<Item> getItems() {
      ArrayList<Item> list = this.items;
      if (list != null) {
         return list;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("items");
         throw null;
      }
   }

   /**
    * Pager adapter that makes one SongDetailFragment per item. As a FragmentStatePagerAdapter it
    * destroys fragments that leave the window of kept pages and saves their state.
    */
   @SuppressLint({"WrongConstant"})
   public final class DetailPagerAdapter extends FragmentStatePagerAdapter {
      public ArrayList<Item> items;

      public DetailPagerAdapter(FragmentManager fragmentManager, ArrayList<Item> items) {
         // With this behaviour only the visible page's fragment reaches the resumed state.
         super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
         if (items != null) {
            this.items = items;
         } else {
            Intrinsics.checkNotNullParameter(items, "items");
            throw null;
         }
      }

      @Override
      public int getCount() {
         return this.items.size();
      }

      @Override
      public int getItemPosition(Object object) {
         if (object == null) {
            Intrinsics.checkNotNullParameter(object, "object");
            throw null;
         } else {
            return POSITION_NONE;
         }
      }

      // Gives the page's item to a new fragment as a Parcelable argument under the key "item". The
      // position must lie within the list.
      @Override
      public Fragment getItem(int position) {
         Object element = this.items.get(position);
         Intrinsics.checkNotNullExpressionValue(element, "items[position]");
         Item pageItem = (Item) element;
         SongDetailFragment fragment = new SongDetailFragment();
         Bundle arguments = new Bundle();
         arguments.putParcelable("item", pageItem);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
