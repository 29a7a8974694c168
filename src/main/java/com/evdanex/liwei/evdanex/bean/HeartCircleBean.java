/*
 * A serializable card for one heart circle. Its five values are set once by the constructor and
 * only read back through getters. The circle id is kept as an int but handed out as text.
 */
package com.evdanex.liwei.evdanex.bean;

import java.io.Serializable;

// 心圈卡片
public class HeartCircleBean implements Serializable {
    private int catId;// 圈子 ID
    private int iconId;
    private String title;
    private String num;// 阅读量
    private String detail;

    public HeartCircleBean(int catId, int iconId, String title, String num, String detail) {
        this.catId = catId;
        this.iconId = iconId;
        this.title = title;
        this.num = num;
        this.detail = detail;
    }

    /**
     * The id is handed on as text, the form CircleDetailFragment.getInstance takes.
     */
    public String getCatId() {
        // String.valueOf gives the decimal digits, so circle 330 is handed on as "330".
        return String.valueOf(catId);
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getDetail() {
        return detail;
    }
}
