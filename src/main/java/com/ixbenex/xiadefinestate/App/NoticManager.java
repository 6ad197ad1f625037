/*
 * Posts and controls the ongoing notification through YYNoticSDK. The notification has three
 * buttons: one opens MainActivity, one toggles the overlay from StateLayoutViewSDK, and one closes
 * the notification. The overlay toggle flips the show-screen flag in DataUtil and the switch image
 * together, so the two stay in step. The static helpers collapse or expand the status bar by
 * calling hidden StatusBarManager methods through reflection.
 */
package com.ixbenex.xiadefinestate.App;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Activity.MainActivity;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.lang.reflect.Method;

public class NoticManager {
    private static final NoticManager ourInstance = new NoticManager();
    /**
     * Reused for every home click; each click builds a new intent in it.
     */
    private Intent mIntent;

    public static NoticManager getInstance() {
        return ourInstance;
    }

    private NoticManager() {

    }

    /**
     * Posts the notification and registers click handling for the three view ids passed at the end
     * of the call. It then sets the switch image to on only if overlay permission is granted and
     * the show-screen flag is true.
     */
    public void show(NoticEnum noticEnum) {
        switch (noticEnum) {
            case CutNotic:
                YYNoticSDK.getInstance().view(MyApp.getContext(), noticEnum.getNoticID(), R.layout.item_notice, R.drawable.icon,
                        false, false,new YYNoticSDK.OnRemoteViewClickListener() {
                            @Override
                            public void click(int noticeID, int viewId) {
                                switch (viewId){
                                    case R.id.bt_home:
                                        // The panel is collapsed first so the opened activity is
                                        // not hidden behind the notification shade.
                                        closeNotification(MyApp.getContext());
                                        mIntent = new Intent(MyApp.getContext(), MainActivity.class);
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(mIntent);
                                        break;
                                    case R.id.id_switch_layout:
                                        // Without overlay permission, this opens the permission
                                        // screen and returns, so the flag and switch stay as they
                                        // were.
                                        if (!YYPerUtils.hasOp()) {
                                            YYPerUtils.openOp();
                                            return;
                                        }
                                       // The flag is saved before the overlay is shown or hidden,
                                       // so a later show call draws the switch to match.
                                       boolean showScreen = DataUtil.getShowScreen(MyApp.getContext());
                                            if(showScreen){
                                                DataUtil.setShowScreen(MyApp.getContext(),false);
                                                YYNoticSDK.getInstance().setImageViewResource(noticeID, R.id.id_switch, R.drawable.switch_off);
                                                StateLayoutViewSDK.getInstance().hide();
                                                //相反隐藏
                                            }else{
                                                DataUtil.setShowScreen(MyApp.getContext(),true);
                                                YYNoticSDK.getInstance().setImageViewResource(noticeID, R.id.id_switch, R.drawable.switch_on);
                                                StateLayoutViewSDK.getInstance().showView(MyApp.getContext());
                                            }

                                        break;

                                    case R.id.id_close:
                                        //关闭通知栏
                                        YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), noticeID);
                                        DataUtil.setCutNotic(MyApp.getContext(), false);

                                        break;
                                }
                            }
                        },  R.id.id_switch_layout,R.id.bt_home,R.id.id_close);
                break;
            default:
                break;
        }
        // Runs after every call, so a reposted notification always shows the switch matching the
        // saved state and current permission.
        if(YYPerUtils.hasOp()&& DataUtil.getShowScreen(MyApp.getContext())){
            YYNoticSDK.getInstance().setImageViewResource(noticEnum.getNoticID(), R.id.id_switch, R.drawable.switch_on);
        }else{
            YYNoticSDK.getInstance().setImageViewResource(noticEnum.getNoticID(), R.id.id_switch, R.drawable.switch_off);

        }


    }


    /**
     * Calls collapse on Android up to Jelly Bean and collapsePanels after that. Any failure,
     * including a null service, is printed and ignored.
     */
    public static void closeNotification(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();

        }
    }

    public static void expandNotification(Context context) {
        // 获取状态栏service
        Object statusBarService = context.getSystemService("statusbar");
        // 获取状态栏class对象
        Class<?> statusBarClass = null;
        // With no status bar service there is nothing to call, so it returns early.
        if (null == statusBarService) {
            return;
        }
        try {
            statusBarClass = Class.forName("android.app.StatusBarManager");

            Method expand = null;

            // On versions after Jelly Bean this calls expandSettingsPanel, which opens the quick
            // settings panel rather than the notification list.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                expand = statusBarClass.getMethod("expand");
            } else {
                expand = statusBarClass.getMethod("expandSettingsPanel");
            }
            expand.setAccessible(true);
            expand.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only the posted notification; saved flags such as the show-screen state are
     * untouched.
     */
    public void hide(NoticEnum noticEnum) {
        YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), noticEnum.getNoticID());
    }

}
