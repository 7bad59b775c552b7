/*
 * Edits the signed-in user's profile on the same shared layout as the password screen. init
 * prepares the progress dialog, title and save-button touch effect, and Editxt fills the fields
 * from the cached User. A save click trims six editable fields, requires a valid nickname and
 * phone, and validates QQ, email, full name and id card only when they are non-empty. PostUser
 * then sends those values with the account and id through ILogin.loginMethods. On code 1,
 * resultCallback copies the values into the cached User, clears and re-stores the cached account,
 * and finishes. Every reply cancels the dialog.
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
import com.talmenia.app.util.otherutil.TouchDark;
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
 * 修改个人信息
 */
@EActivity(R.layout.eduol_editinfor)
public class InformationAct extends Activity {
    @ViewById(R.id.edit_back)
    TextView edit_back;
    @ViewById(R.id.edit_topname)
    TextView edit_topname;

    @ViewById(R.id.edit_preservation)
    TextView edit_preservation;

    /**
     * Shows the account; PostUser sends user.getAccount(), not this field's text.
     */
    @ViewById(R.id.edit_ipnumber)
    EditText edit_ipnumber;

    @ViewById(R.id.edit_nickname)
    EditText edit_nickname;
    @ViewById(R.id.edit_phone)
    EditText edit_phone;
    @ViewById(R.id.edit_qq)
    EditText edit_qq;
    @ViewById(R.id.edit_emailAddress)
    EditText edit_emailAddress;
    @ViewById(R.id.edit_zsName)
    EditText edit_zsName;
    @ViewById(R.id.edit_idCard)
    EditText edit_idCard;

    @StringRes(R.string.edit_preservation)
    String editpreservation;

    @StringRes(R.string.edit_sucess)
    String edit_sucess;
    @StringRes(R.string.edit_failure)
    String edit_failure;

    SpotsDialog spdialog;

    /**
     * Rebuilt on every PostUser call with that request's parameters.
     */
    Map<String, String> pMap = null;

    ILogin ilogin = new LoginImpl();

    /**
     * Captured at click time; resultCallback copies them into user only after the server accepts
     * them.
     */
    String txtnickname, txtphone, txtqq, txtemailAddress, txtzsName, txtidCard, txtipnumber;

    User user;



    @AfterViews
    void init() {


        // Built here rather than at field initialisation because editpreservation is only loaded
        // once the activity is created.
        spdialog = new SpotsDialog(this, editpreservation);

        edit_topname.setText("修改个人信息");
        // TouchDark is given the colour resource for the pressed look of the save button.
        edit_preservation.setOnTouchListener(new TouchDark(R.color.eduol_ji_bgcolor));

        Editxt();

    }


    /**
     * With no cached account the fields keep their layout contents and user stays null, which
     * PostUser later reports as a failure.
     */
    public void Editxt() {
        user = DemoApplication.getInstance().getAccount();
        if (user == null) {
            return;
        }
        edit_ipnumber.setText(user.getAccount());
        edit_nickname.setText(user.getNickName());
        edit_phone.setText(user.getPhone());
        edit_qq.setText(user.getQq());
        edit_emailAddress.setText(user.getEmail());
        edit_zsName.setText(user.getFullName());
        edit_idCard.setText(user.getIdCard());

    }

    @Click({R.id.edit_back, R.id.edit_preservation})
    void Clicked(View v) {
        if (v.getId() == R.id.edit_back) {
            finish();
        } else if (v.getId() == R.id.edit_preservation) {

            // Trimming makes whitespace-only input count as empty in the optional checks below.
            txtnickname = edit_nickname.getText().toString().trim();
            txtphone = edit_phone.getText().toString().trim();
            txtqq = edit_qq.getText().toString().trim();
            txtemailAddress = edit_emailAddress.getText().toString().trim();
            txtzsName = edit_zsName.getText().toString().trim();
            txtidCard = edit_idCard.getText().toString().trim();

            // Nickname and phone are mandatory: they are validated even when empty, while the next
            // four checks run only for non-empty values.
            if (!EduolGetUtil.checkUsername(this, txtnickname)) {
                return;
            }

            if (!EduolGetUtil.checkIphone(this, txtphone)) {
                return;
            }

            // Example: an empty QQ skips checkQQ and is sent as "", while " 12ab " reaches checkQQ
            // as "12ab".
            if (!txtqq.equals("") && !EduolGetUtil.checkQQ(this, txtqq)) {

                return;
            }

            if (!txtemailAddress.equals("") && !EduolGetUtil.isEmail(this, txtemailAddress)) {

                return;
            }

            if (!txtzsName.equals("") && !EduolGetUtil.checkFullname(this, txtzsName)) {

                return;
            }

            if (!txtidCard.equals("") && !EduolGetUtil.isidCard(this, txtidCard)) {

                return;
            }

            PostUser();

        }
    }


    public void PostUser() {
        // Unlike the password screen, the null account is detected only after validation has
        // passed.
        if (user == null) {
            BUG.ShowMessage(InformationAct.this, edit_failure, 0);
            return;
        }

        // String.compareTo ordering puts the keys in the order account, email, fullName, id,
        // idCard, nickName, phone, qq.
        pMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });


        pMap.put("account", user.getAccount());

        pMap.put("nickName", txtnickname);
        pMap.put("phone", txtphone);
        // Appending "" turns the id into its decimal string.
        pMap.put("id", user.getId() + "");
        pMap.put("qq", txtqq);
        pMap.put("email", txtemailAddress);
        pMap.put("fullName", txtzsName);
        pMap.put("idCard", txtidCard);

        ilogin.loginMethods(BcdStatic.EduEditUserMeth, pMap, resultCallback);
        // Shown after the request is queued; each callback path cancels it.
        spdialog.show();
    }

    /**
     * 修改用户信息callback
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // Transport failure leaves the cached User untouched.
            BUG.ShowMessage(InformationAct.this, edit_failure, 0);
            spdialog.cancel();
        }

        @Override
        public void onResponse(String response) {

            // A null or empty body counts as failure.
            if (response != null && !response.equals("")) {

                int code = EduolGetUtil.ReJsonStr(response);
                // Only code 1 from ReJsonStr counts as success.
                if (code == 1) {
                    // Only the six edited fields are copied; the account and id stay as cached.
                    user.setNickName(txtnickname);
                    user.setPhone(txtphone);
                    user.setQq(txtqq);
                    user.setEmail(txtemailAddress);
                    user.setFullName(txtzsName);
                    user.setIdCard(txtidCard);

                    // 清除缓存
                    DemoApplication.getInstance().Clearn("Emaccount");
                    // 更新缓存
                    DemoApplication.getInstance().setAccount(user);

                    BUG.ShowMessage(InformationAct.this, edit_sucess, 0);
                    finish();

                } else {
                    BUG.ShowMessage(InformationAct.this, edit_failure, 0);
                }
            } else {
                BUG.ShowMessage(InformationAct.this, edit_failure, 0);
            }

            // Reached after both success and failure branches.
            spdialog.cancel();
        }
    };


}
