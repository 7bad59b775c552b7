/*
 * Reads and writes CourseData rows through the DAO taken from DaoManager's session, keyed by zj
 * for single chapters and by km for groups of them. queryByKmId also calls QuestionDaoUtils for
 * each chapter and attaches question id and type pairs to the Course objects it builds. Every
 * method catches any Throwable and logs it through BUG.Log. It then falls back to false, null or
 * doing nothing, so callers see failures only as those values.
 */
package com.talmenia.app.greendao.util;

import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.greendao.dao.CourseDataDao;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.entity.CourseData;
import com.talmenia.app.util.message.BUG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CourseDaoUtils {
    private static final String TAG = "CourseDaoUtils";
    private CourseDataDao courseDao;

    /**
     * If no session exists yet, courseDao stays null; later calls then fail inside their try
     * blocks and return their fallback value.
     */
    public CourseDaoUtils() {
        if (DaoManager.getDaoSession() != null) {
            courseDao = DaoManager.getDaoSession().getCourseDataDao();
        }
    }

    public boolean insertOrReplace(CourseData courseData) {
        boolean flag;
        try {
            long data = courseDao.insertOrReplace(courseData);
            // Only -1 counts as failure; any other returned row id is taken as success.
            flag = data != -1;
            BUG.Log(TAG, "insertOrReplace Course :" + flag + "-->" + courseData.toString());
        } catch (Throwable e) {
            flag = false;
            BUG.Log(TAG, "insertOrReplace Course error:" + e);
        }
        return flag;
    }

    public String queryKmName(Integer zj) {
        try {
            QueryBuilder<CourseData> qb = courseDao.queryBuilder();
            qb.where(CourseDataDao.Properties.Zj.eq(zj));
            // unique() returns null when nothing matches and throws when more than one row has
            // this zj, which the catch turns into a null result.
            CourseData courseData = qb.unique();
            if (courseData != null) {
                return courseData.getKm_name();
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "query Course error:" + e);
        }
        return null;
    }

    public List<Integer> queryChapterIds(Integer km) {
        try {
            List<CourseData> courseDatas = courseDao.queryBuilder()
                    .where(CourseDataDao.Properties.Km.eq(km))
                    .list();
            // No match gives an empty list while an error gives null, so callers can tell the two
            // apart.
            List<Integer> chapterIds = new ArrayList<>();
            if (courseDatas != null && !courseDatas.isEmpty()) {
                for (CourseData courseData : courseDatas) {
                    if(courseData!=null){
                        chapterIds.add(courseData.getZj());
                    }
                }
            }
            return chapterIds;
        } catch (Throwable e) {
            BUG.Log(TAG, "query Course error:" + e);
        }
        return null;
    }

    public String queryZjName(Integer zj) {
        try {
            QueryBuilder<CourseData> qb = courseDao.queryBuilder();
            qb.where(CourseDataDao.Properties.Zj.eq(zj));
            CourseData courseData = qb.unique();
            if (courseData != null) {
                return courseData.getName();
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "query Course error:" + e);
        }
        return null;
    }

    public List<Course> queryByKmId(int km) {
        try {
            List<CourseData> courseDatas = courseDao.queryBuilder()
                    .where(CourseDataDao.Properties.Km.eq(km))
                    .list();
            if (courseDatas != null && !courseDatas.isEmpty()) {
                List<Course> courses = new ArrayList<>();
                for (CourseData courseData : courseDatas) {
                    if(courseData!=null){
                        Course course = new Course();
                        Integer[][] questionIdTypes = null;
                        // A new QuestionDaoUtils and one question query are made for each chapter
                        // row.
                        List<QuestionLib> questionLibs = new QuestionDaoUtils().queryByChapterId(courseData.getZj());
                        if(questionLibs!=null&&!questionLibs.isEmpty()){
                            int n = questionLibs.size();
                            // Allocates n rows of length n, then replaces row i with a two-element
                            // {id, type} pair; a row whose QuestionLib is null keeps its n null
                            // entries. Example: three libraries with the middle one null give
                            // {5,1}, {null,null,null}, {9,2}.
                            questionIdTypes = new Integer[n][n];
                            for(int i=0;i<questionLibs.size();i++){
                                QuestionLib questionLib = questionLibs.get(i);
                                if(questionLib!=null){
                                    // each row: question id and question type id
                                    questionIdTypes[i]=new Integer[]{questionLib.getId().intValue(),questionLib.getQuestionTypeId().intValue()};
                                }
                            }
                        }
                        // Stays null when the chapter has no question libraries.
                        course.setQuestionIdTypes(questionIdTypes);
                        course.setId(courseData.getZj());
                        course.setName(courseData.getName());
                        courses.add(course);
                    }
                }
                // When no row has this km, the method falls through and returns null, unlike
                // queryChapterIds.
                return courses;
            }
        } catch (Throwable e) {
            BUG.Log(TAG, "query Course error:" + e);
        }
        return null;
    }

    public void deleteByKmId(Integer km) {
        if (km == null) {
            return;
        }
        try {
            QueryBuilder<CourseData> qb = courseDao.queryBuilder()
                    .where(CourseDataDao.Properties.Km.eq(km));
            // Deletes in SQL without detaching entities, so CourseData objects already loaded into
            // the session's identity scope are not removed from it.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Throwable e) {
            BUG.Log(TAG, "delete question error:" + e);
        }
    }
}
