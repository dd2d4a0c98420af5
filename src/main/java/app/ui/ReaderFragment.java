package app.ui;

import app.bible.ui.PlansFragment;

/**
 * The Readings tab.
 */
public final class ReaderFragment extends PlansFragment {
}
