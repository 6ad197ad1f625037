/*
 * Pairs each color choice with a display name and an Android color resource id. ColorFragment
 * tints its background from the resource for every constant except colorEdit, which uses a
 * user-edited color instead. color1 to color7 carry the same name string, so getName cannot tell
 * them apart.
 */
package com.ixbenex.xiadefinestate.App;

import com.ixbenex.xiadefinestate.R;

public enum ColorEnum {
    color1("浅绿色",  R.color.scolor01),
    color2("浅绿色",  R.color.scolor02),
    color3("浅绿色",  R.color.scolor03),
    color4("浅绿色",  R.color.scolor04),
    color5("浅绿色",  R.color.scolor05),
    color6("浅绿色",  R.color.scolor06),
    color7("浅绿色",  R.color.scolor07),
    colorEdit("编辑",  R.color.colorAccent);

    private String  name;
    private int color;

    private ColorEnum(String name,int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every
     * holder of the constant until the process ends.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
