/*
 * A ViewGroup that wraps its children into rows. setTags rebuilds the children as padded
 * TextViews. onMeasure and onLayout both run arrange, first to size the group and then, at the
 * granted width, to place each child, so both passes share one spacing and wrapping rule. The last
 * child may be an InputTag, which getInputTag finds.
 */
package io.brareno.base.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.search.listeners.TagGroupClickListener;

import java.util.List;

/**
 * Shows tags as small labels, laid out in rows that wrap. A tap on the group submits an input tag
 * if one is being typed.
 */
public class TagGroup extends ViewGroup {
  public OnTagAddListener onTagAddListener;

  public TagGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Registered once here, so every tap on the group's own area reaches TagGroupClickListener.
    setOnClickListener(new TagGroupClickListener(this));
  }

  /**
   * Replaces the shown tags.
   */
  public void setTags(List<String> tags) {
    // All children are removed, including any InputTag, so setTags drops text being typed.
    removeAllViews();
    // 6dp of side padding and half that above and below: at density 2 that is 12px and 6px.
    int padding = (int) (6 * getResources().getDisplayMetrics().density);
    for (String tag : tags) {
      TextView view = new TextView(getContext());
      view.setText(tag);
      view.setPadding(padding, padding / 2, padding, padding / 2);
      view.setBackgroundColor(0x22000000);
      addView(view);
    }
  }

  /**
   * The tag being typed: the last child when it is an InputTag, else null.
   */
  public InputTag getInputTag() {
    // With no children, getChildAt(-1) returns null, which fails instanceof, so null is returned.
    View last = getChildAt(getChildCount() - 1);
    return last instanceof InputTag ? (InputTag) last : null;
  }

  /**
   * Ends typing: the group no longer holds the focus.
   */
  public void finishInput() {
    clearFocus();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    // With no width limit, MAX_VALUE keeps every child on one row.
    int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
    int[] size = arrange(maxWidth, false);
    // resolveSize keeps the content size unless the parent's spec caps or fixes it.
    setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Uses the final width, so rows break where they did when measured if that width was granted.
    arrange(r - l, true);
  }

  /**
   * Places the children left to right, starting a new row where one would pass maxWidth, and
   * returns the width and height they take. Lays them out when layout is set.
   */
  private int[] arrange(int maxWidth, boolean layout) {
    // 4dp between children and between rows.
    int spacing = (int) (4 * getResources().getDisplayMetrics().density);
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    int width = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // x > 0 keeps a child wider than maxWidth on a row of its own rather than opening an empty
      // row. For example, with maxWidth 100, spacing 4, child widths 40, 40 and 30 and heights 20,
      // the first two sit at x 0 and 44, the third wraps to x 0, y 24, and the result is width 84,
      // height 44.
      if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
        x = 0;
        y += rowHeight + spacing;
        rowHeight = 0;
      }
      if (layout) {
        child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
      }
      // Width is the right edge of the widest row, without trailing spacing.
      width = Math.max(width, x + child.getMeasuredWidth());
      x += child.getMeasuredWidth() + spacing;
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    // The height adds the last row, which has no spacing under it; with no children the result is
    // 0 by 0.
    return new int[] {width, y + rowHeight};
  }

  /**
   * A tag that is still being typed.
   */
  public static class InputTag extends android.widget.EditText {
    public InputTag(Context context) {
      super(context);
    }

    public boolean isValid() {
      // Text that is empty or only whitespace is not valid.
      return !TextUtils.isEmpty(getText().toString().trim());
    }

    /**
     * Fixes the typed text as a plain tag.
     */
    public void submit() {
      // The text stays, but it can no longer be focused or edited.
      setFocusable(false);
      setEnabled(false);
    }
  }

  public interface OnTagAddListener {
    void onTagAdded(TagGroup tagGroup, String tag);
  }
}
