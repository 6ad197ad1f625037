/*
 * Shows the saved entries of the Dao type as a list, reloading them from SaveBeanSqlUtil on each
 * resume so that changes made in DaoAddActivity appear on return. When the query finds nothing, an
 * empty view replaces the list, and tapping its label opens DaoAddActivity. The adapter appends
 * one extra row holding an add button. Tapping any other row offers a bottom menu that either
 * passes the entry's saveID to DaoAddActivity for editing or deletes the entry from the database
 * and the in-memory list together. Leaving by the back button turns off the Dao show flag in
 * DataUtil when no entries remain.
 */
package com.ixbenex.xiadefinestate.State;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Activity.BaseActivity;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.ActivityUtil;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class DaoListActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    ImageView mIdEmptyImg;
    TextView mIdEmptyName;
    LinearLayout mIdEmpty;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_list);
        // Must run before the title bar listener is set, since mIdTitleBar stays null until
        // findViewById binds it.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View titleTextView) {

            }

            @Override
            public void onBackClick(View backImageView) {
                // Re-queries instead of using the adapter's list, so deletes made on this screen
                // are counted; with zero entries left the Dao state is marked hidden before
                // closing.
                if (SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Dao, true).size() == 0)
                    DataUtil.setShowStateEnum(MyApp.getContext(), StateEnum.Dao, false);
                finish();
            }

            @Override
            public void onMenuClick(View menuImageView) {
                ActivityUtil.skipActivity(DaoListActivity.this, DaoAddActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a new adapter with fresh data replaces the old
        // one after an add or edit.
        showListView();
    }

    private void showListView() {
        List<SaveBean> list = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Dao, true);
        // The list and the empty view exclude each other, and exactly one of them is visible after
        // this branch.
        if (list.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(new MyAdapter(list));
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmptyImg = findViewById(R.id.id_empty_img);
        mIdEmptyName = findViewById(R.id.id_empty_name);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mIdEmptyName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_empty_name:
                ActivityUtil.skipActivity(this, DaoAddActivity.class);
                break;
        }
    }

    //----------------------------- 适配器对象 -------------------------//
    private  class  MyAdapter extends BaseAdapter{

        /**
         * Holds the queried list itself, so a delete removes from it directly and the rows follow
         * without a new query.
         */
        private List<SaveBean> mList ;

        public MyAdapter(List<SaveBean> list ) {
            mList = list ;
        }

        @Override
        public int getCount() {
            // One extra slot for the trailing add-button row: with 3 entries the count is 4, and
            // position 3 is the button.
            return mList.size()+1;
        }

        @Override
        public Object getItem(int position) {
            // Rows read mList by position inside getView, so no item or id lookup is provided.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call and convertView is not reused, so each row's
            // listeners close over its own bean and position.
            View view = View.inflate(DaoListActivity.this,R.layout.item_add_dao,null);
            LinearLayout mLayout = view.findViewById(R.id.id_main_layout);
            TextView mBut = view.findViewById(R.id.bt_add);
            TextView mName = view.findViewById(R.id.id_name);
            TextView mDetail = view.findViewById(R.id.id_detail);
            TextView mDay = view.findViewById(R.id.id_day);
            RoundedImageView mImg = view.findViewById(R.id.id_img);
            // A position equal to the list size selects the add-button row, and the entry layout
            // is hidden there.
            if (position == mList.size()){
                mLayout.setVisibility(View.GONE);
                mBut.setVisibility(View.VISIBLE);

                mBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DaoListActivity.this, DaoAddActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                mLayout.setVisibility(View.VISIBLE);
                mBut.setVisibility(View.GONE);

                final SaveBean saveBean = mList.get(position);
                String imageUrl = saveBean.getImg();
                // Falls back to a bundled drawable when the image path is empty or null.
                if (!TextUtils.isEmpty(imageUrl))
                    Glide.with(DaoListActivity.this).load(imageUrl).into(mImg);
                else
                    Glide.with(DaoListActivity.this).load(R.drawable.sicon_home_empty).into(mImg);
                mName.setText(saveBean.getName());
                mDetail.setText(saveBean.getDate() + "   " + TimeUtils.getWeekDay(saveBean.getTime()));
                // Shows the value of TimeUtils.delayTime plus one, so a result of 0 displays as 1
                // before the day suffix.
                mDay.setText((TimeUtils.delayTime(saveBean.getTime()) +1)+ "天");

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] strs = new String[]{"重新编辑","删除该条"};
                        YYSDK.getInstance().showBottomListMenu(DaoListActivity.this, null, strs, new OnSelectListener() {
                            @Override
                            public void onSelect(int which, String text) {
                                // which is the index into strs: 0 is the edit entry and 1 is the
                                // delete entry.
                                switch (which){
                                    case 0:
                                        Intent intent = new Intent(DaoListActivity.this, DaoAddActivity.class);
                                        // saveID identifies the entry for DaoAddActivity to edit,
                                        // and onResume reloads the list on return.
                                        intent.putExtra("saveID",saveBean.getSaveID());
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        // The database row and the list element are removed
                                        // together before notifyDataSetChanged redraws, which
                                        // moves the add-button row up: deleting position 1 of 3
                                        // leaves a count of 3 with the button at position 2.
                                        SaveBeanSqlUtil.getInstance().delByID(saveBean.getSaveID());
                                        mList.remove(position);
                                        notifyDataSetChanged();
                                        // After the last delete the empty view takes the list's
                                        // place, as in showListView.
                                        if (mList.size() ==0){
                                            mIdEmpty.setVisibility(View.VISIBLE);
                                            mIdListview.setVisibility(View.GONE);
                                        }
                                        break;
                                }

                            }
                        });
                    }
                });
            }

            return view;
        }
    }
}
