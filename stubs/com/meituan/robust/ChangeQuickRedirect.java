package com.meituan.robust;

/**
 * Stand-in for Meituan Robust, the hot-fix library: a loaded patch sits in a class's
 * changeQuickRedirect field. No patch is ever loaded here.
 */
public interface ChangeQuickRedirect {
}
