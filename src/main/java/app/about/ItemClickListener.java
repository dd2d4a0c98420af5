/*
 * Handles taps on a song list row by dispatching on mode, with holder and item cast per mode, so
 * callers must pass a SongListFragment.SongViewHolder and an Item. Mode 0 opens
 * BaseFullDetailActivity at the clicked song. Mode 1 toggles the item's favorite flag in the asset
 * database, confirms with a toast and rebuilds the home tabs.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.core.App;
import app.database.AssetDatabaseHelper;
import app.detail.HomeActivity;
import app.model.Item;
import io.brareno.base.activities.BaseFullDetailActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object item;

    public ItemClickListener(final int mode, final Object holder, final Object item) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View it) {
        int i;
        int t;
        // Any mode other than 0 or 1 ends in throw null, which raises a NullPointerException.
        switch (this.mode) {
            case 0: {
                final SongListFragment.SongViewHolder songViewHolder = (SongListFragment.SongViewHolder) this.holder;
                final Context context = songViewHolder.itemView.getContext();
                // A detached view has no context, and the tap is then ignored.
                if (context != null) {
                    i = ((Item) this.item).key;
                    // Both extras are item keys, not list positions; e.g. first song key 1 and
                    // clicked key 7 send startIndex=1, clicked=7.
                    t = songViewHolder.fragment.songs.get(0).key;
                    final Intent putExtra = new Intent(context, BaseFullDetailActivity.class).putExtra("startIndex", t).putExtra("clicked", i).putExtra("type", "Hymm");

                    context.startActivity(putExtra);
                }
                return;
            }
            case 1: {
                // Only a stored value of exactly 1 counts as favorite; any other value is treated
                // as not favorite and set to 1.
                if (((Item) this.item).favorite == 1) {
                    final AssetDatabaseHelper requireDatabase = App.requireDatabase();
                    final Item item = (Item) this.item;
                    requireDatabase.setFavorite(0, item.key, item.type);
                    final Context context = ((SongListFragment.SongViewHolder) this.holder).fragment.getContext();
                    if (context != null) {
                        // Toast duration 0 is Toast.LENGTH_SHORT; the message reads as type,
                        // space, key, e.g. "Hymm 12 removed from favorites".
                        final Toast makeText = Toast.makeText(context, ((Item) this.item).type + ' ' + ((Item) this.item).key + " removed from favorites", 0);
                        makeText.show();
                    }
                } else {
                    App.requireDatabase().setFavorite(1, ((Item) this.item).key, ((Item) this.item).type);
                    final Context context = ((SongListFragment.SongViewHolder) this.holder).fragment.getContext();
                    if (context != null) {
                        final Toast makeText2 = Toast.makeText(context, ((Item) this.item).type + ' ' + ((Item) this.item).key + " added to favorites", 0);
                        makeText2.show();
                    }
                }
                // Runs after either branch, even when no toast was shown, so the tabs reload the
                // changed favorites.
                HomeActivity.getInstance().setupTabs();
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
