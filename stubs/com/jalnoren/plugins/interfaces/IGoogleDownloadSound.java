package com.jalnoren.plugins.interfaces;

import android.view.View;

/** Stand-in for the host's sound download plugin interface. */
public interface IGoogleDownloadSound {
    String gameGetSoundPath();

    View getLoadingView();
}
