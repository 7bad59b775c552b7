/*
 * Every field is a getter-only String, so values are set only when the object is parsed. Each
 * subclass adds an identifier: id in three of them and questionlibId in QuestonPagerLibList. Two
 * of them also add a collect flag.
 */
package com.talmenia.net.model.question;

/**
 * 题目的公共字段 (GridList, QuestionlibList, QuestonPagerLibList, TestQuestionlib)
 */
public class QuestionlibBase {
    private String chapterId;
    private String questionType;
    private String questionTypeName;
    private String questionTitle;
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    /**
     * stringAnswer and subjectAnswer are two distinct answer fields, and the class does not say
     * which one a question fills.
     */
    private String stringAnswer;
    private String subjectAnswer;
    private String analyzeWord;
    /**
     * score, difficulty, correctRate and didCount are numbers held as text. Parse them before
     * summing or comparing, because as strings "10" sorts before "9".
     */
    private String score;
    private String difficulty;
    private String correctRate;
    private String didCount;
    /**
     * isSituation and situationId are separate strings, and nothing here makes one depend on the
     * other.
     */
    private String isSituation;
    private String situationId;
    private String content; // 材料内容

    public String getChapterId() {
        return chapterId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getStringAnswer() {
        return stringAnswer;
    }

    public String getSubjectAnswer() {
        return subjectAnswer;
    }

    public String getAnalyzeWord() {
        return analyzeWord;
    }

    public String getScore() {
        return score;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public String getDidCount() {
        return didCount;
    }

    public String getIsSituation() {
        return isSituation;
    }

    public String getSituationId() {
        return situationId;
    }

    public String getContent() {
        return content;
    }

}
