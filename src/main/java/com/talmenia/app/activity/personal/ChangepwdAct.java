/*
 * Lets a signed-in user change their password on a layout shared with the profile screen, showing
 * only the password panel. A save click trims the three fields and checks each with
 * EduolGetUtil.checkPwd. It then requires the new password to differ from the current one and the
 * repeat to match it, and compares the current entry with the password on the cached User. Only
 * then does PostUserPwd send the account, id and new password through ILogin.loginMethods.
 * resultCallback handles the reply: on code 1 it stores the new password in the cached account and
 * closes the screen, and every reply closes the progress dialog.
 */
package com.talmenia.app.activity.personal;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 修改密码
 */
@EActivity(R.layout.eduol_editinfor)
public class ChangepwdAct extends Activity {
    @ViewById(R.id.edit_back)
    TextView edit_back;
    @ViewById(R.id.edit_topname)
    TextView edit_topname;
    @ViewById(R.id.edit_inforView)
    View edit_inforView;

    /**
     * Panel holding the three password fields; init makes it the visible panel and hides
     * edit_inforView.
     */
    @ViewById(R.id.edit_pwdView)
    View edit_pwdView;

    @ViewById(R.id.edit_newpwd)
    EditText edit_newpwd;
    @ViewById(R.id.edit_Repwd)
    EditText edit_Repwd;
    @ViewById(R.id.edit_thispwd)
    EditText edit_thispwd;

    /**
     * Message text for the SpotsDialog shown while the request runs.
     */
    @StringRes(R.string.edit_preservation)
    String editpreservation;

    @StringRes(R.string.edit_sucess)
    String edit_sucess;
    @StringRes(R.string.edit_failure)
    String edit_failure;
    SpotsDialog spdialog;
    /**
     * Rebuilt on every PostUserPwd call to hold that request's parameters.
     */
    Map<String, String> pMap = null;

    ILogin ilogin = new LoginImpl();

    /**
     * Values captured at click time; resultCallback reads txtRepwd later, so a reply applies
     * whatever the latest click stored.
     */
    String txtthispwd, txtnewpwd, txtRepwd;

    /**
     * Cached account read once in init; null when none is stored, which Clicked checks before
     * reading its password.
     */
    User user;

    /**
     * Runs after the views are bound, so edit_topname and the panels are non-null here; the
     * account is fetched once so Clicked can compare passwords without another lookup.
     */
    @AfterViews
    void init() {

        edit_topname.setText("修改密码");
        edit_pwdView.setVisibility(View.VISIBLE);
        edit_inforView.setVisibility(View.GONE);
        spdialog = new SpotsDialog(this, editpreservation);

        user = DemoApplication.getInstance().getAccount();
    }

    @Click({R.id.edit_back, R.id.edit_preservation})
    void Clicked(View v) {
        if (v.getId() == R.id.edit_back) {
            finish();
        } else if (v.getId() == R.id.edit_preservation) {
            /** 密码修改 */

            txtthispwd = edit_thispwd.getText().toString().trim();
            txtnewpwd = edit_newpwd.getText().toString().trim();
            txtRepwd = edit_Repwd.getText().toString().trim();

            // A false result stops the save before any later check runs.
            if (!EduolGetUtil.checkPwd(this, txtthispwd)) {
                return;
            }
            if (!EduolGetUtil.checkPwd(this, txtnewpwd)) {
                return;
            }

            if (!EduolGetUtil.checkPwd(this, txtRepwd)) {
                return;
            }

            // Checked before the match test, so typing the current password into both new fields
            // reports "same as current" rather than a mismatch.
            if (txtthispwd.equals(txtnewpwd)) {
                BUG.ShowMessage(this, "新密码和原密码不能相同！", 0);
                return;
            }

            if (!txtRepwd.equals(txtnewpwd)) {
                BUG.ShowMessage(this, "密码不匹配！", 0);
                return;
            }
            // Guards user.getPassword() below; with no cached account nothing is sent.
            if (user == null) {
                BUG.ShowMessage(this, edit_failure, 0);
                return;
            }
            // The current password is checked against the cached copy, not the server: with a
            // cached "abc123", typing "abc123" posts, and anything else shows an error and sends
            // nothing.
            if (txtthispwd.equals(user.getPassword())) {
                PostUserPwd();
            } else {
                BUG.ShowMessage(this, "当前密码错误！", 0);
                return;
            }

        }
    }


    public void PostUserPwd() {
        // Keys are ordered by String.compareTo, so iteration yields account, id, password.
        pMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        pMap.put("account", user.getAccount());
        pMap.put("id", user.getId() + "");
        // Equal to txtnewpwd here because of the match check in Clicked.
        pMap.put("password", txtRepwd);
        ilogin.loginMethods(BcdStatic.EduEditUserMeth, pMap, resultCallback);
        // Shown after the request is queued; every callback path cancels it.
        spdialog.show();
    }

    /**
     * 修改用户信息callback
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // Transport failure leaves the cached User unchanged.
            BUG.ShowMessage(ChangepwdAct.this, edit_failure, 0);
            spdialog.cancel();
        }

        @Override
        public void onResponse(String response) {
            BUG.LOG("修改密码 ====" + response, 3);
            // A null or empty body counts as failure.
            if (response != null && !response.equals("")) {
                int code = EduolGetUtil.ReJsonStr(response);
                if (code == 1) {
                    // Updating the cached User means the next change on this device compares
                    // against the new password.
                    user.setPassword(txtRepwd);

                    // 清除缓存
                    DemoApplication.getInstance().Clearn("Emaccount");
                    // 更新缓存
                    DemoApplication.getInstance().setAccount(user);

                    BUG.ShowMessage(ChangepwdAct.this, edit_sucess, 0);
                    finish();
                } else {
                    BUG.ShowMessage(ChangepwdAct.this, edit_failure, 0);
                }
            } else {
                BUG.ShowMessage(ChangepwdAct.this, edit_failure, 0);
            }
            // Runs for both the success and failure branches, so the dialog never stays open after
            // a reply.
            spdialog.cancel();

        }
    };

}
