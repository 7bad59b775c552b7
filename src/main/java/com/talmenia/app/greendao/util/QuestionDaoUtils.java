/*
 * Wraps the greenDAO QuestionLibDao with methods that write, look up, update and delete
 * QuestionLib rows. Any Throwable is logged through BUG.Log, and the method returns null, false or
 * nothing instead. queryDayData combines CourseDaoUtils' chapter ids with the static getRandomList
 * to pick up to ten random question ids for a course. PaperDaoUtils calls queryByIds when it
 * builds each paper's question table. As in PaperDaoUtils, the DAO field stays null if DaoManager
 * had no session at construction.
 */
package com.talmenia.app.greendao.util;

import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.QuestionLibDao;
import com.talmenia.app.util.message.BUG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionDaoUtils {
	private final static String TAG = "QuestionDaoUtils";
	private QuestionLibDao QuestionDao;
	
	public QuestionDaoUtils() {
		if (DaoManager.getDaoSession() != null) {
			QuestionDao = DaoManager.getDaoSession().getQuestionLibDao();
		}
	}
	
	public void insert(final List<QuestionLib> questions) {
		try {
			if (questions != null && !questions.isEmpty()) {
				// The transaction is queued and run in the background, so this returns before the
				// write and its errors are not caught here.
				AsyncSession session = QuestionDao.getSession().startAsyncSession();
				session.runInTx(new Runnable() {
					@Override
					public void run() {
						QuestionDao.insertOrReplaceInTx(questions);
					}
				});
			}
		} catch (Throwable e) {
			BUG.Log(TAG, "insert questions error:" + e);
		}
	}
	
	/**
     * 插入或者更新题目
     * 
     * @param question
     * @return 是否成功
     */
	public boolean insertOrReplace(QuestionLib question) {
		boolean success = false;
        try {
            // Only a returned row id of -1 counts as failure; a null question throws and yields
            // false.
            if (QuestionDao.insertOrReplace(question) != -1) {
            	success = true;
            }
            BUG.Log(TAG, "insertOrReplace question :" + success + "-->" + question.toString());
        } catch (Throwable e) {
        	BUG.Log(TAG, "insertOrReplace question error:" + e);
        }
        return success;
	}
	
	/**
	 * 随机查询10道题
	 */
	public List<Integer> queryDayData(Integer courseId) {
		List<Integer> questionIds = null;
		// Returns null for a null courseId, an empty list when the course has no chapter ids, and
		// null if anything throws after that.
		if (courseId == null) {
			return null;
        }
		
		try {
			QueryBuilder<QuestionLib> query =  QuestionDao.queryBuilder();
			
			CourseDaoUtils courseDaoUtils = new CourseDaoUtils();
			List<Integer> chapterIds = courseDaoUtils.queryChapterIds(courseId);
			if (chapterIds != null && !chapterIds.isEmpty()) {
				// isNotNull drops questions without a chapter, and the in clause keeps only this
				// course's chapters.
				query.where(QuestionLibDao.Properties.ChapterId.isNotNull(),  QuestionLibDao.Properties.ChapterId.in(chapterIds));
			} else {
				return new ArrayList<Integer>();
			}
			
			questionIds = new ArrayList<Integer>();
			
			List<QuestionLib> tempQuestions = query.list();
			// getRandomList removes its picks from tempQuestions, which only affects this query's
			// own result list.
			List<QuestionLib> questions = getRandomList(tempQuestions, 10);
			if (questions != null && !questions.isEmpty()) {
				for (QuestionLib question : questions) {
					if (question != null) {
						questionIds.add(question.getId());
					}
				}
			}
		} catch (Throwable e) {
			questionIds = null;
			BUG.Log(TAG, "query queryDayData error:" + e);
		}
		return questionIds;
	}
	
	public static List<QuestionLib> getRandomList(List<QuestionLib> paramList, int length) {
		List<QuestionLib> lstRandom = new ArrayList<QuestionLib>();
		Random rm = new Random();
		// 题目不足时只取现有的题
		for (int i = 0; i < length && !paramList.isEmpty(); i++) {
			// Draws without replacement, removing each pick so it cannot be drawn twice; e.g. 4
			// questions with length 10 return all 4 after 4 rounds, and the passed list ends up
			// empty.
			int index = rm.nextInt(paramList.size());
			lstRandom.add(paramList.get(index));
			paramList.remove(paramList.get(index));
		}

		// This second pass only reorders picks that were already drawn at random.
		Collections.shuffle(lstRandom);
		return lstRandom;
	}
	
	public Integer queryTypeIdById(Integer questionId) {
		if (questionId == null) {
			return null;
		}
		
		try {
			QuestionLib questionLib =  QuestionDao.queryBuilder().where(QuestionLibDao.Properties.Id.eq(questionId)).unique();
			// The id comes from the related QuestionType entity, not the QuestionTypeId column, so
			// a missing relation yields null.
			if (questionLib != null && questionLib.getQuestionType() != null) {
				return questionLib.getQuestionType().getId();
			}
		} catch (Throwable e) {
			BUG.Log(TAG, "query question error:" + e);
		}
		return null;
	}
	
	public List<QuestionLib> queryByChapterId(Integer chapterId) {
		if (chapterId == null) {
			return null;
		}
		
		try {
			// Sorted by QuestionTypeId so questions of one type sit together; an empty list comes
			// back when none match.
			return QuestionDao.queryBuilder().where(QuestionLibDao.Properties.ChapterId.eq(chapterId)).orderAsc(QuestionLibDao.Properties.QuestionTypeId).list();
		} catch (Throwable e) {
			BUG.Log(TAG, "query question error:" + e);
		}
		return null;
	}
	
	public QuestionLib queryById(Integer id) {
		if (id == null) {
			return null;
		}
		
		try {
			QuestionLib question =  QuestionDao.queryBuilder().where(QuestionLibDao.Properties.Id.eq(id)).unique();
			return question;
		} catch (Throwable e) {
			BUG.Log(TAG, "query question error:" + e);
		}
		return null;
	}
	
	public List<QuestionLib> queryByIds(List<Integer> ids) {
		try {
			if (ids != null && !ids.isEmpty()) {
				// detachAll clears cached QuestionLib objects, so the rows below are built fresh
				// from the database rather than reused from the identity scope.
				QuestionDao.detachAll();
				// The result follows type, then OrderIndex, not the order of ids; ids with no row
				// are simply absent.
				return QuestionDao.queryBuilder().where(QuestionLibDao.Properties.Id.in(ids)).orderAsc(QuestionLibDao.Properties.QuestionTypeId, QuestionLibDao.Properties.OrderIndex).list();
			}
		} catch (Throwable e) {
			BUG.Log(TAG, "query question error:" + e);
		}
		return null;
	}
	
	public void update(QuestionLib question) {
		if (question == null) {
			return;
		}
		
		try {
			QuestionDao.update(question);
		} catch (Throwable e) {
			BUG.Log(TAG, "query question error:" + e);
		}
	}
	
	public void delete(List<Integer> chapterIds, List<Integer> paperIds) {
		try {
			// The two deletes are independent, and either list may be null or empty to skip it. An
			// exception in the first skips the second, and neither delete detaches cached
			// entities.
			if (chapterIds != null && !chapterIds.isEmpty()) {
				QueryBuilder<QuestionLib> query = QuestionDao.queryBuilder();
				query.where(QuestionLibDao.Properties.ChapterId.in(chapterIds));
				DeleteQuery<QuestionLib> deleteQuery = query.buildDelete();
				deleteQuery.executeDeleteWithoutDetachingEntities();
			}
			
			if (paperIds != null && !paperIds.isEmpty()) {
				QueryBuilder<QuestionLib> query = QuestionDao.queryBuilder();
				query.where(QuestionLibDao.Properties.PaperId.in(paperIds));
				DeleteQuery<QuestionLib> deleteQuery = query.buildDelete();
				deleteQuery.executeDeleteWithoutDetachingEntities();
			}
		} catch (Throwable e) {
			BUG.Log(TAG, "delete question error:" + e);
		}
	}
}
