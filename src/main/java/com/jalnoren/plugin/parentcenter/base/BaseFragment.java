package com.jalnoren.plugin.parentcenter.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the parent centre's screens: the presenter is made in onCreate, the layout is
 * inflated into a holder frame, and that frame is the fragment's view.
 */
public abstract class BaseFragment<V, P> extends Fragment {
    protected P presenter;
    private FrameLayout holderFrame;

    protected abstract P initPresenter();

    protected abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    protected void setContentView(int layoutId) {
        holderFrame = new FrameLayout(getActivity());
        LayoutInflater.from(getActivity()).inflate(layoutId, holderFrame, true);
    }

    protected void initializationData() {
        initViews();
    }

    public FrameLayout getHolderFrame() {
        return holderFrame;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return holderFrame;
    }
}
