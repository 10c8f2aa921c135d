/*
 * Pairs a list of HospitalRecord entries with one JbxxData value. Both start null and are only
 * stored and returned by their accessors.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.HospitalRecord;
import java.util.List;

public class YljsxxcxReturnBody extends BaseModel {

    private List<HospitalRecord> datas;
    private JbxxData jbxx;

    public List<HospitalRecord> getDatas() {
        return datas;
    }

    public void setDatas(List<HospitalRecord> datas) {
        this.datas = datas;
    }

    public JbxxData getJbxx() {
        return jbxx;
    }

    public void setJbxx(JbxxData jbxx) {
        this.jbxx = jbxx;
    }
}
