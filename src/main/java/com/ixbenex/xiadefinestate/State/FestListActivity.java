/*
 * Lists the Fest entries from SaveBeanSqlUtil and lets the user tick or untick each one, saving
 * the choice at once. Each row shows a check or an uncheck icon according to the entry's isShow
 * value. A tap flips that value, swaps the icons and writes the bean back through add. The list is
 * reloaded into a new adapter on each resume. Leaving by the back button turns the Fest show flag
 * off in DataUtil when the filtered query finds no entries.
 */
package com.ixbenex.xiadefinestate.State;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Activity.BaseActivity;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.List;

public class FestListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fest_list);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View titleTextView) {

            }

            @Override
            public void onBackClick(View backImageView) {
                // Uses the filtered query with true, not onResume's searchAllByTypeAll, and runs
                // after the rows have saved their toggles, so the result reflects the latest
                // ticks.
                if (SaveBeanSqlUtil.getInstance().searchAllByType(StateEnum.Fest, true).size() == 0)
                    DataUtil.setShowStateEnum(MyApp.getContext(), StateEnum.Fest, false);
                finish();
            }

            @Override
            public void onMenuClick(View menuImageView) {
                // The menu closes the screen without the empty check made on back, so the Fest
                // flag is left as it was.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is set on each resume, so the rows show what is stored at that moment.
        List<SaveBean> list = SaveBeanSqlUtil.getInstance().searchAllByTypeAll(StateEnum.Fest);
        mIdListview.setAdapter(new MyAdapter(list));
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }

    private class MyAdapter extends BaseAdapter {
        private List<SaveBean> mList;

        public MyAdapter(List<SaveBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // There is no extra row here, unlike the Dao list, so an empty result shows an empty
            // list with no placeholder.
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
            // Inflated fresh on each call, so the check icons captured by the click listener
            // belong to this row only.
            View view = View.inflate(FestListActivity.this, R.layout.dao_show, null);
            TextView mNames = view.findViewById(R.id.id_name);
            TextView mDetail = view.findViewById(R.id.id_detail);
            RoundedImageView mImg = view.findViewById(R.id.id_img);
            final ImageView check = view.findViewById(R.id.id_check);
            final ImageView uncheck = view.findViewById(R.id.id_uncheck);

            final SaveBean saveBean = mList.get(position);
            mNames.setText(saveBean.getName());
            mDetail.setText(saveBean.getDate() + "   " + TimeUtils.getWeekDay(saveBean.getTime()));

            // Exactly one of the two icons is visible, matching isShow.
            if (saveBean.getIsShow()) {
                check.setVisibility(View.VISIBLE);
                uncheck.setVisibility(View.GONE);
            } else {
                check.setVisibility(View.GONE);
                uncheck.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveBean.getIsShow()) {
                        saveBean.setIsShow(false);
                        check.setVisibility(View.GONE);
                        uncheck.setVisibility(View.VISIBLE);
                    } else {
                        saveBean.setIsShow(true);
                        check.setVisibility(View.VISIBLE);
                        uncheck.setVisibility(View.GONE);
                    }
                    // add is called with the same bean on every tap, so the flipped isShow is
                    // stored immediately rather than when the screen is left.
                    SaveBeanSqlUtil.getInstance().add(saveBean);
                }
            });


            return view;
        }
    }
}
