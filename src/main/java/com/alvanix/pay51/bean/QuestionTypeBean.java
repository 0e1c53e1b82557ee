/*
 * Read-only feedback category: a display name and a numeric type. Both are exposed only through
 * getters, and toString prints them.
 */
package com.alvanix.pay51.bean;

/**
 * 问题反馈类型。type is sent back as the feedback type.
 */
public class QuestionTypeBean {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "QuestionTypeBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                '}';
    }
}
