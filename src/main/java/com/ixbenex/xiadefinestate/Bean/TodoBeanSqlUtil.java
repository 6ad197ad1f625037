package com.ixbenex.xiadefinestate.Bean;

import com.ixbenex.xiadefinestate.AD.MyApp;

import java.util.List;

public class TodoBeanSqlUtil {
    private static final TodoBeanSqlUtil ourInstance = new TodoBeanSqlUtil();

    public static TodoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TodoBeanSqlUtil() {
    }

    // Fetched on every call: the session belongs to the current Application.
    private TodoBeanDao dao() {
        return MyApp.getDaoSession().getTodoBeanDao();
    }

    /** Inserts, or replaces (updates) the row with the same todoID. */
    public void add(TodoBean bean) {
        dao().insertOrReplace(bean);
    }

    public void delByID(String todoID) {
        dao().queryBuilder().where(TodoBeanDao.Properties.TodoID.eq(todoID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<TodoBean> searchAll() {
        return dao().loadAll();
    }

    public List<TodoBean> searchAllFinish(boolean isFinish) {
        return dao().queryBuilder().where(TodoBeanDao.Properties.IsFinish.eq(isFinish)).list();
    }
}
