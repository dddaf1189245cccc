/*
 * Holds the bounds, weekday exclusions and selection hooks for a date picker. Minimum and maximum
 * calendars are worked out lazily from startMillis, day offsets and optional fixed dates, cached,
 * and passed through the DateRules callbacks. collectRanges splits a span into the stretches that
 * no Semester covers. The rules field must be assigned before the bound, selection and range
 * methods run.
 */
package talnolor;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DatePickerState {
    public final long startMillis;
    public boolean dirty;
    public final CopyOnWriteArrayList activeRanges;
    public final CopyOnWriteArrayList pendingRanges;

    public boolean useRules;
    /**
     * Cached bounds, where null makes the matching getter recompute. Changes to offsets or dates
     * take effect only after these are reset to null.
     */
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public BaseDatePickerField config;
    /**
     * Weekdays to skip, held as Calendar.DAY_OF_WEEK minus one, so 0 is Sunday and 6 is Saturday.
     */
    public ArrayList weekdayFilter;
    public final ArrayList blockedRanges;
    public String title;
    public Titled titleProvider;
    public boolean enabled;
    /**
     * Distances from startMillis: each value is split into value / 31 months plus value % 31 days.
     */
    public int minOffset;
    public int maxOffset;
    /**
     * Optional hard limits: the minimum never ends up before minDate, and the maximum never after
     * maxDate.
     */
    public Date minDate;
    public Date maxDate;
    public boolean flagged;
    public int rangeDays;
    public final RuleChain ruleChain;
    public final DateRangeConstraint rangeConstraint;
    public final ExclusionRule exclusionRule;
    public DateRules rules;
    public Calendar calendar;

    public static final int DEFAULT_OFFSET = 0;

    public interface Titled {
        String getTitle();
    }

    /**
     * Leaves useRules false. The chain gets four rules in a fixed order: range constraint,
     * exclusion, period filter, day rule.
     */
    public DatePickerState(long startMillis) {
        this.startMillis = startMillis;
        this.minCalendar = null;
        this.maxCalendar = null;
        this.weekdayFilter = new ArrayList(7);
        this.blockedRanges = new ArrayList();
        this.minOffset = DEFAULT_OFFSET;
        this.maxOffset = DEFAULT_OFFSET;
        this.dirty = false;
        this.minDate = null;
        this.maxDate = null;
        this.ruleChain = new RuleChain();
        this.activeRanges = new CopyOnWriteArrayList();
        this.pendingRanges = new CopyOnWriteArrayList();
        this.rangeConstraint = new DateRangeConstraint();
        this.exclusionRule = new ExclusionRule();
        PeriodCalendarFilter periodCalendarFilter = new PeriodCalendarFilter();
        DayRule dayRule = new DayRule();
        this.ruleChain.add(this.rangeConstraint);
        this.ruleChain.add(this.exclusionRule);
        this.ruleChain.add(periodCalendarFilter);
        this.ruleChain.add(dayRule);
    }

    /**
     * Returns true when at least one item's interval contains the calendar's instant, and false
     * for an empty list. Items must be Semester instances, or the cast throws.
     */
    public static boolean anyMatches(CopyOnWriteArrayList items, Calendar cal) {
        for (Semester item : (CopyOnWriteArrayList<Semester>) items) {
            if (item.getInterval().isWithin(cal.getTimeInMillis())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends each stretch between start and end that no item covers, recursing once per stretch.
     * A period runs from the first uncovered day to the next covered day, capped at end. A later
     * start edge goes to onMaximumChanged, and an earlier end edge goes to onMinimumChanged.
     * Example with no-op callbacks, start Jan 1, end Jan 10, and items covering Jan 1 to 3 and Jan
     * 6 to 8: the first pass adds Jan 4 to Jan 6, then the recursion from Jan 6 adds Jan 9 to Jan
     * 10.
     */
    public final void collectRanges(CopyOnWriteArrayList items, Calendar start, Calendar end, ArrayList result) {

        Calendar c0 = (Calendar) start.clone();

        while (anyMatches(items, c0)) {
            if (!c0.before(end)) {
                break;
            }

            c0.add(Calendar.DAY_OF_MONTH, 1);
        }

        Calendar c1 = (Calendar) c0.clone();
        if (c1.after(start)) {
            this.rules.onMaximumChanged(c1);
        }

        if (c1.after(end)) {
            return;
        }

        while (!anyMatches(items, c0)) {
            if (!c0.before(end)) {
                break;
            }

            c0.add(Calendar.DAY_OF_MONTH, 1);
        }

        Calendar c2 = (Calendar) c0.clone();
        if (c2.before(end)) {
            this.rules.onMinimumChanged(c2);
        }

        if (c2.after(end)) {
            c2.setTime(end.getTime());
        }

        result.add(new CalendarPeriod(c1, c2));

        if (c0.before(end)) {
            this.collectRanges(items, c0, end, result);
        }
    }

    /**
     * Moves the calendar in place by step days while its weekday is excluded, and does nothing
     * when the filter is null. It stops after at most 8 moves, so a filter holding all seven days
     * cannot loop forever. Example: with filter {0, 6}, a Saturday and step 1, it goes to Sunday,
     * then Monday.
     */
    public final void skipExcludedDays(Calendar calendar, int step) {
        if (this.weekdayFilter == null) {
            return;
        }

        int guard = 0;

        while (this.weekdayFilter.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1)) {
            calendar.add(Calendar.DAY_OF_MONTH, step);

            ++guard;

            if (guard > 7) {
                return;
            }
        }
    }

    /**
     * Returns 1 after the maximum, -1 before the minimum, and 0 inside or on a bound. The maximum
     * is checked first, and either bound may be computed and cached here.
     */
    public final int compareToBounds(Calendar cal) {
        if (cal == null) {
            throw new NullPointerException("cal == null");
        }

        if (cal.after(this.getMaxCalendar())) {
            return 1;
        }

        return cal.before(this.getMinCalendar()) ? -1 : 0;
    }

    /**
     * Returns a new Calendar at the rules' selection, run through onSelectionChanged, so callers
     * can change it without touching rules.selection. Returns null when nothing is selected.
     */
    @Deprecated
    public final Calendar getSelectedCalendar() {
        if (this.rules.hasSelection) {
            Calendar calendar0 = Calendar.getInstance();
            calendar0.setTimeInMillis(this.rules.selection.getTimeInMillis());
            this.rules.onSelectionChanged(calendar0);
            return calendar0;
        }

        return null;
    }

    /**
     * Computed once: start from startMillis, go back by months then days, pass through a rules
     * callback, raise to minDate if that is later, then step forward past excluded weekdays.
     * Example: minOffset 40 goes back 1 month and 9 days.
     */
    public final Calendar getMinCalendar() {
        if (this.minCalendar == null) {
            int minOffset = this.minOffset;
            Date minDate = this.minDate;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(this.startMillis);
            int offsetMonth = minOffset / 31;
            int offsetDays = minOffset % 31;
            cal.add(Calendar.MONTH, -offsetMonth);
            cal.add(Calendar.DATE, -offsetDays);

            // Offset 0 goes through onSelectionChanged; any other offset goes through
            // onMaximumChanged.
            if (minOffset == 0) {
                this.rules.onSelectionChanged(cal);
            } else {
                this.rules.onMaximumChanged(cal);
            }

            if (minDate != null) {
                cal.setTimeInMillis(Math.max(cal.getTimeInMillis(), minDate.getTime()));
            }

            this.skipExcludedDays(cal, 1);
            this.minCalendar = cal;
        }

        return this.minCalendar;
    }

    /**
     * Computed once, mirroring the minimum: go forward by months then days, always call
     * onMinimumChanged, lower to maxDate if that is earlier, then step back past excluded
     * weekdays.
     */
    public final Calendar getMaxCalendar() {
        if (this.maxCalendar == null) {
            int maxOffset = this.maxOffset;
            Date maxDate = this.maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(this.startMillis);
            int offsetMonth = maxOffset / 31;
            int offsetDays = maxOffset % 31;
            cal.add(Calendar.MONTH, offsetMonth);
            cal.add(Calendar.DATE, offsetDays);
            this.rules.onMinimumChanged(cal);

            if (maxDate != null) {
                cal.setTimeInMillis(Math.min(cal.getTimeInMillis(), maxDate.getTime()));
            }

            this.skipExcludedDays(cal, -1);
            this.maxCalendar = cal;
        }

        return this.maxCalendar;
    }

    /**
     * Without useRules this returns false and never touches rules; otherwise the rules decide.
     */
    public final boolean isFlagged() {
        return this.useRules ? this.rules.isRangeSelectable() : false;
    }

    /**
     * Converts the instant to a Calendar in the default time zone before handing it to
     * rules.setSelected.
     */
    public final void setInstant(Instant instant) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(instant.toEpochMilli());
        this.rules.setSelected(cal);
    }

    /**
     * Same setup as the one-argument constructor, but also sets useRules.
     */
    public DatePickerState(long startMillis, boolean useRules) {
        this.startMillis = startMillis;
        this.minCalendar = null;
        this.maxCalendar = null;
        this.weekdayFilter = new ArrayList(7);
        this.blockedRanges = new ArrayList();
        this.minOffset = 0;
        this.maxOffset = 0;
        this.dirty = false;
        this.minDate = null;
        this.maxDate = null;
        this.ruleChain = new RuleChain();
        this.activeRanges = new CopyOnWriteArrayList();
        this.pendingRanges = new CopyOnWriteArrayList();
        this.rangeConstraint = new DateRangeConstraint();
        this.exclusionRule = new ExclusionRule();
        PeriodCalendarFilter periodCalendarFilter = new PeriodCalendarFilter();
        DayRule dayRule = new DayRule();
        this.ruleChain.add(this.rangeConstraint);
        this.ruleChain.add(this.exclusionRule);
        this.ruleChain.add(periodCalendarFilter);
        this.ruleChain.add(dayRule);
        this.useRules = useRules;
    }

    static {
        new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.ENGLISH);
    }
}
