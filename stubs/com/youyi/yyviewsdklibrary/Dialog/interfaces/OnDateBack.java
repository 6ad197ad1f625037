// Stand-in for the maker's view SDK: result of YYSDK.choseDate (month counted from 1).
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnDateBack {
    void result(int year, int month, int day);
}
