/*
 * Shows a filterable list of Item rows in a RecyclerView. Rows bind from filteredItems, while
 * items keeps the full set and is only read. The Filter from getFilter builds a new subset from
 * items and publishResults swaps it into filteredItems. It then reports the subset to the listener
 * and redraws every row. Row taps and bookmark-icon taps both go to that same listener.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableIds
import app.core.IdResources
import app.core.LayoutIds
import app.model.Item
import f.b.k.r
import java.util.Locale

/**
 * The two lists are separate references. Filtering replaces filteredItems and leaves items as it
 * is, so every position handed out by this adapter indexes filteredItems.
 */
abstract class TitleListAdapter(var items: ArrayList<Item>, var filteredItems: ArrayList<Item>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * When null, row taps, icon taps and load notifications are silently dropped.
     */
    @JvmField var listener: ItemsLoadListener? = null

    override fun getItemCount(): Int {
        // Before any filter has run, this is the size of whatever list the caller passed as
        // filteredItems.
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates nothing but BaseViewHolder; viewType
        // is ignored, so every row uses one layout.
        val holder = holder as BaseViewHolder
        val item = filteredItems[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent because RecyclerView attaches the row view itself.
        val inflater = View.inflate(parent.context, LayoutIds.item_title, null)
        return BaseViewHolder(inflater)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Per the Filter contract this runs on a worker thread, so it only reads items and
             * builds a fresh list.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val pattern = charSequence.toString()
                val patternLC = pattern.toLowerCase(Locale.US)
                val results = FilterResults()

                val filtered = when {
                    // The exact text "getFavourites()" works as a command rather than search text
                    // and keeps the items whose favorite equals 1.
                    pattern == "getFavourites()" -> ArrayList(items.filter { item -> item.favorite == 1 })
                    else -> ArrayList(items.filter { item ->
                        when {
                            // A pattern that parses as an Int matches digits inside the key, so
                            // "12" matches keys 12, 112 and 120. Any other text is matched
                            // case-insensitively against title or data; an empty pattern matches
                            // every item.
                            pattern.toIntOrNull() != null -> {
                                (item.key.toString().contains(pattern))
                            }
                            else -> {
                                (item.title.toLowerCase(Locale.US).contains(patternLC)) || (item.data.toLowerCase(Locale.US).contains(patternLC))
                            }
                        }
                    })
                }
                results.values = filtered
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The unchecked cast holds because performFiltering always stores an
                // ArrayList<Item>.
                filteredItems = filterResults.values as ArrayList<Item>
                listener?.onItemsLoaded(filteredItems)
                // The whole list is refreshed because the new subset can differ from the old one
                // in any way.
                notifyDataSetChanged()

            }
        }
    }

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: Item) {
            // A key of 0 leaves the number field blank.
            itemView.findViewById<TextView>(IdResources.number).text = if (item.key == 0) "" else item.key.toString()
            itemView.findViewById<TextView>(IdResources.title).text = r.K(item.title)

            // adapterPosition is read when the tap happens, not when the row is bound.
            itemView.setOnClickListener { _ ->
                if (listener != null) listener!!.onItemClick(adapterPosition, item)
            }

            when (item.type) {
                "Hymm", "Varwi" -> {
                    itemView.findViewById<ImageView>(IdResources.icon).run {
                        setImageResource(if (item.favorite == 1) {
                            DrawableIds.ic_bookmark
                        } else {
                            DrawableIds.ic_bookmark_outline
                        })
                        isEnabled = true
                    }

                    // An icon tap sends the fixed value 1 as the first argument, together with the
                    // item.
                    itemView.findViewById<ImageView>(IdResources.icon).setOnClickListener { _ ->
                        listener?.let { it.onItemClick(1, item) }
                    }

                }
                "Chorus" -> {
                    itemView.findViewById<ImageView>(IdResources.icon).run {
                        setImageResource(DrawableIds.ic_chorus)
                        // Chorus and Guide rows show a static icon that is disabled and not
                        // clickable.
                        isEnabled = false
                        isClickable = false
                    }
                }
                "Guide" -> {
                    itemView.findViewById<ImageView>(IdResources.icon).run {
                        setImageResource(DrawableIds.ic_reader_outline)
                        isEnabled = false
                        isClickable = false
                    }
                }
            }
        }
    }

}
