/*
 * Latest-version response, read through getters only. Splitting version and content on "_" is left
 * to the callers.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 最新版本：version 为 "版本号_版本名"，content 各行以 "_" 分隔
 */
public class CheckUpdateRes implements RetrofitBean {
    private String version;
    private String content;
    private String downloadLink;
    /**
     * force is a primitive boolean, so it reads false when the server omits it.
     */
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public boolean isForce() {
        return force;
    }

    /**
     * toString leaves out content.
     */
    @Override
    public String toString() {
        return "CheckUpdateRes{version=" + version + ", force=" + force + ", downloadLink=" + downloadLink + "}";
    }
}
