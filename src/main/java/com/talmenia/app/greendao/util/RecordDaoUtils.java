/*
 * Keeps a local greenDAO table of per-user study records, keyed by user, subcourse and either a
 * chapter or a paper, which hold comma-joined question id lists and counts for done, wrong and
 * collected questions. Server records enter through insert, insertOrNot or insertOrUpdate. The
 * query methods turn the id lists back into Inforproblem, WrongOrColltion or Course objects, using
 * QuestionDaoUtils, CourseDaoUtils and PaperDaoUtils for details. Upload state 1 marks a row as
 * not pending: queryUpLoad and queryUpLoadColltion pick rows without it, and updateState or
 * updateAllState set it. Most methods read the current user from DemoApplication, and every
 * failure is logged and turned into null, -1 or false.
 */
package com.talmenia.app.greendao.util;

import android.text.TextUtils;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Inforproblem;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.RecordDao;
import com.talmenia.app.greendao.entity.Record;
import com.talmenia.app.util.message.BUG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 本地记录数据库操作
 */
public class RecordDaoUtils {
    /**
     * Prefix for every BUG.Log message written by this class.
     */
    private static final String TAG = "RecordDaoUtils";
    /**
     * Stays null when DaoManager has no session at construction time. Each method then throws
     * inside its own try, so it only logs and returns its failure value.
     */
    private RecordDao recordDao;
    /**
     * Reads the session once, so a session opened after this object is built is not picked up;
     * build a new instance to see it.
     */
    public RecordDaoUtils(){
        if(DaoManager.getDaoSession() != null){
            recordDao = DaoManager.getDaoSession().getRecordDao();
        }
    }

    /**
     * Bulk write that replaces any row with the same key. Null or empty lists are ignored.
     */
    public void insert(final List<Record> records){
        try {
            if(records != null && !records.isEmpty()){
                // The transaction runs on greenDAO's async session, so this method returns before
                // the rows are written. The catch here only covers scheduling the work, not
                // failures of the write itself.
                recordDao.getSession().startAsyncSession().runInTx(new Runnable(){
                    @Override
                    public void run() {
                        recordDao.insertOrReplaceInTx(records);
                    }
                });
            }
        } catch (Throwable e){
            BUG.Log(TAG , "insert records error:"+e);
        }
    }

