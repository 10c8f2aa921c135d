/*
 * Serializable result pairing a list of PaymentDetail rows with one JbxxData; both are stored by
 * reference through plain accessors and stay null until set.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.JbxxData;

import java.io.Serializable;
import java.util.List;

/**
 * 記錄詳情即資金分配
 */
public class PaymentDetailResult implements Serializable {
    public List<PaymentDetail> getDatas() {
        return datas;
    }

    public void setDatas(List<PaymentDetail> datas) {
        this.datas = datas;
    }

    public JbxxData getJbxx() {
        return jbxx;
    }

    public void setJbxx(JbxxData jbxx) {
        this.jbxx = jbxx;
    }

    private List<PaymentDetail> datas;
    private JbxxData jbxx;
}
