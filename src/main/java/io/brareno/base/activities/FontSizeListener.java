/*
 * Lets a pair of buttons step a shared font size up (mode 0) or down (mode 1). The counter is a
 * Ref.IntRef, so listeners built on the same reference see each other's changes. Each click saves
 * the new size, refreshes the pager so its pages redraw, and shows the number in the label.
 */
package io.brareno.base.activities;

import android.view.View;
import android.widget.TextView;

import app.core.App;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Ref;

public final class FontSizeListener implements View.OnClickListener {
    public final int mode;
    public final Object counter;
    public final Object host;
    public final Object label;

    public FontSizeListener(final int mode, final Object counter, final Object host, final Object label) {
        this.mode = mode;
        this.counter = counter;
        this.host = host;
        this.label = label;
    }

    @Override
    public final void onClick(final View it) {
        switch (this.mode) {
            case 0: {
                final Ref.IntRef size = (Ref.IntRef) this.counter;
                // Nothing bounds the counter; repeated clicks keep incrementing without limit.
                ++size.element;
                // The int is saved as a float, e.g. 17 is stored as 17.0f; apply() writes to disk
                // asynchronously.
                App.getSettings().preferences.edit().putFloat("font_size", size.element).apply();
                ((FragmentStatePagerAdapter) this.host).notifyDataSetChanged();
                ((TextView) this.label).setText(String.valueOf(((Ref.IntRef) this.counter).element));
                return;
            }
            case 1: {
                final Ref.IntRef size = (Ref.IntRef) this.counter;
                // No lower limit here, so repeated decrements can reach zero or go negative.
                --size.element;
                App.getSettings().preferences.edit().putFloat("font_size", size.element).apply();
                ((FragmentStatePagerAdapter) this.host).notifyDataSetChanged();
                ((TextView) this.label).setText(String.valueOf(((Ref.IntRef) this.counter).element));
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
