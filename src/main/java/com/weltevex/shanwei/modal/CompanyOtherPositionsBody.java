/*
 * Request body that names a company code and a row range, presumably for paging. Both bounds are
 * strings, so nothing here checks that they are numeric or that startrow comes before endrow.
 */
package com.weltevex.shanwei.modal;

public class CompanyOtherPositionsBody extends BaseModel {
    //公司编号
    public String gsbh;
    //开始行
    public String startrow;
    //结束行
    public String endrow;

    public String getGsbh() {
        return gsbh;
    }

    public String getStartrow() {
        return startrow;
    }

    public String getEndrow() {
        return endrow;
    }

    public void setGsbh(String gsbh) {
        this.gsbh = gsbh;
    }

    public void setStartrow(String startrow) {
        this.startrow = startrow;
    }

    public void setEndrow(String endrow) {
        this.endrow = endrow;
    }
}
