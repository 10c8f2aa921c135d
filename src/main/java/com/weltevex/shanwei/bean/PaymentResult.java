/*
 * BaseModel result holding orderid, jfje and recordcount as Strings, a list of ApplyInfo rows, and
 * an int money field, all behind plain accessors.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

/**
 * 繳費月份檢索返回數據實體bean
 */
public class PaymentResult extends BaseModel {

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getJfje() {
        return jfje;
    }

    public void setJfje(String jfje) {
        this.jfje = jfje;
    }

    public String getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(String recordcount) {
        this.recordcount = recordcount;
    }

    public List<ApplyInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<ApplyInfo> datas) {
        this.datas = datas;
    }

    /**
     * money is a primitive int, so it reads 0 when never set, while jfje, a String, reads null; no
     * code here links the two.
     */
    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    //接口对接的订单号
    private String orderid;

    //缴费金额
    private String jfje;

    //记录数
    private String recordcount;

    private List<ApplyInfo> datas;
    private int money;
}
