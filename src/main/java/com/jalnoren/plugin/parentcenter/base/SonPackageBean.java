package com.jalnoren.plugin.parentcenter.base;

/**
 * One downloaded sub-package: its folder, its sounds' folder (either may hold several paths
 * joined by "|"), its size in bytes and whether it is checked for deletion.
 */
public class SonPackageBean {
    private boolean isChecked;
    private String subpkgPath;
    private String subsoundPath;
    private long packSize;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSubpkgPath() {
        return subpkgPath;
    }

    public void setSubpkgPath(String subpkgPath) {
        this.subpkgPath = subpkgPath;
    }

    public String getSubsoundPath() {
        return subsoundPath;
    }

    public void setSubsoundPath(String subsoundPath) {
        this.subsoundPath = subsoundPath;
    }

    public long getPackSize() {
        return packSize;
    }

    public void setPackSize(long packSize) {
        this.packSize = packSize;
    }
}
