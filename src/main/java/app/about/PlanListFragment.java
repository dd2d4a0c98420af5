/*
 * A screen fragment that lists a date row, a daily-reminder row and one row for each reading plan,
 * and shows each plan's passages for the chosen day of the year. onCreate reads the bundled
 * plans.json asset into a Reading. onViewCreated builds a PlanAdapter, stores it and this fragment
 * in static fields, and attaches the adapter to the titles RecyclerView. Binding a row reads the
 * day entry chosen by dayOfYear and the app settings "notificationsOn", "activeplan", "hour" and
 * "minute". Clicks open date or time pickers or change those settings through ToggleListener,
 * which then rebinds every row through the static adapter.
 */
package app.about;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f.b.k.r;

import io.brareno.base.customviews.TagGroup;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

import app.core.App;
import app.core.DrawableIds;
import app.core.IdResources;
import app.core.LayoutIds;
import app.model.Reading;
import app.prefs.DateNames;
import app.bible.ui.PlansFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

public abstract class PlanListFragment extends ExpandableFragment {
    /**
     * Order matters: rows 0 and 1 are matched by key, and every later row at position p reads plan
     * value p - 2, so the order of the plan rows must match the order of values in each day's
     * reading entry and the index stored as "activeplan".
     */
    public final PlanItem[] planItems = {
            new PlanItem(DrawableIds.ic_calendar_outline,
                    "Date", "", "date"),
            new PlanItem(DrawableIds.ic_notifications_outline,
                    "Notification", "", "notification"),
            new PlanItem(DrawableIds.ic_toggle_outline,
                    "Genesis to Revelation Plan",
                    "Read through the Bible in one year in the order of books",
                    "gtr"
            ),
            new PlanItem(DrawableIds.ic_toggle_outline,
                    "Chronological Order Plan",
                    "Read the Stories of the Bible in the order in which they occurred",
                    "chron"
            ),
            new PlanItem(DrawableIds.ic_toggle_outline,
                    "Chronicles and Prophets Plan",
                    "Read the stories of Old Testament beginning from David till Esther and the books of all the prophets - the book of Isaiah is repeated twice",
                    "cap"
            ),
            new PlanItem(DrawableIds.ic_toggle_outline,
                    "Every Day In Word Plan",
                    "Read a part of the Old Testament, New Testament and Proverbs everyday",
                    "ediw"
            ),
            new PlanItem(DrawableIds.ic_toggle_outline,
                    "The Gospels and Epistles Plan",
                    "Read the Gospels and Epistles of the New Testament in a leisurely manner",
                    "tgae"
            ),
            new PlanItem(DrawableIds.ic_toggle_outline,
                    "Literary Study Bible Plan",
                    "Daily Psalms or Wisdom Literature; Pentateuch or the History of Israel; Chronicles or Prophets; and Gospels or Epistles",
                    "lsb"
            ), new PlanItem(DrawableIds.ic_toggle_outline,
            "Pentateuch and History of Israel Plan",
            "Read the Pentateuch and History of Israel in one year",
            "pahoi"
    ), new PlanItem(DrawableIds.ic_toggle_outline,
            "Psalms and Wisdom Plan",
            "Read Psalms, Proverbs, Ecclesiastes and Song of Solomon in one year",
            "paw"
    ), new PlanItem(DrawableIds.ic_toggle_outline,
            "Combined Reading Plan",
            "A Combined reading plan for family reading and personal reading. The first two passages everyday is meant to be read in the family reading while the next two should be read in personal time",
            "mp"
    )
    };
    /**
     * All five date fields below are read once, when the fragment is constructed, so they start at
     * today's date; they seed the date picker and the date row and pick the reading day.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Calendar numbers weekdays from 1 (Sunday) to 7, so the date row subtracts one before
     * indexing the day names.
     */
    public int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    public int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Zero-based, January is 0, which is why the date row uses it directly as an index into the
     * month names.
     */
    public int month = calendar.get(Calendar.MONTH);
    public int year = calendar.get(Calendar.YEAR);
    public int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    /**
     * Set in onCreate; every bind reads it, so the adapter must not bind rows before onCreate has
     * run.
     */
    public Reading readings;
    /**
     * Filled in when the notification row binds, as two-digit text, e.g. hour 6 becomes "06".
     */
    public String reminderHour = "";
    public String reminderMinute = "";
    /**
     * Replaced by each onViewCreated; ToggleListener reaches the list only through this field, so
     * it always refreshes the most recently created list.
     */
    public static PlanAdapter planAdapter;
    /**
     * The fragment that made planAdapter.
     */
    public static PlanListFragment instance;

