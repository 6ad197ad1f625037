package com.ixbenex.xiadefinestate.Bean;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.App.StateEnum;

import java.util.List;

/** SaveBean rows; every list comes nearest date (smallest time) first. */
public class SaveBeanSqlUtil {
    private static final SaveBeanSqlUtil ourInstance = new SaveBeanSqlUtil();

    public static SaveBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SaveBeanSqlUtil() {
    }

    // Fetched on every call: the session belongs to the current Application.
    private SaveBeanDao dao() {
        return MyApp.getDaoSession().getSaveBeanDao();
    }

    /** Inserts, or replaces the row with the same saveID (the bean gets the row's new id). */
    public void add(SaveBean bean) {
        dao().insertOrReplace(bean);
    }

    public List<SaveBean> searchAll() {
        return dao().queryBuilder().orderAsc(SaveBeanDao.Properties.Time).list();
    }

    public SaveBean searchByID(String saveID) {
        if (saveID == null) {
            return null;
        }
        return dao().queryBuilder().where(SaveBeanDao.Properties.SaveID.eq(saveID)).unique();
    }

    public void delByID(String saveID) {
        dao().queryBuilder().where(SaveBeanDao.Properties.SaveID.eq(saveID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<SaveBean> searchAllByType(StateEnum type, boolean isShow) {
        return dao().queryBuilder().where(SaveBeanDao.Properties.Type.eq(type.toString()),
                SaveBeanDao.Properties.IsShow.eq(isShow)).orderAsc(SaveBeanDao.Properties.Time).list();
    }

    public List<SaveBean> searchAllByTypeAll(StateEnum type) {
        return dao().queryBuilder().where(SaveBeanDao.Properties.Type.eq(type.toString()))
                .orderAsc(SaveBeanDao.Properties.Time).list();
    }
}
