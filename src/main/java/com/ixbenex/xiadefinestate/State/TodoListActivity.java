package com.ixbenex.xiadefinestate.State;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Activity.BaseActivity;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.TodoBean;
import com.ixbenex.xiadefinestate.Bean.TodoBeanSqlUtil;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * The to-do list: add an item by its text, tap an item to mark it done or not done, delete it.
 */
public class TodoListActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    EditText mIdTodoEdit;
    TextView mBtAdd;
    LinearLayout mIdEmpty;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_list);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTodoEdit = findViewById(R.id.id_todo_edit);
        mBtAdd = findViewById(R.id.bt_add);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mBtAdd.setOnClickListener(this);
        // Only the back button acts; taps on the title and the menu are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                // With no item left the to-do state is switched off before the screen closes.
                if (TodoBeanSqlUtil.getInstance().searchAll().size() == 0)
                    DataUtil.setShowStateEnum(MyApp.getContext(), StateEnum.Todo, false);
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Reads all rows each time. When there are any, the list view gets a new adapter over that
     * fresh list; otherwise the empty view replaces the list.
     */
    private void showListView() {
        List<TodoBean> list = TodoBeanSqlUtil.getInstance().searchAll();
        if (list.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(new MyAdapter(list));
        } else {
            // Any old adapter is left in place but hidden.
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                // The text is trimmed, so input of only spaces counts as empty and is refused with
                // a warning toast.
                String text = mIdTodoEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.warning("请输入待办内容！");
                    return;
                }
                TodoBeanSqlUtil.getInstance().add(new TodoBean(null, TimeUtils.createID(), text, false, null));
                mIdTodoEdit.setText("");
                // Reloading makes the new row appear in the order searchAll returns.
                showListView();
                break;
        }
    }

    /**
     * Holds the list it was given and changes it directly on delete, so it stays in step with the
     * database without a reload.
     */
    private class MyAdapter extends BaseAdapter {
        private List<TodoBean> mList;

        public MyAdapter(List<TodoBean> list) {
            mList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so its listeners always belong to the bean
            // at this position.
            View view = View.inflate(TodoListActivity.this, R.layout.item_todo, null);
            ImageView check = view.findViewById(R.id.id_check);
            ImageView uncheck = view.findViewById(R.id.id_uncheck);
            TextView name = view.findViewById(R.id.id_name);
            ImageView del = view.findViewById(R.id.id_del);
            final TodoBean bean = mList.get(position);
            name.setText(bean.getText());
            check.setVisibility(bean.getIsFinish() ? View.VISIBLE : View.GONE);
            uncheck.setVisibility(bean.getIsFinish() ? View.GONE : View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped in place and saved by add, which replaces its existing
                    // row. notifyDataSetChanged then redraws the tick from the same object.
                    bean.setIsFinish(!bean.getIsFinish());
                    TodoBeanSqlUtil.getInstance().add(bean);
                    notifyDataSetChanged();
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TodoBeanSqlUtil.getInstance().delByID(bean.getTodoID());
                    mList.remove(position);
                    notifyDataSetChanged();
                    // Deleting the last item switches to the empty view through a full reload.
                    if (mList.size() == 0) showListView();
                }
            });
            return view;
        }
    }
}
