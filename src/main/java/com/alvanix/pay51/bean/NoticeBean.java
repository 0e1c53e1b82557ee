/*
 * Read-only home notice: a title, its content and a creation time. Getters are the only access,
 * and toString prints all three values.
 */
package com.alvanix.pay51.bean;

/**
 * 首页公告
 */
public class NoticeBean {

    /**
     * Milliseconds since the epoch.
     */
    private long createTime;
    private String title;
    private String content;

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "NoticeBean{" +
                "createTime=" + createTime +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
