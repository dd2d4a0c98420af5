/*
 * Builds a fixed list of six entries in onCreate and shows them in a RecyclerView whose adapter
 * reads libraryItems by position. Each entry's viewType picks the holder: 1 gives an
 * EmptyViewHolder that binds nothing, and any other value gives an ItemViewHolder. ItemViewHolder
 * fills the icon and title, shows or hides the expandable parts by key, and installs a click
 * listener that switches on the same key. The "ab" and "th" rows open and close their info panel
 * through toggleExpand, inherited from ExpandableFragment. libraryItems must be filled in onCreate
 * before onViewCreated attaches the adapter.
 */
package app.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f.b.k.r;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.brareno.afm.R;
import io.brareno.base.customviews.TagGroup;

import app.core.IdResources;
import app.core.LayoutIds;
import app.core.StringIds;
import app.donate.DonateDialogFragment;
import app.prefs.ClickableSpanTouchListener;
import app.ui.DetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class AboutListFragment extends ExpandableFragment {
    /**
     * Set once in onCreate, and its order is the display order. The adapter reads its size and
     * elements on every layout pass, so it has to be non-null by the time the adapter is attached.
     */
    public ArrayList<LibraryItem> libraryItems;

    /**
     * One row: a drawable resource, the shown title, a viewType that onCreateViewHolder maps to a
     * holder class, and a short key that both bind and the click listener switch on.
     */
    public final class LibraryItem {
        public int iconRes;
        public String title;
        public int viewType;
        public String key;

        // Bits of the last argument select defaults: 1 for the icon, 4 for the view type, 8 for the key
        public LibraryItem(int iconRes, String title, int viewType, String key, int defaultsMask) {
            // Only bits 1, 4 and 8 are tested, so the title is always kept as passed. Example:
            // with mask 4 and viewType 0, iconRes and key stay as given and viewType becomes 2.
            if ((defaultsMask & 1) != 0) {
                iconRes = 0;
            }
            if ((defaultsMask & 4) != 0) {
                viewType = 2;
            }
            if ((defaultsMask & 8) != 0) {
                key = "";
            }
            this.iconRes = iconRes;
            this.title = title;
            this.viewType = viewType;
            this.key = key;
        }
    }

    /**
     * Required by the overridden type; this screen does nothing with the message.
     */
    @Override
    public void showMessage(String str) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every item below passes mask 4, so the 0 held in i and i2 is replaced. Each row
        // therefore ends with viewType 2, which onCreateViewHolder turns into an ItemViewHolder.
        int i = 0;
        super.onCreate(bundle);
        LibraryItem[] libraryItemArr = new LibraryItem[6];
        LibraryItem libraryItem = new LibraryItem(R.drawable.ic_crop_outline, getString(R.string.about), i, "ab", 4);
        libraryItemArr[0] = libraryItem;
        int i2 = 0;
        LibraryItem libraryItem2 = new LibraryItem(R.drawable.ic_color_palette_outline, getString(R.string.theme), i2, "th", 4);
        libraryItemArr[1] = libraryItem2;
        LibraryItem libraryItem3 = new LibraryItem(R.drawable.ic_rate, getString(R.string.rate), i, "ra", 4);
        libraryItemArr[2] = libraryItem3;
        LibraryItem libraryItem4 = new LibraryItem(R.drawable.ic_share_social_outline, getString(R.string.share), i2, "if", 4);
        libraryItemArr[3] = libraryItem4;
        LibraryItem libraryItem5 = new LibraryItem(R.drawable.ic_wallet_outline, getString(R.string.supportus), i, "sd", 4);
        libraryItemArr[4] = libraryItem5;
        // The follow_us string takes one format argument, filled here with the platform name.
        LibraryItem libraryItem6 = new LibraryItem(R.drawable.ic_facebook_square, getString(R.string.follow_us, "Facebook"), i2, "fb", 4);
        libraryItemArr[5] = libraryItem6;
        // Arrays.asList returns a fixed-size view, so the items are copied into an ArrayList that
        // can later grow or shrink.
        this.libraryItems = new ArrayList<>(Arrays.asList(libraryItemArr));
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The returned root comes from item_list. Passing false for attachToRoot leaves it to the
        // fragment system to add the view to the container.
        return layoutInflater.inflate(LayoutIds.item_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View titlesView = null;
        int titles = IdResources.titles;
        // Look up the list through the fragment's view cache
        DetailFragment fragment = (DetailFragment) this;
        // The cast holds only if the concrete subclass is also a DetailFragment. The cache is
        // created on first use. A miss searches the root view and stores the result, so later
        // calls skip findViewById.
        if (fragment.viewCache == null) {
            fragment.viewCache = new HashMap<>();
        }
        View cachedView = (View) fragment.viewCache.get(titles);
        if (cachedView == null) {
            View rootView = fragment.getView();
            if (rootView != null) {
                titlesView = rootView.findViewById(titles);
                fragment.viewCache.put(titles, titlesView);
            }
        } else {
            titlesView = cachedView;
        }
        // The titles id must name a RecyclerView inside item_list for this cast to hold.
        RecyclerView recyclerView = (RecyclerView) titlesView;
        // A new adapter is attached each time the view is created. It reads libraryItems live
        // rather than from a copy.
        recyclerView.setAdapter(new LibraryAdapter());
    }

    @Override
    public void onDestroyView() {
        // onExpandUpdated runs twice per view teardown: once inside
        // ExpandableFragment.onDestroyView through super, and once here.
        super.onDestroyView();
        onExpandUpdated();
    }

    /**
     * A common supertype, so that onBindViewHolder can call bind without knowing which holder
     * class was created.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(LibraryItem libraryItem);

        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public final class ItemViewHolder extends BaseViewHolder {
        @Override
        public void bind(final LibraryItem libraryItem) {
            ImageView imageView = (ImageView) this.itemView.findViewById(IdResources.icon);
            // 0 is View.VISIBLE and 8 is View.GONE. The icon is disabled and made non-clickable so
            // that it does not consume taps, and touches on it reach the row's click listener.
            imageView.setVisibility(0);
            ((ImageView) this.itemView.findViewById(IdResources.icon)).setEnabled(false);
            ((ImageView) this.itemView.findViewById(IdResources.icon)).setClickable(false);
            ((ImageView) this.itemView.findViewById(IdResources.icon)).setImageResource(libraryItem.iconRes);
            TextView textView = (TextView) this.itemView.findViewById(IdResources.title);
            textView.setText(libraryItem.title);
            String str = libraryItem.key;
            int hashCode = str.hashCode();
            // Only the "ab" and "th" items keep their expand toggle
            configure:
            {
                // 3105 is the hash of "ab" and 3700 is the hash of "th". The equals checks rule
                // out other strings with the same hash. Any other key, or a hash match whose
                // equals fails, falls through to the block that hides the toggle and the panel.
                if (hashCode != 3105) {
                    // The theme row shows its toggle and theme buttons, and hides the more-text
                    // and the tag group.
                    if (hashCode == 3700 && str.equals("th")) {
                        ImageView imageView2 = (ImageView) this.itemView.findViewById(IdResources.toggleExpand);
                        imageView2.setVisibility(0);
                        TextView textView2 = (TextView) this.itemView.findViewById(IdResources.txtMore);
                        textView2.setVisibility(8);
                        TagGroup tagGroup = (TagGroup) this.itemView.findViewById(IdResources.tagGroup);
                        tagGroup.setVisibility(8);
                        View findViewById = this.itemView.findViewById(IdResources.themeButtons);
                        findViewById.setVisibility(0);
                        break configure;
                    }
                } else if (str.equals("ab")) {
                    ImageView imageView3 = (ImageView) this.itemView.findViewById(IdResources.toggleExpand);
                    imageView3.setVisibility(0);
                    TextView textView3 = (TextView) this.itemView.findViewById(IdResources.txtMore);
                    textView3.setVisibility(0);
                    TagGroup tagGroup2 = (TagGroup) this.itemView.findViewById(IdResources.tagGroup);
                    tagGroup2.setVisibility(8);
                    View findViewById2 = this.itemView.findViewById(IdResources.themeButtons);
                    findViewById2.setVisibility(8);
                    break configure;
                }
                // Reached by every key except "ab" and "th". The toggle and the panel are removed,
                // so these rows never show expandable content.
                ImageView imageView4 = (ImageView) this.itemView.findViewById(IdResources.toggleExpand);
                imageView4.setVisibility(8);
                LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(IdResources.expanInfoLayout);
                linearLayout.setVisibility(8);
            }
            // Holders are reused by RecyclerView, so each bind sets a new listener that replaces
            // the one left from the row's previous item.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Keys "cu" and "default" do nothing. Other keys without an expandable panel
                    // call helpers or show the dialog.
                    switch (libraryItem.key) {
                        case "ab": {
                            TextView txtMore = (TextView) itemView.findViewById(IdResources.txtMore);
                            // info_text is formatted with two arguments: the subject followed by "
                            // Application", and the value r.i1 returns for the context.
                            Object[] args = new Object[2];
                            String subject = AboutListFragment.this.getString(R.string.subject);
                            args[0] = subject + " Application";
                            // args[1] is null when getContext() returns null, and the info text is then
                            // formatted with that null.
                            Context context = AboutListFragment.this.getContext();
                            args[1] = context != null ? r.i1(context) : null;
                            String infoText = AboutListFragment.this.getString(StringIds.info_text, args);
                            // The text is rebuilt on every tap before toggling, so it is set even
                            // when the tap collapses the panel.
                            txtMore.setText(r.K(infoText));
                            txtMore.setOnTouchListener(ClickableSpanTouchListener.INSTANCE);
                            LinearLayout expanInfoLayout = (LinearLayout) itemView.findViewById(IdResources.expanInfoLayout);
                            ImageView toggleView = (ImageView) itemView.findViewById(IdResources.toggleExpand);
                            // toggleExpand decides from the panel's current visibility, so
                            // alternate taps expand and then collapse it.
                            toggleExpand(expanInfoLayout, toggleView);
                            break;
                        }
                        case "cu":
                            break;
                        case "fb":
                            // open the link
                            r.e(itemView.getContext(), "https://www.facebook.com/examplehymns", false, 2);
                            break;
                        case "if": {
                            Context context = itemView.getContext();
                            // The subject string is passed as the third argument, after the
                            // context and the message text.
                            String subject = AboutListFragment.this.getString(R.string.subject);
                            // share the invitation text
                            r.d1(context,
                                    "Hi\nInstall A.F.M Hymn Book android application. It's a great hymn book application with all content and very user friendly. Get it on Google Play Store\n https://play.google.com/store/apps/details?id=com.example.hymnbook",
                                    subject);
                            break;
                        }
                        case "im":
                            r.e(itemView.getContext(), "https://www.instagram.com/examplestudio", false, 2);
                            break;
                        case "ra":
                            r.e(itemView.getContext(), "https://play.google.com/store/apps/details?id=com.example.hymnbook", false, 2);
                            break;
                        case "sd": {
                            // The child fragment manager ties the dialog to this fragment's
                            // lifecycle rather than to the activity's.
                            FragmentManager fragmentManager = AboutListFragment.this.getChildFragmentManager();
                            // show the donate dialog on the child fragment manager
                            DialogFragment dialog = new DonateDialogFragment();
                            // The tag lets the fragment manager find this dialog by name later.
                            dialog.show(fragmentManager, "DONATE_DIALOG");
                            break;
                        }
                        case "th": {
                            LinearLayout expanInfoLayout = (LinearLayout) itemView.findViewById(IdResources.expanInfoLayout);
                            ImageView toggleView = (ImageView) itemView.findViewById(IdResources.toggleExpand);
                            // The theme buttons get their listeners only here. Until this row is
                            // tapped once, these buttons have no click listeners set by this code.
                            toggleExpand(expanInfoLayout, toggleView);
                            ((ImageView) itemView.findViewById(IdResources.darkTheme))
                                    .setOnClickListener(ThemeSwitchListener.darkThemeClick);
                            ((ImageView) itemView.findViewById(IdResources.lightTheme))
                                    .setOnClickListener(ThemeSwitchListener.lightThemeClick);
                            break;
                        }
                        case "tw":
                            r.e(itemView.getContext(), "https://twitter.com/examplestudio", false, 2);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Used for viewType 1. It inflates the same layout as ItemViewHolder, but bind leaves the
     * views untouched.
     */
    public final class EmptyViewHolder extends BaseViewHolder {
        @Override
        public void bind(LibraryItem libraryItem) {
        }

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Reads libraryItems through the enclosing fragment on every call, so it always reflects the
     * list's current contents.
     */
    public final class LibraryAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int i) {
            return ((LibraryItem) AboutListFragment.this.libraryItems.get(i)).viewType;
        }

        @Override
        public int getItemCount() {
            return AboutListFragment.this.libraryItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Only type 1 yields an EmptyViewHolder; every other value, including the 2 that all
            // current items carry, yields an ItemViewHolder. Both inflate item_library with no
            // parent.
            if (i != 1) {
                View inflate = View.inflate(viewGroup.getContext(), LayoutIds.item_library, null);
                return new ItemViewHolder(inflate);
            } else {
                View inflate2 = View.inflate(viewGroup.getContext(), LayoutIds.item_library, null);
                return new EmptyViewHolder(inflate2);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // This cast holds because onCreateViewHolder only returns subclasses of
            // BaseViewHolder.
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            Object obj = AboutListFragment.this.libraryItems.get(i);
            baseViewHolder.bind((LibraryItem) obj);
        }
    }
}
