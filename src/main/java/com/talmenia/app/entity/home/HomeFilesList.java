/*
 * Serializable holder of one passType string, read-only through its getter.
 */
package com.talmenia.app.entity.home;

import java.io.Serializable;

public class HomeFilesList implements Serializable {
    private String passType;

    public String getPassType() {
        return passType;
    }

}
