package com.jalnoren.plugin.parentcenter.f;

/** The adapter tells the screen that the checked items changed. */
public interface DownloadManagerInterface {
    void updateAkeyToDelete();
}
