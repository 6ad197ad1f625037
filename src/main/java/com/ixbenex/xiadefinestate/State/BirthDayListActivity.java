/*
 * Shows the stored birthday records as a list, or an empty view when there are none, and opens
 * BirthDayAddActivity for adding and editing. onResume queries the store and builds a new adapter
 * each time, so records saved or changed on the add screen appear on return. The adapter appends a
 * final add row. A tap on a record row opens a menu that either edits the record, by passing its
 * saveID to the add screen, or deletes it from both the store and the shown list. Going back with
 * no birthday records left clears a flag that DataUtil keeps for the birthday type.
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

public class BirthDayListActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    ImageView mIdEmptyImg;
    TextView mIdEmptyName;
    LinearLayout mIdEmpty;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list);
        initView();

        // Title bar: the menu button opens an empty add screen, and back updates the flag before
        // finishing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(BirthDayListActivity.this, BirthDayAddActivity.class);
            }

            @Override
            public void onBackClick(View v) {
                // When no birthday records remain, the birthday type's show flag is turned off.
                // With one or more records the flag is left as it was.
                if(SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.BirthDay,true).size()==0){
                    DataUtil.setShowStateEnum(MyApp.getContext(),StateEnum.BirthDay,false);
                }
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and after each return from the add screen, so the list reflects the
        // store each time the screen comes back.
        showListView();
    }

    private void showListView() {
        List<SaveBean> list = SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.BirthDay,true);
        // With zero records, only the empty view shows, and the previous adapter stays in place on
        // the hidden list.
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
        // The empty view's text is the only tap target registered here, and it opens a blank add
        // screen.
        mIdEmptyName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_empty_name:
                ActivityUtil.skipActivity(BirthDayListActivity.this, BirthDayAddActivity.class);
                break;
        }
    }

    /**
     * Works on the list it is given. Deleting a row changes that same list, and a fresh query
     * replaces it at the next onResume.
     */
    private class MyAdapter extends BaseAdapter {
        private List<SaveBean> mList;

        public MyAdapter(List<SaveBean> list) {
            this.mList = list;
        }

        // One extra row at the end holds the add button
        @Override
        public int getCount() {
            return mList.size()+1;
        }

        @Override
        public Object getItem(int position) {
            // Rows are built from position and mList directly, so nothing here relies on these two
            // stubs.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, final View convertView, ViewGroup parent) {
            // Every call inflates a new row from item_add_birth and ignores convertView, so each
            // row's views and listeners are set from scratch.
            View view = View.inflate(BirthDayListActivity.this, R.layout.item_add_birth, null);
            LinearLayout layout = view.findViewById(R.id.id_main_layout);
            TextView add = view.findViewById(R.id.bt_add);
            TextView name = view.findViewById(R.id.id_name);
            TextView detail = view.findViewById(R.id.id_detail);
            TextView day = view.findViewById(R.id.id_day);
            RoundedImageView img = view.findViewById(R.id.id_img);

            // The position equal to the list size is the extra row. With 3 records, positions 0 to
            // 2 show records and position 3 shows only the add button.
            if(position == mList.size()){
                layout.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BirthDayListActivity.this,BirthDayAddActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                layout.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                final SaveBean bean = mList.get(position);
                String url = bean.getImg();
                // Records saved without a picture have an empty path, and they show the
                // placeholder drawable instead.
                if(!TextUtils.isEmpty(url)){
                    Glide.with(BirthDayListActivity.this).load(url).into(img);
                }else{
                    Glide.with(BirthDayListActivity.this).load(R.drawable.sicon_home_empty).into(img);
                }
                name.setText(bean.getName());
                // Shows the date text as the add screen formatted it, followed by the weekday that
                // TimeUtils derives from the stored time.
                detail.setText(bean.getDate() + "   " + TimeUtils.getWeekDay(bean.getTime()));
                // Java evaluates this left to right, so if delayTime returns a number, the 1 is
                // added before the text is joined; for example, 4 shows as 5天.
                day.setText(TimeUtils.delayTime(bean.getTime()) + 1 + "天");

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] strings = new String[]{"重新编辑", "删除该条"};
                        YYSDK.getInstance().showBottomListMenu(BirthDayListActivity.this, null, strings, new OnSelectListener() {
                            @Override
                            public void onSelect(int index, String text) {
                                // Index 0 is the first menu entry and opens the add screen for
                                // this record; index 1 deletes the record.
                                switch (index) {
                                    case 0:
                                        Intent intent = new Intent(BirthDayListActivity.this,BirthDayAddActivity.class);
                                        // The add screen reads this extra in onCreate and loads
                                        // the record on its first onResume.
                                        intent.putExtra("saveID",bean.getSaveID());
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        // The record leaves the store first, then the same
                                        // position leaves the adapter's list, and the redraw
                                        // removes the row without a new query.
                                        SaveBeanSqlUtil.getInstance().delByID(bean.getSaveID());
                                        mList.remove(position);
                                        notifyDataSetChanged();
                                        // The extra add row stays while records exist, so the last
                                        // deletion has to switch to the empty view by hand.
                                        if (mList.size() == 0) {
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
