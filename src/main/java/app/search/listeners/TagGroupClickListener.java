/*
 * On click, submits the tag group's pending input tag, reports its text to the tag-add listener if
 * one is set, then ends input.
 */
package app.search.listeners;

import android.view.View;

import io.brareno.base.customviews.TagGroup;

public class TagGroupClickListener implements View.OnClickListener {
  public final TagGroup tagGroup;
  public TagGroupClickListener(TagGroup tagGroup) {
    this.tagGroup = tagGroup;
  }

  @Override
  public void onClick(View v) {
		TagGroup.InputTag inputTag = tagGroup.getInputTag();
    // With no input tag or an invalid one, the click is ignored.
    if (inputTag != null && inputTag.isValid()) {
      inputTag.submit();
			TagGroup.OnTagAddListener listener = tagGroup.onTagAddListener;
      if (listener != null) {
				listener.onTagAdded(tagGroup, inputTag.getText().toString());
      }
			tagGroup.finishInput();
    }
  }
}
