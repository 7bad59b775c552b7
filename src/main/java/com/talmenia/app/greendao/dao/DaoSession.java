/*
 * Builds one greenDAO session over a database that owns one DAO for each of nine entity types. The
 * constructor takes shared per-DAO configurations from a map and clones each one, so this session
 * gets its own identity scope of the requested type. It then builds each DAO on its clone and
 * registers it under its entity class, so the inherited generic session methods can find it. The
 * getters hand out those same DAO instances for the life of the session, and clear empties the
 * nine identity scopes together.
 */
package com.talmenia.app.greendao.dao;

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
 * Master of DAO: holds registered DAOs for each entity and delegates to
 * AbstractDaoSession for accessing and caching objects.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs, each holding the identity scope that caches
     * entities loaded through its DAO; clear works on these copies, not on the map's originals.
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
     * Set once in the constructor and never replaced, so each getter returns the same DAO bound to
     * this session.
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

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the nine DAO classes; a missing entry makes get
        // return null and the clone call throw. Cloning leaves the map's config untouched, so two
        // sessions built from one map do not share a cache.
        questionLibDaoConfig = daoConfigMap.get(QuestionLibDao.class).clone();
        // type decides what kind of identity scope the cloned config uses to cache entities.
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

        // DAOs are built only after every config has been cloned and scoped, because each DAO
        // takes its config here; passing this links the DAO back to the session.
        questionLibDao = new QuestionLibDao(questionLibDaoConfig, this);
        paperDao = new PaperDao(paperDaoConfig, this);
        learnRecordDao = new LearnRecordDao(learnRecordDaoConfig, this);
        versionDataDao = new VersionDataDao(versionDataDaoConfig, this);
        courseDataDao = new CourseDataDao(courseDataDaoConfig, this);
        daysChallDao = new DaysChallDao(daysChallDaoConfig, this);
        userPaperDao = new UserPaperDao(userPaperDaoConfig, this);
        readVideoRecordDao = new ReadVideoRecordDao(readVideoRecordDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);

        // Maps each entity class to its DAO; generic session calls such as insert or load pick the
        // DAO by the entity's class, so an entity left out here could not go through them.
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
    
    /**
     * Empties the nine identity scopes, so later queries build fresh objects from the database
     * instead of returning instances held from earlier loads; stored rows are not touched.
     */
    public void clear() {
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
     * Callers of one session share this one DAO instance and, through it, its identity scope.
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
