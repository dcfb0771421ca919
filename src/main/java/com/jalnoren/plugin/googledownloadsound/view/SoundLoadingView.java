package com.jalnoren.plugin.googledownloadsound.view;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain spinning loading indicator shown while the sound pack downloads. It stays hidden,
 * and so still, until start().
 */
public class SoundLoadingView extends ProgressBar {
    public SoundLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
        setVisibility(INVISIBLE);
    }

    public void start() {
        setVisibility(VISIBLE);
    }
}
