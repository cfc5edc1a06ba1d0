/*
 * Multi-type adapter for the appointment list. Each HospctallMultiEntity reports an item type, and
 * the adapter hands that row to the registered item provider for that type.
 */
package com.tj.tjhsptappoint.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjhsptappoint.bean.HospctallMultiEntity;
import com.tj.tjhsptappoint.provider.DeptItemProvider;
import com.tj.tjhsptappoint.provider.DoctItemProvider;
import com.tj.tjhsptappoint.provider.NumberItemProvider;

import java.util.List;

/*
 *  预约挂号适配器
 */
public class HospctallAdapter extends BaseProviderMultiAdapter<HospctallMultiEntity> {

    //定义预约号码类型
    public static final int PROVIDER_TYPE_NUMBER = 100;
    //定义科室
    public static final int PROVIDER_TYPE_DEPT = 200;
    //定义医生信息
    public static final int PROVIDER_TYPE_DOCT = 300;

    /**
     * The three providers are registered once here, and rows are matched to them by the value
     * getItemType returns.
     */
    public HospctallAdapter(List<HospctallMultiEntity> data) {
        super(data);
        //预约号码
        addItemProvider(new NumberItemProvider());
        //科室信息
        addItemProvider(new DeptItemProvider());
        //医生信息
        addItemProvider(new DoctItemProvider());
    }

    @Override
    protected int getItemType(List<? extends HospctallMultiEntity> data, int position) {
        // Delegates to the entity, which maps TYPE_NUMBER, TYPE_DEPT and TYPE_DOCT to 100, 200 and
        // 300.
        return data.get(position).getItemType();
    }
}