    /**
     * Merges server records into the local table without touching rows that are the same or newer.
     * Every row it writes gets upload state 1, so they are not sent back by queryUpLoad.
     */
    public void insertOrNot(final List<Record> records){
        try {
            if(records != null && !records.isEmpty()){
                for(Record record : records){
                    if(record != null){
                        QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
                        // Matching is by user plus chapter, or by paper when there is no chapter;
                        // subcourse is not part of this key. A chapter or paper of null or 0
                        // counts as absent. If both are absent, the query matches on user alone.
                        queryBuilder.where(RecordDao.Properties.UserId.eq(record.getUserId()));
                        if(record.getChapterId() != null && record.getChapterId() != 0){
                            queryBuilder.where(RecordDao.Properties.ChapterId.eq(record.getChapterId()));
                        } else {
                            if(record.getPaperId() != null && record.getPaperId() != 0){
                                queryBuilder.where(RecordDao.Properties.PaperId.eq(record.getPaperId()));
                            }
                        }
                        // unique() throws if more than one row matches. The catch then ends the
                        // whole loop, and the records after this one are not processed.
                        Record localRecord = queryBuilder.unique();
                        if(localRecord == null){
                            record.setUpLoadState(1);
                            recordDao.insert(record);
                        }else{
                            String serverRecordTime = record.getRecordTime();
                            String localRecordTime = localRecord.getRecordTime();
                            // If either time is empty, the local row is kept as it is.
                            if(!TextUtils.isEmpty(serverRecordTime) && !TextUtils.isEmpty(localRecordTime)){
                                // Only the text before the first space is compared. For example,
                                // "a b" and "a c" both reduce to "a", are equal, and leave the
                                // local row in place.
                                if(serverRecordTime.contains(" ")){
                                    serverRecordTime = serverRecordTime.substring(0, serverRecordTime.indexOf(" "));
                                }
                                if(localRecordTime.contains(" ")){
                                    localRecordTime = localRecordTime.substring(0, localRecordTime.indexOf(" "));
                                }
                                // A plain string comparison. The server record replaces the local
                                // row only when its reduced time sorts strictly after the local
                                // one.
                                if(serverRecordTime.compareTo(localRecordTime) > 0){
                                    record.setUpLoadState(1);
                                    recordDao.insertOrReplace(record);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e){
            BUG.Log(TAG , "insertOrNot records error:"+e);
        }
    }

    /**
     * Returns the row id of the inserted or merged row. It returns -1 for a null record, and also
     * when the lookup or write throws, including when recordDao is null.
     */
    public long insertOrUpdate(Record record){
        if(record == null){
            return -1L;
        }
        long recordId = -1;
        try {
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            // Unlike insertOrNot, the key always includes subcourse and adds both chapter and
            // paper when they are non-zero.
            queryBuilder.where(RecordDao.Properties.UserId.eq(record.getUserId()), RecordDao.Properties.SubcourseId.eq(record.getSubcourseId()));
            if(record.getChapterId() != null && record.getChapterId() != 0){
                queryBuilder.where(RecordDao.Properties.ChapterId.eq(record.getChapterId()));
            }
            if(record.getPaperId() != null && record.getPaperId() != 0){
                queryBuilder.where(RecordDao.Properties.PaperId.eq(record.getPaperId()));
            }
            Record localRecord = queryBuilder.unique();
            if(localRecord == null){
                // With no match, the incoming record is stored as it is, and its upload state is
                // left unchanged.
                recordId = recordDao.insert(record);
            }else{
                recordId = localRecord.get_id();
                // On a match, the local row takes the incoming time without any comparison, and
                // its id lists are merged.
                localRecord.setRecordTime(record.getRecordTime());
                String localIds = localRecord.getDidQuestionIdSet();
                String serverIds = record.getDidQuestionIdSet();
                // Merge rule for done question ids. If the local list is empty, the server list is
                // copied. Otherwise each non-empty server id that the local string does not
                // already contain is appended with a leading comma. For example, local "3,4" and
                // server "4,9" give "3,4,9".
                if(!TextUtils.isEmpty(serverIds)){
                    if(!TextUtils.isEmpty(localIds)){
                        String[] serverQuestionIdArrays = serverIds.split(",");
                        StringBuilder extraQuestionIds = new StringBuilder();
                        if(serverQuestionIdArrays != null && serverQuestionIdArrays.length != 0){
                            for(String serverQuestionId : serverQuestionIdArrays){
                                if(!TextUtils.isEmpty(serverQuestionId) && !localIds.contains(serverQuestionId)){
                                    extraQuestionIds.append(",").append(serverQuestionId);
                                }
                            }
                        }
                        localRecord.setDidQuestionIdSet(localIds + extraQuestionIds.toString());
                    }else{
                        localRecord.setDidQuestionIdSet(serverIds);
                    }
                }

                //已经做完的错题合集
                localIds = localRecord.getDidWrongIdSet();
                serverIds = record.getDidWrongIdSet();
                if(!TextUtils.isEmpty(serverIds)){
                    if(!TextUtils.isEmpty(localIds)){
                        String[] serverQuestionIdArrays = serverIds.split(",");
                        StringBuilder extraQuestionIds = new StringBuilder();
                        if(serverQuestionIdArrays != null && serverQuestionIdArrays.length != 0){
                            for(String serverQuestionId : serverQuestionIdArrays){
                                if(serverQuestionId != null && !serverQuestionId.isEmpty() && !localIds.contains(serverQuestionId)){
                                    extraQuestionIds.append(",").append(serverQuestionId);
                                }
                            }
                        }
                        localRecord.setDidWrongIdSet(localIds + extraQuestionIds.toString());
                    }else{
                        localRecord.setDidWrongIdSet(serverIds);
                    }
                }
                // The wrong count is added, not recomputed from the merged list. So ids already
                // present locally still raise the count.
                localRecord.setDidWrongNum(localRecord.getDidWrongNum() + record.getDidWrongNum());

                //收藏合集
                localIds = localRecord.getCollectIdSet();
                serverIds = record.getCollectIdSet();
                if(!TextUtils.isEmpty(serverIds)){
                    if(!TextUtils.isEmpty(localIds)){
                        String[] serverQuestionIdArrays = serverIds.split(",");
                        StringBuilder extraQuestionIds = new StringBuilder();
                        if(serverQuestionIdArrays != null && serverQuestionIdArrays.length != 0){
                            for(String serverQuestionId : serverQuestionIdArrays){
                                if(serverQuestionId != null && !serverQuestionId.isEmpty() && !localIds.contains(serverQuestionId)){
                                    extraQuestionIds.append(",").append(serverQuestionId);
                                }
                            }
                        }
                        localRecord.setCollectIdSet(localIds + extraQuestionIds.toString());
                    }else{
                        localRecord.setCollectIdSet(serverIds);
                    }
                }
                localRecord.setCollectNum(localRecord.getCollectNum() + record.getCollectNum());
                // Writes the merged local row back. The incoming record object itself is never
                // stored in this branch.
                recordDao.update(localRecord);
            }
        } catch (Throwable e){
            BUG.Log(TAG , "insertOrUpdate record error:"+e);
        }
        return recordId;
    }
    /** 根据科目ID查询对应的章信息
     * @param subcourseId
     * @return
     */
    public List<Inforproblem> queryChapterInfosBySubCourseId(Integer subcourseId){
        // Returns null when subcourseId is null, when no account is signed in, or on any error.
        // Otherwise it returns a list, which is empty if nothing matches.
        try {
            if(subcourseId != null){
                if(DemoApplication.getInstance().getAccount() != null){
                    List<Inforproblem> inforproblems = new ArrayList<>();
                    // Clears greenDAO's cached entities so the rows below are read fresh from the
                    // database rather than returned as cached objects.
                    recordDao.detachAll();
                    QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
                    // Only chapter rows with do type 1 are selected for this user and subcourse.
                    queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.SubcourseId.eq(subcourseId), RecordDao.Properties.ChapterId.isNotNull(), RecordDao.Properties.DoTypeId.eq(1));
                    List<Record> records = queryBuilder.list();
                    if(records != null && !records.isEmpty()){
                        for(Record record : records){
                            if(record != null){
                                // Each matching row becomes one Inforproblem: its id is the
                                // chapter id, and it holds the done question ids parsed to
                                // Integers.
                                Inforproblem inforproblem = new Inforproblem(subcourseId);
                                inforproblem.setId(record.getChapterId());
                                String ids = record.getDidQuestionIdSet();
                                if(!TextUtils.isEmpty(ids)){
                                    String[] idArrays = ids.split(",");
                                    if(idArrays != null && idArrays.length != 0){
                                        Integer [] questionIds = new Integer[idArrays.length];
                                        for(int i = 0; i < idArrays.length; i++){
                                            if(idArrays[i] != null && idArrays.length != 10){
                                                // A non-numeric id makes parseInt throw. The catch
                                                // then returns null for the whole call instead of a
                                                // partial list.
                                                questionIds[i] = Integer.parseInt(idArrays[i]);
                                            }
                                        }
                                        inforproblem.setDidQuestionIds(questionIds);
                                    }
                                }
                                inforproblems.add(inforproblem);
                            }
                        }
                    }
                    return inforproblems;
                }
            }
        } catch (Throwable e){
            BUG.Log(TAG , "queryChapterInfosBySubCourseId error:"+e);
        }
        return null;
    }
    /**
     * Builds the upload list of collected questions for the current user, one entry per id in the
     * collect list of each pending row.
     */
    public List<WrongOrColltion> queryUpLoadColltion(){
        try {
            List<WrongOrColltion> wrongOrColltions = new ArrayList<>();
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            // Pending here means any upload state other than 1. Rows with a collect count of 0 are
            // left out.
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.CollectNum.notEq(0), RecordDao.Properties.UpLoadState.notEq(1));
            List<Record> records = queryBuilder.list();
            if(records != null && !records.isEmpty()){
                for(Record record : records){
                    if(record != null && record.getCollectNum() != 0){
                        String ids = record.getCollectIdSet();
                        Integer subCourseId = record.getSubcourseId();
                        String recordTime = record.getRecordTime();
                        if(!TextUtils.isEmpty(ids)){
                            String[] idArrays = ids.split(",");
                            if(idArrays != null && idArrays.length != 0){
                                for(String id : idArrays){
                                    if(!TextUtils.isEmpty(id)){
                                        // Opens a new QuestionDaoUtils for each id. Ids with no
                                        // question in the local library produce no entry.
                                        QuestionLib questionLib = new QuestionDaoUtils().queryById(Integer.parseInt(id));
                                        if(questionLib != null){
                                            WrongOrColltion preservation = new WrongOrColltion();
                                            preservation.setUserId(DemoApplication.getInstance().getAccount().getId());
                                            // The course id comes from the xkw_id string resource.
                                            // A value that does not parse as an int makes the
                                            // whole call return null.
                                            preservation.setCourseId(Integer.parseInt(DemoApplication.getContext().getString(R.string.xkw_id)));
                                            preservation.setSubcourseId(subCourseId);
                                            preservation.setChapterId(questionLib.getChapterId());
                                            preservation.setPaperId(questionLib.getPaperId());
                                            preservation.setQuestionLibId(Integer.parseInt(id));
                                            preservation.setRecordTime(recordTime);
                                            // Entries get state 1, and the record time of the row
                                            // they come from.
                                            preservation.setState(1);
                                            wrongOrColltions.add(preservation);
                                        }

                                    }

                                }
                            }
                        }
                    }
                }
            }
            return wrongOrColltions;
        } catch (Throwable e){
            BUG.Log(TAG , "queryCollection error:"+e);
        }
        return null;
    }
    /**
     * Returns every pending row for all users, because no user filter is applied here, unlike
     * updateState. Returns null on error.
     */
    public List<Record> queryUpLoad(){
        try {
             QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            queryBuilder.where(RecordDao.Properties.UpLoadState.notEq(1));
           return queryBuilder.list();
        } catch (Throwable e){
            BUG.Log(TAG , "query daysChall error:"+e);
        }
        return null;
    }

    /**
     * Sets upload state 1 on the current user's pending rows one at a time. It is the per-user
     * counterpart of updateAllState.
     */
    public void updateState(){
        try {
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.UpLoadState.notEq(1));
            List<Record> records =queryBuilder.list();
            if(records != null && !records.isEmpty()){
                for(Record record : records){
                    if(record != null){
                        record.setUpLoadState(1);
                        recordDao.update(record);
                    }
                }
            }
        } catch (Throwable e){
            BUG.Log(TAG , "updateState record error:"+e);
        }
    }

    public void updateAllState(){
        try {
            // Raw SQL that sets upload state 1 on every row of every user in a single statement.
            recordDao.getDatabase().execSQL(" UPDATE RECORD SET "
                    + RecordDao.Properties.UpLoadState.columnName + " = 1 ");
        } catch (Throwable e){
            BUG.Log(TAG , "updateState paper error:"+e);
        }
    }



    /** 根据科目ID查询收藏信息
     * @param subcourseId
     * @return
     */
    public List<WrongOrColltion> queryCollection(Integer subcourseId, Integer chapterId, Integer paperId){
        // A null subcourse returns null without a query.
        if(subcourseId == null){
            return null;
        }
        try {
            List<WrongOrColltion> wrongOrColltions = new ArrayList<>();
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            // Chapter and paper filters are only added when they are non-null and non-zero.
            // Otherwise more than one row can match, and then unique() throws and the method
            // returns null.
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.SubcourseId.eq(subcourseId), RecordDao.Properties.CollectNum.notEq(0));
            if(chapterId != null && chapterId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.ChapterId.eq(chapterId));
            }
            if(paperId != null && paperId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.PaperId.eq(paperId));
            }
            // No matching row gives an empty list, not null.
            Record record = queryBuilder.unique();
            if(record != null && record.getCollectNum() != 0){
                String ids = record.getCollectIdSet();
                if(!TextUtils.isEmpty(ids)){
                    String[] idArrays = ids.split(",");
                    if(idArrays != null && idArrays.length != 0){
                        for(String id : idArrays){
                            if(!TextUtils.isEmpty(id)){
                                WrongOrColltion preservation = new WrongOrColltion();
                                preservation.setQuestionLibId(Integer.parseInt(id));
                                // Each collected id becomes an entry with its question type. The
                                // type is looked up through a new QuestionDaoUtils for every id.
                                preservation.setQuestionTypeId(new QuestionDaoUtils().queryTypeIdById(Integer.parseInt(id)));
                                wrongOrColltions.add(preservation);
                            }
                        }
                    }
                }
            }
            return wrongOrColltions;
        } catch (Throwable e){
            BUG.Log(TAG , "queryCollection error:"+e);
        }
        return null;
    }

