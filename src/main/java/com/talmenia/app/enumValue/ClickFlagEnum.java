package com.talmenia.app.enumValue;

/**
 * Tags which part of a view was clicked. Reordering changes ordinal() values.
 */
public enum ClickFlagEnum {
    //取消
    CANCEL_FLAT,
    COMMIT_FLAG,
    //头像
    IMAGE_FLAG,
    LEFT_FLAT,
    //右边
    RIGHT_FLAT,

    //底部文字
    BOTTOM_FLAT;
}
