/*
 * Per-session container that gives each of the nine entity types its own DAO. The constructor
 * takes the config map that DaoMaster fills and clones each entry, setting its identity scope. It
 * then builds each DAO from its clone and registers it under its entity class. clear empties all
 * nine caches, and the getters return the DAOs made at construction.
 */
package com.zenretix.app.greendao.dao;

import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.greendao.entity.CourseData;
import com.talmenia.app.greendao.entity.DaysChall;
import com.talmenia.app.greendao.entity.LearnRecord;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.entity.Record;
import com.talmenia.app.greendao.entity.UserPaper;
import com.talmenia.app.greendao.entity.VersionData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own cloned config and identity scope.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These clones are kept so clear() can reach each DAO's identity scope; they are separate from
     * the master's map and from other sessions' copies.
     */
    private final DaoConfig questionLibDaoConfig;
    private final DaoConfig paperDaoConfig;
    private final DaoConfig learnRecordDaoConfig;
    private final DaoConfig versionDataDaoConfig;
    private final DaoConfig courseDataDaoConfig;
    private final DaoConfig daysChallDaoConfig;
    private final DaoConfig userPaperDaoConfig;
    private final DaoConfig readVideoRecordDaoConfig;
    private final DaoConfig recordDaoConfig;

    /**
     * One DAO per table, fixed for the session's lifetime; every DAO shares this session's
     * database.
     */
    private final QuestionLibDao questionLibDao;
    private final PaperDao paperDao;
    private final LearnRecordDao learnRecordDao;
    private final VersionDataDao versionDataDao;
    private final CourseDataDao courseDataDao;
    private final DaysChallDao daysChallDao;
    private final UserPaperDao userPaperDao;
    private final ReadVideoRecordDao readVideoRecordDao;
    private final RecordDao recordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps two sessions from sharing one identity scope, and initIdentityScope then
        // creates the cache for the given type. The map must hold an entry for all nine DAO
        // classes, or get returns null and clone throws a NullPointerException.
        questionLibDaoConfig = daoConfigMap.get(QuestionLibDao.class).clone();
        questionLibDaoConfig.initIdentityScope(type);

        paperDaoConfig = daoConfigMap.get(PaperDao.class).clone();
        paperDaoConfig.initIdentityScope(type);

        learnRecordDaoConfig = daoConfigMap.get(LearnRecordDao.class).clone();
        learnRecordDaoConfig.initIdentityScope(type);

        versionDataDaoConfig = daoConfigMap.get(VersionDataDao.class).clone();
        versionDataDaoConfig.initIdentityScope(type);

        courseDataDaoConfig = daoConfigMap.get(CourseDataDao.class).clone();
        courseDataDaoConfig.initIdentityScope(type);

        daysChallDaoConfig = daoConfigMap.get(DaysChallDao.class).clone();
        daysChallDaoConfig.initIdentityScope(type);

        userPaperDaoConfig = daoConfigMap.get(UserPaperDao.class).clone();
        userPaperDaoConfig.initIdentityScope(type);

        readVideoRecordDaoConfig = daoConfigMap.get(ReadVideoRecordDao.class).clone();
        readVideoRecordDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, since each DAO takes its config, along
        // with this session, at construction.
        questionLibDao = new QuestionLibDao(questionLibDaoConfig, this);
        paperDao = new PaperDao(paperDaoConfig, this);
        learnRecordDao = new LearnRecordDao(learnRecordDaoConfig, this);
        versionDataDao = new VersionDataDao(versionDataDaoConfig, this);
        courseDataDao = new CourseDataDao(courseDataDaoConfig, this);
        daysChallDao = new DaysChallDao(daysChallDaoConfig, this);
        userPaperDao = new UserPaperDao(userPaperDaoConfig, this);
        readVideoRecordDao = new ReadVideoRecordDao(readVideoRecordDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);

        // Registration keys each DAO by entity class so the base session's generic methods, such
        // as insert(entity) or load(class, key), can find the right DAO for an object.
        registerDao(QuestionLib.class, questionLibDao);
        registerDao(Paper.class, paperDao);
        registerDao(LearnRecord.class, learnRecordDao);
        registerDao(VersionData.class, versionDataDao);
        registerDao(CourseData.class, courseDataDao);
        registerDao(DaysChall.class, daysChallDao);
        registerDao(UserPaper.class, userPaperDao);
        registerDao(ReadVideoRecord.class, readVideoRecordDao);
        registerDao(Record.class, recordDao);
    }
    
    public void clear() {
        // Later loads then read rows from the database instead of returning objects cached earlier
        // in this session; stored rows and objects already handed out are untouched.
        questionLibDaoConfig.clearIdentityScope();
        paperDaoConfig.clearIdentityScope();
        learnRecordDaoConfig.clearIdentityScope();
        versionDataDaoConfig.clearIdentityScope();
        courseDataDaoConfig.clearIdentityScope();
        daysChallDaoConfig.clearIdentityScope();
        userPaperDaoConfig.clearIdentityScope();
        readVideoRecordDaoConfig.clearIdentityScope();
        recordDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same instance on every call, created in the constructor.
     */
    public QuestionLibDao getQuestionLibDao() {
        return questionLibDao;
    }

    public PaperDao getPaperDao() {
        return paperDao;
    }

    public LearnRecordDao getLearnRecordDao() {
        return learnRecordDao;
    }

    public VersionDataDao getVersionDataDao() {
        return versionDataDao;
    }

    public CourseDataDao getCourseDataDao() {
        return courseDataDao;
    }

    public DaysChallDao getDaysChallDao() {
        return daysChallDao;
    }

    public UserPaperDao getUserPaperDao() {
        return userPaperDao;
    }

    public ReadVideoRecordDao getReadVideoRecordDao() {
        return readVideoRecordDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

}
