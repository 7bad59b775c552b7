/*
 * Shows one push message as a modal dialog, and every button or image tap closes it and also
 * finishes its host activity. newInstance stores the JPush in the arguments, onCreate reads it
 * back, and onCreateView builds the view and hands off to JpushType. JpushType picks the text,
 * buttons and image mode from the message's type code. Clicks then act on the same code: 1 opens a
 * web page, 3 logs out and opens the home screen, 4 acts through its image, and the rest only
 * close.
 */
package com.talmenia.app.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.entity.JPush;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息弹窗
 */

public class PushDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * This is never null after onCreate, but its type may be null, which JpushType treats as the
     * fallback case.
     */
    private JPush jpush;
    private LinearLayout jpus_line;

    TextView msgTitle, conmsg;
    ImageView txclose;
    TextView txtrue;

    private RelativeLayout pushMsgLayout;
    private ImageView pushImgView;

    /**
     * Puts the message into the arguments. onCreate reads getArguments() without a null check, so
     * a fragment built without this method throws there.
     */
    public static PushDialogFragment newInstance(JPush jp) {
        PushDialogFragment df = new PushDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", jp);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // An arguments bundle with no message yields an empty JPush, whose null type leads to the
        // generic fallback text.
        jpush = getArguments().getSerializable("message") == null ? new JPush() : (JPush) getArguments().getSerializable("message");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog gets a transparent background, no title bar and no cancel on outside touch,
        // so taps outside it do not close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.push_dialog_fragment_layout, container);

        pushMsgLayout = (RelativeLayout) view.findViewById(R.id.push_msg_rl);
        pushImgView = (ImageView) view.findViewById(R.id.push_img_view);

        // The image URL is percent-decoded before loading and is loaded only when it is not empty.
        if (jpush != null && !StringUtils.isEmpty(jpush.getImgUrl())) {
            ImageLoader.getInstance().displayImage(
                    EduolGetUtil.getURLDecoderString(jpush.getImgUrl()),
                    pushImgView, DemoApplication.getInstance().pushOptions());
        }

        pushImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the decoded URL in AgreementWebView only for type 4 with a non-empty
                // URL. Any tap then closes the dialog and finishes the host activity.
                if (jpush.getType() != null && jpush.getType().equals(4)) {
                    if (!TextUtils.isEmpty(jpush.getUrl())) {
                        getActivity().startActivity(new Intent().setClass(getActivity(), AgreementWebView_.class)
                                .putExtra("Url", EduolGetUtil.getURLDecoderString(jpush.getUrl())));
                    }
                }
                dismiss();
                getActivity().finish();
            }
        });

        msgTitle = (TextView) view.findViewById(R.id.push_title);
        conmsg = (TextView) view.findViewById(R.id.push_msg);
        txclose = (ImageView) view.findViewById(R.id.to_close);
        txtrue = (TextView) view.findViewById(R.id.to_sure);
        jpus_line = (LinearLayout) view.findViewById(R.id.jpus_line);

        txclose.setOnClickListener(this);
        txtrue.setOnClickListener(this);

        JpushType();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Acts when the host is finishing, not when the app only goes to the background. A type 3
        // message clears the account and opens the home screen however the dialog is left.
        if (getActivity().isFinishing() && jpush != null && jpush.getType() != null && jpush.getType().equals(3)) {
            DemoApplication.getInstance().setAccount(null);
            Intent intent = new Intent();
            intent.setClass(getActivity(), HomeMainActivity_.class);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_close:
                dismiss();
                getActivity().finish();
                break;
            case R.id.to_sure:
                Intent intent = new Intent();
                // Type 3 clears the stored account, posts an ISLOGIN MessageEvent on the default
                // EventBus and opens the home screen, and type 1 opens its decoded URL in
                // AgreementWebView. Type 2, other codes and a null type only close.
                if (jpush.getType() != null && jpush.getType().equals(3)) {
                    //登陆
                    DemoApplication.getInstance().setAccount(null);
                    intent.setClass(getActivity(), HomeMainActivity_.class);
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                    getActivity().startActivity(intent);
                } else if (jpush.getType() != null && jpush.getType().equals(1)) {
                    intent.setClass(getActivity(), AgreementWebView_.class);
                    intent.putExtra("Url", EduolGetUtil.getURLDecoderString(jpush.getUrl()));
                    getActivity().startActivity(intent);
                } else if (jpush.getType() != null && jpush.getType().equals(2)) {
                } else {
                }


                // This runs for every type, so the host activity always finishes after this
                // button.
                dismiss();
                getActivity().finish();
                break;
        }
    }


    //判断Jpush类型
    private void JpushType() {
        // The null check must come first, because switching on a null boxed type throws
        // NullPointerException.
        if (jpush.getType() != null) {
            switch (jpush.getType()) {
                // Title and content keep the layout's text when the message leaves them empty, and
                // the same holds for type 2.
                case 1:
                    //通知栏提示文字
                    if (!StringUtils.isEmpty(jpush.getContent())) {
                        conmsg.setText(jpush.getContent());
                    }
                    if (!StringUtils.isEmpty(jpush.getMsg_title())) {
                        msgTitle.setText(jpush.getMsg_title());
                    }
                    txtrue.setText(getString(R.string.push_look));
                    break;
                case 2:
                    //提示是领取活动
                    if (!StringUtils.isEmpty(jpush.getContent())) {
                        conmsg.setText(jpush.getContent());
                    }
                    if (!StringUtils.isEmpty(jpush.getMsg_title())) {
                        msgTitle.setText(jpush.getMsg_title());
                    }
                    txtrue.setText(getString(R.string.main_get_xkb_know_btn));
                    break;
                case 3:
                    //登陆
                    if (DemoApplication.getInstance().getAccount() != null || DemoApplication.getInstance().getUserInfo() != null) {
                        conmsg.setText(getString(R.string.push_loginout));
                        txclose.setVisibility(View.GONE);
                        txtrue.setText(getString(R.string.confirm));
                    }
                    break;

                case 4://弹出广告Dialog 不显示其他页面样式
                    // Swaps the text panel for the image view, whose tap handler then does the
                    // work.
                    pushMsgLayout.setVisibility(View.GONE);
                    pushImgView.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    if (!StringUtils.isEmpty(jpush.getContent())) {
                        conmsg.setText(jpush.getContent());
                    }
                    txclose.setVisibility(View.GONE);
                    txtrue.setText(getString(R.string.push_konw));
                    break;

                // An unknown code, for example 7, logs out at once when an account exists, before
                // any button is pressed, unlike type 3, which waits for confirm. Without an
                // account the generic push text shows and the URL is replaced by the push_null
                // string.
                default:
                    //登陆
                    if (DemoApplication.getInstance().getAccount() != null) {
                        DemoApplication.getInstance().setAccount(null);
                        conmsg.setText(getString(R.string.push_loginout));
                        txclose.setVisibility(View.GONE);
                        txtrue.setText(getString(R.string.confirm));
                    } else {
                        conmsg.setText(DemoApplication.getContext().getString(R.string.app_push));
                        jpush.setUrl(getString(R.string.push_null));
                        txtrue.setText(getString(R.string.push_look));
                    }
                    break;
            }
        } else {
            // A null type gets the same generic text and URL replacement as an unknown code with
            // no account.
            conmsg.setText(DemoApplication.getContext().getString(R.string.app_push));
            jpush.setUrl(getString(R.string.push_null));
            txtrue.setText(getString(R.string.push_look));
        }
    }


}
