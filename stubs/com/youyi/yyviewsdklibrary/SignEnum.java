// Stand-in for the maker's view SDK: the signature names the app checks against.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    alijia2021
}
