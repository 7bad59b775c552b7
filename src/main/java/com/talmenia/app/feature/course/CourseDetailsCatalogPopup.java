/*
 * Bottom popup that asks the server for a product's subjects and class types, then shows each set
 * as a list of selectable chips. When the response arrives, the class-type chip at the stored
 * index is selected. That selection rebuilds the subject chips so they hold only that type's rows.
 * The chosen subject, type and both positions are then handed to OnConfirmListener, either when
 * confirm is tapped or at once when isFirstSelect is true. The chip click handlers and the
 * response callback share the selection fields, so each tap overwrites them.
 */
package com.talmenia.app.feature.course;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseSetList;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.WordWrapView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailsCatalogPopup extends BottomPopupView {

    private Context context;
    /**
     * Sent unchanged as the itemsId request parameter.
     */
    private Integer itemsId;//商品id

    private WordWrapView wwvClass;//班次
    private WordWrapView wwvSubject;//科目
    private RTextView rtvConfirm;//确认
    private ImageView ivDismiss;//关闭

    private Course courseid;//科目
    /**
     * Confirming needs courseid to be non-null and bxtype to be non-zero. A bxtype of 0 means no
     * class type has been picked yet.
     */
    private int bxtype = 0;//班次
    //选择科目
    private int selectCourseIndex = 0;

    //选择班型
    private int selectBxtypeIndex = 0;
    Map<String, String> pMap = null;
    ICourse icourse = new CourseImpl();
    List<CourseSetList> crlist;
    /**
     * Insertion-ordered maps merge duplicate rows. For rows with subjects (5,A), (5,A), (7,B),
     * only two subject chips appear, in the order first seen.
     */
    Map<Integer, String> submap = new LinkedHashMap();//科目id与科目名称
    Map<String, String> meirmap = new LinkedHashMap();//班型与班型名称
    /**
     * These are the last selected subject chip and type chip, kept so that a new tap can clear the
     * old highlight.
     */
    View oldView, bxoldView;
    private boolean isFirstSelect = false;

    public CourseDetailsCatalogPopup(@NonNull Context context, Integer itemsId, boolean isFirstSelect) {
        super(context);
        this.context = context;
        this.itemsId = itemsId;
        this.isFirstSelect = isFirstSelect;
    }

    /**
     * Must be called before the response arrives, because the indices only take effect when the
     * chips are built.
     */
    public void setSelectIndex(int courseIndex, int typeIndex) {
        selectCourseIndex = courseIndex;
        selectBxtypeIndex = typeIndex;
    }

    public interface OnConfirmListener {
        void onConfirm(Course id, int bxtype, int courseIndex, int typeIndex);
    }

    /**
     * Used without a null check, both on confirm and in the first-select path, so it must be set
     * before the popup is shown.
     */
    private CourseDetailsCatalogPopup.OnConfirmListener onConfirmListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_course_details_catalog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvConfirm = findViewById(R.id.rtv_ppw_course_details_catalog_confirm);
        wwvClass = findViewById(R.id.wwv_ppw_course_details_catalog_class);
        wwvSubject = findViewById(R.id.wwv_ppw_course_details_catalog_subject);
        ivDismiss = findViewById(R.id.iv_ppw_course_details_catalog_dismiss);
        rtvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until both a subject and a class type are chosen. The popup
                // closes only after the listener has run.
                if (courseid != null && bxtype != 0) {
                    onConfirmListener.onConfirm(courseid, bxtype, selectCourseIndex, selectBxtypeIndex);
                    dismiss();
                }
            }
        });

        ivDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The lists start empty. Chips appear only once resultCallback gets a successful response.
        CourseListBx();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 60% of the window height. For a 2000 px window, that is 1200.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    public void setOnConfirmListener(CourseDetailsCatalogPopup.OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onResponse(String response) {
            // A null or empty response leaves the popup empty.
            if ((response == null || response.equals(""))) {
                return;
            }
            // A code of 1 leads to the success branch. crlist is cleared first, so it is non-null
            // only after a successful parse.
            int repout = EduolGetUtil.ReJsonStr(response);
            crlist = null;
            if (repout == 1) {
                crlist = icourse.CourseListbxDate(EduolGetUtil.ReJsonVstr(response, "V"), false);
                for (CourseSetList csl : crlist) {
                    submap.put(csl.getSubcourseId(), csl.getSubcourseName());
                    meirmap.put(csl.getMateriaProper(), csl.getMateriaProperName());
                }
                int i = 0;
                // Builds one chip for each distinct subject. The type selection below replaces
                // these chips with a filtered list.
                for (Map.Entry<Integer, String> m : submap.entrySet()) {
                    TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.course_poptextview, null);
                    view.setGravity(Gravity.CENTER);
                    view.setText(m.getValue());
                    // 默认选中上次选择的科目
                    Course course = new Course(m.getKey(), m.getValue());
                    view.setOnClickListener(new SelCourseItem(course, i));

                    if (i == selectCourseIndex) {
                        view.setSelected(true);
                        courseid = course;
                        oldView = view;
                    }
                    wwvSubject.addView(view);
                    i++;
                }
                i = 0;
                for (Map.Entry<String, String> m : meirmap.entrySet()) {
                    TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.course_poptextview, null);
                    view.setGravity(Gravity.CENTER);
                    view.setText(m.getValue());
                    // 默认选中上次选择的班型
                    view.setOnClickListener(new SelCourseType(Integer.valueOf(m.getKey()), i));
                    if (i == selectBxtypeIndex) {
                        view.setSelected(true);
                        // Running the handler directly rebuilds the subject chips for this type.
                        // Example: with selectBxtypeIndex 0 and selectCourseIndex 1, the first
                        // type is chosen, and the second subject among that type's rows becomes
                        // courseid.
                        new SelCourseType(Integer.valueOf(m.getKey()), i).onClick(view);
                        bxtype = Integer.valueOf(m.getKey());
                        bxoldView = view;
                    }
                    wwvClass.addView(view);
                    i++;
                }
                // On a first selection, the listener gets the default choice at once, and the
                // popup stays open.
                if (courseid != null && bxtype != 0 && isFirstSelect) {
                    onConfirmListener.onConfirm(courseid, bxtype, selectCourseIndex, selectBxtypeIndex);
                }

            } else if (repout == 2000) {
                if (crlist == null) ;
            }
        }

        @Override
        public void onError(Request request, Exception e) {
        }
    };


    /**
     * Handles a tap on a class-type chip. It stores the type and its position, then rebuilds the
     * subject list so that it holds only the rows of that type.
     */
    public class SelCourseType implements View.OnClickListener {
        public SelCourseType(int type, int idx) {
            this.type = type;
            this.index = idx;
        }

        int type;
        int index;

        @Override
        public void onClick(View v) {
            selectType(v);
        }

        private void selectType(View v) {
            //回调选择项
            selectBxtypeIndex = index;
            v.setSelected(true);
            if (bxoldView != null && bxoldView != v) {
                bxoldView.setSelected(false);
            }
            bxtype = type;
            bxoldView = v;
            // The subject chips and courseid are reset. The index i counts only the matching rows,
            // so the positions are relative to the filtered list.
            wwvSubject.removeAllViews();
            courseid = null;
            int i = 0;
            for (CourseSetList csl : crlist) {
                if (Integer.valueOf(csl.getMateriaProper()).equals(type)) {
                    TextView view = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.course_poptextview, null);
                    view.setGravity(Gravity.CENTER);
                    view.setText(csl.getSubcourseName());
                    Course course = new Course(Integer.valueOf(csl.getSubcourseId()), csl.getSubcourseName());
                    view.setOnClickListener(new SelCourseItem(course, i));

                    // selectCourseIndex is kept across type changes. If the new list has fewer
                    // rows than that index, no subject is selected, and confirm stays blocked
                    // until the user taps a subject.
                    if (i == selectCourseIndex) {
                        view.setSelected(true);
                        courseid = course;
                        oldView = view;
                    }
                    wwvSubject.addView(view);
                    i++;
                }
            }
        }
    }

    /**
     * Handles a tap on a subject chip. It records the course and its position, then moves the
     * highlight from the previous chip.
     */
    public class SelCourseItem implements View.OnClickListener {
        public SelCourseItem(Course course, int idx) {
            this.course = course;
            this.index = idx;
        }

        Course course;
        int index;

        @Override
        public void onClick(View view) {
            selectCourseIndex = index;
            view.setSelected(true);
            courseid = course;
            if (oldView != null && oldView != view) {
                oldView.setSelected(false);
            }
            oldView = view;
        }
    }

    public void CourseListBx() {
        // No request is made without a default course or with an id that CourseIdIsOk rejects. In
        // that case, the popup stays empty.
        if (DemoApplication.getInstance().getDeftCourse() != null) {
            Integer c = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(c)) {
                return;
            }
            pMap = new HashMap<>();
            pMap.put("courseId", c + "");
            pMap.put("itemsId", String.valueOf(itemsId));
            // bxtype starts at 0, so on the first request from onCreate the materiaProper filter
            // is left out.
            if (bxtype != 0) {
                pMap.put("materiaProper", "" + bxtype);
            }
            // When offline, nothing is sent and the callback never runs, so no chips appear.
            if (EduolGetUtil.isNetWorkConnected(context)) {
                icourse.CourseMethods(BcdStatic.EduCourseListorBx, pMap, resultCallback);
            }
        }
    }
}
