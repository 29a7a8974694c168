/*
 * One test category whose code, icon id and name are fixed at construction and read back
 * unchanged; Serializable, so it can be stored whole in a Bundle.
 */
package com.evdanex.liwei.evdanex.bean;

import java.io.Serializable;

// 测试分类
public class TestClassifyBean implements Serializable {
    private int code;// 分类 ID, the key of DataUtils.getTestData
    private int iconId;
    private String name;

    public TestClassifyBean(int code, int iconId, String name) {
        this.code = code;
        this.iconId = iconId;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
