/*
 * Holds the ID and stored path of an uploaded image, exposed through read-only getters.
 */
package com.alvanix.pay51.net.response;

/**
 * 用户
 */

public class UserResponse {
    /**
     * imgId : 该图片的id
     * imgUrl : 图片上传后的路径
     */

    private String imgId;
    private String imgUrl;

    public String getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
