package com.ixbenex.xiadefinestate.Bean;

/** One detail line of a TodoBean, stored as JSON by DoBeanList_Converter. */
public class ToDoDetailBean {

    private String text;

    public ToDoDetailBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
