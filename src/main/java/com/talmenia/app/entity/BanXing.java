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

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
