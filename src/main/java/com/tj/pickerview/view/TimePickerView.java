/*
 * Shows six wheels for year to second whose ranges depend on one another. When the values before a
 * wheel all match the start or end date, that wheel's low or high limit comes from that date.
 * fillWheels rebuilds every wheel from a set of values, and it runs again on each selection using
 * the current values. lows maps each wheel index back to a value, and returnData builds the
 * Calendar from those values.
 */
package com.tj.pickerview.view;

import android.view.View;

import com.tj.pickerview.R;
import com.tj.pickerview.configure.PickerOptions;
import com.tj.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 时间选择器：年、月、日、时、分、秒六个滚轮，可选范围限于起止时间
 */
public class TimePickerView extends BasePickerView {
    /**
     * Calendar fields in wheel order; the same index is used in FIELDS, WHEEL_IDS, MAX, type,
     * labels, wheels and lows.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    /**
     * Default upper limits. The year limit comes from the dates instead, and the day limit is
     * replaced by the real month length.
     */
    private static final int[] MAX = {0, 11, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    // 各滚轮第 0 项的值
    private final int[] lows = new int[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions options) {
        super(options, R.layout.pickerview_time);
        // Defaults give a range from 1900-01-01 to 2100-12-31 23:59:59 when no bounds are set.
        startDate = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        endDate = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        // An initial date outside the range is moved to the nearer bound.
        if (date.before(startDate)) {
            date = startDate;
        } else if (date.after(endDate)) {
            date = endDate;
        }
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            wheels[i] = initWheel(WHEEL_IDS[i]);
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillWheels(currentValues());
                }
            });
            // Initial values come from the clamped date; the month is zero-based.
            values[i] = date.get(FIELDS[i]);
        }
        fillWheels(values);
    }

    private int[] currentValues() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = lows[i] + wheels[i].getCurrentItem();
        }
        return values;
    }

    /**
     * 按上一级的选中值重算每个滚轮的可选范围，并把选中值限在范围内。
     * 上一级都等于起始时间时，下限取起始时间的值；都等于结束时间时，上限取结束时间的值
     */
    private void fillWheels(int[] values) {
        // Number of leading wheels limited by the bounds: all six with startHourView, otherwise
        // year, month and day.
        int limited = options.startHourView ? 6 : 3;
        boolean onStart = true;
        boolean onEnd = true;
        for (int i = 0; i < 6; i++) {
            // Lowest values when not at a bound: the start year for year, 1 for day, and 0 for
            // month (zero-based) and the time wheels.
            int low = i == 0 ? startDate.get(Calendar.YEAR) : (i == 2 ? 1 : 0);
            int high = i == 0 ? endDate.get(Calendar.YEAR) : MAX[i];
            if (i == 2) {
                // The month length comes from the chosen year and month. For example, year 2024
                // with month 1 (February) gives 29.
                high = new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            // Example with a start of 2020-03-15: with year 2020 onStart is true, so the month low
            // becomes 2 (March). With month 2 the day low becomes 15. With month 4 onStart turns
            // false, and the day low stays 1.
            if (i > 0 && i < limited) {
                low = onStart ? startDate.get(FIELDS[i]) : low;
                high = onEnd ? endDate.get(FIELDS[i]) : high;
            }
            // The value is clamped into the new range, so a day of 31 becomes 30 after switching
            // to a 30-day month.
            values[i] = Math.max(low, Math.min(high, values[i]));
            List<String> items = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                // Months are shown one-based but kept zero-based.
                items.add(String.valueOf(i == 1 ? v + 1 : v));
            }
            // Stores the value of item 0 so that currentValues can turn a wheel index back into a
            // value.
            lows[i] = low;
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(values[i] - low);
            // Stays true only while every value so far equals the start date's value, so later
            // wheels take their low limit from the start date.
            onStart = onStart && values[i] == startDate.get(FIELDS[i]);
            onEnd = onEnd && values[i] == endDate.get(FIELDS[i]);
        }
    }

    @Override
    public void returnData() {
        int[] values = currentValues();
        Calendar calendar = Calendar.getInstance();
        // Clears all fields first so that milliseconds are zero in the result.
        calendar.clear();
        // Months are already zero-based, so they go to Calendar unchanged.
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        options.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
