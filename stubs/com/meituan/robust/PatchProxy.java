package com.meituan.robust;

/**
 * Stand-in for Meituan Robust's hook at the top of each method. With no patch loaded every call
 * answers "not supported", so the method's own body runs.
 */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         String methodName, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
