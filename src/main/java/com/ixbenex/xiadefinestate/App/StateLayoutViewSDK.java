/*
 * Keeps one overlay window at the top centre of the screen, as tall as the status bar, showing up
 * to three state items as icon and text on a card whose width, transparency and background colour
 * come from saved settings. showView builds the window parameters and views, fills the items
 * through updateShowView and showEnum, applies alpha, corner radius and colour, then attaches the
 * view and listens for minute ticks; hide undoes both. updateAlpha, updateWidth and updateShowView
 * change an overlay already built, and each does nothing until showView has found the views, since
 * all of them work on the fields of the single shared instance.
 */
package com.ixbenex.xiadefinestate.App;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TimeBean;
import com.ixbenex.xiadefinestate.Bean.TimeBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TodoBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.StateBarUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/***
 * 展示状态的view,包括图标，时间，title
 */

public class StateLayoutViewSDK {

    /**
     * Created eagerly with a private constructor, so every caller shares one set of window,
     * parameter and view fields.
     */
    private static final StateLayoutViewSDK ourInstance = new StateLayoutViewSDK();

    public static StateLayoutViewSDK getInstance() {
        return ourInstance;
    }

    /**
     * Set at the start of showView and cleared by hide, which uses it as the sign that there is
     * something to remove.
     */
    private WindowManager windowManager;
    /**
     * Context given to the last showView; both Glide in showEnum and the minute receiver use it.
     */
    private Context mContext;
    private CardView mCardView;
    private ImageView mImg01, mImg02, mImg03;
    private TextView mName01, mName02, mName03;
    private View mView;

    private StateLayoutViewSDK() {
    }

    /***
     * 显示在窗口上
     */
    public void showView(Context context) {
        // Showing again replaces the overlay, so there is never more than one window.
        hide();
        // Any failure here, including a refused addView or a bad custom color, is only logged,
        // what was set up is released again, and the bar is not shown.
        try {
            mContext = context;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            }
            // The window takes no focus and no touches, so taps reach whatever is underneath, and
            // it may be laid out over the screen edge where the status bar sits.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            mParams.format = PixelFormat.TRANSLUCENT;

            mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            //获取屏幕宽度
            Point outSize = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(outSize);
            }
            // Real screen width in pixels, kept so updateWidth can rescale without reading the
            // display again.
            mWindowWidth = outSize.x;
            int width = DataUtil.getStateWidth(MyApp.getContext());
            // Locale.US forces a dot as the decimal separator; a locale that uses a comma would
            // give text such as 864,00, which Float.valueOf cannot parse.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // The stored width is a percent of the screen: 80 on a 1080 px screen gives 80 * 1080
            // / 100 = 864.00, so 864 px.
            mParams.width = Float.valueOf(df.format((float) width * mWindowWidth / 100f)).intValue();
            mParams.height = StateBarUtil.getStatusBarHeight(context);
            mView = View.inflate(context, R.layout._view_state_layout, null);
            mCardView = mView.findViewById(R.id.id_card_view);
            mImg01 = mView.findViewById(R.id.id_img01);
            mImg02 = mView.findViewById(R.id.id_img02);
            mImg03 = mView.findViewById(R.id.id_img03);
            mName01 = mView.findViewById(R.id.id_name01);
            mName02 = mView.findViewById(R.id.id_name02);
            mName03 = mView.findViewById(R.id.id_name03);

            // Must come after the findViewById calls, because updateShowView returns at once while
            // mImg01 is null.
            updateShowView();
            int alpha = DataUtil.getAlpha(MyApp.getContext());
            DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Saved alpha is read as a percent, so 75 becomes 0.75 on the card.
            mCardView.setAlpha(Float.valueOf(df2.format(alpha / 100f)));

            // A bar narrower than the screen gets a radius of half the bar height, giving round
            // ends, while a full-width bar keeps square corners; with a 63 px bar the int division
            // gives 31.
            if (width != 100) {
                /***
                 * 调整圆角
                 */
                mCardView.setRadius(StateBarUtil.getStatusBarHeight(context) / 2);
            } else {
                mCardView.setRadius(0);
            }
            updateColor(context);

