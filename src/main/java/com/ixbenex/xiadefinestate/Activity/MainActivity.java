/*
 * Main settings screen that reads and writes the stored preferences for a floating status layout:
 * the show switch, colour choice, transparency, width, timed colours and which StateEnum items
 * appear. DataUtil holds the persisted values, and StateLayoutViewSDK is refreshed after each
 * change, but only while YYPerUtils.hasOp() is true and the show flag is stored as on. onResume
 * re-syncs the switch and the tip banner, rebuilds the StateEnum grid, and writes this year's
 * holiday dates into the SaveBean table through SaveBeanSqlUtil. One View.OnClickListener, the
 * activity itself, routes every plain button click through the id switch in onClick, while the
 * seek bars, the power switch and the grid rows have their own listeners.
 */
package com.ixbenex.xiadefinestate.Activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiadefinestate.AD.ADSDK;
import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.App.ColorEnum;
import com.ixbenex.xiadefinestate.App.NoticEnum;
import com.ixbenex.xiadefinestate.App.NoticManager;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.App.StateLayoutViewSDK;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TimeBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TodoBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.State.BirthDayListActivity;
import com.ixbenex.xiadefinestate.State.DaoCore.DateSDKDelay;
import com.ixbenex.xiadefinestate.State.DaoCore.GetDateBean;
import com.ixbenex.xiadefinestate.State.DaoListActivity;
import com.ixbenex.xiadefinestate.State.FestListActivity;
import com.ixbenex.xiadefinestate.State.TodoListActivity;
import com.ixbenex.xiadefinestate.Util.ActivityUtil;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.DebugUtil;
import com.ixbenex.xiadefinestate.Util.LayoutDialogUtil;
import com.ixbenex.xiadefinestate.Util.PhoneUtil;
import com.ixbenex.xiadefinestate.Util.RandomUtil;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Declared tag for log output; no line in this class reads it.
     */
    private static final String TAG = "MainActivity";
    private Intent mIntent;
    /**
     * Index into mColorEnums of the colour the user last picked on this screen; it is also saved
     * through DataUtil.setChosePosition.
     */
    private int mChosePosition;
    /**
     * Cached ColorEnum.values(), filled in onCreate, so setColorPosition can turn a tile index
     * into a constant.
     */
    private ColorEnum[] mColorEnums;
    /**
     * Constant at mChosePosition; it stays null until setColorPosition runs, and showDone, which
     * switches on it, is only called from there.
     */
    private ColorEnum mColorEnumNow;
    TitleBarView mIdTitleBar;
    //权限点击视图
    MyNameDetailView mIdPower;
    //提示描述
    TextView mIdTipMsg;
    //提示，导航布局
    LinearLayout mIdTipLayout;
    ImageView mBgColor01Done;
    RelativeLayout mBgColor01;
    ImageView mBgColor02Done;
    RelativeLayout mBgColor02;
    ImageView mBgColor03Done;
    RelativeLayout mBgColor03;
    ImageView mBgColor04Done;
    RelativeLayout mBgColor04;
    ImageView mBgColor05Done;
    RelativeLayout mBgColor05;
    ImageView mBgColor06Done;
    RelativeLayout mBgColor06;
    ImageView mBgColor07Done;
    RelativeLayout mBgColor07;
    //背景修改的图片。
    ImageView mBgColorBg;
    RelativeLayout mBgColorEdit;
    //宽度调节器
    SeekBar mIdSeekbarWidth;
    //透明度滚动栏
    SeekBar mIdSeekbar;
    CheckBox mIdTimeCheckbox;
    TextView mIdTimeValue;
    //显示列表的整个GridView
    GridView mIdGridview;
    //类型选择设置布局
    LinearLayout mIdStateSetLayout;
    //图片Logo
    RoundedImageView mImgUserLogo;
    //问题反馈
    LinearLayout mIdBtQuetion;
    //当前版本
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    //退出应用
    TextView mIdBtExit;
    ScrollView mIdRemain;
    //左边侧滑
    LinearLayout mIdLeft;
    //侧滑布局
    DrawerLayout mIdDrawlayout;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;

    /**
     * Builds the screen, wires listeners, then restores every control from DataUtil. Listeners are
     * attached after the initial values are set, so restoring a value does not write it back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // If getVersion fails it returns an empty string, and the label then shows only the
        // prefix.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        // Title bar back icon opens the start-side drawer; the menu icon opens AppSettingActivity.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, AppSettingActivity.class);
            }
        });

        //非调试版本校验签名，不对则退出
        if (!DebugUtil.isDebugVersion(MyApp.getContext())) {
            // When the check fails, the app exits before any later setup in onCreate matters.
            if (!YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
                MyApp.getInstance().exit();
            }
        }

        // The order of values() matters: tile clicks pass indexes 0 to 6 and the custom colour
        // editor passes 7.
        mColorEnums = ColorEnum.values();
        //设置颜色
        int color = Color.parseColor(DataUtil.getEditColor(MyApp.getContext()));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored edit colour must always be a parseable colour string such as the name the picker
        // returns.
        mBgColorBg.setColorFilter(color);

        // The show flag is only trusted while hasOp() is true; otherwise it is forced to false so
        // that no later check tries to update a layout that cannot be shown.
        if (YYPerUtils.hasOp()) {
            //权限打开，判断应用显示情况
            if (DataUtil.getShowScreen(MyApp.getContext())) {
                mIdPower.setChecked(true);
                StateLayoutViewSDK.getInstance().showView(MyApp.getContext());
            } else {
                mIdPower.setChecked(false);
                StateLayoutViewSDK.getInstance().hide();
            }
        } else {
            // Clearing the flag here keeps onResume, the seek bars and showDone from calling into
            // StateLayoutViewSDK without the permission.
            DataUtil.setShowScreen(MyApp.getContext(), false);
            mIdPower.setChecked(false);
        }

        //滚动值
        mIdSeekbar.setProgress(DataUtil.getAlpha(MyApp.getContext()));
        // Every progress step is saved at once, and the live layout is updated only when it is
        // both permitted and switched on.
        mIdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setAlpha(MyApp.getContext(), progress);
                if (YYPerUtils.hasOp()) {
                    if (DataUtil.getShowScreen(MyApp.getContext())) {
                        StateLayoutViewSDK.getInstance().updateAlpha();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same pattern as the alpha bar: save the width on every change, then call updateWidth
        // only if the layout is showing.
        mIdSeekbarWidth.setProgress(DataUtil.getStateWidth(MyApp.getContext()));
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setStateWidth(MyApp.getContext(), progress);
                if (YYPerUtils.hasOp()) {
                    if (DataUtil.getShowScreen(MyApp.getContext())) {
                        StateLayoutViewSDK.getInstance().updateWidth();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //通知
        if (DataUtil.getCutNotic(MyApp.getContext())) {
            // Hiding and then showing again re-posts the CutNotic notification so it reflects the
            // current state rather than keeping an old copy.
            NoticManager.getInstance().hide(NoticEnum.CutNotic);
            NoticManager.getInstance().show(NoticEnum.CutNotic);
        }
        mIdPower.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {
                // Without permission the tap only starts the request through openOp and puts the
                // switch back to off; nothing is saved, so the user must tap again once permission
                // is granted.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdPower.setChecked(false);
                    return;
                }
                // The saved flag, the switch state and the layout visibility are changed together,
                // so all three agree after a tap.
                if (check) {
                    DataUtil.setShowScreen(MyApp.getContext(), true);
                    mIdPower.setChecked(true);
                    StateLayoutViewSDK.getInstance().showView(MyApp.getContext());
                } else {
                    DataUtil.setShowScreen(MyApp.getContext(), false);
                    mIdPower.setChecked(false);
                    StateLayoutViewSDK.getInstance().hide();
                }
                // The CutNotic notification is re-posted after the toggle for the same reason as
                // in onCreate.
                if (DataUtil.getCutNotic(MyApp.getContext())) {
                    NoticManager.getInstance().hide(NoticEnum.CutNotic);
                    NoticManager.getInstance().show(NoticEnum.CutNotic);
                }
            }

            @Override
            public void onItemClick(View v) {
            }

        });


        // Only debug builds get this long-press on the update row; release builds keep just the
        // plain click handled in onClick.
        if (DebugUtil.isDebugVersion(MyApp.getContext())) {
            mIdBtUpdate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //跳转到测试类
                    ActivityUtil.skipActivity(MainActivity.this, xpdftoolToolActivity001.class);
                    return true;
                }
            });
        }
    }

    //设置选中的颜色位置
    private void setColorPosition(int position) {
        // Stores the choice in the field and in DataUtil first, because showDone switches on
        // mColorEnumNow and the rebuilt layout reads the saved index.
        mChosePosition = position;
        mColorEnumNow = mColorEnums[mChosePosition];
        DataUtil.setChosePosition(MyApp.getContext(), mChosePosition);
        showDone();
    }

    /**
     * All seven tick marks are hidden first, then at most one is shown again. An index of 7, from
     * the colour editor, maps to a constant outside color1 to color7 in this switch, and then no
     * tick remains visible.
     */
    private void showDone() {
        mBgColor01Done.setVisibility(View.GONE);
        mBgColor02Done.setVisibility(View.GONE);
        mBgColor03Done.setVisibility(View.GONE);
        mBgColor04Done.setVisibility(View.GONE);
        mBgColor05Done.setVisibility(View.GONE);
        mBgColor06Done.setVisibility(View.GONE);
        mBgColor07Done.setVisibility(View.GONE);
        switch (mColorEnumNow) {
            case color1:
                mBgColor01Done.setVisibility(View.VISIBLE);
                break;
            case color2:
                mBgColor02Done.setVisibility(View.VISIBLE);
                break;
            case color3:
                mBgColor03Done.setVisibility(View.VISIBLE);
                break;
            case color4:
                mBgColor04Done.setVisibility(View.VISIBLE);
                break;
            case color5:
                mBgColor05Done.setVisibility(View.VISIBLE);
                break;
            case color6:
                mBgColor06Done.setVisibility(View.VISIBLE);
                break;
            case color7:
                mBgColor07Done.setVisibility(View.VISIBLE);
                break;
        }
        // The layout is hidden and shown again, not just updated, so that it is rebuilt with the
        // newly saved colour; this happens only when it is permitted and switched on.
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getShowScreen(MyApp.getContext())) {
                StateLayoutViewSDK.getInstance().hide();
                StateLayoutViewSDK.getInstance().showView(MyApp.getContext());
            }
        }
    }

    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI targets email apps only. If none is installed,
            // startActivity throws, and the catch below shows an error toast instead of crashing.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // Body lines carry the device brand and model from PhoneUtil, separated by newlines,
            // followed by a closing prompt string.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.err(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * Plain-text share of a fixed link through a system chooser, so the user picks the target app
     * each time.
     */
    private void shareapk() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)));
    }

    private String getVersion() {
        // Starts as an empty string so the caller gets "" rather than null when the package lookup
        // fails.
        String version = "";
        try {
            String pkName = this.getPackageName();
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Runs each time the screen returns, so state changed elsewhere, such as permission, timers or
     * list contents, is shown again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The tip banner, which calls openOp when tapped, is shown only while hasOp() is false.
        if (YYPerUtils.hasOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }

        // Applied on every resume so that a change made in the settings screen takes effect as
        // soon as the user comes back.
        if (DataUtil.getHideRecent(MyApp.getContext())) {
            setHideFromRecent(true);
        } else {
            setHideFromRecent(false);
        }

        // Re-syncs the switch, because its state may no longer match after the user returns from
        // the permission screen or from settings.
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getShowScreen(MyApp.getContext())) {
                mIdPower.setChecked(true);
            } else {
                mIdPower.setChecked(false);
            }
        } else {
            mIdPower.setChecked(false);
        }

        //计时器状态更新切换
        List timeBeans = TimeBeanSqlUtil.getInstance().searchAll();
        // Text is picked by timer count: for example, 3 saved TimeBeans give a message naming 3
        // timed colours, and 0 gives the setup prompt instead.
        if (timeBeans.size() == 0) {
            mIdTimeValue.setText("设置定时时间开启不同护屏颜色！");
        } else {
            mIdTimeValue.setText("已设置了" + timeBeans.size() + "个定时护屏颜色！");
        }

        // The label is dimmed to 0.6 alpha when timed colours are off, and shown at full alpha
        // when they are on.
        mIdTimeCheckbox.setChecked(DataUtil.getUseTime(MyApp.getContext()));
        if (DataUtil.getUseTime(MyApp.getContext())) {
            mIdTimeValue.setAlpha(1);
        } else {
            mIdTimeValue.setAlpha(0.6f);
        }

        // A new adapter is set on each resume so the check marks match the flags that the list
        // screens may have changed.
        showListView();
        updateFestList();
    }

    private void updateFestList() {
        // Three date lists from the same DateSDKDelay instance, with 365 as its second argument,
        // are all stored under StateEnum.Fest.
        List<GetDateBean> dateBeanList = DateSDKDelay.getInstance(MyApp.getContext(), 365).getNewDayList();
        List<GetDateBean> dateBeanListOld = DateSDKDelay.getInstance(MyApp.getContext(), 365).getOldDayList();
        List<GetDateBean> dateBeanList24 = DateSDKDelay.getInstance(MyApp.getContext(), 365).getDay24List();


        updateDate(StateEnum.Fest, dateBeanList);
        updateDate(StateEnum.Fest, dateBeanListOld);
        updateDate(StateEnum.Fest, dateBeanList24);
    }

    /**
     * Upserts each date bean into the SaveBean table, using the bean name as the lookup ID. An
     * existing row gets only its date and time refreshed, which keeps the user's other settings on
     * that row.
     */
    private void updateDate(StateEnum se, List<GetDateBean> beanList) {
        for (GetDateBean bean : beanList) {
            // The name serves both as the ID for the search and as the first two text fields of a
            // new row, so the same holiday name always maps to the same row.
            SaveBean saveBean = SaveBeanSqlUtil.getInstance().searchByID(bean.getName());
            if (saveBean != null) {
                saveBean.setDate(bean.getDate());
                saveBean.setTime(bean.getTime());
                // add is also used to write back the changed existing row.
                SaveBeanSqlUtil.getInstance().add(saveBean);
            } else {
                //找不到就新增
                SaveBeanSqlUtil.getInstance().add(new SaveBean(
                        null,
                        bean.getName(),
                        bean.getName(),
                        se.toString(),
                        bean.getDetail(),
                        bean.getDate(),
                        bean.getTime(),
                        false,
                        false,
                        "",
                        SaveBeanSqlUtil.getInstance().searchAll().size(),
                        false,
                        true,
                        null,
                        false
                ));
            }
        }
    }

    /**
     * The grid gets one tile for each StateEnum constant, in declaration order.
     */
    private void showListView() {
        StateEnum[] values = StateEnum.values();
        mIdGridview.setAdapter(new MyAdapter(values));

    }

    /**
     * Adapter over the StateEnum array. Each tile shows the item's image, name and detail, plus a
     * checked or unchecked mark taken from DataUtil.getShowStateEnum.
     */
    private class MyAdapter extends BaseAdapter {
        private StateEnum[] mList;

        public MyAdapter(StateEnum[] list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.length;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return placeholders; the row listeners take the StateEnum
            // straight from mList instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so the listeners below hold the check and
            // uncheck views of this exact row.
            View view1 = View.inflate(MainActivity.this, R.layout.item_state, null);
            ImageView img = view1.findViewById(R.id.id_img);
            ImageView id_check = view1.findViewById(R.id.id_check);
            ImageView id_uncheck = view1.findViewById(R.id.id_uncheck);
            ImageView id_edit = view1.findViewById(R.id.id_edit);
            TextView id_name = view1.findViewById(R.id.id_name);
            TextView id_detail = view1.findViewById(R.id.id_detail);

            StateEnum stateEnum = mList[i];
            Glide.with(MainActivity.this).load(stateEnum.getImg()).into(img);

            id_name.setText(stateEnum.getName());
            id_detail.setText(stateEnum.getDetail());

            if (DataUtil.getShowStateEnum(MyApp.getContext(), stateEnum)) {
                id_check.setVisibility(View.VISIBLE);
                id_uncheck.setVisibility(View.GONE);
            } else {
                id_check.setVisibility(View.GONE);
                id_uncheck.setVisibility(View.VISIBLE);
            }

            id_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Editing requires a network connection. When mIsGDT is false, an ad runs
                    // first only if RandomUtil returns 3, and the edit then runs whatever isFinish
                    // reports.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    if (ADSDK.mIsGDT) {
                        editMethod(stateEnum);
                    } else {
                        int randomNum = RandomUtil.getRandomNum(1, 6);
                        if (randomNum == 3) {
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    editMethod(stateEnum);
                                }
                            });
                        } else {
                            editMethod(stateEnum);
                        }
                    }
                }
            });

            // Tapping the tile uses the same network check and ad gate as the edit icon, but then
            // toggles the item through click instead of opening its list.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    if (ADSDK.mIsGDT) {
                        click(stateEnum, id_check, id_uncheck);
                    } else {
                        int randomNum = RandomUtil.getRandomNum(1, 6);
                        if (randomNum == 3) {
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    click(stateEnum, id_check, id_uncheck);
                                }
                            });
                        } else {
                            click(stateEnum, id_check, id_uncheck);
                        }
                    }
                }
            });

            return view1;
        }
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Must run right after setContentView in onCreate; every later step there uses these
        // fields.
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdPower = findViewById(R.id.id_power);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mBgColor01Done = findViewById(R.id.bg_color01_done);
        mBgColor01 = findViewById(R.id.bg_color01);
        mBgColor02Done = findViewById(R.id.bg_color02_done);
        mBgColor02 = findViewById(R.id.bg_color02);
        mBgColor03Done = findViewById(R.id.bg_color03_done);
        mBgColor03 = findViewById(R.id.bg_color03);
        mBgColor04Done = findViewById(R.id.bg_color04_done);
        mBgColor04 = findViewById(R.id.bg_color04);
        mBgColor05Done = findViewById(R.id.bg_color05_done);
        mBgColor05 = findViewById(R.id.bg_color05);
        mBgColor06Done = findViewById(R.id.bg_color06_done);
        mBgColor06 = findViewById(R.id.bg_color06);
        mBgColor07Done = findViewById(R.id.bg_color07_done);
        mBgColor07 = findViewById(R.id.bg_color07);
        mBgColorBg = findViewById(R.id.bg_color_bg);
        mBgColorEdit = findViewById(R.id.bg_color_edit);
        mIdSeekbarWidth = findViewById(R.id.id_seekbar_width);
        mIdSeekbar = findViewById(R.id.id_seekbar);
        mIdTimeCheckbox = findViewById(R.id.id_time_checkbox);
        mIdTimeValue = findViewById(R.id.id_time_value);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdStateSetLayout = findViewById(R.id.id_state_set_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdRemain = findViewById(R.id.id_remain);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);

        mIdTipLayout.setOnClickListener(this);
        // All seven colour tiles share this activity as listener; onClick maps each id to its
        // index.
        for (View tile : new View[]{mBgColor01, mBgColor02, mBgColor03, mBgColor04, mBgColor05, mBgColor06, mBgColor07}) {
            tile.setOnClickListener(this);
        }
        mBgColorEdit.setOnClickListener(this);
        mIdTimeCheckbox.setOnClickListener(this);
        mIdTimeValue.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdVersion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // The share buttons are found and wired last, after the other listeners; both are routed
        // through onClick as well.
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);

        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for every view registered in initView; ids not listed here are
        // ignored.
        switch (view.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.id_tip_layout:
                YYPerUtils.openOp();
                break;
            // Tile ids map to indexes 0 to 6, in the same order as the seven tick marks that
            // showDone handles.
            case R.id.bg_color01:
                setColorPosition(0);
                break;
            case R.id.bg_color02:
                setColorPosition(1);
                break;
            case R.id.bg_color03:
                setColorPosition(2);
                break;
            case R.id.bg_color04:
                setColorPosition(3);
                break;
            case R.id.bg_color05:
                setColorPosition(4);
                break;
            case R.id.bg_color06:
                setColorPosition(5);
                break;
            case R.id.bg_color07:
                setColorPosition(6);
                break;
            case R.id.bg_color_edit:
                // The picker opens on the currently saved colour. Its result is saved by name and
                // then parsed again, so the filter shows exactly what was stored.
                String editColor = DataUtil.getEditColor(MyApp.getContext());
                int color = Color.parseColor(editColor);
                YYColorPickerSDK.getInstance().choseColor(MainActivity.this, color, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String name) {
                        DataUtil.setEditColor(MyApp.getContext(), name);
                        //设置颜色
                        int parseColor = Color.parseColor(DataUtil.getEditColor(MyApp.getContext()));
                        mBgColorBg.setColorFilter(parseColor);
                        // Index 7 selects the eighth ColorEnum constant, which stands for the
                        // custom colour chosen here; the preset tiles use 0 to 6.
                        setColorPosition(7);
                    }
                });
                break;
            case R.id.id_time_checkbox:
                // A CheckBox toggles itself before its click listener runs, so isChecked() here
                // already gives the new state to save.
                DataUtil.setUseTime(MyApp.getContext(), mIdTimeCheckbox.isChecked());
                break;
            case R.id.id_time_value:
                mIntent = new Intent(MainActivity.this, TimeListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_bt_quetion:
                //通过邮件反馈问题
                sendMail();
                break;
            case R.id.id_bt_update:
                //跳转，应用商店更新
                try {
                    // The market scheme opens a store app. If none can handle it, startActivity
                    // throws and the catch shows an error toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
                break;
            case R.id.id_server:
                // WebViewActivity takes its page title and address as the "title" and "url"
                // extras; the address is built from ADSDK.HOST.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // Exit happens only after the user confirms; cancelling the dialog does nothing.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            MyApp.getInstance().exit();
                        }
                    }
                }, false);
                break;
        }
    }

    private void click(StateEnum stateEnum, ImageView id_check, ImageView id_uncheck) {
        if (DataUtil.getShowStateEnum(MyApp.getContext(), stateEnum)) {
            //如果选中，就取消掉
            DataUtil.setShowStateEnum(MyApp.getContext(), stateEnum, false);
            id_check.setVisibility(View.GONE);
            id_uncheck.setVisibility(View.VISIBLE);
        } else {
            //如果没选中就选中，如果可以选中
            switch (stateEnum) {
                case Dao:
                    //需要跳转设置倒计时
                    List daoBeans = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Dao, true);
                    if (daoBeans.size() == 0) {
                        ToastUtil.warning("请先添加倒计时！");
                        //跳转另外的活动
                        ActivityUtil.skipActivity(MainActivity.this, DaoListActivity.class);
                    } else {
                        DataUtil.setShowStateEnum(MyApp.getContext(), stateEnum, true);
                        id_check.setVisibility(View.VISIBLE);
                        id_uncheck.setVisibility(View.GONE);
                    }
                    break;
                case BirthDay:
                    List birthDayBeans = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.BirthDay, true);
                    if (birthDayBeans.size() == 0) {
                        ToastUtil.warning("请先添加生日提醒！");
                        //跳转另外的活动
                        ActivityUtil.skipActivity(MainActivity.this, BirthDayListActivity.class);
                    } else {
                        DataUtil.setShowStateEnum(MyApp.getContext(), stateEnum, true);
                        id_check.setVisibility(View.VISIBLE);
                        id_uncheck.setVisibility(View.GONE);
                    }
                    break;
                case Fest:
                    List festBeans = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Fest, true);
                    if (festBeans.size() == 0) {
                        ToastUtil.warning("请先勾选假日！");
                        //跳转另外的活动
                        ActivityUtil.skipActivity(MainActivity.this, FestListActivity.class);
                    } else {
                        DataUtil.setShowStateEnum(MyApp.getContext(), stateEnum, true);
                        id_check.setVisibility(View.VISIBLE);
                        id_uncheck.setVisibility(View.GONE);
                    }
                    break;
                case Todo:
                    List todoBeans = TodoBeanSqlUtil.getInstance().searchAll();
                    if (todoBeans.size() == 0) {
                        ToastUtil.warning("请先添加待办列表！");
                        //跳转另外的活动
                        ActivityUtil.skipActivity(MainActivity.this, TodoListActivity.class);
                    } else {
                        DataUtil.setShowStateEnum(MyApp.getContext(), stateEnum, true);
                        id_check.setVisibility(View.VISIBLE);
                        id_uncheck.setVisibility(View.GONE);
                    }
                    break;
                // Other StateEnum values have no precondition and are turned on straight away.
                default:
                    DataUtil.setShowStateEnum(MyApp.getContext(), stateEnum, true);
                    id_check.setVisibility(View.VISIBLE);
                    id_uncheck.setVisibility(View.GONE);
                    break;
            }
        }

        //更新组件
        if (YYPerUtils.hasOp()) {
            // updateShowView runs even when the tap only opened a list screen and changed nothing;
            // it is called only while the layout is permitted and switched on.
            if (DataUtil.getShowScreen(MyApp.getContext())) {
                StateLayoutViewSDK.getInstance().updateShowView();
            }
        }
    }

    //跳转编辑内容
    private void editMethod(StateEnum stateEnum) {
        // Only these four types have an editing screen; for any other StateEnum the edit tap does
        // nothing.
        switch (stateEnum) {
            case BirthDay:
                ActivityUtil.skipActivity(MainActivity.this, BirthDayListActivity.class);
                break;
            case Fest:
                ActivityUtil.skipActivity(MainActivity.this, FestListActivity.class);
                break;
            case Dao:
                ActivityUtil.skipActivity(MainActivity.this, DaoListActivity.class);
                break;
            case Todo:
                ActivityUtil.skipActivity(MainActivity.this, TodoListActivity.class);
                break;
        }
    }

    /**
     * 从最近任务列表中隐藏
     */
    private void setHideFromRecent(boolean hideFromRecents) {
        // getSystemService(Class) needs API 23 or later, so on older devices this method does
        // nothing and the recents setting is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ActivityManager mActivityManager = getSystemService(ActivityManager.class);

            // Each AppTask returned for this app gets the same value, so hiding or showing the app
            // in recents follows the saved preference.
            List<ActivityManager.AppTask> mAppTaskList = mActivityManager.getAppTasks();
            // Every task of this app is excluded, or shown again, not only the current one.
            for (ActivityManager.AppTask task : mAppTaskList) {
                task.setExcludeFromRecents(hideFromRecents);
            }
        }
    }

}
