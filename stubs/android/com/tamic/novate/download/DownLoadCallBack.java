package com.tamic.novate.download;

import com.tamic.novate.Throwable;

/**
 * Stand-in for Novate's com.tamic.novate.download.DownLoadCallBack: the outcome of
 * Novate.download, delivered on the main thread.
 */
public abstract class DownLoadCallBack {

    public abstract void onError(Throwable e);

    /**
     * path and name are those given to download; the file is at path + name.
     */
    public abstract void onSucess(String key, String path, String name, long fileSize);
}
