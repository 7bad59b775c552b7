package com.talmenia.app.greendao.entity;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.greendao.util.CourseDaoUtils;
import com.talmenia.app.greendao.util.PaperDaoUtils;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.greendao.util.VersionDaoUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity
public class CourseData implements Serializable {

    private static final long serialVersionUID = -7559738778866629485L;
    public List<Paper> sj_list;
    public List<ZJ> km_list;

    public Integer[][] questionIdTypes;

    class ZJ {
        public String name;
        public int zj;
        public List<QuestionLib> zj_list;
    }


    public String version;
    public Integer zs;

    @Generated(hash = 794655317)
    public CourseData(Long _id, Integer zs, String version, Integer km,
                      String km_name, Integer zj, String name) {
        this._id = _id;
        this.zs = zs;
        this.version = version;
        this.km = km;
        this.km_name = km_name;
        this.zj = zj;
        this.name = name;
    }

    @Generated(hash = 1957566367)
    public CourseData() {
    }

    public void setDataToDB() {
        try {
            if (km_list != null && !km_list.isEmpty()) {
                for (ZJ zj : km_list) {
                    if (zj == null) {
                        continue;
                    }
                    CourseData cd = new CourseData();
                    cd.setZs(Integer.parseInt(DemoApplication.getContext().getString(R.string.xkw_id)));
                    cd.setKm(this.getKm());
                    cd.setVersion(this.getVersion());
                    cd.setZj(zj.zj);
                    cd.setName(zj.name);
                    List<QuestionLib> list = zj.zj_list;
                    if (list == null || list.isEmpty()) {
                        continue;
                    }
                    new QuestionDaoUtils().insert(list);
                    new CourseDaoUtils().insertOrReplace(cd);
                }
            }
            if (sj_list != null && !sj_list.isEmpty()) {
                for (Paper paper : sj_list) {
                    if (paper == null) {
                        continue;
                    }
                    paper.setId(paper.getSj());
                    List<QuestionLib> list = paper.getSt_list();
                    if (list == null || list.isEmpty()) {
                        continue;
                    }
                    List<Integer> list2 = new ArrayList<>();
                    for (QuestionLib lib : list) {
                        if (lib != null) {
                            list2.add(lib.getId());
                        }
                    }
                    paper.setQuestionIds(list2);
                    new QuestionDaoUtils().insert(list);
                    new PaperDaoUtils().insertOrReplace(paper);
                }
            }
            new VersionDaoUtils().updateState(this.getKm(), 1);

            String value = new VersionDaoUtils().queryKmSet();
            DemoApplication.getInstance().setValueForApplication(
                    "offline", value);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Id
    private Long _id;
    // 科目id
    public Integer km;
    // 科目名
    private String km_name;
    // 章节id
    public Integer zj;
    // 章节
    public String name;

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getKm() {
        return this.km;
    }

    public void setKm(Integer km) {
        this.km = km;
    }

    public Integer getZj() {
        return this.zj;
    }

    public void setZj(Integer zj) {
        this.zj = zj;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getKm_name() {
        return this.km_name;
    }

    public void setKm_name(String km_name) {
        this.km_name = km_name;
    }

    public Integer getZs() {
        return this.zs;
    }

    public void setZs(Integer zs) {
        this.zs = zs;
    }


}
