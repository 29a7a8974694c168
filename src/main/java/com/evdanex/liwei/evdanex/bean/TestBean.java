/*
 * One h5 test entry: icon id, name and page address, fixed at construction; Serializable, so it
 * can be put whole into a Bundle or Intent.
 */
package com.evdanex.liwei.evdanex.bean;

import java.io.Serializable;

// 测试
public class TestBean implements Serializable {
    private int iconId;
    private String name;
    private String h5Url;

    public TestBean(int iconId, String name, String h5Url) {
        this.iconId = iconId;
        this.name = name;
        this.h5Url = h5Url;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getH5Url() {
        return h5Url;
    }
}
