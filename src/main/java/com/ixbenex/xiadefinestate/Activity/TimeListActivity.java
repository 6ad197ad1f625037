/*
 * Shows every stored TimeBean as a row with its colour and times, and routes adding, editing and
 * deleting. The list is reloaded from TimeBeanSqlUtil in onResume, so entries saved by
 * TimeAddActivity appear once that screen finishes. The title bar menu opens TimeAddActivity
 * without an ID to create an entry. Each row's edit button passes its timeID so the same screen
 * edits that entry.
 */
package com.ixbenex.xiadefinestate.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.Bean.TimeBean;
import com.ixbenex.xiadefinestate.Bean.TimeBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class TimeListActivity extends BaseActivity  {


    TitleBarView mIdTitleBar;
    LinearLayout mIdEmpty;
    ListView mIdListview;
    /**
     * Shared by the add and edit launches; each one builds a fresh Intent before starting.
     */
    private Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_list);
        initView();
        init();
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
               addTime();
            }
        });

    }

    private void addTime() {
        mIntent = new Intent(TimeListActivity.this, TimeAddActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate picks up changes made on the add or edit
        // screen.
        showListView();

    }

    private void showListView() {
        List<TimeBean> mTimeBeans = TimeBeanSqlUtil.getInstance().searchAll();
        // With no entries only the empty view is shown; otherwise it is hidden and a new adapter
        // wraps the fresh list.
        if (mTimeBeans.size()==0){
            mIdEmpty.setVisibility(View.VISIBLE);
        }else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setAdapter(new MyAdapter(mTimeBeans));
        }

    }

    private class MyAdapter extends BaseAdapter {
        private  List<TimeBean> mList;
        public MyAdapter(List<TimeBean> aList) {
            this.mList=aList;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=View.inflate(TimeListActivity.this, R.layout.item_time,null);
            ImageView mImgColor   = view.findViewById(R.id.img_color);
            TextView mIdTimeStart = view.findViewById(R.id.id_time_start);
            TextView mIdTimeEnd = view.findViewById(R.id.id_time_end);
            ImageView mIdEdit     = view.findViewById(R.id.id_edit);
            ImageView mIdDel      = view.findViewById(R.id.id_del);
            // The bean and position are captured by the listeners below, which run later when a
            // button is tapped.
            TimeBean mTimeBean=mList.get(position);
            mImgColor.setColorFilter(Color.parseColor(mTimeBean.getColor()));
            mIdTimeStart.setText("开始时间："+mTimeBean.getTimeStart());
            mIdTimeEnd.setText("结束时间："+mTimeBean.getTimeEnd());
            mIdEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(TimeListActivity.this, TimeAddActivity.class);
                    // Passing the timeID makes TimeAddActivity load this bean and save back under
                    // the same ID.
                    mIntent.putExtra("timeID",mTimeBean.getTimeID());
                    startActivity(mIntent);

                }
            });

            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletes from the store first, then from the adapter's list so the row
                    // disappears without a reload. notifyDataSetChanged rebinds every row, so
                    // positions captured by later rows shift down; deleting position 1 of 3 leaves
                    // rows 0 and 1.
                    TimeBeanSqlUtil.getInstance().delByID(mTimeBean.getTimeID());
                    mList.remove(position);
                    notifyDataSetChanged();
                    // Removing the last row brings back the empty view, matching what showListView
                    // shows for an empty store.
                    if (mList.size() == 0) mIdEmpty.setVisibility(View.VISIBLE);
                }
            });
            return view;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
