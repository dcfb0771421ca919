/*
 * Holds one list of GoogleADDetailBean entries in the field common, set and read through a plain
 * setter and getter with no other logic.
 */
package com.jalnoren.plugin.googlead.bean;

import com.jalnoren.bean.GoogleADDetailBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ADJsonBean {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; nothing in this class reads or
     * writes it directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GoogleADDetailBean> common;

    public List<GoogleADDetailBean> getCommon() {
        return common;
    }

    public void setCommon(List<GoogleADDetailBean> common) {
        this.common = common;
    }
}
