/*
 * Keeps per-day learning records in a local greenDAO table and turns them into summaries for
 * display. Records enter in three ways: replaced wholesale from a list, inserted only when the
 * user has no row for that day yet, or merged into an existing row for the same user, course and
 * exact date string. An upload flag ties the methods together: merging sets it to 0, and
 * queryUpLoad lists the current user's rows whose flag is not 1. updateState and updateAllState
 * set the flag back to 1. The read methods scope their queries to the logged-in account's id and
 * return null when no account is present.
 */
package com.talmenia.app.greendao.util;

import android.database.Cursor;
import android.text.TextUtils;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.LearnRecordDao;
import com.talmenia.app.greendao.entity.LearnRecord;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class LearnRecordDaoUtils {

    /**
     * Values for insertOrUpdate's learnType; only QUESTION_LEARN_RECORD changes the question
     * counters, and any other value merges just the learn time.
     */
    public static final int VIDEO_LEARN_RECORD = 1;
    public static final int QUESTION_LEARN_RECORD = 0;
    private static final String TAG = "LearnRecordDaoUtils";
    /**
     * Stays null when DaoManager has no session, in which case each method's catch block logs the
     * failure and returns its fallback value.
     */
    private LearnRecordDao learnRecordDao;

    public LearnRecordDaoUtils() {
        if (DaoManager.getDaoSession() != null)
            learnRecordDao = DaoManager.getDaoSession().getLearnRecordDao();
    }

    /**
     * 替换本地数据
     * */
    public void insert(final List<LearnRecord> records) {
        try {
            if (records != null && !records.isEmpty()){
                // The transaction runs on greenDAO's async session, so this method returns before
                // the rows are written; insertOrReplace overwrites any row that has the same
                // primary key.
                learnRecordDao.getSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        learnRecordDao.insertOrReplaceInTx(records);
                    }
                });
            }
        } catch (Throwable throwable) {
            BUG.Log(TAG,"insert records error:"+throwable);
        }
    }

    /**
     * 如下数据不替换本地数据,相同判断依据为时间到天
     * */
    public void insertOrNot(List<LearnRecord> records) {
        try {
            if (records != null && !records.isEmpty()){
                for (LearnRecord record : records) {
                    if (record != null) {
                        // Records without a date are skipped rather than inserted.
                        if (!TextUtils.isEmpty(record.getRecordDate())) {
                            String date = record.getRecordDate();
                            // Only the part before the first space is kept, so a value with a time
                            // of day is reduced to its day and matches any stored time on that
                            // day.
                            if (date.contains(" "))
                                date = date.substring(0,date.indexOf(" "));
                            QueryBuilder<LearnRecord> builder
                                    = learnRecordDao.queryBuilder();
                            // The match is on user and a substring of the date only, not on
                            // course, so a day that already has a row for any course blocks the
                            // insert.
                            builder.where(LearnRecordDao.Properties.UserId.eq(record.getUserId())
                                    ,LearnRecordDao.Properties.RecordDate.like("%"+date+"%"));
                            List<LearnRecord> recordList = builder.list();
                            if (recordList == null || recordList.size() == 0) {
                                // Marked 1, the value updateState uses, so the row is not returned
                                // by queryUpLoad.
                                record.setUpLoadState(1);
                                learnRecordDao.insert(record);
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            BUG.Log(TAG,"insertOrNot records error:"+throwable);
        }
    }

    /**
     * increment insert or update(本地计算并保存)
     * */
    public long insertOrUpdate(LearnRecord record,int learnType) {
        if (record == null) {
            return -1;
        } else {
            long index = -1;
            try {
                QueryBuilder<LearnRecord> builder
                        = learnRecordDao.queryBuilder();
                // Exact match on user, course and date; unique() throws if several rows match,
                // which the catch logs, leaving the result at -1.
                builder.where(LearnRecordDao.Properties.UserId.eq(record.getUserId())
                ,LearnRecordDao.Properties.CourseId.eq(record.getCourseId())
                ,LearnRecordDao.Properties.RecordDate.eq(record.getRecordDate()));
                LearnRecord dbRecord = builder.unique();
                // First question record of the day: the counter starts at 1 and the average equals
                // this record's own rate.
                if (dbRecord == null) {//当天为第一条
                    if (learnType == QUESTION_LEARN_RECORD){
                        record.setDidQuestionCount(1);
                        record.setAvgCorrectRate(record.getCorrectRate());
                    }
                    index = learnRecordDao.insert(record);
                } else {//当天不为第一条（查询本条数据）
                    index = dbRecord.get_id();
                    if (learnType == QUESTION_LEARN_RECORD){
                        Integer didQuestionNum = dbRecord.getDidQuestionNum();
                        Integer newNum = record.getDidQuestionNum();
                        // The question fields are merged only when the incoming record carries a
                        // question count.
                        if (newNum != null) {
                            if (didQuestionNum != null) { //最后一条不为空
                                dbRecord.setDidQuestionNum(didQuestionNum + newNum); //相加赋值
                            } else { //最后一条为空
                                dbRecord.setDidQuestionNum(newNum);
                            }
                            //做题数自增
                            Integer didQuestionCount = dbRecord.getDidQuestionCount();
                            if (didQuestionCount != null){
                                dbRecord.setDidQuestionCount(didQuestionCount+1); //自增赋值
                            }else {
                                dbRecord.setDidQuestionCount(1);
                            }
                            //正确率
                            Float lastRate = dbRecord.getCorrectRate();
                            Float correctRate = record.getCorrectRate();
                            if (correctRate != null){
                                if (lastRate != null) //最后一条不为空
                                    dbRecord.setCorrectRate(EduolGetUtil.add(lastRate,correctRate,2));// 正确率相加
                                else //最后一条为空
                                    dbRecord.setCorrectRate(correctRate);
                            }
                            //平均正确率
                            if (dbRecord.getCorrectRate() != 0)
                                dbRecord.setAvgCorrectRate(EduolGetUtil.divide(dbRecord.getCorrectRate(),dbRecord.getDidQuestionCount(),2));
                            else
                                dbRecord.setAvgCorrectRate(0.0f);
                        }
                    }
                    Integer lastTime = dbRecord.getLearnTime();
                    Integer learnTime = record.getLearnTime();
                    // Learn time is summed for every learnType, not just for questions.
                    if (learnTime != null) {
                        if (lastTime != null) {//最后一条不为空
                            dbRecord.setLearnTime(lastTime + learnTime);
                        }else {//最后一条为空
                            dbRecord.setLearnTime(learnTime);
                        }
                    }
                    // Setting the flag to 0 puts the merged row back into queryUpLoad's results.
                    dbRecord.setUpLoadState(0);
                    learnRecordDao.update(dbRecord); //更新
                }
            } catch (Throwable throwable) {
                BUG.Log(TAG,"insertOrUpdate LearnRecord error:"+throwable);
            }
            // Posted even when the query or the write failed, so listeners refresh after every
            // call with a non-null record.
            EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN,null));
            // The id of the new or merged row, or -1 if the work failed before an id was set.
            return index;
        }
    }

    /**
     * 汇总当前用户的学习数据
     * */
    public JSONObject querySumData() {
        if (DemoApplication.getInstance().getAccount() == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            Integer userId = DemoApplication.getInstance().getAccount().getId();

            try {
                // This count covers only rows with a question count and becomes the divisor of the
                // overall rate below; dayCount counts all of the user's rows.
                long allCount = learnRecordDao.queryBuilder().where(LearnRecordDao.Properties.DidQuestionNum.isNotNull()
                        ,LearnRecordDao.Properties.UserId.eq(userId)).count();
                json.put("dayCount", learnRecordDao.queryBuilder()
                        .where(LearnRecordDao.Properties.UserId.eq(userId)).count());

                // A SUM query always returns one row; when the user has no values, the sum is SQL
                // NULL, which getInt reads as 0.
                Cursor cursor = learnRecordDao.getDatabase().rawQuery
                        (" SELECT SUM( "+ LearnRecordDao.Properties.DidQuestionNum.columnName+" )"
                                +"FROM LEARN_RECORD WHERE "+LearnRecordDao.Properties.UserId.columnName
                                +" = "+userId,null);
                if (cursor != null && cursor.moveToFirst()) {
                    json.put("didQuestionNum", cursor.getInt(0));
                } else {
                    json.put("didQuestionNum", 0);
                }
                if (cursor != null) cursor.close();

                //总正确率不能用存储总值,早就覆盖了全是最后一次的总和，需要把每天的平均值累加除以总条数
                Cursor cursor2 = learnRecordDao.getDatabase().rawQuery
                        (" SELECT SUM( "+ LearnRecordDao.Properties.AvgCorrectRate.columnName+" )"
                                +"FROM LEARN_RECORD WHERE "+LearnRecordDao.Properties.UserId.columnName
                                +" = "+userId,null);

                float avgCorrectRate;
                if (cursor2 != null && cursor2.moveToFirst()) {
                    avgCorrectRate = cursor2.getFloat(0); //累加
                } else {
                    avgCorrectRate = 0;
                }
                if (cursor2 != null) cursor2.close();
                // The sum of the daily averages divided by the count of question rows, rounded to
                // a whole number: daily averages of 70, 80 and 90 give 240 / 3 = 80.
                json.put("allCorrectRate",(int) EduolGetUtil.divide(avgCorrectRate, (int) allCount,0)); //平均正确率

                //学习总时间
                Cursor cursor3 = learnRecordDao.getDatabase().rawQuery
                        (" SELECT SUM( "+ LearnRecordDao.Properties.LearnTime.columnName+" )"
                                +"FROM LEARN_RECORD WHERE "+LearnRecordDao.Properties.UserId.columnName
                                +" = "+userId,null);

                float allTime;
                if (cursor3 != null && cursor3.moveToFirst()) {
                    allTime = cursor3.getInt(0);
                } else {
                    allTime = 0;
                }
                if (cursor3 != null) cursor3.close();
                // Treats the summed learn time as seconds and converts it to hours with one
                // decimal, so 5400 becomes "1.5".
                json.put("allTime",String.valueOf(EduolGetUtil.divide(allTime, 3600,1)));

            } catch (Throwable throwable) {
                BUG.Log(TAG,"querySumData error:"+throwable);
            }
            // On an exception, the JSON keeps whatever keys were put before the failure.
            return json;
        }
    }

    /**
     * 查询给定日期的数据(包括无数据的天数,无数据为0)(date,avg)
     * */
    public JSONObject queryByDates(List<String> dateList) {
        try {
            if (dateList != null && !dateList.isEmpty()) {
                JSONObject json = new JSONObject();
                List<String> dates = new ArrayList<>();
                List<Float> rates = new ArrayList<>();
                List<Float> times = new ArrayList<>();
                for (int i = 0; i < dateList.size(); i++) {
                    String date = dateList.get(i);
                    if (!TextUtils.isEmpty(date)) {
                        // The last list entry is always labelled "今天" (today); if that entry is
                        // empty, it is skipped and no such label appears.
                        if (i == dateList.size()-1) {
                            dates.add("今天");
                        } else {
                            // The label is the text after the first dot, so "x.y" gives "y"; with
                            // no dot, indexOf gives -1 and the whole string is kept.
                            dates.add(date.substring(date.indexOf(".")+1,date.length()));
                        }
                        LearnRecord record = queryByDate(date);
                        // A second lookup with dots turned into dashes covers rows stored in the
                        // other date format.
                        if (record == null)
                            record = queryByDate(date.replace(".","-"));
                        if (record != null) {
                            if (record.getAvgCorrectRate() != null)
                                rates.add((float) (int) new BigDecimal(record.getAvgCorrectRate()).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
                            else
                                rates.add(0f);
                            if (record.getLearnTime() != null)
                                times.add(EduolGetUtil.divide(record.getLearnTime(),3600,1));
                            else
                                times.add(0f);
                        } else {
                            // Days with no row still add zeros, so the three lists stay the same
                            // length; empty input entries add nothing to any list.
                            rates.add(0f);
                            times.add(0f);
                        }
                    }
                }
                json.put("dateList",dates);
                json.put("crList",rates);
                json.put("timeList",times);
                return json;
            } else {
                return null;
            }
        } catch (Throwable throwable) {
            BUG.Log(TAG,"queryByDates error:"+throwable);
            return null;
        }
    }

    public LearnRecord queryByDate(String date) {
        try {

            if (DemoApplication.getInstance().getAccount() == null) {
                return null;
            } else {
                // Clears greenDAO's entity cache so that the returned row holds the values now in
                // the table, including changes made by raw SQL such as updateAllState.
                learnRecordDao.detachAll();  //查询之前清除缓存的实体
                QueryBuilder<LearnRecord> builder
                        = learnRecordDao.queryBuilder();
                // Matches on user, course and date, the key that insertOrUpdate keeps one row for,
                // so a day with rows of several courses gives the current course's row.
                builder.where(LearnRecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId())
                        ,LearnRecordDao.Properties.CourseId.eq(EduolGetUtil.getCourseIdForApplication())
                        ,LearnRecordDao.Properties.RecordDate.eq(date));
                return  builder.unique();
            }
        } catch (Throwable throwable) {
            BUG.Log(TAG,"queryByDate error:"+throwable);
            return null;
        }
    }

    public List<LearnRecord> queryUpLoad() {
        try {
            if (DemoApplication.getInstance().getAccount() == null) {
                return null;
            } else {
                QueryBuilder<LearnRecord> builder
                        = learnRecordDao.queryBuilder();
                // Lists the current user's rows whose flag is anything other than 1; under SQL
                // comparison, a row whose flag is NULL is not matched.
                builder.where(LearnRecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId())
                        , LearnRecordDao.Properties.UpLoadState.notEq(1));
                return  builder.list();
            }
        } catch (Throwable throwable) {
            BUG.Log(TAG,"queryUpLoad LearnRecord error:"+throwable);
            return null;
        }
    }

    public void updateState() {
        try {
            QueryBuilder<LearnRecord> builder
                    = learnRecordDao.queryBuilder();
            // Uses the same filter as queryUpLoad; with no account, getId throws, and the catch
            // below logs it.
            builder.where(LearnRecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId())
                    , LearnRecordDao.Properties.UpLoadState.notEq(1));
            List<LearnRecord> list = builder.list();
            if (list != null && !list.isEmpty()){
                for (LearnRecord record:list){
                    if (record != null){
                        record.setUpLoadState(1);
                        // Each row is updated separately, without a transaction, so a failure
                        // partway leaves the earlier rows already marked.
                        learnRecordDao.update(record);
                    }
                }
            }
        } catch (Throwable throwable) {
            BUG.Log(TAG,"updateState LearnRecord error:"+throwable);
        }
    }
    public void updateAllState() {
        try {
            // A single statement marks every row of every user as 1; because it bypasses greenDAO,
            // cached entities keep their old flag until they are reloaded.
            learnRecordDao.getDatabase().execSQL
                    (" UPDATE LEARN_RECORD SET "
                            +LearnRecordDao.Properties.UpLoadState.columnName+" = 1 ");
        } catch (Throwable throwable) {
            BUG.Log(TAG,"updateState LearnRecord error:"+throwable);
        }
    }

    public boolean hasUserData(Integer userId) {
        if (userId == null) {
            return false;
        } else {
            try {
                long count = learnRecordDao.queryBuilder().where(LearnRecordDao.Properties.UserId.eq(userId)).count();
                // Any row for the id counts, whatever its course or date; an exception is reported
                // as no data.
                return count != 0;
            } catch (Throwable throwable) {
                BUG.Log(TAG,"queryAllCount LearnRecord error:"+throwable);
                return false;
            }
        }
    }
}
