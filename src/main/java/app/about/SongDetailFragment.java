/*
 * Shows one item's text as a scrolling list of stanzas. In onViewCreated the fragment reads the
 * parcelable "item" from its arguments and parses the item's data string into a Track. It then
 * hands the Track to a ParagraphAdapter, which it attaches to the titles RecyclerView found
 * through a small id-to-view cache. The adapter binds one row per cue; only the first row carries
 * the title (for "Guide" items) and the tune, and stanza numbers appear unless the track has a
 * single cue. Font size and line spacing are read from app settings on every bind, so rebound rows
 * pick up changed settings.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.App;
import app.R;
import app.model.Item;
import app.model.Track;

import f.b.k.r;

import io.brareno.base.activities.BaseFullDetailActivity;

import java.util.HashMap;

public final class SongDetailFragment extends Fragment {

    /**
     * Static, so every instance's onViewCreated overwrites the value seen by all others.
     */
    public static Item currentItem;
    public static ParagraphAdapter paragraphAdapter;
    /**
     * Maps view ids to views found in this fragment's layout; created lazily and cleared in
     * onDestroyView so a recreated view hierarchy is searched afresh instead of returning views
     * from the destroyed one.
     */
    public HashMap viewCache;

    public SongDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.item_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The "item" argument is expected to hold an Item parcelable; with no arguments the shared
        // field becomes null.
        SongDetailFragment.currentItem = arguments != null ? (Item) arguments.getParcelable("item") : null;
        Item item = currentItem;
        String data = item.data;
        // The item's raw data string is parsed into a Track whose cues become the list rows.
        Track item_lyrics = new Track(data);
        paragraphAdapter = new ParagraphAdapter(item_lyrics);
        int titlesId = R.id.titles;
        // Looks the list up once and keeps it in the view cache
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cached = (View) viewCache.get(titlesId);
        if (cached == null) {
            // When getView() is null nothing is stored, so a later lookup searches again rather
            // than caching a missing view.
            View root = getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(titlesId);
                viewCache.put(titlesId, cached);
            }
        }
        RecyclerView titles = (RecyclerView) cached;
        titles.setAdapter(paragraphAdapter);
    }

    public final class ParagraphAdapter extends  RecyclerView.Adapter {
        public final Track lyrics;

        public ParagraphAdapter(Track lyrics) {
            this.lyrics = lyrics;
        }

        @Override
        public int getItemCount() {
            // One row per cue; a track with no cues gives an empty list.
            return lyrics.cues.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent means the row layout's root layout parameters are not
            // applied; RecyclerView supplies default ones when the row is added.
            View  view =
                    View.inflate(parent.getContext(), R.layout.item_paragraph, null);
            return new ParagraphViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ParagraphViewHolder holder1 = (ParagraphViewHolder) holder;
            // The type is read from the activity's current item, not from this fragment's
            // currentItem. Rows are recycled, so for Guide items the title is hidden explicitly on
            // every row after the first.
            if ("Guide".equals(BaseFullDetailActivity.getCurrentItem().type)) {
                View  view = holder1.itemView;
                TextView title = (TextView) view.findViewById(R.id.title);
                if (position == 0) {
                    title.setVisibility(View.VISIBLE);
                    View  view1 = holder1.itemView;
                    TextView title1 = (TextView) view1.findViewById(R.id.title);
                    title1.setText(r.K(lyrics.title));
                    View  view2 = holder1.itemView;
                    TextView title2 = (TextView) view2.findViewById(R.id.title);
                    title2.setTextSize(App.requireSettings()
                            .getFloat("font_size", 18.0f));
                } else {
                    title.setVisibility(View.GONE);
                }
            }

            // The tune shows only on row 0 and only when non-empty; the else branch hides it so a
            // recycled first row doesn't carry it elsewhere. With three cues and a non-empty tune,
            // row 0 shows it and rows 1 and 2 hide it.
            if (position == 0 && lyrics.tune.length() > 0) {
                View  view = holder1.itemView;
                TextView tune = (TextView) view.findViewById(R.id.tune);
                tune.setVisibility(View.VISIBLE);
                View  view2 = holder1.itemView;
                TextView tune2 = (TextView) view2.findViewById(R.id.tune);
                tune2.setText(r.K(lyrics.tune));
            } else {
                View  view = holder1.itemView;
                TextView tune3 = (TextView) view.findViewById(R.id.tune);
                tune3.setVisibility(View.GONE);
            }
            Track.Cue paragraph = lyrics.cues.get(position);
            int dataSize = lyrics.cues.size();
            // A track with one cue hides the stanza number; with four cues each row shows its own
            // cueId.
            if (dataSize != 1) {
                View itemView = holder1.itemView;
                TextView stanzaNumber = (TextView) itemView.findViewById(R.id.stanzaNumber);
                stanzaNumber.setText(String.valueOf(paragraph.cueId));
                View itemView1 = holder1.itemView;
                TextView stanzaNumber1 = (TextView) itemView1.findViewById(R.id.stanzaNumber);
                stanzaNumber1.setVisibility(View.VISIBLE);
            } else {
                View itemView2 = holder1.itemView;
                TextView stanzaNumber2 = (TextView) itemView2.findViewById(R.id.stanzaNumber);
                stanzaNumber2.setVisibility(View.GONE);
            }
            View itemView4 = holder1.itemView;
            TextView stanzaText2 = (TextView) itemView4.findViewById(R.id.stanzaText);
            // Only the top padding is non-zero, which separates consecutive stanzas.
            stanzaText2.setPadding(r.R(0), r.R(12), r.R(0),
                    r.R(0));
            View itemView5 = holder1.itemView;
            TextView stanzaText23 = (TextView) itemView5.findViewById(R.id.stanzaText);
            // Settings defaults are a text size of 18 and a line-spacing multiplier of 1.5 with no
            // added extra spacing.
            stanzaText23.setTextSize(App.requireSettings()
                    .getFloat("font_size",
                            18.0f));
            View itemView6 = holder1.itemView;
            TextView stanzaText3 = (TextView) itemView6.findViewById(R.id.stanzaText);
            stanzaText3.setLineSpacing(0.0f,
                    App.requireSettings()
                            .getFloat("line_spacing",
                                    1.5f));

            View itemView7 = holder1.itemView;
            TextView stanzaText4 = (TextView) itemView7.findViewById(R.id.stanzaText);
            stanzaText4.setText(r.K(paragraph.text));
        }
    }

    public final class ParagraphViewHolder extends RecyclerView.ViewHolder {
        public ParagraphViewHolder(View itemView) {
            super(itemView);
        }
    }
}
