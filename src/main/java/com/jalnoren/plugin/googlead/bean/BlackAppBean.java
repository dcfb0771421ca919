/*
 * Pairs an ident string with an updateTime string, with equality and hashing both based on the two
 * strings joined end to end. equals first lets PatchProxy return a patched result, and otherwise
 * compares the joined strings.
 */
package com.jalnoren.plugin.googlead.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BlackAppBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ident;
    private String updateTime;

    public BlackAppBean(String ident, String updateTime) {
        this.ident = ident;
        this.updateTime = updateTime;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "equals(Object)", new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!(obj instanceof BlackAppBean) || !(ident + updateTime).equals(((BlackAppBean) obj).getIdent() + ((BlackAppBean) obj).getUpdateTime())) {
            return false;
        } else {
            return true;
        }
    }

    /** Follows equals: the hash of ident followed by updateTime. */
    @Override
    public int hashCode() {
        return (ident + updateTime).hashCode();
    }
}
