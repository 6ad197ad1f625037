/*
 * Lists the status-bar features the app offers: to-do count, holiday countdown, custom countdown
 * and birthday countdown. Each feature has a display name, a one-line description, a large image
 * resource, a small icon resource and a target class. Every constant passes null for the class, so
 * getCls returns null unless setCls is called first. The setters change the shared constant for
 * the whole process.
 */
package com.ixbenex.xiadefinestate.App;

import com.ixbenex.xiadefinestate.R;

public enum StateEnum {
    Todo("待办列表", "可以在状态栏显示待办任务数量",  R.drawable.st_todo,R.drawable.st_todo_icon,null),
    Fest("节假日", "可以在状态栏显示节假日倒计时", R.drawable.st_fest,R.drawable.st_fest_icon,null),
    Dao("倒计时", "可以在状态栏显示自定义倒计时", R.drawable.st_dao,R.drawable.st_dao_icon,null),
    BirthDay("生日提醒", "可以在状态栏显示生日倒计时", R.drawable.st_birthday,R.drawable.st_birthday_icon,null),
    ;

    private String  name;
    private String detail;
    private int img;
    private int icon;
    private Class<?> cls;

    StateEnum(String name, String detail, int img,int icon,Class<?> cls) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.icon = icon;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
