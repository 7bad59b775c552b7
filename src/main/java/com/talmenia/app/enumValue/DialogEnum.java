/*
 * Fixed set of three constants, LEFT, RIGHT and COMMIT, with no behavior.
 */
package com.talmenia.app.enumValue;

public enum DialogEnum {
    LEFT,
    RIGHT,
    COMMIT;
}
