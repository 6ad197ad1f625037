/*
 * Lets the user choose a start time, an end time and a colour, and stores them through
 * TimeBeanSqlUtil. onCreate fills the fields with defaults. It then replaces them with the stored
 * bean's values when the "timeID" extra finds one. The click handlers update the same fields from
 * the pickers, and the save button writes them out and closes the screen. mTimeBean stays null for
 * a new entry and decides which ID the save uses.
 */
package com.ixbenex.xiadefinestate.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.Bean.TimeBean;
import com.ixbenex.xiadefinestate.Bean.TimeBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for picking a start time, an end time and a colour, then saving them as a TimeBean: a new
 * one, or the one opened for editing under its own timeID.
 */
public class TimeAddActivity extends BaseActivity implements View.OnClickListener{


    TitleBarView mIdTitleBar;
    ImageView mImgColor;
    LinearLayout mImgColoLayout;
    TextView mIdTimeStartValue;
    LinearLayout mIdTimeStartLayout;
    TextView mIdTimeEndValue;
    LinearLayout mIdTimeEndLayout;
    TextView mBtSave;
    /**
     * Start and end are kept as "HH:mm:ss" text, the format parseTime reads back at save time.
     */
    private String mTimeStart;
    private String mTimeEnd;
    private String mTimeID;
    private String mColor;
    /**
     * Loaded once in onCreate; null means the screen is creating a new entry rather than editing
     * one.
     */
    private TimeBean  mTimeBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_add);
        // Views must be looked up before the values below are written into them.
        initView();
        init();
        // Defaults for a new entry are a fixed colour and the current time from TimeUtils for both
        // ends; they are kept unless a stored bean is found.
        mColor="#7C4EFD";
        mTimeStart= TimeUtils.getTime();
        mTimeEnd= TimeUtils.getTime();
        mTimeID= getIntent().getStringExtra("timeID");
        mTimeBean=TimeBeanSqlUtil.getInstance().searchByID(mTimeID);
        if (mTimeBean!=null){
            mTimeStart=mTimeBean.getTimeStart();
            mTimeEnd=mTimeBean.getTimeEnd();
            mColor=mTimeBean.getColor();
        }
        mIdTimeStartValue.setText(mTimeStart);
        mIdTimeEndValue.setText(mTimeEnd);
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so the stored
        // colour must be in a form it accepts.
        mImgColor.setColorFilter(Color.parseColor(mColor));
    }
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Parses only a time of day, so the date part defaults to 1 January 1970 in the default time
     * zone; in UTC, "01:30:00" gives 5,400,000 ms. Text that does not match the pattern yields 0.
     */
    public long parseTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date = sdf.parse(time);
            return date.getTime();


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mImgColor = findViewById(R.id.img_color);
        mImgColoLayout = findViewById(R.id.img_colo_layout);
        mIdTimeStartValue = findViewById(R.id.id_time_start_value);
        mIdTimeStartLayout = findViewById(R.id.id_time_start_layout);
        mIdTimeEndValue = findViewById(R.id.id_time_end_value);
        mIdTimeEndLayout = findViewById(R.id.id_time_end_layout);
        mBtSave = findViewById(R.id.bt_save);
        mImgColoLayout.setOnClickListener(this);
        mIdTimeStartLayout.setOnClickListener(this);
        mIdTimeEndLayout.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.img_colo_layout:
                // The picker opens on the current colour; its result replaces mColor and retints
                // the preview at once.
                YYColorPickerSDK.getInstance().choseColor(this, Color.parseColor(mColor), true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int type, String color) {
                        mColor=color;
                        int newColor=Color.parseColor(mColor);
                        mImgColor.setColorFilter(newColor);
                    }
                });
                break;
            case R.id.id_time_start_layout:
               YYSDK.getInstance().choseTime(this, "开始时间", true, true, 0, 0, 0, new OnTimeBack() {
                   @Override
                   public void result(int hour, int minute, int second) {
                       // %02d pads each field, so hour 9, minute 5, second 3 becomes "09:05:03",
                       // matching the pattern parseTime uses.
                       mTimeStart=  String.format("%02d:%02d:%02d", hour, minute ,second);
                       mIdTimeStartValue.setText(mTimeStart);
                   }
               });
                break;
            case R.id.id_time_end_layout:
                YYSDK.getInstance().choseTime(this, "结束时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int minute, int second) {
                        // Uses the same padding as the start time, so both ends are stored in one
                        // format.
                        mTimeEnd=  String.format("%02d:%02d:%02d", hour, minute ,second);
                        mIdTimeEndValue.setText(mTimeEnd);
                    }
                });
                break;
            case R.id.bt_save:
                // An edit is saved back under its loaded timeID, a new entry under a fresh ID from
                // TimeUtils.createID(). The millisecond values come from parseTime, so an unreadable
                // time is stored as 0.
                TimeBeanSqlUtil.getInstance().add(new TimeBean(null, mTimeBean != null ? mTimeBean.getTimeID() : TimeUtils.createID(),
                        mTimeStart, parseTime(mTimeStart),
                        mTimeEnd, parseTime(mTimeEnd), mColor));
                ToastUtil.success("保存成功！");
                // Closing returns to the list screen, whose onResume reloads the entries and so
                // shows the saved one.
                finish();
                break;
            default:
                break;
        }
    }
}
