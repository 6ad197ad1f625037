/*
 * Singleton helper for TIME_BEAN rows. It fetches the DAO from MyApp's session on each call, so
 * MyApp.onCreate must run first. Rows are addressed by timeID: lookup and delete both match it.
 */
package com.ixbenex.xiadefinestate.Bean;

import com.ixbenex.xiadefinestate.AD.MyApp;

import java.util.List;

public class TimeBeanSqlUtil {
    private static final TimeBeanSqlUtil ourInstance = new TimeBeanSqlUtil();

    public static TimeBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TimeBeanSqlUtil() {
    }

    // Fetched on every call: the session belongs to the current Application.
    private TimeBeanDao dao() {
        return MyApp.getDaoSession().getTimeBeanDao();
    }

    /** Inserts, or replaces the row with the same timeID. */
    public void add(TimeBean bean) {
        dao().insertOrReplace(bean);
    }

    public List<TimeBean> searchAll() {
        // loadAll applies no ORDER BY, unlike SaveBeanSqlUtil's lists, so rows come back in
        // whatever order SQLite returns them.
        return dao().loadAll();
    }

    public TimeBean searchByID(String timeID) {
        if (timeID == null) {
            return null;
        }
        return dao().queryBuilder().where(TimeBeanDao.Properties.TimeID.eq(timeID)).unique();
    }

    public void delByID(String timeID) {
        dao().queryBuilder().where(TimeBeanDao.Properties.TimeID.eq(timeID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
