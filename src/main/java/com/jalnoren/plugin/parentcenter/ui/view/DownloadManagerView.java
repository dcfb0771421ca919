package com.jalnoren.plugin.parentcenter.ui.view;

import com.jalnoren.plugin.parentcenter.base.SonPackageBean;

import java.util.List;

/** The download manager screen as its presenter sees it. */
public interface DownloadManagerView {
    void showNoDataView();

    void initPackSize(String dataSize);

    void initPackList(List<SonPackageBean> list);
}
