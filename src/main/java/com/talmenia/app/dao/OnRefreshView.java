/*
 * Carries no data, so the implementer must reload whatever it shows by itself.
 */
package com.talmenia.app.dao;

/**
 * 重新登录等操作完成后刷新界面
 */
public interface OnRefreshView {
    void RefreshView();
}
