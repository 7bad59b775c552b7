/*
 * A popup that edits one field of the signed-in account: the nickname when the type is 0, or the
 * QQ number when it is 1. The constructor inflates the layout, wraps it in an inner PopupWindow
 * sized to the screen height minus the status bar, and then fills titles and hints from the cached
 * User. Tapping the post button or the keyboard Done key runs updataMsg. That method validates the
 * text, builds a sorted map of every user field with only the edited value replaced, and sends it
 * through ILogin. The response callback copies the new values onto the cached User, stores it in
 * the application, calls the listener registered with setUpdateMsg and closes the window, so that
 * listener must be set before a submit succeeds.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 更新个人信息
 * 
 */
public class PersonalUpdateMsgPopMenu extends PopupWindow implements View.OnClickListener {
	/**
	 * Activity used for the status bar lookup, the loading dialog and result messages.
	 */
	private Activity context;
	private View error_back; //返回按钮
	private TextView error_post; //提交按钮

	private TextView personal_toast_; // 内容输入提示

	private EditText error_etxt; // 内容输入

	/**
	 * Window that actually holds the inflated layout; showAsDropDown, dismiss and the response
	 * callback all act on it.
	 */
	private PopupWindow popupWindow; // 弹出窗口

	// 用来识别点击的是哪一个（0,昵称、1,QQ）
	private int update_type = 0;

	// 加载中动画
	private SpotsDialog spdialog;
	ILogin ilogin = new LoginImpl();
	private QuestionLib questioLib; // 题库
	/**
	 * Replaced with a TreeMap in updataMsg before each request.
	 */
	private Map<String, String> pMap = null;
	private TextView error_toptxt; // 头部导航
	/**
	 * These two values are sent in the request and copied onto the User after success; each starts
	 * as the cached value, and only the edited one is replaced.
	 */
	private String txtnickname; //昵称
	private String txtqq; //QQ

    /**
     * 构造函数
     *
     */
	public PersonalUpdateMsgPopMenu(Activity context, QuestionLib questioLib, int update_type) {
		this.context = context;
		this.update_type = update_type;
		this.questioLib = questioLib;
		// initView must run first, because initData writes into the views it looks up.
		initView(context);
		initData(update_type);
	}

	@Override
	public void onClick(View v) {
		// The top back view only closes the window; the post button submits.
		if (v.getId() == R.id.main_top_back) {
			dismiss();
		} else if (v.getId() == R.id.error_post) {
			updataMsg(v);
		}

	}

	@Override
	public void dismiss() {
		// Closes the inner window, and only while it is showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void showAsDropDown(View parent) {
		// 设置单击窗口外关闭窗口
		popupWindow.setOutsideTouchable(true);
		// Focus is needed so the EditText inside the window can receive keyboard input.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);

		// 在底部弹出窗口
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		popupWindow.update();

		// 重写showAsDropDown，弹出窗口
		super.showAsDropDown(parent);
	}

	/**
	 * 窗口初始化
	 * 
	 * @param activity
	 */
	private void initView(Activity activity) {
		// 加载布局
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.eduol_feedback, null);
		// 初始化控件
		error_back =  view
				.findViewById(R.id.main_top_back);
		personal_toast_ = (TextView) view.findViewById(R.id.personal_toast_);
		error_etxt = (EditText) view.findViewById(R.id.error_etxt);
		error_post = (TextView) view.findViewById(R.id.error_post);
		error_toptxt = (TextView) view.findViewById(R.id.main_top_title);
		// Makes the keyboard show a Done action, which the listener set in initData turns into a
		// submit.
		error_etxt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// 添加监听
		error_back.setOnClickListener(this);
		error_post.setOnClickListener(this);
		pMap = new HashMap<String, String>();

