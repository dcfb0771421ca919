package com.jalnoren.plugin.parentcenter.ui.presenter;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenter.base.SonPackageBean;
import com.jalnoren.plugin.parentcenter.ui.view.DownloadManagerView;
import com.jalnoren.utils.SdUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the sub-packages that the game downloaded: one folder each under the "subpackage" root
 * of the app's external storage, with its sounds in the folder of the same name under the
 * "subsound" root.
 */
public class DownloadManagerPresenter {
    private final DownloadManagerView view;

    public DownloadManagerPresenter(DownloadManagerView view) {
        this.view = view;
    }

    public void initSonPackageData() {
        File soundRoot = App.get().getExternalFilesDir("subsound");
        File[] folders = App.get().getExternalFilesDir("subpackage").listFiles();
        List<SonPackageBean> list = new ArrayList<>();
        long total = 0;
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                if (!folder.isDirectory()) {
                    continue;
                }
                File sounds = new File(soundRoot, folder.getName());
                SonPackageBean bean = new SonPackageBean();
                bean.setSubpkgPath(folder.getPath());
                bean.setSubsoundPath(sounds.exists() ? sounds.getPath() : "");
                bean.setPackSize(sizeOf(folder) + sizeOf(sounds));
                total += bean.getPackSize();
                list.add(bean);
            }
        }
        view.initPackSize(SdUtil.getFormatSize(total));
        view.initPackList(list);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
