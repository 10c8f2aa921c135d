/*
 * Holds one list of PayItem rows. The constructor stores the caller's list reference without
 * copying it, so later changes the caller makes to that list show through getItemDatas.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;
import java.util.List;

/**
 * One group of rows on the self-pay menu: an icon and a title per row.
 */
public class PayGroup extends BaseModel {

    private List<PayItem> itemDatas;

    public List<PayItem> getItemDatas() {
        return itemDatas;
    }

    public void setItemDatas(List<PayItem> itemDatas) {
        this.itemDatas = itemDatas;
    }

    /**
     * Leaves itemDatas null, so callers of getItemDatas must handle null before iterating.
     */
    public PayGroup() {
    }

    public PayGroup(List<PayItem> itemDatas) {
        this.itemDatas = itemDatas;
    }

    public static class PayItem extends BaseModel {

        /**
         * drawable is a primitive int, so it reads 0 when the no-argument constructor is used and
         * nothing is set.
         */
        private int drawable;
        private String title;

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PayItem() {
        }

        public PayItem(int drawable, String title) {
            this.drawable = drawable;
            this.title = title;
        }
    }
}