            windowManager.addView(mView, mParams);
            // The colour is checked again on each minute tick while the overlay is shown.
            MyApp.getContext().registerReceiver(mTimeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        } catch (Exception e) {
            e.printStackTrace();
            hide();
        }
    }

    /**
     * Picks the card colour in two steps: first the saved choice, where positions 0 to 6 map to
     * the seven ColorEnum entries and any other value parses the custom colour string, then an
     * optional override from the stored time ranges. Color.parseColor throws
     * IllegalArgumentException on a malformed string, and both callers catch it.
     */
    private void updateColor(Context context) throws ParseException {
        int chosedColor = DataUtil.getChosePosition(MyApp.getContext());
        switch (chosedColor) {
            case 0:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color1.getColor()));
                break;
            case 1:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color2.getColor()));
                break;
            case 2:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color3.getColor()));
                break;
            case 3:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color4.getColor()));
                break;
            case 4:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color5.getColor()));
                break;
            case 5:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color6.getColor()));
                break;
            case 6:
                mCardView.setCardBackgroundColor(context.getResources().getColor(ColorEnum.color7.getColor()));
                break;
            default:
                int color = Color.parseColor(DataUtil.getEditColor(MyApp.getContext()));
                mCardView.setCardBackgroundColor(color);
                break;
        }
        // While timed colours are on, the first stored range holding the current time gives the
        // colour. Now is read as TimeAddActivity.parseTime reads "HH:mm:ss"; the start is
        // included, the end excluded, and an end before the start runs over midnight.
        if (DataUtil.getUseTime(MyApp.getContext())) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // Formatting and then parsing keeps only the time of day, so 14:30:05 gives the same
            // value on any date.
            long now = sdf.parse(sdf.format(new Date())).getTime();
            for (TimeBean timeBean : TimeBeanSqlUtil.getInstance().searchAll()) {
                long start = timeBean.getStartMs(), end = timeBean.getEndMs();
                // With 22:00 to 06:00, now at 23:00 passes the first test and 05:00 passes the
                // second; with 08:00 to 12:00, 12:00 itself does not match.
                if (start <= end ? now >= start && now < end : now >= start || now < end) {
                    mCardView.setCardBackgroundColor(Color.parseColor(timeBean.getColor()));
                    break;
                }
            }
        }
    }

    /**
     * Reruns updateColor with the context saved by showView; a bad colour string or a parse error
     * is only logged, so a failing tick leaves the previous colour in place.
     */
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                updateColor(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /***
     * 调整透明度
     */
    public void updateAlpha() {
        // Checks only that some showView has found the card; hide does not clear mCardView.
        if (mCardView != null) {
            int alpha = DataUtil.getAlpha(MyApp.getContext());
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            mCardView.setAlpha(Float.valueOf(df.format(alpha / 100f)));
        }
    }

    /**
     * Set on each showView; updateWidth reuses it, so a later change in screen size is not picked
     * up until showView runs again.
     */
    private int mWindowWidth;
    /**
     * The same params object that was given to addView; updateWidth changes its width and passes
     * it back to updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;


    /**
     * Recomputes only the width and corner radius and applies them to the attached view. It does
     * nothing after hide or a failed showView, because hide clears mView.
     */
    public void updateWidth() {
        if (mView != null) {
            int width = DataUtil.getStateWidth(MyApp.getContext());
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Uses the same percent-to-pixel rule as showView.
            int pixelWidth = Float.valueOf(df.format((float) width * mWindowWidth / 100f)).intValue();

            Log.d("StateLayoutViewSDK", "widthPercent:" + width);
            mParams.width = pixelWidth;

            if (width != 100) {
                /***
                 * 调整圆角
                 */
                mCardView.setRadius(StateBarUtil.getStatusBarHeight(mContext) / 2);
            } else {
                mCardView.setRadius(0);
            }


            windowManager.updateViewLayout(mView, mParams);
        }
    }

    /***
     * 移除掉view
     */
    public void hide() {
        // Both fields are cleared in finally, so after any hide, whether or not it succeeded, a
        // second call finds windowManager null and returns at once.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(mView);
                // The receiver was registered on MyApp.getContext(), so it is unregistered on that
                // same context.
                MyApp.getContext().unregisterReceiver(mTimeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mView = null;
                windowManager = null;
            }
        }
    }


    public void updateWeather() {

    }

    /***
     * 更新状态展示，最多显示三项
     */
    public void updateShowView() {
        // Returns while the views are not yet found, so calling it before showView does nothing.
        if (mImg01 != null) {
            List<StateEnum> showList = new ArrayList<>();

            // Enabled items are gathered in StateEnum declaration order, and that order decides
            // which ones fill the three slots.
            for (StateEnum stateEnum : StateEnum.values()) {
                boolean show = DataUtil.getShowStateEnum(MyApp.getContext(), stateEnum);
                if (show) {
                    showList.add(stateEnum);
                }
            }
            // All six views are hidden first, so slots used by an earlier call do not stay visible
            // when fewer items are enabled.
            mImg01.setVisibility(View.GONE);
            mImg02.setVisibility(View.GONE);
            mImg03.setVisibility(View.GONE);
            mName01.setVisibility(View.GONE);
            mName02.setVisibility(View.GONE);
            mName03.setVisibility(View.GONE);
            switch (showList.size()) {
                case 0:

                    break;
                case 1:
                    mImg01.setVisibility(View.VISIBLE);
                    mName01.setVisibility(View.VISIBLE);
                    showEnum(showList.get(0), mImg01, mName01);

                    break;
                case 2:
                    mImg01.setVisibility(View.VISIBLE);
                    mName01.setVisibility(View.VISIBLE);
                    showEnum(showList.get(0), mImg01, mName01);

                    mImg02.setVisibility(View.VISIBLE);
                    mName02.setVisibility(View.VISIBLE);
                    showEnum(showList.get(1), mImg02, mName02);
                    break;
                // Three or more enabled items: only the first three are shown, so with four
                // enabled the last one in enum order is dropped.
                default:
                    mImg01.setVisibility(View.VISIBLE);
                    mName01.setVisibility(View.VISIBLE);
                    showEnum(showList.get(0), mImg01, mName01);

                    mImg02.setVisibility(View.VISIBLE);
                    mName02.setVisibility(View.VISIBLE);
                    showEnum(showList.get(1), mImg02, mName02);

                    mImg03.setVisibility(View.VISIBLE);
                    mName03.setVisibility(View.VISIBLE);
                    showEnum(showList.get(2), mImg03, mName03);
                    break;
            }
        }
    }

    /**
     * 更新实际数据
     *
     * @param stateEnum
     */
    private void showEnum(StateEnum stateEnum, ImageView img, final TextView mName) {

        // Glide loads the icon asynchronously into img, using the context saved by showView.
        Glide.with(mContext)
                .load(stateEnum.getIcon())
                .into(img);

        switch (stateEnum) {
            case Dao:
                List<SaveBean> daoList = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Dao, true);
                // Only the first row returned is shown, with its name and then day + 1 days left:
                // if TimeUtils.delayTime gives 4, the label shows 5. With no rows, a fixed
                // placeholder text is shown instead.
                if (daoList.size() > 0) {
                    SaveBean daoBean = daoList.get(0);
                    int day = TimeUtils.delayTime(daoBean.getTime());
                    mName.setText(daoBean.getName() + "还剩" + (day + 1) + "天");
                } else {
                    mName.setText("倒计时为空");
                }


                break;
            // Follows the same first-row and day + 1 rule as the Dao case, but for its own type.
            case BirthDay:
                List<SaveBean> dayList = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.BirthDay, true);
                if (dayList.size() > 0) {
                    SaveBean dayBean = dayList.get(0);
                    int day = TimeUtils.delayTime(dayBean.getTime());
                    mName.setText(dayBean.getName() + "还剩" + (day + 1) + "天");
                } else {
                    mName.setText("提醒为空");
                }


                break;
            case Fest:
                List<SaveBean> festList = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Fest, true);
                if (festList.size() > 0) {
                    SaveBean festBean = festList.get(0);
                    int day = TimeUtils.delayTime(festBean.getTime());
                    mName.setText(festBean.getName() + "还剩" + (day + 1) + "天");
                } else {
                    mName.setText("提醒为空");
                }


                break;
            case Todo:
                /***
                 * 取完成占总数
                 */
                List<?> list = TodoBeanSqlUtil.getInstance().searchAll();
                // Shows the finished count over the total, so 3 finished of 5 items reads 3/5;
                // with no items the placeholder is shown, which also avoids 0/0.
                if (list.size() > 0){
                    mName.setText(TodoBeanSqlUtil.getInstance().searchAllFinish(true).size() + "/" + list.size());
                }else {
                    mName.setText("待办为空");
                }

                break;
            // Every other item shows the enum's own name as its text.
            default:
                mName.setText(stateEnum.getName());
                break;
        }
    }


}
