package com.jalnoren.plugins.interfaces;

/** Stand-in for the host's interface that shows an ad. */
public interface INative {
    boolean showNative();
}
