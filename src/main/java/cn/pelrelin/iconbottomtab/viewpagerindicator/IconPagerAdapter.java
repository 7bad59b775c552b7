/*
 * Read once per tab index, from 0 to getCount() minus one, whenever tabs are rebuilt.
 */
package cn.pelrelin.iconbottomtab.viewpagerindicator;

/**
 * 为 IconTabPageIndicator 提供每个标签的图标、角标是否显示及角标数字
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();

    boolean isShow(int index);

    int getLoadCount(int index);
}
