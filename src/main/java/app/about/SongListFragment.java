/*
 * Abstract base for a list of "Hymm" items loaded from the asset database, used both when the view
 * is created and whenever onDataChanged runs. Items are shown through a SongAdapter and filtered
 * by the text given to showMessage. The adapter's load listener shows or hides an empty-state
 * preview. Its icon and hint depend on whether the last filter text was the favourites marker.
 * Every view lookup goes through findChildView, which subclasses supply.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.App;
import app.core.IdResources;
import app.core.LayoutIds;
import app.R;
import app.adapters.TitleListAdapter.BaseViewHolder;
import app.adapters.ItemsLoadListener;
import app.adapters.TitleListAdapter;
import app.database.AssetDatabaseHelper;
import app.model.Item;

import java.util.ArrayList;
import java.util.List;

public abstract class SongListFragment extends ExpandableFragment {

    /**
     * Replaced by each database load.
     */
    public ArrayList<Item> songs;
    public TitleListAdapter adapter;
    /**
     * Last filter text, kept so the load listener can choose the empty-state wording; starts
     * empty.
     */
    public String query = "";

    public SongListFragment() {
        // An empty adapter keeps the field non-null before the view exists; onViewCreated replaces
        // it.
        adapter = new SongAdapter(new ArrayList<Item>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Same query as onDataChanged, so a first load and a reload produce the same list.
        songs = AssetDatabaseHelper.queryItems(App.requireDatabase(), "Hymm", null, null, 0, 0, 30, null);
        adapter = new SongAdapter(songs);
        RecyclerView titles = (RecyclerView) findChildView(R.id.titles);
        titles.setAdapter(adapter);
        // The listener is attached to the new adapter only; the one built in the constructor never
        // receives it.
        adapter.listener = new ItemsLoadListener() {
            @Override
            public void onItemsLoaded(List<Item> list) {
                // The favourites query has its own empty-state icon and hint
                if ("getFavourites()".equals(query)) {
                    showPreview(list.isEmpty(), R.drawable.ic_bookmark_outline, getString(R.string.favorite_songs, "Hymm"));
                } else {
                    showPreview(list.isEmpty(), R.drawable.ic_search_outline, getString(R.string.no_results));
                }
            }
        };
    }

    public abstract View findChildView(int id);

    @Override
    public void onDataChanged() {
        songs = AssetDatabaseHelper.queryItems(App.requireDatabase(), "Hymm", null, null, 0, 0, 30, null);
        // Both the full and the filtered list are set to the fresh result, and
        // notifyDataSetChanged then redraws every row.
        adapter.setItems(songs);
        adapter.setFilteredItems(songs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String text) {
        // The text is stored before filtering so the listener sees the query that produced the
        // results.
        query = text;
        adapter.getFilter().filter(text);
    }

    /**
     * isVisible is true when the result list is empty; the container then shows the given icon and
     * hint, otherwise it is hidden.
     */
    public final void showPreview(boolean  isVisible, int icon, String msg) {
        if (isVisible) {
            ConstraintLayout previewContainer = (ConstraintLayout) findChildView(R.id.previewContainer);
            previewContainer.setVisibility(View.VISIBLE);
            ImageView previewIcon = (ImageView) findChildView(R.id.previewIcon);
            previewIcon.setImageResource(icon);
            TextView previewHint = (TextView) findChildView(R.id.previewHint);
            previewHint.setText(msg);
        } else {
            ConstraintLayout previewContainer = (ConstraintLayout) findChildView(R.id.previewContainer);
            previewContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onExpandUpdated();
    }

    public final class SongAdapter extends TitleListAdapter {

        public SongAdapter(ArrayList<Item> list) {
            // The same list serves as both the full and the filtered list until a filter runs.
            super(list, list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongViewHolder(this, View.inflate(parent.getContext(), LayoutIds.item_title, null));
        }
    }

    public final class SongViewHolder extends BaseViewHolder {
        public final SongListFragment fragment = SongListFragment.this;

        public SongViewHolder(TitleListAdapter adapter, View itemView) {
            // BaseViewHolder is an inner class of TitleListAdapter, so its constructor needs the
            // enclosing adapter given explicitly.
            adapter.super(itemView);
        }

        // A tap on the row opens the hymn and a tap on its bookmark toggles the favourite.
        @Override
        public void bind(Item item) {
            super.bind(item);
            // Listeners are set again on each bind because holders are reused, and each must
            // capture the item just bound.
            itemView.setOnClickListener(new ItemClickListener(0, this, item));
            itemView.findViewById(IdResources.icon).setOnClickListener(new ItemClickListener(1, this, item));
        }
    }
}
