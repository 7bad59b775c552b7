/*
 * Holds one subject's question-selection state: the subject id, the done and wrong record held in
 * an Inforproblem, and one Integer-to-Integer map for each question type. getSecrenmap folds the
 * per-type maps into one ordered map that callers read. secrenmaps and quesIdTypessize are only
 * stored and returned. The per-type getters hand out the live maps, so callers can fill them in
 * place before asking for the merged map.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述:用户问题的存储
 */
public class Filter implements Serializable {

	private static final long serialVersionUID = 5486813045676092807L;
	//试卷的科目
	private Integer subid;
	//本科目试卷的已做，错题相关的信息
	private Inforproblem inforprobm;
	// 问题的难易区分map
	private Map<Integer, Integer> secrenmap = new LinkedHashMap<Integer, Integer>(5);
	// 问题的难易区分map的集合
	Map<Integer, Map<Integer, Integer>> secrenmaps = new HashMap<Integer, Map<Integer, Integer>>();
	Map<Integer, Integer> tidanMap = new LinkedHashMap<Integer, Integer>();
	// 多选
	Map<Integer, Integer> tiduoMap = new LinkedHashMap<Integer, Integer>();
	// 判断
	Map<Integer, Integer> tipanMap = new LinkedHashMap<Integer, Integer>();
	// 不定项
	Map<Integer, Integer> tibuMap = new LinkedHashMap<Integer, Integer>();

	public Inforproblem getInforprobm() {
		return inforprobm;
	}

	public void setInforprobm(Inforproblem inforprobm) {
		this.inforprobm = inforprobm;
	}

	// 简答
	Map<Integer, Integer> tijianeMap = new LinkedHashMap<Integer, Integer>();

	public Map<Integer, Integer> getTidanMap() {
		return tidanMap;
	}

	public void setTidanMap(Map<Integer, Integer> tidanMap) {
		this.tidanMap = tidanMap;
	}

	public Map<Integer, Integer> getTiduoMap() {
		return tiduoMap;
	}

	public void setTiduoMap(Map<Integer, Integer> tiduoMap) {
		this.tiduoMap = tiduoMap;
	}

	public Map<Integer, Integer> getTipanMap() {
		return tipanMap;
	}

	public void setTipanMap(Map<Integer, Integer> tipanMap) {
		this.tipanMap = tipanMap;
	}

	public Map<Integer, Integer> getTibuMap() {
		return tibuMap;
	}

	public void setTibuMap(Map<Integer, Integer> tibuMap) {
		this.tibuMap = tibuMap;
	}

	public Map<Integer, Integer> getTijianeMap() {
		return tijianeMap;
	}

	public void setTijianeMap(Map<Integer, Integer> tijianeMap) {
		this.tijianeMap = tijianeMap;
	}

	public Map<Integer, Map<Integer, Integer>> getSecrenmaps() {
		return secrenmaps;
	}

	public void setSecrenmaps(Map<Integer, Map<Integer, Integer>> secrenmaps) {
		this.secrenmaps = secrenmaps;
	}

	public Integer getQuesIdTypessize() {
		return quesIdTypessize;
	}

	public void setQuesIdTypessize(Integer quesIdTypessize) {
		this.quesIdTypessize = quesIdTypessize;
	}

	// 问题ID的长度
	private Integer quesIdTypessize;

	public Integer getSubid() {
		return subid;
	}

	public void setSubid(Integer subid) {
		this.subid = subid;
	}

	// 把各题型的map合并进secrenmap
	public Map<Integer, Integer> getSecrenmap() {
		// Each non-empty type map is copied into the same secrenmap field on every call. Nothing
		// is ever removed from it, so a key dropped from a type map stays in the merged result. A
		// type map set to null through its setter makes this method throw NullPointerException.
		if (tijianeMap.size() != 0) {
			secrenmap.putAll(tijianeMap);
		}
		if (tibuMap.size() != 0) {
			secrenmap.putAll(tibuMap);
		}
		if (tipanMap.size() != 0) {
			secrenmap.putAll(tipanMap);
		}
		if (tiduoMap.size() != 0) {
			secrenmap.putAll(tiduoMap);
		}
		if (tidanMap.size() != 0) {
			// tidanMap is copied last, so on a duplicate key its value wins. For example,
			// tijianeMap {7=1} and tidanMap {7=3} give {7=3}. Because this is a LinkedHashMap, key
			// 7 keeps the position where it was first inserted.
			secrenmap.putAll(tidanMap);
		}
		// The returned map is the field itself, not a copy, so later calls keep adding to what
		// earlier callers already hold.
		return secrenmap;
	}

	public void setSecrenmap(Map<Integer, Integer> secrenmap) {
		this.secrenmap = secrenmap;
	}
}
