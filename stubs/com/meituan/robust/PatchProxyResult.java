package com.meituan.robust;

/** Stand-in for Meituan Robust: what a patch answers for one call. */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
