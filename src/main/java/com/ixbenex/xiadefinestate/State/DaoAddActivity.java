/*
 * Creates or edits one stored record of the StateEnum.Dao type, made of a name, a date and an
 * optional square-cropped picture, through SaveBeanSqlUtil. An optional saveID extra from the
 * launching intent selects editing. onResume then fills the fields from that record once, and on
 * every resume it shows the current date and any picture. The picture comes through a consent
 * dialog, a permission request, a photo picker and a cropper, each started from the previous
 * callback; the date comes from a date picker. Save checks the name and date, writes the record
 * and closes the screen, in some cases only after an ad.
 */
package com.ixbenex.xiadefinestate.State;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiadefinestate.AD.ADSDK;
import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Activity.BaseActivity;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.ImgUtil;
import com.ixbenex.xiadefinestate.Util.LayoutDialogUtil;
import com.ixbenex.xiadefinestate.Util.RandomUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

public class DaoAddActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    MyEditView mIdEditName;
    TextView mIdEditDate;
    RoundedImageView mIdEditImg;
    TextView mBtSave;
    /**
     * Stays empty until a cropped picture is saved or a stored record supplies a path. It is saved
     * as it is, so records without a picture store an empty path.
     */
    private String mPath = "";
    /**
     * A null mSaveName means the stored record has not been loaded yet; it is set after that load
     * or once save reads the name field. mSaveID stays null for a new record until save runs.
     */
    private String mSaveID, mSaveName, mDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_add);
        initView();
        setTitle();

        // Null for a new record; holds an ID when the caller wants an existing record edited.
        mSaveID = getIntent().getStringExtra("saveID");

    }

    @Override
    public void onResume() {
        super.onResume();
        // While editing, the stored record fills the fields on the first resume only, so a
        // picture, date or name changed since then stays when the screen returns to the front.
        if (!TextUtils.isEmpty(mSaveID) && mSaveName == null) {
            SaveBean bean = SaveBeanSqlUtil.getInstance().searchByID(mSaveID);
            mPath = bean.getImg();
            mSaveName = bean.getName();
            mDate = bean.getDate();
            if (!TextUtils.isEmpty(mSaveName)) mIdEditName.setText(mSaveName);
        }
        if (!TextUtils.isEmpty(mPath)) Glide.with(this).load(mPath).into(mIdEditImg);
        // A new record with no chosen date shows TimeUtils.getCurrentDate(), so the date check at
        // save only stops a save if that call returns empty.
        if (TextUtils.isEmpty(mDate)) mDate = TimeUtils.getCurrentDate();
        mIdEditDate.setText(mDate);
    }

    private void setTitle() {
        // Title and menu taps do nothing. Back closes the screen without saving and drops any
        // unsaved edits.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditDate = findViewById(R.id.id_edit_date);
        mIdEditImg = findViewById(R.id.id_edit_img);
        mBtSave = findViewById(R.id.bt_save);

        // Each listener is this activity, so onClick dispatches on the view ID.
        mIdEditDate.setOnClickListener(this);
        mIdEditImg.setOnClickListener(this);
        mBtSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_edit_date:
                // Nothing is stored when a date is picked; the new text waits in mDate until save.
                YYSDK.getInstance().choseDate(DaoAddActivity.this, true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int year, int month, int day) {
                        // Zero padding keeps month and day at two digits, so month 11 and day 5
                        // give 11月05日 after the year. This same text is handed to
                        // TimeUtils.getLongTime at save.
                        mDate = String.format("%d年%02d月%02d日", year, month, day);
                        mIdEditDate.setText(mDate);
                    }
                });
                break;
            case R.id.id_edit_img:
                // The flag records that the user once confirmed the storage notice. Until then
                // every tap shows the dialog first, and cancelling it leaves the flag unset and
                // picks nothing.
                if (DataUtil.getHasPer(MyApp.getContext())) {
                    addImg();
                } else {
                    LayoutDialogUtil.showSureDialog(DaoAddActivity.this, "温馨提示", "选择文件需要存储权限哦",
                            true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isOK) {
                                    if (isOK) {
                                        DataUtil.setHasPer(MyApp.getContext(), true);
                                        addImg();
                                    }
                                }
                            }, false);
                }
                break;
            case R.id.bt_save:
                // The name is taken from the field only at save time.
                mSaveName = mIdEditName.getText();
                if (TextUtils.isEmpty(mSaveName)) {
                    ToastUtil.warning("请输入名称！");
                    return;
                }
                if (TextUtils.isEmpty(mDate)) {
                    ToastUtil.warning("请选择日期！");
                    return;
                }
                // Editing keeps the incoming ID, and a new record gets one from
                // TimeUtils.createID. The field keeps that ID, so a later save from this screen
                // reuses it.
                if (TextUtils.isEmpty(mSaveID)) {
                    mSaveID = TimeUtils.createID();
                }
                // The long value is derived from the date text and stored alongside it.
                long time = TimeUtils.getLongTime(mDate);
                // StateEnum.Dao.toString() separates these records from birthdays in type queries.
                // The value after the picture path is the number of records searchAll returns
                // right now; for example, seven stored records give 7.
                SaveBeanSqlUtil.getInstance().add(new SaveBean(null, mSaveID, mSaveName,
                        StateEnum.Dao.toString(), "", mDate, time, false, false, mPath, SaveBeanSqlUtil.getInstance().searchAll().size(), false, true, null, false));
                ToastUtil.success("保存成功！");

                // With ADSDK.mIsGDT set, saving closes the screen at once with no ad.
                if (ADSDK.mIsGDT) {
                    finish();
                } else {
                    // Occasionally show an ad before closing
                    if (RandomUtil.getRandomNum(1, 5) == 2) {
                        // finish is called from the ad callback for both outcomes of isOK.
                        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isOK) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }


                break;
        }
    }

    private void addImg() {
        String text = "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等";
        // The permission helper gets this rationale text, and the picker opens only on a granted
        // result.
        YYPerUtils.sdMIThree(DaoAddActivity.this, text, new OnPerListener() {
            @Override
            public void result(boolean isOK, String message) {
                if (isOK) {
                    YYChoseSDK.getInstance(DaoAddActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // photos.get(0) takes the first pick, which the cropper trims to a
                            // square.
                            YYCutSDK.getInstance(DaoAddActivity.this).cut(photos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isOK, String msg, Bitmap bitmap) {
                                    if (isOK) {
                                        // Each successful crop is saved as a PNG named by a new
                                        // ID, and mPath now points to that file. onResume keeps
                                        // this path because the stored record loads only on the
                                        // first resume.
                                        mPath = ImgUtil.saveBitmap(bitmap, TimeUtils.createID() + ".png");
                                        Glide.with(DaoAddActivity.this).load(mPath).into(mIdEditImg);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }


}
