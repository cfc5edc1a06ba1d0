/*
 * Screen that only supplies its layout; initEventAndData does nothing, so no data is loaded.
 */
package com.tj.tjgasreser.payment;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjgasreser.R;

/**
 * 缴费记录页面
 */
public class GasPayHistoryActivity extends JBaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_gas_pay_history;
    }

    @Override
    protected void initEventAndData() {

    }
}
