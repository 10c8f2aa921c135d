/*
 * Serializable pair of a ChangeRecord list and one JbxxData, so both travel together. Serializing
 * it also requires the list's runtime class and JbxxData to be serializable; ChangeRecord already
 * is.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.JbxxData;

import java.io.Serializable;
import java.util.List;

public class ChangeBundle implements Serializable {
    private List<ChangeRecord> datas;
    private JbxxData jbxx;

    public List<ChangeRecord> getDatas() {
        return datas;
    }

    public void setDatas(List<ChangeRecord> datas) {
        this.datas = datas;
    }

    public JbxxData getJbxx() {
        return jbxx;
    }

    public void setJbxx(JbxxData jbxx) {
        this.jbxx = jbxx;
    }
}
