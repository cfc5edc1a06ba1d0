/*
 * Item provider for rows of view type 300 in a multi-type list; it inflates its own layout and
 * shows the entity's section title in tv_name.
 */
package com.tj.tjhsptappoint.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhsptappoint.R;
import com.tj.tjhsptappoint.bean.HospctallMultiEntity;

public class DoctItemProvider extends BaseItemProvider<HospctallMultiEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.tjhsptappoint_doctitem_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, HospctallMultiEntity data) {
        helper.setText(R.id.tv_name, data.getSectionTitle());

    }

    @Override
    public int getItemViewType() {
        // The adapter picks this provider for entities whose item type equals this value.
        return 300;
    }
}
