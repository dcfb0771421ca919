package com.jalnoren.bean;

/** Stand-in for the host's bean of one ad; the plugins only hold lists of it. */
public class GoogleADDetailBean {
}
