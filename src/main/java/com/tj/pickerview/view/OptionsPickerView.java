/*
 * Shows a picker with one wheel, or two linked wheels, of items of type T, each displayed by
 * String.valueOf. setPicker fills the first wheel. When a second list is given, fillSecond fills
 * the second wheel with the sublist for the first wheel's current index, and selecting on the
 * first wheel runs fillSecond again. returnData reports the chosen indices to the options
 * listener.
 */
package com.tj.pickerview.view;

import android.view.View;

import com.tj.pickerview.R;
import com.tj.pickerview.configure.PickerOptions;
import com.tj.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项选择器：一级或二级联动（第二级随第一级的选中项换列表），选项显示其 toString()
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    /**
     * One sublist for each first-level item, or null for a picker with one wheel.
     */
    private List<List<T>> options2;

    public OptionsPickerView(PickerOptions options) {
        super(options, R.layout.pickerview_options);
        wheel1 = initWheel(R.id.options1);
        wheel2 = initWheel(R.id.options2);
        // The third wheel is always hidden, and returnData reports 0 for it.
        initWheel(R.id.options3).setVisibility(View.GONE);
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Selecting a new first-level item replaces the second wheel's items with that
                // item's sublist.
                fillSecond();
            }
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        // Stored before fillSecond, which reads this field.
        this.options2 = options2;
        wheel1.setItems(texts(options1));
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        fillSecond();
    }

    private void fillSecond() {
        if (options2 != null) {
            // The sublist is chosen by the first wheel's index, so options2 needs one entry for
            // each options1 item.
            wheel2.setItems(texts(options2.get(wheel1.getCurrentItem())));
        }
    }

    private List<String> texts(List<T> list) {
        List<String> texts = new ArrayList<>();
        for (T item : list) {
            // String.valueOf calls the item's toString, or gives "null" for a null item.
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    @Override
    public void returnData() {
        // The second index is 0 when there is no second level, and the third is always 0.
        options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                options2 == null ? 0 : wheel2.getCurrentItem(), 0, clickView);
    }
}
