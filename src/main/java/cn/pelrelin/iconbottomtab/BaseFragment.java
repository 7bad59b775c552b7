/*
 * Holds four per-tab display values on a Fragment: a title, an icon resource id, a badge flag and
 * a badge count, each a plain getter and setter with no checks or side effects.
 */
package cn.pelrelin.iconbottomtab;

import android.support.v4.app.Fragment;

/**
 * 底部标签页的 Fragment 基类：保存标签的标题、图标、是否显示数字角标及角标数字
 */
public class BaseFragment extends Fragment {

    private String title;
    /**
     * Zero until setIconId is called.
     */
    private int iconId;
    private boolean show;
    private int loadCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }
}
