// Stand-in for the maker's view SDK: result of YYSDK.choseTime.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnTimeBack {
    void result(int hour, int minute, int second);
}
