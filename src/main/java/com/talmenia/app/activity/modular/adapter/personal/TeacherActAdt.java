/*
 * Lists a user's teachers, one row per MyTeacher, showing an avatar loaded from a URL and labelled
 * name, position, phone and introduction text. getView inflates the row layout on first use and
 * keeps its views in a ViewHolder stored in the view tag, so recycled rows skip findViewById. A
 * null list is shown as empty.
 */
package com.talmenia.app.activity.modular.adapter.personal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.net.model.personal.MyTeacher;

import java.util.List;

public class TeacherActAdt  extends BaseAdapter {

	private Activity mcontext;
	private List<MyTeacher> myTeachers;
	
	public TeacherActAdt(Activity mcontext, List<MyTeacher> myTeachers) {
		this.mcontext = mcontext;
		this.myTeachers = myTeachers;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never calls getView on it.
		return myTeachers == null ? 0 : myTeachers.size();
	}

	@Override
	public Object getItem(int position) {
		return myTeachers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder=new ViewHolder();
			// Inflating with the parent but attachToRoot false lets the layout params apply while
			// the list view adds the row itself.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.xrs_class_teacher_item, parent,false);
			mHolder.xrs_teacher_img=(ImageView)convertView.findViewById(R.id.xrs_teacher_img);
			mHolder.teacher_name=(TextView)convertView.findViewById(R.id.teacher_name);
			mHolder.teacher_position=(TextView)convertView.findViewById(R.id.teacher_position);
			mHolder.teacher_phone=(TextView)convertView.findViewById(R.id.teacher_phone);
			mHolder.teacher_jianjie=(TextView)convertView.findViewById(R.id.teacher_jianjie);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		MyTeacher myTeacher=myTeachers.get(position);
		
		// The avatar URL is passed to the StaticUtils helper along with the target image view on
		// every bind, so a recycled row gets the current teacher's image.
		StaticUtils.setImageViewimgForUrlImgs(mHolder.xrs_teacher_img, myTeacher.getAdImgUrl());
		// Each field gets a fixed Chinese label prefix; a null value is shown as the text "null"
		// by string concatenation.
		mHolder.teacher_name.setText("姓名："+myTeacher.getTeacherName());
		mHolder.teacher_position.setText("职务 ："+myTeacher.getTypeName());
		mHolder.teacher_phone.setText("电话 ："+myTeacher.getAccount());
		mHolder.teacher_jianjie.setText("简介 ："+myTeacher.getAdWords());
		return convertView;
	}
	
	public class ViewHolder{
		ImageView xrs_teacher_img;//头像
		TextView teacher_name;//姓名
		TextView teacher_position;//职务
		TextView teacher_phone;//电话
		TextView teacher_jianjie;//简介
	}
}