		// 获取屏幕对象
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// 创建PopupWindow对象，指定宽度和高度
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (windowManager.getDefaultDisplay()
				.getHeight() - getStatusBarHeight()));
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 设置背景颜色
		popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.eduol_select_teach)));
		// 添加关闭事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

			}
		});

	}

    /**
     * 初始化数据
     *
     * @param type
     */
	private void initData(int type) {

		// Sets the user field here, so updataMsg and the callback must only run after
		// construction.
		user = DemoApplication.getInstance().getAccount();
		String topicTitle = DemoApplication.getContext().getString(R.string.personal_msg_update_name);
		String hintTitle = user.getNickName();
		String hintContent = DemoApplication.getContext().getString(R.string.personal_msg_update_name_toast);
		// Type 1 switches to a numeric keyboard and the QQ strings; any other value keeps the
		// nickname texts.
		if (type == 1) {
			error_etxt.setInputType(InputType.TYPE_CLASS_NUMBER);
			topicTitle = DemoApplication.getContext().getString(R.string.personal_msg_update_qq);
			// A missing QQ number shows the no-data string as the hint instead of the text "null".
			hintTitle = String.valueOf(user.getQq() != null ? user.getQq() : DemoApplication.getContext().getString(R.string.question_msg_no_data));
			hintContent = DemoApplication.getContext().getString(R.string.personal_msg_update_qq_toast);
		}
		error_toptxt.setText(topicTitle);
		error_etxt.setHint(hintTitle);
		personal_toast_.setHint(hintContent);
		error_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done hides the keyboard and submits, and returning true consumes it; other
				// actions return false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					HiddenInput(v);
					updataMsg(v);
					return true;
				}
				return false;
			}
		});
	}

    /**
     * 获取系统状态栏高度
     *
     * @return
     */
	private int getStatusBarHeight() {
		// Returns 0 when the platform dimen is not found, so the window height becomes the full
		// display height; with a 1920-pixel display and a 72-pixel bar the height is 1848.
		int result = 0;

		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

    /**
     * 隐藏输入框
     *
     * @param v
     */
	private void HiddenInput(View v) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

    /**
     * 修改信息
     *
     * @param view
     */
	private void updataMsg(View view) {
		// 隐藏软键盘
		HiddenInput(view);
		// 验证输入框有没有输入内容
		String text = error_etxt.getText().toString().trim();
		// Empty or whitespace-only input only shows the not-empty message, and no request is sent.
		if (!text.equals("")) {
			// The button is disabled while validating and re-enabled on every exit path, including
			// right after the request is enqueued.
			view.setEnabled(false);
			// 判断课程ID
			if (!EduolGetUtil.CourseIdIsOk(EduolGetUtil.getCourseIdForApplication())) {
				view.setEnabled(true);
				return;

			}
			spdialog = new SpotsDialog(context);
			pMap = new TreeMap<String, String>(new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					return lhs.compareTo(rhs);
				}

			});
			// Starting from the cached values lets the request carry both fields, even though only
			// one is edited.
			txtnickname = user.getNickName();
			txtqq = user.getQq();
			if (update_type == 0) {
				if (text.length() > 0) {
					
					
					// Nicknames of 20 or more characters are rejected, so 19 is the longest
					// accepted.
					if (text.length() >= 20 ) {
						BUG.showToast(DemoApplication.getContext().getString(R.string.personal_msg_update_name_long));
						view.setEnabled(true);
						return;
					}
					
					txtnickname = text;
				}
			} else {
				if (text.length() > 0) {
					
					
					// QQ input of 15 or more characters is rejected; a 10-digit number passes.
					if (text.length() >= 15 ) {
						BUG.showToast(DemoApplication.getContext().getString(R.string.personal_msg_update_qq_long));
						view.setEnabled(true);
						return;
					}
					
					txtqq = text;
				}
			}

			// Uses natural String order, so the keys come out as account, email, fullName, id,
			// idCard, nickName, phone, qq.
			pMap = new TreeMap<String, String>(new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					return lhs.compareTo(rhs);
				}

			});

			pMap.put("account", user.getAccount());
			pMap.put("nickName", txtnickname);
			pMap.put("phone", user.getPhone());
			// Concatenating with an empty string turns the numeric id into text for the string
			// map.
			pMap.put("id", user.getId() + "");
			pMap.put("qq", txtqq);
			pMap.put("email", user.getEmail());
			pMap.put("fullName", user.getFullName());
			pMap.put("idCard", user.getIdCard());
			// The request is asynchronous; resultCallback handles the outcome.
			ilogin.loginMethods(BcdStatic.EduEditUserMeth, pMap, resultCallback);
			spdialog.show();
			// 开启按钮的点击事件
			view.setEnabled(true);
		} else {
			BUG.ShowMessage(context, DemoApplication.getContext().getString(R.string.personal_msg_not_null), Toast.LENGTH_LONG);
		}

	}

	/**
	 * 接口回调
	 *
	 */
	public interface updateMsgs {
		/**
		 * Invoked after the server confirms the update and the cached account has been replaced.
		 */
		public void updateMsg();
	}

	// 返回信息回调
	private User user;
	private PersonalUpdateMsgPopMenu.updateMsgs updateMsg;

	public void setUpdateMsg(PersonalUpdateMsgPopMenu.updateMsgs updateMsg) {
		this.updateMsg = updateMsg;
	}

	OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onError(Request request, Exception e) {
			// On a network error the loading dialog closes, but the window stays open so the user
			// can retry.
			spdialog.cancel();
		}

		@Override
		public void onResponse(String response) {
			// A null or empty response skips both messages and goes straight to closing the dialog
			// and the window.
			if (response != null && !response.equals("")) {
				// Only a ReJsonStr result of 1 counts as success; any other value shows the
				// failure message.
				if (EduolGetUtil.ReJsonStr(response) == 1) {
					user.setNickName(txtnickname);
					
					user.setQq(txtqq);
					
					// Clears the "Emaccount" entry before setAccount stores the updated user.
					DemoApplication.getInstance().Clearn("Emaccount");
					DemoApplication.getInstance().setAccount(user);
					BUG.ShowMessage(context, DemoApplication.getContext().getString(R.string.personal_msg_update_success), Toast.LENGTH_LONG);
					updateMsg.updateMsg();
				} else {
					BUG.ShowMessage(context, DemoApplication.getContext().getString(R.string.personal_msg_update_failed), Toast.LENGTH_LONG);
				}
			}
			// Runs for every non-error response, success or failure, so the popup always closes
			// after a reply.
			spdialog.cancel();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}

		}
	};

}
