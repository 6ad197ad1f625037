package com.ixbenex.xiadefinestate.State.DaoCore;

/**
 * One holiday or solar term: its name, a detail line, its date as "yyyy年MM月dd日" and that day in ms.
 */
public class GetDateBean {
    private String name;
    private String detail;
    private String date;
    private long time;

    public GetDateBean(String name, String detail, String date, long time) {
        this.name = name;
        this.detail = detail;
        this.date = date;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public long getTime() {
        return time;
    }
}
