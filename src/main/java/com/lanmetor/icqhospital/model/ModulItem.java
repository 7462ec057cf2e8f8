/*
 * A home module with an integer code, an integer icon and a display name, all public and set once
 * by the constructor.
 */
package com.lanmetor.icqhospital.model;

/**
 * 首页功能模块：编码、图标和名称
 */
public class ModulItem {

    public int itemId;
    public int itemIcon;
    public String itemName;

    public ModulItem(int itemId, int itemIcon, String itemName) {
        this.itemId = itemId;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
    }
}
