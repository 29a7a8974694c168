package com.evdanex.liwei.evdanex.bean;

// 版本更新, the data of the version server's answer, read by Gson
public class UpdateBean {
    /**
     * The field names match the answer's JSON keys, which Gson maps by name. A renamed field, or a
     * key the answer lacks, stays null.
     */
    private String app_name;
    private String app_version;
    private String title;
    private String description;
    private String app_channel_status;// "2": a newer version is out
    private String app_download_url;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getApp_channel_status() {
        return app_channel_status;
    }

    public String getApp_download_url() {
        return app_download_url;
    }
}
