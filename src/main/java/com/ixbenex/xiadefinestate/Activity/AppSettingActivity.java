/*
 * Shows two switches, each loaded from its saved value in DataUtil and written back on every
 * toggle. The hide-recent switch only stores its flag. The notification switch also shows or hides
 * the CutNotic notification through NoticManager at once, so the notification follows the switch.
 * The title bar handles only its back button, which closes the screen.
 */
package com.ixbenex.xiadefinestate.Activity;

import android.os.Bundle;
import android.view.View;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.App.NoticEnum;
import com.ixbenex.xiadefinestate.App.NoticManager;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Settings: hide the app from the recent tasks, and the notification toolbar on or off.
 */
public class AppSettingActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    MyNameDetailView mIdHideRecent;
    MyNameDetailView mIdCutNotic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdHideRecent = findViewById(R.id.id_hide_recent);
        mIdCutNotic = findViewById(R.id.id_cut_notic);
        // Only the back action does anything; title and menu taps are left empty.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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

        // The saved state is set before the listener is attached, so restoring it cannot trigger
        // onChecked and write the same value back.
        mIdHideRecent.setChecked(DataUtil.getHideRecent(MyApp.getContext()));
        mIdHideRecent.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {
                DataUtil.setHideRecent(MyApp.getContext(), check);
            }

            @Override
            public void onItemClick(View v) {

            }
        });

        mIdCutNotic.setChecked(DataUtil.getCutNotic(MyApp.getContext()));
        mIdCutNotic.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {
                DataUtil.setCutNotic(MyApp.getContext(), check);
                // The flag is saved before the notification is shown or hidden, so the stored
                // setting and the visible notification stay in step. Unchecking removes the
                // notification.
                if (check) {
                    NoticManager.getInstance().show(NoticEnum.CutNotic);
                } else {
                    NoticManager.getInstance().hide(NoticEnum.CutNotic);
                }
            }

            @Override
            public void onItemClick(View v) {

            }
        });
    }
}
