/*
 * One recommended item: icon, title, file name, detail and a picture id, each set once by the
 * constructor and never changed afterwards.
 */
package com.evdanex.liwei.evdanex.bean;

// 推荐
public class RecommendBean {
    private int iconId;
    private String title;
    private String fileName;
    private String detail;
    private int picId;// drawable id, or 1000 for the qsjh series

    public RecommendBean(int iconId, String title, String fileName, String detail, int picId) {
        this.iconId = iconId;
        this.title = title;
        this.fileName = fileName;
        this.detail = detail;
        this.picId = picId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * The value comes back exactly as stored, so a reader must tell the 1000 marker apart from a
     * real drawable id.
     */
    public int getPicId() {
        return picId;
    }
}
