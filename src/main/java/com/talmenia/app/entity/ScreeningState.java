/*
 * Holds one filter choice, identified by tid and tname, together with a map of Integer pairs.
 * Equality and hashing use only tid and tname, so the map does not affect equality.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 筛选的状态
 */
public class ScreeningState implements Serializable {
    private static final long serialVersionUID = -5751178621271879128L;
    Map<Integer,Integer> secrenmap = new HashMap<>();
    private int tid;
    private String tname;
    public ScreeningState(){

    }
    public ScreeningState(int tid,String tname){
        this.tid = tid;
        this.tname = tname;
    }

    public Map<Integer, Integer> getSecrenmap() {
        return secrenmap;
    }

    public void setSecrenmap(Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScreeningState)) {
            return false;
        }
        ScreeningState tmp = (ScreeningState)obj;
        // Compares tid and tname, with a null tname equal only to another null tname; the map is
        // not compared.
        return this.tid == tmp.tid && (this.tname == null ? tmp.tname == null : this.tname.equals(tmp.tname));
    }

    @Override
    public int hashCode() {
        // Hashes the concatenated text of tid and tname, so equal objects always get equal hashes;
        // for example tid 3 with tname "x" hashes "3x", and with a null tname it hashes "3null".
        int hashCode =(this.tid+this.tname).hashCode();
        return hashCode;
    }
}