    /**根据科目ID查询错题信息
     * @param subcourseId
     * @return
     */
    public List<WrongOrColltion> queryWrong(Integer subcourseId, Integer chapterId, Integer paperId){
        // Same flow as queryCollection, but it reads the wrong id list and the wrong count.
        if(subcourseId == null){
            return null;
        }
        try {
            List<WrongOrColltion> wrongOrColltions = new ArrayList<>();
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            // Rows whose wrong count is 0 are excluded, so a row without wrong answers returns an
            // empty list.
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.SubcourseId.eq(subcourseId), RecordDao.Properties.DidWrongNum.notEq(0));
            if(chapterId != null && chapterId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.ChapterId.eq(chapterId));
            }
            if(paperId != null && paperId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.PaperId.eq(paperId));
            }
            Record record = queryBuilder.unique();
            if(record != null && record.getDidWrongNum() != 0){
                String ids = record.getDidWrongIdSet();
                if(!TextUtils.isEmpty(ids)){
                    String[] idArrays = ids.split(",");
                    if(idArrays != null && idArrays.length != 0){
                        for(String id : idArrays){
                            if(!TextUtils.isEmpty(id)){
                                WrongOrColltion preservation = new WrongOrColltion();
                                preservation.setQuestionLibId(Integer.parseInt(id));
                                // Each wrong id becomes an entry holding the id and the question
                                // type looked up for it.
                                preservation.setQuestionTypeId(new QuestionDaoUtils().queryTypeIdById(Integer.parseInt(id)));
                                wrongOrColltions.add(preservation);
                            }
                        }
                    }
                }
            }
            return wrongOrColltions;
        } catch (Throwable e){
            BUG.Log(TAG , "queryWrong error:"+e);
        }
        return null;
    }

    /** 根据科目ID查询所有的收藏或错做信息
     * @param subcourseId
     * @return
     */
    public List<Course> queryAllCollectionOrWrongList(Integer subcourseId, int doTypeId){
        // Lists one Course per record of the current user and subcourse that has a positive wrong
        // count (doTypeId 2) or collect count (any other value).
        if(subcourseId == null){
            return null;
        }
        try {
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.SubcourseId.eq(subcourseId));
            // 2 为错题，其余为收藏
            if (doTypeId == 2) {
                queryBuilder.where(RecordDao.Properties.DidWrongNum.gt(0));
            } else {
                queryBuilder.where(RecordDao.Properties.CollectNum.gt(0));
            }

            List<Record> records = queryBuilder.list();
            List<Course> courses = new ArrayList<Course>();
            if (records != null && !records.isEmpty()) {
                for (Record record : records) {
                    if (record != null) {
                        Course course = new Course();
                        course.setPid(record.getSubcourseId());
                        // Chapter takes precedence over paper. Only chapter rows get level 4 and a
                        // name from CourseDaoUtils. Paper rows get their name from PaperDaoUtils.
                        // A row with neither keeps no id or name.
                        if (record.getChapterId() != null) {
                            course.setId(record.getChapterId());
                            course.setName(new CourseDaoUtils().queryZjName(record.getChapterId()));
                            course.setLevel(4);
                        } else {
                            if(record.getPaperId() != null){
                                course.setId(record.getPaperId());
                                course.setName(new PaperDaoUtils().queryPaperName(record.getPaperId()));
                            }
                        }
                        // Only the count matching doTypeId is copied, so the other count on the
                        // Course stays at its default.
                        if (doTypeId == 2) {
                            course.setWrongNum(record.getDidWrongNum());
                        } else {
                            course.setCollectNum(record.getCollectNum());
                        }
                        courses.add(course);
                    }
                }
            }
            return courses;
        }catch (Throwable throwable) {
            BUG.Log(TAG, "query paper error:" + throwable);
        }
        return null;
    }

    /**
     * Removes several ids from the wrong list (doTypeId 2) or the collect list of the matching
     * row. It returns true even when no row matches, and false on bad input or any error.
     */
    public boolean removeCollectionOrWrong(Integer subcourseId, Integer chapterId, Integer paperId, int doTypeId, String ids){
        try {
            // The ids null check is already covered by TextUtils.isEmpty, which also accepts null.
            if(subcourseId == null || ids == null || TextUtils.isEmpty(ids)){
                return false;
            }
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.SubcourseId.eq(subcourseId));
            if(chapterId != null && chapterId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.ChapterId.eq(chapterId));
            }
            if(paperId != null && paperId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.PaperId.eq(paperId));
            }
            //判断是错题还是收藏
            if(doTypeId == 2){
                queryBuilder.where(RecordDao.Properties.DidWrongNum.gt(0));
            } else {
                queryBuilder.where(RecordDao.Properties.CollectNum.gt(0));
            }
            Record record = queryBuilder.unique();
            // Cuts everything from the last comma on, so callers pass a comma-terminated list:
            // "5,7," becomes "5,7". A string without a comma makes substring throw, and the catch
            // returns false.
            ids = ids.substring(0, ids.lastIndexOf(","));
            if(record != null){
                if(doTypeId == 2){
                    //错题
                    String localWrongIdSet = record.getDidWrongIdSet();
                    if(!TextUtils.isEmpty(localWrongIdSet)){
                        String[] wrongQuestionIdArray = ids.split(",");
                        if(wrongQuestionIdArray != null && wrongQuestionIdArray.length != 0){
                            for(String questionId : wrongQuestionIdArray){
                                if(!TextUtils.isEmpty(questionId)){
                                    if(localWrongIdSet.contains(questionId)){
                                        // If the local list ends with the id, every occurrence of
                                        // it is removed; otherwise the id plus its trailing comma
                                        // is. For example, removing 7 from "5,7" leaves "5,", and
                                        // removing 5 from "5,7" leaves "7".
                                        if(localWrongIdSet.endsWith(questionId)){
                                            localWrongIdSet = localWrongIdSet.replace(questionId, "");
                                        } else {
                                            localWrongIdSet = localWrongIdSet.replace(questionId + ",", "");
                                        }
                                        // The count drops by one for each requested id found in
                                        // the list, so it follows the number of removals rather
                                        // than the list length.
                                        record.setDidWrongNum(record.getDidWrongNum() - 1);
                                    }
                                }
                            }
                            record.setDidWrongIdSet(localWrongIdSet);
                        }
                    }
                } else {
                    //收藏
                    String localCollectionIdSet = record.getCollectIdSet();
                    if(!TextUtils.isEmpty(localCollectionIdSet)){
                        String[] collectionQuestionIdArray = ids.split(",");
                        if(collectionQuestionIdArray != null && collectionQuestionIdArray.length != 0){
                            for(String questionId : collectionQuestionIdArray){
                                if(!TextUtils.isEmpty(questionId)){
                                    if(localCollectionIdSet.contains(questionId)){
                                        if(localCollectionIdSet.endsWith(questionId)){
                                            // The collect list uses the same removal and counting
                                            // rule as the wrong list above.
                                            localCollectionIdSet = localCollectionIdSet.replace(questionId, "");
                                        } else {
                                            localCollectionIdSet = localCollectionIdSet.replace(questionId + ",", "");
                                        }
                                        record.setCollectNum(record.getCollectNum() - 1);
                                    }
                                }
                            }
                            record.setCollectIdSet(localCollectionIdSet);
                        }
                    }
                }
                // The row is saved even if none of the ids were found.
                recordDao.update(record);
            }
            return true;
        } catch (Throwable e){
            BUG.Log(TAG , "removeCollectionOrWrong error:"+e);
            return false;
        }
    }

    /** 根据科目ID删除收藏或错做信息
     * @param subcourseId
     * @return
     */
    public boolean removeCollectionOrWrong(Integer subcourseId, Integer chapterId, Integer paperId , int doTypeId, Integer pointId){
        // Single-id overload of the method above. The id is passed as an Integer and matched by
        // its decimal string.
        if(subcourseId == null || pointId == null){
            return false;
        }
        try {
            QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            queryBuilder.where(RecordDao.Properties.UserId.eq(DemoApplication.getInstance().getAccount().getId()), RecordDao.Properties.SubcourseId.eq(subcourseId));
            if(chapterId != null && chapterId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.ChapterId.eq(chapterId));
            }
            if(paperId != null && paperId.intValue() != 0){
                queryBuilder.where(RecordDao.Properties.PaperId.eq(paperId));
            }
            //判断是错题还是收藏
            if(doTypeId == 2){
                queryBuilder.where(RecordDao.Properties.DidWrongNum.gt(0));
            } else {
                queryBuilder.where(RecordDao.Properties.CollectNum.gt(0));
            }
            // Like the list overload, this throws inside unique() if the filters still match more
            // than one row. The caller then gets false.
            Record record = queryBuilder.unique();
            String pointIdStr = String.valueOf(pointId);
            if(record != null){
                if(doTypeId == 2){
                    //错题
                    String wrongQuestionIdSet = record.getDidWrongIdSet();
                    // Nothing changes unless the list contains the id string. When it does, the
                    // count drops by exactly one.
                    if(!TextUtils.isEmpty(wrongQuestionIdSet) && wrongQuestionIdSet.contains(pointIdStr)){
                        // Same end-or-middle removal rule as the list overload: "5,7" minus 7
                        // gives "5,", and minus 5 gives "7".
                        if(wrongQuestionIdSet.endsWith(pointIdStr)){
                            wrongQuestionIdSet = wrongQuestionIdSet.replace(pointIdStr, "");
                        } else {
                            wrongQuestionIdSet = wrongQuestionIdSet.replace(pointIdStr + ",", "");
                        }
                        record.setDidWrongNum(record.getDidWrongNum() - 1);
                        record.setDidWrongIdSet(wrongQuestionIdSet);
                    }
                } else {
                    //收藏
                    String localCollectionIdSet = record.getCollectIdSet();
                    if(!TextUtils.isEmpty(localCollectionIdSet) && localCollectionIdSet.contains(pointIdStr)){
                        if(localCollectionIdSet.endsWith(pointIdStr)){
                            localCollectionIdSet = localCollectionIdSet.replace(pointIdStr, "");
                        } else {
                            localCollectionIdSet = localCollectionIdSet.replace(pointIdStr + ",", "");
                        }
                        record.setCollectNum(record.getCollectNum() - 1);
                        record.setCollectIdSet(localCollectionIdSet);
                    }
                }
                // Saved whenever a row matched, whether or not the id was present.
                recordDao.update(record);
            }
            return true;
        } catch (Throwable e){
            BUG.Log(TAG , "removeCollectionOrWrong error:"+e);
            return false;
        }
    }

    /**
     * True when at least one record row exists for this user id. Returns false for null, and also
     * on error.
     */
    public boolean hasUserData(Integer userid){
        if(userid == null){
            return false;
        }
        try{
            return recordDao.queryBuilder().where(RecordDao.Properties.UserId.eq(userid)).count() == 0 ? false : true;
        }catch (Throwable throwable){
            BUG.Log(TAG, "queryAllCount LearnRecord error:"+throwable);
        }
        return false;
    }
}
