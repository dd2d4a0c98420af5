/*
 * SearchView holds the attribute ids that the SearchView styleable declares; each index constant
 * is a position in that array, used to read values from the TypedArray that obtainStyledAttributes
 * returns for it.
 */
package app.core;

import io.brareno.afm.R;

/**
 * The SearchView styleable and the indexes of its attributes, as R gives them.
 */
public final class SearchResourceStyleables {

  public static final int[] SearchView = R.styleable.SearchView;
  public static final int SearchView_android_hint = R.styleable.SearchView_android_hint;
  public static final int SearchView_android_inputType = R.styleable.SearchView_android_inputType;
  public static final int SearchView_android_textColor = R.styleable.SearchView_android_textColor;
  public static final int SearchView_android_textColorHint = R.styleable.SearchView_android_textColorHint;
  public static final int SearchView_searchBackIcon = R.styleable.SearchView_searchBackIcon;
  public static final int SearchView_searchBackground = R.styleable.SearchView_searchBackground;
  public static final int SearchView_searchCloseIcon = R.styleable.SearchView_searchCloseIcon;

}
