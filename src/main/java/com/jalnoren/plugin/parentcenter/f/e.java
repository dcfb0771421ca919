package com.jalnoren.plugin.parentcenter.f;

/** DownloadManagerInterface: the adapter tells the screen that the checked items changed. */
public interface e {
    void updateAkeyToDelete();
}
