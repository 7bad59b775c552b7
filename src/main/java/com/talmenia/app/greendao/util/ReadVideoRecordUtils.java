/*
 * Stores and reads video viewing records through greenDAO's ReadVideoRecordDao. insert stamps each
 * record with the current time as text, and SelectbyVideoId returns the current user's latest
 * record by sorting on that text. Errors are logged through BUG.Log and swallowed.
 */
package com.talmenia.app.greendao.util;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.entity.User;
import com.talmenia.app.greendao.dao.DaoManager;
import com.talmenia.app.greendao.dao.ReadVideoRecordDao;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.util.message.BUG;

import java.text.SimpleDateFormat;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadVideoRecordUtils {
	private final static String TAG = "ReadVideoRecordUtils";
	private ReadVideoRecordDao readVideoRecordDao;

	public ReadVideoRecordUtils() {
		if (DaoManager.getDaoSession() != null) {
			readVideoRecordDao = DaoManager.getDaoSession().getReadVideoRecordDao();
		}
	}

	/**
	 * 插入
	 *
	 * @param readVideoRecord
	 */
	public void insert(ReadVideoRecord readVideoRecord) {
		try {
			if (readVideoRecord == null) {
				return;
			}

			// The zero-padded, year-first pattern makes string order match time order, which the
			// orderDesc on RecordTime depends on.
			SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long times = System.currentTimeMillis();
			String date = sdfm.format(times);
			readVideoRecord.setRecordTime(String.valueOf(date));

			readVideoRecordDao.insert(readVideoRecord);
		} catch (Throwable e) {
			BUG.Log(TAG, "insert readVideoRecord error:" + e);
		}
	}

	/**
	 * 视频ID查询数据
	 *
	 * @param videoId
	 * @param itemId
	 * @return 最近的观看记录
	 */
	public ReadVideoRecord SelectbyVideoId(Integer videoId, Integer itemId) {
		ReadVideoRecord readVideoRecord = null;
		try {
			User user = DemoApplication.getInstance().getAccount();
			if (user == null) {
				return readVideoRecord;
			}
			// A videoId above 0 filters by video, user and item; 0 drops the video filter; a
			// negative id matches the user's newest record for any video and item. A null videoId
			// throws on unboxing and yields null.
			if (videoId > -1) {
				QueryBuilder<ReadVideoRecord> query = readVideoRecordDao.queryBuilder();
				if (videoId != 0) {
					query.where(ReadVideoRecordDao.Properties.VideoId.eq(videoId));
				}
				// Sorting newest first with limit(1) makes unique() return the latest record, or
				// null if none exists.
				readVideoRecord = query.where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()), ReadVideoRecordDao.Properties.ItemId.eq(itemId)).orderDesc(ReadVideoRecordDao.Properties.RecordTime).limit(1).unique();
			} else {
				readVideoRecord = readVideoRecordDao.queryBuilder().where(ReadVideoRecordDao.Properties.UserId.eq(user.getId())).orderDesc(ReadVideoRecordDao.Properties.RecordTime).limit(1).unique();
			}

		} catch (Throwable e) {
			BUG.Log(TAG, "SelectbyVideoId  error:" + e);
		}

		return readVideoRecord;
	}

}
