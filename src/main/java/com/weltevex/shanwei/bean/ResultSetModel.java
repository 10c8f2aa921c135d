/*
 * Nests option data two levels deep: the BaseModel holds one ResultSetData, which holds a list of
 * OptionItem, each carrying three String fields. OptionItem also implements IPickerViewData and
 * returns aaa044 as its picker text, so a list of these items can be handed to code that expects
 * that interface.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;
import com.lvfq.pickerview.IPickerViewData;

import java.util.List;

public class ResultSetModel extends BaseModel {
    /**
     * Null until setResultset runs, so reaching an item means checking both this and getItems for
     * null.
     */
    public ResultSetData getResultset() {
        return resultset;
    }

    public void setResultset(ResultSetData resultset) {
        this.resultset = resultset;
    }

    public static class OptionItem extends BaseModel implements IPickerViewData {
        public String getAaa041() {
            return aaa041;
        }

        public void setAaa041(String aaa041) {
            this.aaa041 = aaa041;
        }

        public String getAaa044() {
            return aaa044;
        }

        public void setAaa044(String aaa044) {
            this.aaa044 = aaa044;
        }

        public String getAaz289() {
            return aaz289;
        }

        public void setAaz289(String aaz289) {
            this.aaz289 = aaz289;
        }

        /**
         * Returns aaa044 unchanged, so an option whose aaa044 is null yields null text.
         */
        @Override
        public String getPickerViewText() {
            return aaa044;
        }

        private String aaz289;
        //地址单代码
        private String aaa041;
        //地址名
        private String aaa044;

    }

    /**
     * items stays null until setItems is called (fastjson calls it when parsing). Unlike
     * OptionItem, this class is neither a BaseModel nor Serializable.
     */
    public static class ResultSetData {
        public List<OptionItem> getItems() {
            return items;
        }

        public void setItems(List<OptionItem> items) {
            this.items = items;
        }

        private List<OptionItem> items;
    }

    private ResultSetData resultset;
}
