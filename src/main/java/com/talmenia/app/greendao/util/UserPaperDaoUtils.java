/*
 * Stores and reads a user's exam and practice records (UserPaper rows) through the shared greenDAO
 * session, and turns them into paged report lists and question-id tables. The constructor picks up
 * the DAO only when DaoManager already has a session. Apart from that, every method catches any
 * Throwable, logs it through BUG and returns null, -1 or nothing instead of throwing. Upload
 * tracking works through UpLoadState: queryUpLoad reads rows whose state is not 1, and updateState
 * or updateAllState set it to 1. Calling either of those before the rows are sent removes them
 * from the next queryUpLoad.
 */
package com.talmenia.app.greendao.util;

import android.text.TextUtils;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.RecordGet;
import com.talmenia.app.entity.Report;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.UserPaperDao;
import com.talmenia.app.greendao.entity.UserPaper;
import com.talmenia.app.util.message.BUG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserPaperDaoUtils {
    private static final String TAG = UserPaperDaoUtils.class.getSimpleName();
    /**
     * Null when no DAO session existed at construction; any method that reaches it then throws
     * NullPointerException, which its catch block logs.
     */
    private UserPaperDao userPaperDao;

    public UserPaperDaoUtils() {
        if (DaoManager.getDaoSession() != null)
            userPaperDao = DaoManager.getDaoSession().getUserPaperDao();
    }

    public void insert(final List<UserPaper> papers) {
        try {
            if (papers == null || papers.isEmpty()) {
                return;
            }
            // The write is queued on greenDAO's async session inside one transaction, so this
            // method returns before the rows are stored, and failures inside the transaction never
            // reach this catch.
            userPaperDao.getSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // Rows whose key already exists are overwritten rather than rejected.
                    userPaperDao.insertOrReplaceInTx(papers);
                }
            });
        } catch (Throwable e) {
            BUG.Log(TAG, "insert papers error:" + e);
        }
    }


    /**
     * 保存考试记录
     */
    public void insertOrNot(final List<UserPaper> list) {
            try {
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Duplicates are found per user by record time, not by row key. Null records and
                // records without a time are skipped, and only records with no match are inserted.
                for (UserPaper userPaper : list) {
                    if(userPaper == null || TextUtils.isEmpty(userPaper.getRecordTime())) continue;
                    String recordTime = userPaper.getRecordTime();
                    // Keeps only the text before the first dot, so "X.123" becomes "X" and a
                    // stored time with or without a fraction still matches the LIKE below.
                    if(recordTime.contains("."))
                        recordTime = recordTime.substring(0,recordTime.indexOf("."));
                    // The LIKE '%time%' pattern matches any stored time of this user that contains
                    // the trimmed value.
                    List<UserPaper> pp = userPaperDao.queryBuilder().where(UserPaperDao.Properties.UserId.eq(userPaper.getUserId()),
                            UserPaperDao.Properties.RecordTime.like("%" + recordTime + "%")
                    ).list();
                    if (pp == null || pp.size() == 0) {
                        // Stored as already uploaded (state 1), so queryUpLoad will not return it.
                        userPaper.setUpLoadState(1);
                        userPaperDao.insert(userPaper);
                    }
                }

        } catch (Throwable e) {
            BUG.Log(TAG, "insertOrNot papers error:" + e);
        }
    }


    /**
     * Returns the row id greenDAO assigns, or -1 for a null record or when the insert throws.
     */
    public long insert(UserPaper paper) {
        long flag = -1;
        if (paper == null) {
            return flag;
        }
        try {
            flag = userPaperDao.insert(paper);
        } catch (Throwable e) {
            BUG.Log(TAG, "insertOrUpdate paper error:" + e);
        }
        return flag;
    }

    public List<UserPaper> queryByIds(List<Integer> ids) {
        try {
            if (ids == null || ids.isEmpty()) {
                return null;
            }

            // The ids are compared with the UserId column, so the result holds every record of
            // those users. Null or empty input returns null without querying.
            List<UserPaper> papers = userPaperDao.queryBuilder().where(UserPaperDao.Properties.UserId.in(ids)).list();
            return papers;
        } catch (Throwable e) {
            BUG.Log(TAG, "query paper error:" + e);
        }
        return null;
    }

    /**
     * 获取练习和测试记事
     */
    public List<Report> queryReports(String subjectId, Integer chapterId, int type, int page) {
        // Reads one page of 15 records for the logged-in account, subject and do-type, newest
        // RecordTime first, and builds a titled Report for each. An empty subject returns null; no
        // matching rows give an empty list.
        try {
            if (TextUtils.isEmpty(subjectId)) {
                return null;
            }
            List<Report> reports = new ArrayList<>();
            QueryBuilder<UserPaper> queryBuilder = userPaperDao.queryBuilder();
            if (page == 0)
                page = 1;
            // Page 0 is treated as page 1, so page 1 starts at offset 0 and page 3 at offset 30.
            int offset = (page - 1) * 15;
            queryBuilder.where(UserPaperDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()),
                    UserPaperDao.Properties.SubcourseId.eq(subjectId), UserPaperDao.Properties.DoTypeId.eq(type));
            // A chapterId of 0 means all chapters; a null chapterId throws on unboxing, and the
            // method then returns null.
            if (chapterId != 0)
                queryBuilder.where(UserPaperDao.Properties.ChapterId.eq(chapterId));
            queryBuilder.offset(offset);
            queryBuilder.limit(15);
            List<UserPaper> papers = queryBuilder.orderDesc(UserPaperDao.Properties.RecordTime).list();
            if (papers != null && !papers.isEmpty()) {
                Report report;
                for (UserPaper paper : papers) {
                    report = new Report();
                    report.setDidRecordId(paper.get_id().intValue());
                    // UserId is stored as text, so a non-numeric value throws here and the whole
                    // page comes back null.
                    report.setUserId(Integer.parseInt(paper.getUserId()));
                    report.setSubcourseId(paper.getSubcourseId());
                    // A nonzero paper id makes the record a mock exam titled with the paper's
                    // name. Otherwise it is a chapter test titled with the chapter name.
                    if (paper.getPaperId() != null && paper.getPaperId() != 0) {
                        report.setReportTitle("模拟考试-" + new PaperDaoUtils().queryPaperName(paper.getPaperId()));
                    } else {
                        String name = new CourseDaoUtils().queryZjName(paper.getChapterId());
                        report.setReportTitle("章节测试-" + name);
                    }

                    report.setRecordTime(paper.getRecordTime());
                    reports.add(report);
                }
            }
            return reports;
        } catch (Throwable e) {
            BUG.Log(TAG, "query paper error:" + e);
        }
        return null;
    }

    /**
     * 查询做题记录
     */
    public RecordGet queryRecordSet(long id) {
        // An id of 0 returns null without querying. An id with no row returns an empty RecordGet.
        if (id == 0) {
            return null;
        }
        try {
            RecordGet recordGet = new RecordGet();
            QueryBuilder<UserPaper> queryBuilder = userPaperDao.queryBuilder();
            queryBuilder.where(UserPaperDao.Properties._id.eq(id));
            UserPaper paper = queryBuilder.unique();
            Integer[][] ids = null;
            Paper paper1;
            List<QuestionLib> questions;
            if (paper != null) {
                recordGet.setSubcourse(new Course(paper.getSubcourseId(), paper.getCourseId()));
                recordGet.setDoTypeId(paper.getDoTypeId());
                // A record with a paper gets that paper's questions, and one with only a chapter
                // gets the chapter's questions. A record with neither gets only its course and
                // do-type.
                if (paper.getPaperId() != null && paper.getPaperId() != 0) {
                    paper1 = new PaperDaoUtils().queryById(paper.getPaperId());
                    if (paper1 != null) {
                        questions = new QuestionDaoUtils().queryByIds(paper1.getQuestionIds());
                        if (questions != null && !questions.isEmpty()) {
                            // Every row starts as an array of n nulls. The row of each non-null
                            // question is replaced by a pair {question id, question type id}, so
                            // with 3 questions ids[0] becomes a two-element array.
                            ids = new Integer[questions.size()][questions.size()];
                            for (int i = 0; i < questions.size(); i++) {
                                QuestionLib question = questions.get(i);
                                if (question != null) {
                                    ids[i] = new Integer[]{question.getId().intValue(), question.getQuestionTypeId().intValue()};
                                }
                            }
                        }
                        // Set even when no questions were found, leaving the table null.
                        recordGet.setQuestionIdTypes(ids);
                        recordGet.setPaper(paper1);
                    }
                } else if(paper.getChapterId() != null && paper.getChapterId() != 0){
                    ids = null;
                    questions = new QuestionDaoUtils().queryByChapterId(paper.getChapterId());
                    if (questions != null && !questions.isEmpty()) {
                        ids = new Integer[questions.size()][questions.size()];
                        for (int i = 0; i < questions.size(); i++) {
                            QuestionLib question = questions.get(i);
                            if (question != null) {
                                ids[i] = new Integer[]{question.getId().intValue(), question.getQuestionTypeId().intValue()};
                            }
                        }
                    }
                    // The chapter id comes first and the subcourse id second in this Course.
                    recordGet.setChapter(new Course(paper.getChapterId(),paper.getSubcourseId()));
                    recordGet.setQuestionIdTypes(ids);
                }
            }
            return recordGet;
        } catch (Throwable e) {
            BUG.Log(TAG, "query paper error:" + e);
        }
        return null;
    }

    /**
     * 未上传的记录
     */
    public List<UserPaper> queryUpLoad() {
        try {
            QueryBuilder<UserPaper> queryBuilder = userPaperDao.queryBuilder();
            // Every state other than 1 counts as not uploaded.
            queryBuilder.where(UserPaperDao.Properties.UpLoadState.notEq(1));
            return queryBuilder.list();
        } catch (Throwable e) {
            BUG.Log(TAG, "queryUpLoad paper error:" + e);
        }
        return null;
    }


    /**
     * 将未上传的记录逐条修改状态为已上传
     */
    public void updateState() {
        try {
            QueryBuilder<UserPaper> queryBuilder = userPaperDao.queryBuilder();
            // Uses the same filter as queryUpLoad and issues one UPDATE per row.
            queryBuilder.where(UserPaperDao.Properties.UpLoadState.notEq(1));
            List<UserPaper> papers = queryBuilder.list();
            if(papers == null || papers.isEmpty())
                return;
            for(UserPaper paper : papers ){
                if(paper != null ){
                    paper.setUpLoadState(1);
                    userPaperDao.update(paper);
                }
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "updateState paper error:" + e);
        }
    }

    /**
     * 用一条SQL把所有记录的状态修改为已上传
     */
    public void updateAllState() {
        try {
            // There is no WHERE clause, so every USER_PAPER row is set to 1 in one statement,
            // uploaded or not.
            String sql =
                    " UPDATE " +
                    "USER_PAPER" +
                    " SET " + UserPaperDao.Properties.UpLoadState.columnName + " = 1" +
                    " ";
            userPaperDao.getDatabase().execSQL(sql);
        } catch (Throwable e) {
            BUG.Log(TAG, "updateState paper error:" + e);
        }
    }
}
