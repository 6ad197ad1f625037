// Stand-in for the maker's view SDK: the item picked in YYSDK.showBottomListMenu.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int index, String text);
}
