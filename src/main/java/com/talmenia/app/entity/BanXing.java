/*
 * Groups Item entries under a title; getItems returns the stored list itself, so changes to it
 * show in the entity.
 */
package com.talmenia.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 班型及其课程
 */
public class BanXing implements Serializable {
    private String title;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

}
