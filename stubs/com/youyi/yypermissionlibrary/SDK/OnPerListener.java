// Stand-in for the maker's permission SDK: reports whether a permission is held.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isOK, String message);
}