    /**
     * The picker opens on the fragment's own date fields rather than on the current date, so a
     * date picked earlier is shown again.
     */
    public static final void showDatePicker(PlanListFragment fragment) {
        Context context = Objects.requireNonNull(fragment.getContext());
        DatePickerDialog dialog = new DatePickerDialog(context, new PlanDateListener(fragment),
                fragment.year, fragment.month, fragment.dayOfMonth);
        dialog.show();
        // The buttons are styled only after show(), because an AlertDialog does not create its
        // buttons, and getButton returns null, until it has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.GRAY);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    public static final void showTimePicker(PlanListFragment fragment) {
        // Unlike the date picker, this one opens at the current clock time, not at the stored
        // reminder time; true selects the 24-hour view.
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(fragment.getContext(), new PlanTimeListener(fragment),
                hour, minute, true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.GRAY);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // getContext() is non-null in onCreate once the fragment is attached; requireNonNull
            // turns a detached call into an immediate exception.
            InputStream is = Objects.requireNonNull(getContext()).getAssets().open("plans.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8192);
            String json;
            // The reader goes to closeFinally on both paths: with the failure before e propagates, and with
            // null after a successful read.
            try {
                // readText reads the whole asset into memory, as UTF-8 because of the decoder
                // above.
                json = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, e);
                }
            }
            CloseableKt.closeFinally(reader, null);
            // The JSON is parsed once per fragment instance; a parse failure propagates through
            // the outer catch.
            readings = new Reading(json);
        } catch (Throwable e) {
            // rethrow lets checked exceptions such as the IOException from opening the asset leave
            // onCreate unwrapped, although onCreate declares none.
            throw rethrow(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onExpandUpdated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutIds.item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh adapter and static instance are stored on every view creation, so the statics
        // follow the current view.
        planAdapter = new PlanAdapter();
        instance = this;
        // the concrete fragment keeps a cache of looked-up views
        PlansFragment fragment = (PlansFragment) this;
        if (fragment.viewCache == null) {
            fragment.viewCache = new HashMap<>();
        }
        // The titles view is looked up once and then read from the cache; it is stored in the
        // cache only when the root view exists.
        View titlesView = (View) fragment.viewCache.get(IdResources.titles);
        if (titlesView == null) {
            View root = fragment.getView();
            if (root == null) {
                titlesView = null;
            } else {
                titlesView = root.findViewById(IdResources.titles);
                fragment.viewCache.put(IdResources.titles, titlesView);
            }
        }
        // The cast requires the layout view with id titles to be a RecyclerView.
        final RecyclerView titles = (RecyclerView) titlesView;

        titles.setAdapter(planAdapter);
    }

    @Override
    public void showMessage(String text) {
    }

    @Override
    public void onDataChanged() {
    }

    public static final PlanAdapter getPlanAdapter() {
        return planAdapter;
    }

    public static final PlanListFragment getInstance() {
        return instance;
    }

    /**
     * The unchecked cast to T is erased at run time, so the original throwable is thrown
     * unchanged; T is inferred as RuntimeException at the call site, and the declared return type
     * lets callers write throw rethrow(e) so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // type 0 switches the daily reminder, type 1 selects the plan at the given position as active
    private static final class ToggleListener implements View.OnClickListener {
        private final int type;
        private final int value;

        @Override
        public final void onClick(View v) {
            if (this.type == 0) {

                // The default of 1 means reminders count as on until the user first turns them
                // off.
                int notificationsOn = App.requireSettings().getInt("notificationsOn", 1);
                ImageView imageView = (ImageView) v;

                if (notificationsOn == 1) {
                    imageView.setImageResource(DrawableIds.ic_notifications_off_outline);
                } else {
                    imageView.setImageResource(DrawableIds.ic_notifications_outline);
                }

                // Flips the stored value: 1 becomes 0 and anything else becomes 1.
                App.requireSettings().setInt("notificationsOn", notificationsOn == 1 ? 0 : 1);
            } else {
                // value is the adapter position, so position 5 stores plan index 3, the fourth
                // plan, matching the planIndex computed in bind.
                App.requireSettings().setInt("activeplan", this.value - 2);
            }
            // Rebinding every row moves the filled toggle icon to the new active plan.
            PlanListFragment.getPlanAdapter().notifyDataSetChanged();
        }

        ToggleListener(int type, int value) {
            this.type = type;
            this.value = value;
        }

    }

    public final class PlanAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return planItems.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PlanViewHolder holder = (PlanViewHolder) viewHolder;
            PlanItem item = planItems[position];
            // Maps day of year 1..365 to entry 0..364; day 366 of a leap year is clamped to 364,
            // so it repeats the last day's readings.
            int dayPosition = dayOfYear > 365 ? 364 : dayOfYear - 1;
            // The same day entry is passed to every row; only plan rows read values from it.
            Reading.ReadingTags p = readings.entries.get(dayPosition);
            holder.bind(p, item, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), LayoutIds.item_library, null);
            return new PlanViewHolder(view);
        }
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        final PlanListFragment fragment = PlanListFragment.this;

        /**
         * Every branch sets visibility, enabled and clickable state and the click listeners,
         * because a recycled holder keeps whatever an earlier row left on its views.
         */
        public final void bind(Reading.ReadingTags plan, PlanItem item, int position) {
            View v = this.itemView;
            // The icon is reset to the item's own drawable first; the notification and plan
            // branches may then replace it.
            ImageView img = (ImageView) v.findViewById(IdResources.icon);
            img.setVisibility(View.VISIBLE);
            v = this.itemView;
            ((ImageView) v.findViewById(IdResources.icon)).setImageResource(item.icon);
            TextView title;

            // Plan rows take the default case.
            switch (item.key) {
                case "date": {
                    ImageView toggleExpand = (ImageView) this.itemView.findViewById(IdResources.toggleExpand);
                    toggleExpand.setVisibility(View.GONE);
                    title = (TextView) this.itemView.findViewById(IdResources.title);
                    String dayName = (String) DateNames.days.get(fragment.dayOfWeek - 1);
                    String monthName = (String) DateNames.months.get(fragment.month);

                    title.setText(r.K("<b>" + dayName + ", " + monthName + ' ' + fragment.dayOfMonth + "</b> bible readings ( pick date )"));
                    ImageView icon = (ImageView) this.itemView.findViewById(IdResources.icon);
                    icon.setEnabled(false);
                    icon = (ImageView) this.itemView.findViewById(IdResources.icon);
                    icon.setClickable(false);
                    LinearLayout expandLayout = (LinearLayout) this.itemView.findViewById(IdResources.expanInfoLayout);
                    expandLayout.setVisibility(View.GONE);
                    this.itemView.setOnClickListener(view -> showDatePicker(fragment));
                    break;
                }
                case "notification": {
                    ImageView toggleExpand = (ImageView) this.itemView.findViewById(IdResources.toggleExpand);
                    toggleExpand.setVisibility(View.GONE);
                    // Stored values are padded to two digits, so hour 6 and minute 0 give the
                    // title "06:00".
                    fragment.reminderHour = StringsKt.padStart(String.valueOf(App.requireSettings().getInt("hour", 6)), 2, '0');
                    fragment.reminderMinute = StringsKt.padStart(String.valueOf(App.requireSettings().getInt("minute", 0)), 2, '0');
                    title = (TextView) this.itemView.findViewById(IdResources.title);
                    title.setText(r.K("<b>" + fragment.reminderHour + ':' + fragment.reminderMinute + "</b>  daily reminder ( pick time )"));
                    LinearLayout expandLayout = (LinearLayout) this.itemView.findViewById(IdResources.expanInfoLayout);
                    expandLayout.setVisibility(View.GONE);
                    ImageView icon = (ImageView) this.itemView.findViewById(IdResources.icon);
                    icon.setEnabled(true);
                    icon = (ImageView) this.itemView.findViewById(IdResources.icon);
                    icon.setClickable(true);
                    // The icon is changed only when reminders are off; when on, the item's own
                    // notification icon set above stays.
                    int toggles = App.requireSettings().getInt("notificationsOn", 1);
                    if (toggles != 1) {
                        icon.setImageResource(DrawableIds.ic_notifications_off_outline);
                    }
                    // The icon toggles reminders while a click on the rest of the row opens the
                    // time picker.
                    icon.setOnClickListener(new ToggleListener(0, toggles));
                    this.itemView.setOnClickListener(view -> showTimePicker(fragment));
                    break;
                }
                default: {
                    // A plan row: its title, and when expanded its description and this day's
                    // passages as tags. Its icon makes it the active plan, which shows ic_toggle.
                    int planIndex = position - 2;
                    title = (TextView) this.itemView.findViewById(IdResources.title);
                    title.setText(item.title);
                    ImageView toggleExpand = (ImageView) this.itemView.findViewById(IdResources.toggleExpand);
                    toggleExpand.setVisibility(View.VISIBLE);
                    TextView txtMore = (TextView) this.itemView.findViewById(IdResources.txtMore);
                    txtMore.setVisibility(View.VISIBLE);
                    txtMore.setText(item.description);
                    TagGroup tagGroup = (TagGroup) this.itemView.findViewById(IdResources.tagGroup);
                    tagGroup.setVisibility(View.VISIBLE);
                    // The day's passages for this plan are one string split on "; ", e.g. "Gen 1;
                    // Matt 1" gives the two tags "Gen 1" and "Matt 1".
                    tagGroup.setTags(Arrays.asList(plan.values.get(planIndex).split("; ")));
                    this.itemView.findViewById(IdResources.themeButtons).setVisibility(View.GONE);
                    ImageView icon = (ImageView) this.itemView.findViewById(IdResources.icon);
                    icon.setEnabled(true);
                    icon.setClickable(true);
                    // With no stored choice, plan index 0, the first plan row, shows as active.
                    boolean active = planIndex == App.requireSettings().getInt("activeplan", 0);
                    icon.setImageResource(active ? DrawableIds.ic_toggle : DrawableIds.ic_toggle_outline);
                    // The position, not planIndex, is passed; ToggleListener subtracts the two
                    // header rows itself.
                    icon.setOnClickListener(new ToggleListener(1, position));
                    // A recycled row keeps what an earlier row left, so each bind starts collapsed.
                    LinearLayout expandLayout = (LinearLayout) this.itemView.findViewById(IdResources.expanInfoLayout);
                    expandLayout.setVisibility(View.GONE);
                    toggleExpand.setRotation(0.0f);
                    this.itemView.setOnClickListener(view -> fragment.toggleExpand(expandLayout, toggleExpand));
                }
            }
        }

        public PlanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
