/*
 * Wraps the greenDAO PaperDao with methods that write, look up and delete Paper rows. Every
 * Throwable is caught and logged through BUG.Log, so callers get false, null or nothing instead of
 * an exception. The DAO is fetched once in the constructor. If DaoManager has no session then, the
 * field stays null, and any call that reaches it fails inside its try block and returns its
 * default. queryByIds also calls QuestionDaoUtils to attach each paper's question ids and type
 * ids.
 */
package com.talmenia.app.greendao.util;

import android.text.TextUtils;

import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.PaperDao;
import com.talmenia.app.util.message.BUG;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class PaperDaoUtils {
	private final static String TAG = "PaperDaoUtils";
	/**
	 * Null when no DaoSession existed at construction; it is never reassigned afterwards.
	 */
	private PaperDao paperDao;
	
	public PaperDaoUtils() {
		if (DaoManager.getDaoSession() != null) {
			paperDao = DaoManager.getDaoSession().getPaperDao();
		}
	}
	
	public void insert(final List<Paper> papers) {
		try {
			if (papers != null && !papers.isEmpty()) {
				// The AsyncSession queues the transaction and runs it in the background, so insert
				// returns before the rows are written, and a failure inside run() does not reach
				// this catch.
				AsyncSession session = paperDao.getSession().startAsyncSession();
				session.runInTx(new Runnable() {
					@Override
					public void run() {
						paperDao.insertOrReplaceInTx(papers);
					}
				});
			}
		} catch (Throwable e) {
			BUG.Log(TAG, "insert papers error:" + e);
		}
	}
	
	/**
     * 插入或者更新试卷
     * 
     * @param paper
     * @return 是否成功
     */
	public boolean insertOrReplace(Paper paper) {
		boolean success = false;
        try {
        	// greenDAO returns the row id, and only -1 counts as failure; a null paper throws and
        	// ends in the catch, so false is returned.
        	if (paperDao.insertOrReplace(paper) != -1) {
            	success = true;
            }
        	BUG.Log(TAG, "insertOrReplace paper :" + success + "-->" + paper.toString());
        } catch (Throwable e) {
        	BUG.Log(TAG, "insertOrReplace paper error:" + e);
        }
        return success;
	}
	
	public String queryPaperName(Integer paperId) {
		String paperName = null;
		
		try {
			// unique() throws when more than one row matches; the catch turns that into null, the
			// same result as when no paper matches.
			Paper paper = paperDao.queryBuilder().where(PaperDao.Properties.Id.eq(paperId)).unique();
            if (paper != null) {
                paperName = paper.getPaperName();
            }
		} catch (Throwable e) {
			BUG.Log(TAG, "query Paper error:" + e);
		}
		return paperName;
	}
	
	public Paper queryById(Integer paperId) {
		Paper paper = null;
		try {
			// Null is returned for no match, several matches or any error.
			Paper temp = paperDao.queryBuilder().where(PaperDao.Properties.Id.eq(paperId)).unique();
            if (temp != null) {
            	paper = temp;
            }
		} catch (Throwable e) {
			BUG.Log(TAG, "query Paper error:" + e);
		}
		return paper;
	}
	
	public List<Integer> queryPaperIds(Integer subCourseId) {
		List<Integer> paperIds = null;
		try {
			List<Paper> papers = paperDao.queryBuilder().where(PaperDao.Properties.SubCourseId.eq(subCourseId)).list();  
			// Created only after the query succeeds, so an empty list means the sub-course has no
			// papers while null means the query failed.
			paperIds = new ArrayList<Integer>();
            if (papers != null && !papers.isEmpty()) {
            	for (Paper paper : papers) {
            		if (paper != null) {
            			paperIds.add(paper.getId());
            		}
            	}
            }
		} catch (Throwable e) {
			paperIds = null;
			BUG.Log(TAG, "query Paper error:" + e);
		}
		return paperIds;
	}
	
	public List<Paper> queryByIds(String subCourseId, int paperType) {
		try {
			// An empty subCourseId or a paperType of 0 returns null before the DAO is touched.
			if(!TextUtils.isEmpty(subCourseId)&&paperType!=0){
				QueryBuilder<Paper> query = paperDao.queryBuilder();
				query.where(PaperDao.Properties.SubCourseId.eq(subCourseId));
				// Type 1 filters PaperTypeId by 1 and type 2 by the string "4"; any other non-zero
				// value filters MateriaProper by paperType itself, e.g. paperType 3 matches
				// MateriaProper 3.
				if(paperType==1){
					query.where(PaperDao.Properties.PaperTypeId.eq(paperType));
				}else if (paperType==2) {
					query.where(PaperDao.Properties.PaperTypeId.eq("4"));
				}else {
					query.where(PaperDao.Properties.MateriaProper.eq(paperType));
				}
				List<Paper> tempPapers = query.list();
				List<Paper> papers = new ArrayList<Paper>();
	            if (tempPapers != null && !tempPapers.isEmpty()) {
	            	for (Paper paper : tempPapers) {
	            		if (paper != null) {
	            			// Each result is a new wrapper Paper that holds the loaded row via
	            			// setPaper plus its question table, not the row itself.
	            			Paper paper2 = new Paper();
	            			Integer[][] array = null;
	            			
	            			QuestionDaoUtils questionDaoUtils = new QuestionDaoUtils();
	            			// This clears the question cache and returns questions ordered by
	            			// type, then OrderIndex; it returns null when the paper has no ids,
	            			// which leaves array null.
	            			List<QuestionLib> question = questionDaoUtils.queryByIds(paper.getQuestionIds());
	                        if (question != null && !question.isEmpty()) {
	                        	// For n questions an n-by-n table is made, and each row for a
	                        	// loaded question is replaced by {id, questionTypeId}, e.g. 3
	                        	// questions give three rows like {12, 2}; a row whose entry is
	                        	// null keeps its n nulls.
	                        	int counts[] = {question.size(), question.size()};  
	                        	array = (Integer[][]) Array.newInstance(Integer.class, counts);
	                        	
	                        	for (int i = 0; i < question.size(); i++) {
	                        		QuestionLib questionLib = question.get(i);
	                        		if (questionLib != null) {
	                        			array[i] = new Integer[]{questionLib.getId().intValue(), questionLib.getQuestionTypeId().intValue()};
	                        		}
	                        	}
	                        }
	                        
	                        paper2.setQuestionIdTypes(array);
	                        paper2.setPaper(paper);
	            			papers.add(paper2);
	            		}
	            	}
	            }
	            return papers;
			}else {
				return null;
			}
		} catch (Throwable e) {
			BUG.Log(TAG, "query paper error:" + e);
		}
		
		return null;
	}
	
	public void deleteBySubCourseId(Integer subCourseId) {
		if (subCourseId == null) {
			return;
		}
		
		try {
			DeleteQuery<Paper> temp = paperDao.queryBuilder().where(PaperDao.Properties.SubCourseId.eq(subCourseId)).buildDelete();
			// The delete runs in SQL only, so Paper objects already loaded stay in the DAO's
			// identity scope.
			temp.executeDeleteWithoutDetachingEntities();
		} catch (Throwable e) {
			BUG.Log(TAG, "delete paper error:" + e);
		}
	}
}
