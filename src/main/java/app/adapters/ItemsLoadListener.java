/*
 * Callback contract for a list adapter's filter results and row taps.
 */
package app.adapters;

import app.model.Item;

import java.util.List;

/**
 * Hears a TitleListAdapter: the rows a filter found, and a tap on a row.
 */
public interface ItemsLoadListener {
  void onItemsLoaded(List<Item> items);

  /**
   * Empty by default, so listeners that only want results need not override it.
   */
  default void onItemClick(int position, Item item) {
  }
}
