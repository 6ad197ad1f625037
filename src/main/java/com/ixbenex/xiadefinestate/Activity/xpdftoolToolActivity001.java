/*
 * Builds a screen with no layout file whose only content is a title bar made in code. Its back
 * button finishes the screen, and its title and menu taps do nothing.
 */
package com.ixbenex.xiadefinestate.Activity;

import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Debug-only test screen, opened by a long press on the update row of a debug build.
 */
public class xpdftoolToolActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attribute set is null because the view is built in code rather than inflated from
        // XML.
        TitleBarView titleBar = new TitleBarView(this, null);
        titleBar.setTitle("测试");
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        setContentView(titleBar);
    }
}
