package com.talmenia.app.util.ui;

import android.widget.PopupWindow;

/**
 * Course-selection popup. HomeCourseauditionFgmt only declares a field of this type and never
 * builds or shows one, so the class adds nothing to PopupWindow.
 */
public class CourseSelectPop extends PopupWindow {
}
