/*
 * Holds one exam question: its identifiers, type, title, the option texts a to e, objective and
 * subjective answers, statistics, analysis text, and the user's wrong-answer and favourite state.
 * Setters trim text. Getters strip paragraph tags, line breaks and non-breaking-space entities,
 * then write the cleaned text back into the field, so the first get changes what is stored and
 * serialized. Several getters also swap null or empty values for defaults and keep them. The two
 * nested converters turn QuestionType and SituationData into JSON strings and back with Gson, so
 * greenDAO can keep them as text columns.
 */
package com.talmenia.app.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import org.greenrobot.greendao.converter.PropertyConverter;

public class QuestionLib implements Serializable  {
	private static final long serialVersionUID = -4037964050567606085L;
	/**
	 * Long key kept apart from the Integer id: get_id returns it raw, while getId turns a null id
	 * into 0.
	 */
	private Long _id;
	private Integer id;
	private String xrsid;
	private Integer chapterId;
	private String xrschapterId;
	private Integer paperId;
	
	/**
	 * May be null while questionTypeId and questionTypeName are set; getQuestionType then builds
	 * an object from those two fields.
	 */
	private QuestionType questionType;
	private String questionTypeName;
	private Integer questionTypeId;
	
	private String questionTitle;
	private Double score;
	private SituationData situationData;
	
	
	/**
	 * Option texts a to e: the setters trim them, and the getters strip markup from them.
	 */
	private String a;
	private String b;
	
	private String c;

	private String d;
	private String e;
	private String isSituation;
	
	private String obAnswer;//客观题的答案
	private String subAnswer;//主观题的答案
	private Integer difficulty;
	private Integer answeredCount;
	private Integer correctRate;
	private String analyzeWord;
	private String analyzeVideoUrl;
	private Integer isPublic;
	private Integer collectionCount;
	private String recordTime;
	private Integer state;
	/**
	 * The 0 default holds only for the no-arg and two-arg constructors; the full constructor can
	 * store null here, and getCollectionState turns that null back into 0.
	 */
	private Integer collectionState = 0;//是否已收藏
	
	/**
	 * 答错次数
	 */
	private Integer didWrongCount;
	private String wrongTime;
	private String xrsquestionTypeId;

	
	public String getXrsquestionTypeId() {
		return xrsquestionTypeId;
	}

	public void setXrsquestionTypeId(String xrsquestionTypeId) {
		this.xrsquestionTypeId = xrsquestionTypeId;
	}

	public Integer getDidWrongCount() {
		return didWrongCount;
	}

	public void setDidWrongCount(Integer didWrongCount) {
		this.didWrongCount = didWrongCount;
	}

	/**
	 * A null time is replaced by a fixed timestamp string, which is then kept in the field, so
	 * only setWrongTime can change it afterwards.
	 */
	public String getWrongTime() {
		if(wrongTime==null){
			wrongTime = "2017-09-21 08:52:21";
		}
		return wrongTime;
	}

	public void setWrongTime(String wrongTime) {
		this.wrongTime = wrongTime;
	}

	public Integer getCollectionState() {
		if(collectionState==null){
			collectionState = 0;
		}
		return collectionState;
	}

	public void setCollectionState(Integer collectionState) {
		this.collectionState = collectionState;
	}

