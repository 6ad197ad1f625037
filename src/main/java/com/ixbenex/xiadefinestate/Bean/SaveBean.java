/*
 * Plain entity holding one row of the SAVE_BEAN table, which SaveBeanDao maps column by column.
 * Every field has a getter and setter, and the full constructor takes the fields in column order,
 * so the DAO can build a bean in one call. id is the database key and stays null until an insert
 * fills it. saveID is the app's own key, unique in the table. The empty constructor lets a bean be
 * filled through setters.
 */
package com.ixbenex.xiadefinestate.Bean;

/**
 * A countdown, birthday or holiday row. type is a StateEnum name, time the date in ms, isShow the
 * show flag; flag1..flag4 and extra are stored as given and read by nobody.
 */
public class SaveBean {

    /**
     * Boxed so that null can mean "not yet stored". SaveBeanDao.hasKey tests it, and
     * updateKeyAfterInsert sets it from the new row id.
     */
    private Long id;
    /**
     * Unique column: inserting with an existing saveID replaces that row, and SaveBeanSqlUtil
     * looks rows up and deletes them by this value.
     */
    private String saveID;
    private String name;
    private String type;
    private String detail;
    private String date;
    /**
     * Sort key for SaveBeanSqlUtil's lists. It is primitive, so its column is NOT NULL, and a bean
     * never given a time is stored as 0, which sorts ahead of any positive time.
     */
    private long time;
    private boolean flag1;
    private boolean flag2;
    private String img;
    private int sortNum;
    private boolean flag3;
    private boolean isShow;
    private String extra;
    private boolean flag4;

    /**
     * The argument order matches column indexes 0 to 14 in SaveBeanDao.Properties. Swapping two
     * arguments of the same type, such as two booleans, still compiles but puts values in the
     * wrong fields.
     */
    public SaveBean(Long id, String saveID, String name, String type, String detail, String date, long time, boolean flag1, boolean flag2, String img, int sortNum, boolean flag3, boolean isShow, String extra, boolean flag4) {
        this.id = id;
        this.saveID = saveID;
        this.name = name;
        this.type = type;
        this.detail = detail;
        this.date = date;
        this.time = time;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.img = img;
        this.sortNum = sortNum;
        this.flag3 = flag3;
        this.isShow = isShow;
        this.extra = extra;
        this.flag4 = flag4;
    }

    public SaveBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSaveID() {
        return this.saveID;
    }

    public void setSaveID(String saveID) {
        this.saveID = saveID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getFlag1() {
        return this.flag1;
    }

    public void setFlag1(boolean flag1) {
        this.flag1 = flag1;
    }

    public boolean getFlag2() {
        return this.flag2;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean getFlag3() {
        return this.flag3;
    }

    public void setFlag3(boolean flag3) {
        this.flag3 = flag3;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean getFlag4() {
        return this.flag4;
    }

    public void setFlag4(boolean flag4) {
        this.flag4 = flag4;
    }

}
