/*
 * Names the app's single ongoing notification and fixes its id, 6001, which NoticManager passes to
 * the notification library to post, update and cancel it.
 */
package com.ixbenex.xiadefinestate.App;

public enum NoticEnum {

    CutNotic("通知栏工具", 6001),  ;

    private String  name;
    private int noticID;

    NoticEnum(String name, int noticID) {
        this.name = name;
        this.noticID = noticID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoticID() {
        return noticID;
    }

    public void setNoticID(int noticID) {
        this.noticID = noticID;
    }
}
