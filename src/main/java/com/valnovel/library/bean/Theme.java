package com.valnovel.library.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared player settings: the playback speed options, filled by CustomPopup.setRete.
 */
public class Theme {
    public static List<Speedes> Speedes = new ArrayList<>();
}
