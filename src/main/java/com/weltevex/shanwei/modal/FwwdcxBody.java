/*
 * One class serves both directions: region, keyWord, startrow and endrow hold the query, and datas
 * holds the reply. datas nests a Datas object with a list of region names and a list of Outlets;
 * each outlet has a bank name, outlet name, address, phone, category and a coordinate pair. All
 * fields are independent and null or zero until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

/**
 * Request (region, keyWord, paging) and reply (datas) for bank outlets.
 */
public class FwwdcxBody extends BaseModel {

    private String region;
    private String keyWord;
    /**
     * startrow and endrow are Strings, so numbers are turned into text before setting, and no
     * check keeps startrow below endrow.
     */
    private String startrow;
    private String endrow;
    /**
     * datas is a single object, not a list; the lists sit one level down in Datas.
     */
    private Datas datas;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStartrow() {
        return startrow;
    }

    public void setStartrow(String startrow) {
        this.startrow = startrow;
    }

    public String getEndrow() {
        return endrow;
    }

    public void setEndrow(String endrow) {
        this.endrow = endrow;
    }

    public Datas getDatas() {
        return datas;
    }

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        /**
         * regionList is a plain list of strings kept apart from outlets, and nothing here ties an
         * outlet to an entry in it.
         */
        private List<String> regionList;
        private List<Outlets> outlets;

        public List<String> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<String> regionList) {
            this.regionList = regionList;
        }

        public List<Outlets> getOutlets() {
            return outlets;
        }

        public void setOutlets(List<Outlets> outlets) {
            this.outlets = outlets;
        }

        public static class Outlets extends BaseModel {

            private String bankName;
            private String bankOutlets;
            private String bankOutletsAddress;
            private String bankOutletsPhone;
            /**
             * category is free text, with no fixed set of values enforced here.
             */
            private String category;
            /**
             * latitude and longitude are primitive doubles, so an unset value reads 0.0 rather
             * than null; check for 0.0 wherever a missing position matters.
             */
            private double latitude;
            private double longitude;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankOutlets() {
                return bankOutlets;
            }

            public void setBankOutlets(String bankOutlets) {
                this.bankOutlets = bankOutlets;
            }

            public String getBankOutletsAddress() {
                return bankOutletsAddress;
            }

            public void setBankOutletsAddress(String bankOutletsAddress) {
                this.bankOutletsAddress = bankOutletsAddress;
            }

            public String getBankOutletsPhone() {
                return bankOutletsPhone;
            }

            public void setBankOutletsPhone(String bankOutletsPhone) {
                this.bankOutletsPhone = bankOutletsPhone;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
