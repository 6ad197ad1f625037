package com.ixbenex.xiadefinestate.Bean;

import java.util.List;

public class TodoBean {

    private Long id;
    private String todoID;
    private String text;
    /**
     * Primitive, so a bean made with the empty constructor starts out unfinished.
     */
    private boolean isFinish;
    private List<ToDoDetailBean> detailList;

    public TodoBean(Long id, String todoID, String text, boolean isFinish, List<ToDoDetailBean> detailList) {
        this.id = id;
        this.todoID = todoID;
        this.text = text;
        this.isFinish = isFinish;
        this.detailList = detailList;
    }

    public TodoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTodoID() {
        return this.todoID;
    }

    public void setTodoID(String todoID) {
        this.todoID = todoID;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getIsFinish() {
        return this.isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public List<ToDoDetailBean> getDetailList() {
        return this.detailList;
    }

    public void setDetailList(List<ToDoDetailBean> detailList) {
        this.detailList = detailList;
    }

}
