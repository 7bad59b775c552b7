/*
 * Stores and reads DaysChall rows and tracks which ones still need uploading: a row counts as
 * pending while its UpLoadState is anything but 1. Rows come in through a batched background
 * transaction, a per-row duplicate check on user and record time, or a single insert. Queries
 * build Inforproblem entries for the current account or return raw rows. updateState and
 * updateAllState later set the flag to 1, and any Throwable is logged via BUG.Log and turned into
 * null, -1 or no action.
 */
package com.talmenia.app.greendao.util;

import android.text.TextUtils;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.entity.Inforproblem;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.DaysChallDao;
import com.talmenia.app.greendao.entity.DaysChall;
import com.talmenia.app.util.message.BUG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaysChallDaoUtils {
    private static final String TAG = "DaysChallDaoUtils";
    private DaysChallDao daysChallDao;

    public DaysChallDaoUtils() {
        if (DaoManager.getDaoSession() != null) {
            daysChallDao = DaoManager.getDaoSession().getDaysChallDao();
        }
    }

    public void insert(final List<DaysChall> daysChalls) {
        try {
            if (daysChalls == null || daysChalls.isEmpty()) {
                return;
            }
            // runInTx on an async session queues the transaction on another thread. This method
            // therefore returns before rows are written, and errors raised while the transaction
            // runs do not reach this catch.
            daysChallDao.getSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // Rows whose key already exists are replaced rather than rejected.
                    daysChallDao.insertOrReplaceInTx(daysChalls);
                }
            });
        } catch (Throwable e) {
            BUG.Log(TAG, "insert daysChalls error:" + e);
        }
    }

    public void insertOrNot(List<DaysChall> daysChalls) {
        try {
            if(daysChalls==null||daysChalls.isEmpty()){
                return;
            }
            // Rows are checked and inserted one by one outside any transaction; an exception on
            // one ends the loop, so earlier rows stay inserted and later ones go unchecked.
            for(DaysChall daysChall:daysChalls){
                // Null rows and rows with an empty record time are skipped without being stored.
                if(daysChall!=null&&!TextUtils.isEmpty(daysChall.getRecoredTime())){
                    String s = daysChall.getRecoredTime();
                    // Drops everything from the first dot, e.g. "12:30:05.250" becomes "12:30:05".
                    // A stored value with or without that fraction then still contains the search
                    // text for the LIKE match.
                    if(s.contains(".")){
                        s = s.substring(0,s.indexOf("."));
                    }
                    QueryBuilder<DaysChall> qb = daysChallDao.queryBuilder()
                            .where(DaysChallDao.Properties.UserId.eq(daysChall.getUserId()),
                                    DaysChallDao.Properties.RecoredTime.like("%"+s+"%"));
                    List<DaysChall> daysChallList = qb.list();
                    if(daysChallList==null||daysChallList.size()==0){
                        // Rows added here are flagged as uploaded, so queryUpLoad and updateState
                        // never pick them up.
                        daysChall.setUpLoadState(1);
                        daysChallDao.insert(daysChall);
                    }
                }
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "insertOrNot daysChalls error:" + e);
        }
    }

    /**
     * Returns the new row id, or -1 for null input or a failed insert.
     */
    public long insert(DaysChall daysChall) {
        if (daysChall == null) {
            return -1;
        }
        try {
            long row = daysChallDao.insert(daysChall);
            return row;
        } catch (Throwable e) {
            BUG.Log(TAG, "insertOrUpdate daysChall error:" + e);
        }
        return -1;
    }

    public List<Inforproblem> queryBySubCourseId(Integer subCourseId) {
        if (subCourseId == null) {
            return null;
        }
        try {
            List<Inforproblem> inforproblems = new ArrayList<>();
            QueryBuilder<DaysChall> qb = daysChallDao.queryBuilder();
            // Rows are limited to the logged-in account taken from DemoApplication; if
            // getAccount() returns null this throws and the method returns null.
            qb.where(DaysChallDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()));
            qb.and(DaysChallDao.Properties.CourseId.eq(subCourseId),DaysChallDao.Properties.DoTypeId.eq(1));
            List<DaysChall> daysChallList = qb.list();
            if (daysChallList != null && !daysChallList.isEmpty()) {
                for (DaysChall daysChall : daysChallList) {
                    if (daysChall != null) {
                        // Each entry carries the subCourseId passed in and takes its id from the
                        // row's chapter id.
                        Inforproblem inforproblem = new Inforproblem(subCourseId);
                        inforproblem.setId(daysChall.getChapterId());
                        String didQuestionIdSet = daysChall.getDidQuestionIdSet();
                        if(!TextUtils.isEmpty(didQuestionIdSet)){
                            // The id string is split on commas and each piece is parsed, e.g.
                            // "3,7,12" gives {3, 7, 12}. A piece that is not a plain integer, such
                            // as " 7" or an empty piece, throws and makes the whole method return
                            // null.
                            String[] didQuestionIdSets = didQuestionIdSet.split(",");
                            Integer[] integers = new Integer[didQuestionIdSets.length];
                            for(int i=0;i<didQuestionIdSets.length;i++){
                                integers[i]=Integer.parseInt(didQuestionIdSets[i]);
                            }
                            inforproblem.setDidQuestionIds(integers);
                        }
                        inforproblems.add(inforproblem);
                    }
                }
            }
            // An empty list means no matching rows; null means null input or an error.
            return inforproblems;
        } catch (Throwable e) {
            BUG.Log(TAG, "query daysChall error:" + e);
        }
        return null;
    }

    public List<DaysChall> queryByChapterId(Integer chapterId) {
        if (chapterId == null) {
            return null;
        }
        try {
            return daysChallDao.queryBuilder()
                    .where(DaysChallDao.Properties.ChapterId.eq(chapterId))
                    .list();
        } catch (Throwable e) {
            BUG.Log(TAG, "query daysChall error:" + e);
        }
        return null;
    }

    public List<DaysChall> queryByIds(List<Integer> ids) {
        try {
            if (ids != null && !ids.isEmpty()) {
                // Matches the given ids against the UserId column; a null or empty list returns
                // null without querying.
                return daysChallDao.queryBuilder()
                        .where(DaysChallDao.Properties.UserId.in(ids))
                        .list();
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "query daysChall error:" + e);
        }
        return null;
    }

    public List<DaysChall> queryUpLoad() {
        try {
            // Returns the rows still pending upload, the same selection that updateState later
            // marks.
            return daysChallDao.queryBuilder()
                    .where(DaysChallDao.Properties.UpLoadState.notEq(1))
                    .list();
        } catch (Throwable e) {
            BUG.Log(TAG, "query daysChall error:" + e);
        }
        return null;
    }

    public void updateState() {
        try {
            // Each pending row is written by its own update outside a transaction. An error
            // partway leaves earlier rows set to 1 and the rest still pending.
            List<DaysChall> daysChalls = daysChallDao.queryBuilder().where(DaysChallDao.Properties.UpLoadState.notEq(1))
                    .list();
            if (daysChalls != null && !daysChalls.isEmpty()) {
                for (DaysChall daysChall : daysChalls) {
                    if (daysChall != null) {
                        daysChall.setUpLoadState(1);
                        daysChallDao.update(daysChall);
                    }
                }
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "updateState daysChall error:" + e);
        }
    }

    public void updateAllState() {
        try {
            // Sets the flag on every row in DAYS_CHALL, pending or not; the column name comes from
            // the DAO property while the table name is written out here.
            String sql=" UPDATE DAYS_CHALL SET "+ DaysChallDao.Properties.UpLoadState.columnName +" = 1 ";
            // Raw SQL bypasses entity objects, so DaysChall instances already in memory keep their
            // old upLoadState value.
            daysChallDao.getDatabase().execSQL(sql);
        } catch (Throwable e) {
            BUG.Log(TAG, "updateState daysChall error:" + e);
        }
    }
}
