/*
 * Plain holder for download progress. The setters store each value without checking it against the
 * others, so the caller must keep the sizes and the percent in step.
 */
package com.quarinex.moduleupdate.model;

/**
 * Download progress of the apk: bytes so far, total bytes, percent.
 */
public class ApkProgressModel {

    private long totalFileSize;
    private long currentFileSize;
    /**
     * A percent the caller computes. It is not derived from the two sizes here.
     */
    private int progress;

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
