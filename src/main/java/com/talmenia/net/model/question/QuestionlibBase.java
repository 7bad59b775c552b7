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
    private String stringAnswer;
    private String subjectAnswer;
    private String analyzeWord;
    private String score;
    private String difficulty;
    private String correctRate;
    private String didCount;
    private String isSituation;
    private String situationId;
    private String content; // 材料内容

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getStringAnswer() {
        return stringAnswer;
    }

    public void setStringAnswer(String stringAnswer) {
        this.stringAnswer = stringAnswer;
    }

    public String getSubjectAnswer() {
        return subjectAnswer;
    }

    public void setSubjectAnswer(String subjectAnswer) {
        this.subjectAnswer = subjectAnswer;
    }

    public String getAnalyzeWord() {
        return analyzeWord;
    }

    public void setAnalyzeWord(String analyzeWord) {
        this.analyzeWord = analyzeWord;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getDidCount() {
        return didCount;
    }

    public void setDidCount(String didCount) {
        this.didCount = didCount;
    }

    public String getIsSituation() {
        return isSituation;
    }

    public void setIsSituation(String isSituation) {
        this.isSituation = isSituation;
    }

    public String getSituationId() {
        return situationId;
    }

    public void setSituationId(String situationId) {
        this.situationId = situationId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
