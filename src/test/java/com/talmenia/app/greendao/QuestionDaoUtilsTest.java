/*
 * Checks that QuestionLib rows written through QuestionDaoUtils can be read back. The test inserts
 * three questions over two chapters, queries one chapter and expects its rows ordered by question
 * type. It then changes one row's collection state through update and reads that row back by id.
 * The question helper sets only the id, chapter, type and title fields.
 */
package com.talmenia.app.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.greendao.util.QuestionDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Questions saved through QuestionDaoUtils come back from the greenDAO database that DemoApplication opens. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDaoUtilsTest {

    private static QuestionLib question(int id, int chapterId, int typeId, String title) {
        QuestionLib q = new QuestionLib();
        q.setId(id);
        q.setChapterId(chapterId);
        q.setQuestionTypeId(typeId);
        q.setQuestionTitle(title);
        return q;
    }

    @Test
    public void savedQuestionsComeBackByChapterInTypeOrderAndUpdatesStick() {
        QuestionDaoUtils dao = new QuestionDaoUtils();
        dao.insertOrReplace(question(1, 7, 2, "multiple"));
        dao.insertOrReplace(question(2, 7, 1, "single"));
        dao.insertOrReplace(question(3, 8, 1, "other chapter"));

        // Chapter 7 holds id 1 with type 2 and id 2 with type 1. Id 3 is in chapter 8 and must be
        // left out, and type 1 comes first, so the order is "single" then "multiple".
        List<QuestionLib> chapter = dao.queryByChapterId(7);
        assertEquals(2, chapter.size());
        assertEquals("single", chapter.get(0).getQuestionTitle());
        assertEquals("multiple", chapter.get(1).getQuestionTitle());

        QuestionLib saved = dao.queryById(1);
        saved.setCollectionState(1);
        dao.update(saved);
        assertEquals(Integer.valueOf(1), dao.queryById(1).getCollectionState());
        // An id that was never inserted gives null rather than an exception.
        assertNull(dao.queryById(99));
    }
}