	/**
	 * A null id yields 0 without touching the field, so callers cannot tell an unset id from a
	 * real 0.
	 */
	public Integer getId() {
		if(id!=null){
			return this.id;
		}
		return 0;
	}
	public QuestionLib(){
		
	}
	/**
	 * Sets only the wrong-answer count and time; every other field stays null or at its declared
	 * default.
	 */
	public QuestionLib(Integer didWrongCount,String wrongTime){
		this.didWrongCount = didWrongCount;
		this.wrongTime = wrongTime;
	}
	/**
	 * Values are stored exactly as given, without the trimming the setters apply, so surrounding
	 * whitespace survives here.
	 */
	public QuestionLib(Long _id, Integer id, String xrsid, Integer chapterId, String xrschapterId, Integer paperId,
			QuestionType questionType, String questionTitle, Double score, SituationData situationData,
			String a, String b, String c, String d, String e, String isSituation,
			String obAnswer, String subAnswer, Integer difficulty, Integer answeredCount, Integer correctRate,
			String analyzeWord, String analyzeVideoUrl, Integer isPublic, Integer collectionCount, String recordTime,
			Integer state, Integer collectionState, Integer didWrongCount, String wrongTime, Integer questionTypeId,
			String questionTypeName, String xrsquestionTypeId,Integer orderIndex) {
		super();
		this._id = _id;
		this.id = id;
		this.xrsid = xrsid;
		this.chapterId = chapterId;
		this.xrschapterId = xrschapterId;
		this.paperId = paperId;
		this.questionType = questionType;
		this.questionTitle = questionTitle;
		this.score = score;
		this.situationData = situationData;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.isSituation = isSituation;
		this.obAnswer = obAnswer;
		this.subAnswer = subAnswer;
		this.difficulty = difficulty;
		this.answeredCount = answeredCount;
		this.correctRate = correctRate;
		this.analyzeWord = analyzeWord;
		this.analyzeVideoUrl = analyzeVideoUrl;
		this.isPublic = isPublic;
		this.collectionCount = collectionCount;
		this.recordTime = recordTime;
		this.state = state;
		this.collectionState = collectionState;
		this.didWrongCount = didWrongCount;
		this.wrongTime = wrongTime;
		this.questionTypeId = questionTypeId;
		this.questionTypeName = questionTypeName;
		this.xrsquestionTypeId = xrsquestionTypeId;
		this.orderIndex = orderIndex;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	
	public QuestionType getQuestionType() {
		// Built once from questionTypeId and questionTypeName and then cached, so later changes to
		// those two fields do not reach the returned object unless setQuestionType(null) is called
		// first.
		if(this.questionType==null) {
			this.questionType = new QuestionType();
			this.questionType.setId(questionTypeId);
			this.questionType.setName(questionTypeName);
		}
		return questionType;
	}
	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;

	}

	public String getQuestionTitle() {
		// Only paragraph tags are removed, and the result is written back; for example
		// "<p>Which</p>" becomes "Which".
		if(questionTitle!=null) {
			questionTitle = questionTitle.replaceAll("\\<p>|</p>","");
		}
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle == null ? null : questionTitle.trim();
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public SituationData getSituationData() {
		return situationData;
	}

	public void setSituationData(SituationData situationData) {
		this.situationData = situationData;
	}
	
	/**
	 * Worked example: "<p>x&nbsp;y<br/></p>" loses its paragraph tags, then its "<br/>", and
	 * becomes "x y".
	 */
	public String getA() {
		if(a!=null) {
			// Runs in order: paragraph tags, then "<br/>", then "&nbsp;" becomes a plain space.
			// Other forms such as "<br>" or "<br />" are kept as they are.
			a = a.replaceAll("\\<p>|</p>","");
			a = a.replaceAll("\\<br/>","");
			a = a.replaceAll("&nbsp;"," ");
		}


		return a;
	}

	public void setA(String a) {
		this.a = a == null ? null : a.trim();
	}
	/**
	 * Same cleanup as getA, applied to option b.
	 */
	public String getB() {
		if (b != null) {
			b = b.replaceAll("\\<p>|</p>", "");
			b = b.replaceAll("\\<br/>","");
			b = b.replaceAll("&nbsp;"," ");
		}
		return b;
	}

	public void setB(String b) {
		if(b!=null) {
			this.b = b == null ? null : b.trim();
		}
	}
	
	public String getC() {
		if (c != null) {
			c = c.replaceAll("\\<p>|</p>", "");
			c = c.replaceAll("\\<br/>","");
			c = c.replaceAll("&nbsp;"," ");
		}
		return c;
	}

	public void setC(String c) {
		this.c = c == null ? null : c.trim();
	}
	public String getD() {
		if (d != null) {
			d = d.replaceAll("\\<p>|</p>", "");
			d = d.replaceAll("\\<br/>","");

			d = d.replaceAll("&nbsp;"," ");
		}
		return d;
	}

	public void setD(String d) {
		this.d = d == null ? null : d.trim();
	}
	public String getE() {
		if (e != null) {
			e = e.replaceAll("\\<p>|</p>", "");
			e = e.replaceAll("\\<br/>","");
			e = e.replaceAll("&nbsp;"," ");
		}
		return e;
	}

	public void setE(String e) {
		this.e = e == null ? null : e.trim();
	}
	
	
	
	public String getIsSituation() {
		return isSituation;
	}

	public void setIsSituation(String isSituation) {
		this.isSituation = isSituation;
	}

	public String getObAnswer() {
		return obAnswer;
	}

	public void setObAnswer(String obAnswer) {
		this.obAnswer = obAnswer == null ? null : obAnswer.trim();
	}

	public String getSubAnswer() {
		// Only paragraph tags are stripped from the subjective answer. "<br/>" and "&nbsp;" stay,
		// unlike in the option getters.
		if(!TextUtils.isEmpty(subAnswer)) {
			subAnswer = subAnswer.replaceAll("\\<p>|</p>","");
		}
		return subAnswer;
	}

	public void setSubAnswer(String subAnswer) {
		this.subAnswer = subAnswer == null ? null : subAnswer.trim();
	}

	public Integer getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}

