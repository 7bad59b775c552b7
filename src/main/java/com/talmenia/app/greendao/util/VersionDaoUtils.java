/*
 * Keeps local VersionData rows, looked up by VersionName, with a version value and an UpdateState
 * flag. queryAndUpdateState compares incoming rows with stored ones: new names are inserted, and
 * stored rows with a lower version take the new version and get state 0. Callers can then find
 * rows in a given state with queryByState and change the state with updateState. queryKmSet joins
 * the names of rows in state 1. As with the other DAO helpers, the DAO is null when no session
 * exists, and each method catches and logs any failure.
 */
package com.talmenia.app.greendao.util;

import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.VersionDataDao;
import com.talmenia.app.greendao.entity.VersionData;
import com.talmenia.app.util.message.BUG;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VersionDaoUtils {
    private static final String TAG = VersionDaoUtils.class.getSimpleName();
    private VersionDataDao versionDao;

    public VersionDaoUtils() {
        if (DaoManager.getDaoSession() != null)
            versionDao = DaoManager.getDaoSession().getVersionDataDao();
    }

    public void insert(final List<VersionData> verList) {
        try {
            if (verList == null || verList.isEmpty()) {
                return;
            }
            // Runs on the async session after return. Errors while scheduling are caught and
            // logged.
            versionDao.getSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    versionDao.insertOrReplaceInTx(verList);
                }
            });
        } catch (Throwable e) {
            BUG.Log(TAG, "insert Version error:" + e);
        }
    }


    public boolean insertOrReplace(VersionData verList) {
        boolean flag = false;
        try {
            // greenDAO returns the row id; only -1 is reported as false. An exception also leaves
            // false.
            flag = versionDao.insertOrReplace(verList) == -1 ? false : true;
            BUG.Log(TAG, "insertOrReplace Version :" + flag + "-->" + verList.toString());
        } catch (Throwable e) {
            BUG.Log(TAG, "insertOrReplace Version error:" + e);
        }
        return flag;
    }

    /**
     * Joins the names of all state-1 rows, each followed by a comma, so names 3 and 7 give "3,7,".
     * Returns an empty string when none match, and null only on error.
     */
    public String queryKmSet() {
        try {
            QueryBuilder<VersionData> queryBuilder = versionDao.queryBuilder();
            queryBuilder.where(VersionDataDao.Properties.UpdateState.eq(1));
            List<VersionData> versionDatas = queryBuilder.list();
            StringBuilder builder = new StringBuilder();
            if (versionDatas != null && !versionDatas.isEmpty()) {
                for (VersionData data : versionDatas) {
                    if (data != null)
                        builder.append(data.getVersionName() + ",");
                }
            }
            return builder.toString();
        } catch (Throwable e) {
            BUG.Log(TAG, "query Version error:" + e);
        }
        return null;
    }

    /**
     * Looks up by VersionName, not by row key. A null name returns null without querying.
     */
    public VersionData queryById(Integer versionName) {
        if (versionName == null) {
            return null;
        }
        try {
            QueryBuilder<VersionData> queryBuilder = versionDao.queryBuilder();
            queryBuilder.where(VersionDataDao.Properties.VersionName.eq(versionName));
            return queryBuilder.unique();
        } catch (Throwable e) {
            BUG.Log(TAG, "query Version error:" + e);
        }
        return null;
    }

    /**
     * The callback runs at most once, after the whole list, and only if some row was inserted or
     * updated.
     */
    public void queryAndUpdateState(List<VersionData> list, OffLineQuestionDataUtil.UpdateCallBack updateCallBack) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }
            boolean c = false;

            for (VersionData versionData : list) {
                if (versionData == null) continue;
                QueryBuilder<VersionData> queryBuilder = versionDao.queryBuilder();
                queryBuilder.where(VersionDataDao.Properties.VersionName.eq(versionData.getVersionName()));
                // unique() throws if two stored rows share a name, which stops the loop before the
                // callback.
                VersionData version = queryBuilder.unique();
                if (version == null) {
                    versionDao.insert(versionData);
                    c = true;
                } else if (version.getVersion().compareTo(versionData.getVersion()) < 0) {
                    //目录版本号不一致
                    version.setUpdateState(0);
                    // A stored version equal to or higher than the incoming one is left as it is.
                    version.setVersion(versionData.getVersion());

                    versionDao.update(version);
                    c = true;
                }
            }
            if (c && updateCallBack != null)
                updateCallBack.callback();
        } catch (Throwable e) {
            BUG.Log(TAG, "queryAndUpdateState Version error:" + e);
        }
    }

    /**
     * 更新版本状态
     */
    public void updateState(Integer versionName, int state) {
        try {
            QueryBuilder<VersionData> queryBuilder = versionDao.queryBuilder();
            queryBuilder.where(VersionDataDao.Properties.VersionName.eq(versionName));
            VersionData version = queryBuilder.unique();
            if (version != null) {
                version.setUpdateState(state);
            }
            versionDao.update(version);
        } catch (Throwable e) {
            BUG.Log(TAG, "updateState Version error:" + e);
        }
    }

    /**
     * Returns every row in the given state, or null on error.
     */
    public List<VersionData> queryByState(int state) {
        try {
            QueryBuilder<VersionData> queryBuilder = versionDao.queryBuilder();
            queryBuilder.where(VersionDataDao.Properties.UpdateState.eq(state));
            return queryBuilder.list();
        } catch (Throwable e) {
            BUG.Log(TAG, "queryState Version error:" + e);
        }
        return null;
    }
}
