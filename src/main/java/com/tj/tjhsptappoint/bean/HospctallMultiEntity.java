/*
 * List row model for HospctallAdapter. It holds a section type fixed at construction and a title,
 * and getItemType translates the type into the adapter's provider constant.
 */
package com.tj.tjhsptappoint.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjhsptappoint.adapter.HospctallAdapter;

public class HospctallMultiEntity implements MultiItemEntity {

    //预约号码Title
    public static final int TYPE_NUMBER = 1;
    //科室列表Title
    public static final int TYPE_DEPT = 2;
    //医生列表Title
    public static final int TYPE_DOCT = 3;

    /**
     * Starts at 0 and is set only in getItemType. A type outside 1 to 3 leaves it 0, which matches
     * no provider constant.
     */
    private int itemType = 0;

    private int type;

    private String sectionTitle;

    public HospctallMultiEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // The literals 1, 2 and 3 match TYPE_NUMBER, TYPE_DEPT and TYPE_DOCT. For example, new
        // HospctallMultiEntity(TYPE_DEPT) hits case 2 and returns 200.
        switch (type) {
            case 1:
                itemType = HospctallAdapter.PROVIDER_TYPE_NUMBER;
                break;
            case 2:
                itemType = HospctallAdapter.PROVIDER_TYPE_DEPT;
                break;
            case 3:
                itemType = HospctallAdapter.PROVIDER_TYPE_DOCT;
                break;
            default:
                break;
        }
        return itemType;
    }


    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