	public Integer getAnsweredCount() {
		return answeredCount;
	}

	public void setAnsweredCount(Integer answeredCount) {
		this.answeredCount = answeredCount;
	}

	public Integer getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(Integer correctRate) {
		this.correctRate = correctRate;
	}

	public String getAnalyzeWord() {
		// An empty value, or the text "null" in any letter case, is replaced by a fixed
		// placeholder that stays in the field.
		if(TextUtils.isEmpty(analyzeWord)||"null".equalsIgnoreCase(analyzeWord)){
			analyzeWord = "略";
		}
		else {
			// In this getter "&nbsp;" is turned into a space before "<br/>" is removed; the option
			// getters do these two steps the other way round.
			analyzeWord = analyzeWord.replaceAll("\\<p>|</p>", "");
			analyzeWord = analyzeWord.replaceAll("&nbsp;", " ");
			analyzeWord = analyzeWord.replaceAll("\\<br/>","");
		}
		return analyzeWord;
	}

	public void setAnalyzeWord(String analyzeWord) {
		this.analyzeWord = analyzeWord;
	}

	public String getAnalyzeVideoUrl() {
		return analyzeVideoUrl;
	}

	public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
		this.analyzeVideoUrl = analyzeVideoUrl == null ? null : analyzeVideoUrl.trim();
	}

	public Integer getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Integer isPublic) {
		this.isPublic = isPublic;
	}

	public Integer getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(Integer collectionCount) {
		this.collectionCount = collectionCount;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public Long get_id() {
		return _id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getXrsid() {
		// An empty or null id becomes "0" and stays so, which means this getter never returns
		// null.
		if(TextUtils.isEmpty(xrsid))
			xrsid="0";
		return xrsid;
	}

	public void setXrsid(String xrsid) {
		this.xrsid = xrsid;
	}

	public String getXrschapterId() {
		return xrschapterId;
	}

	public void setXrschapterId(String xrschapterId) {
		this.xrschapterId = xrschapterId;
	}

	public Integer getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(Integer questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}

	public Integer getPaperId() {
		return paperId;
	}

	public void setPaperId(Integer paperId) {
		this.paperId = paperId;
	}

	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	/**
	 * Declared after its accessors, but the full constructor can still assign it, since Java field
	 * order does not limit access from methods.
	 */
	private Integer orderIndex;
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	//类型转换
	public static class QuestionTypeConverter implements PropertyConverter<QuestionType, String> {
		@Override
		public QuestionType convertToEntityProperty(String databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			// A new Gson instance is created on every call, so the converter holds no state of its
			// own.
			Gson gson = new Gson();
			return gson.fromJson(databaseValue,QuestionType.class);
		}

		@Override
		public String convertToDatabaseValue(QuestionType entityProperty) {
			if (entityProperty == null) {
				return null;
			}
			Gson gson = new Gson();
			return gson.toJson(entityProperty);
		}
	}

	/**
	 * Same JSON round trip as QuestionTypeConverter, for SituationData.
	 */
	public static class SituationDataConverter implements PropertyConverter<SituationData, String> {
		@Override
		public SituationData convertToEntityProperty(String databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			Gson gson = new Gson();
			return gson.fromJson(databaseValue,SituationData.class);
		}

		@Override
		public String convertToDatabaseValue(SituationData entityProperty) {
			if (entityProperty == null) {
				return null;
			}
			Gson gson = new Gson();
			return gson.toJson(entityProperty);
		}
	}
}
