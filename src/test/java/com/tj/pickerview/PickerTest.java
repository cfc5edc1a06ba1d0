/*
 * Exercises the time and option pickers with synthetic wheel drags and their confirm buttons,
 * checking what their listeners receive. drag sends a down, a long move and an up to one wheel of
 * the latest dialog. The time test builds two pickers bounded by the same range and expects the
 * dragged extremes to come back as exactly its start and end. The option test goes through
 * PickCustomOptions with three names.
 */
package com.tj.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.tj.pickerview.builder.TimePickerBuilder;
import com.tj.pickerview.listener.OnOptionsSelectListener;
import com.tj.pickerview.listener.OnTimeSelectListener;
import com.tj.tj12345.listeners.PickCustomOptions;
import com.tj.wheelview.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** Pickers as the shop mall's reservation (time in a range) and the 12345 appeal form (options) use them. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Drags a wheel far down (to its first item) or far up (to its last). */
    private static void drag(Dialog dialog, int wheelId, boolean toFirst) {
        View wheel = dialog.findViewById(wheelId);
        // All three events use time 0 and x 0; only y changes, from 100 to 100 plus dy.
        float dy = toFirst ? 5000 : -5000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100 + dy, 0));
    }

    @Test
    public void timePickerKeepsToItsRange() {
        final List<Date> picked = new ArrayList<>();
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                picked.add(date);
            }
        };
        // Calendar months count from 0, so 2 is March: the range runs from the 10th at 14:30 to
        // the 12th at 18:00.
        Calendar start = new GregorianCalendar(2024, 2, 10, 14, 30);
        Calendar end = new GregorianCalendar(2024, 2, 12, 18, 0);
        // The last two of the six type flags are off, so those wheels stay hidden and the test
        // drags only day and hour.
        new TimePickerBuilder(activity, listener).setTitleText("请选择开始时间").setRangDate(start, end)
                .setType(new boolean[]{true, true, true, true, false, false}).setLabel("", "", "", "", "", "")
                .setStartHourView(true).setDividerType(WheelView.DividerType.WRAP).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Day and hour at their first items are expected to give the range start, 14:30 on the
        // 10th, and submitting closes the dialog.
        drag(dialog, R.id.day, true);
        drag(dialog, R.id.hour, true);
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());

        // The second picker opens at start and is dragged to its last day and hour, expected to
        // give 18:00 on the 12th, so picked ends as start then end.
        new TimePickerBuilder(activity, listener).setRangDate(start, end).setDate(start)
                .setType(new boolean[]{true, true, true, true, false, false}).setStartHourView(true).build().show();
        dialog = ShadowDialog.getLatestDialog();
        drag(dialog, R.id.day, false);
        drag(dialog, R.id.hour, false);
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Arrays.asList(start.getTime(), end.getTime()), picked);
    }

    @Test
    public void optionPickerHandsOnTheChosenIndex() {
        final int[] chosen = new int[3];
        // The single wheel options1 is dragged to the last of three names, index 2; the other two
        // levels are expected to report 0, and tv_finish closes the dialog.
        PickCustomOptions.showPickView(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                chosen[0] = options1;
                chosen[1] = option2;
                chosen[2] = options3;
            }
        }, Arrays.asList("华阳街道", "宝华镇", "下蜀镇"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        drag(dialog, R.id.options1, false);
        dialog.findViewById(R.id.tv_finish).performClick();
        assertArrayEquals(new int[]{2, 0, 0}, chosen);
        assertFalse(dialog.isShowing());
    }
}
