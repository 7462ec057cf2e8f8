/*
 * Abstract base for advertisement entities; subclasses supply the image URL.
 */
package com.selraren.mobileframe.mobile;

/**
 * 功能描述：广告实体基类
 */
public abstract class AdvInfo {

    public abstract String getImgUrl();
}
