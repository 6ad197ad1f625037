/*
 * Entity for one TIME_BEAN row, mapped by TimeBeanDao. It holds a start and an end, each kept both
 * as a string and as a long millisecond value, plus a color string, the database key id and the
 * app's own unique timeID. The full constructor takes the fields in column order for the DAO's
 * readEntity; the empty constructor is for filling through setters.
 */
package com.ixbenex.xiadefinestate.Bean;

public class TimeBean {

    /**
     * Null until inserted; TimeBeanDao.updateKeyAfterInsert sets it.
     */
    private Long id;
    private String timeID;
    private String timeStart;
    private long startMs;
    private String timeEnd;
    private long endMs;
    private String color;

    public TimeBean(Long id, String timeID, String timeStart, long startMs, String timeEnd, long endMs, String color) {
        this.id = id;
        this.timeID = timeID;
        this.timeStart = timeStart;
        this.startMs = startMs;
        this.timeEnd = timeEnd;
        this.endMs = endMs;
        this.color = color;
    }

    public TimeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTimeID() {
        return this.timeID;
    }

    public void setTimeID(String timeID) {
        this.timeID = timeID;
    }

    public String getTimeStart() {
        return this.timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public long getStartMs() {
        return this.startMs;
    }

    public void setStartMs(long startMs) {
        this.startMs = startMs;
    }

    public String getTimeEnd() {
        return this.timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public long getEndMs() {
        return this.endMs;
    }

    public void setEndMs(long endMs) {
        this.endMs = endMs;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
