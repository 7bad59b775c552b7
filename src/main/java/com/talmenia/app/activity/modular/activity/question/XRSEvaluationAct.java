/*
 * Result screen shown after a practice run. It reads the question list, the saved answers, the
 * correct rate and the answered count from the intent's "Message" bundle, and shows them with a
 * grid built by XRSSavaPolmGridBigAdapter. Every exit resets the static tnums to 1 and finishes.
 * Each exit also leaves a position in DemoApplication: 0 on open, the tapped cell's index, or -1
 * for back and for chongxinlianxi.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.HZGridView;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.adt.XRSSavaPolmGridBigAdapter;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;

import java.util.List;

  public    class XRSEvaluationAct extends Activity {


        @BindView(R.id.itl_back)
        TextView itl_back;
       @BindView(R.id.zuotishu)
       TextView zuotishu;      //做题数
       @BindView(R.id.xrs_correctRate)
       TextView xrs_correctRate; //正确率
       @BindView(R.id.xrs_channel_item_child_gridView)
       HZGridView xrs_channel_item_child_gridView; //答案布局GirdeView

    private  List<QuestionLib> iproblemList;  //最外层总的 列表
    private  List<SaveProblem> sList;//用于保存用户所做的题
    private String correctRate; //正确率
    private String didquestion; //答题个数
    private XRSSavaPolmGridBigAdapter xrsSavaPolmGridBigAdapter;

    /**
     * Static, so it is shared across instances; every exit path in this class sets it back to 1.
     */
    public static int tnums=1;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrs_intelligente);
        //初始化butterKnife。
        ButterKnife.bind(this);
        // The position starts at 0 whenever this screen opens; the chakandaan button leaves it at
        // that value.
        DemoApplication.getInstance().setCurPosition(0);
        initData();




    }

    /**
     * itl_back sets -1 and finishes; chongxinlianxi sets -1, opens HomeMainActivity_ and finishes;
     * chakandaan only resets tnums and finishes.
     */
    @OnClick({R.id.itl_back,R.id.chakandaan,R.id.chongxinlianxi})
    public void OnClicks(View view)  {
        switch (view.getId()) {
            case R.id.itl_back:
                DemoApplication.getInstance().setCurPosition(-1);
                tnums=1;
                XRSEvaluationAct.this.finish();
                break;
            case R.id.chongxinlianxi:
                DemoApplication.getInstance().setCurPosition(-1);
                tnums=1;
                startActivity(new Intent(this,HomeMainActivity_.class));
                XRSEvaluationAct.this.finish();
                break;
            case R.id.chakandaan:
                tnums=1;
                XRSEvaluationAct.this.finish();
                break;
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Runs for every key event, down or up, but only the back key finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            tnums=1;
            this.finish();
        }
        // The event is still passed on; for a back key-down it reaches onKeyDown below, which sets
        // the position to -1 after finish has already been requested.
        return super.dispatchKeyEvent(event);
    }

    private void  initData(){
        Intent intent =getIntent();
        // Requires a "Message" bundle holding Serializable lists; the casts are unchecked, so
        // wrong element types only fail later, when the adapter reads them.
        Bundle bundle = intent.getBundleExtra("Message");
        iproblemList = (List<QuestionLib>) bundle.getSerializable("iproblemList");
        sList = (List<SaveProblem>)bundle.getSerializable("sList");
        correctRate = bundle.getString("correctRate");
        didquestion = bundle.getString("didquestion"); //答题个数


            // The count and the rate are shown exactly as the sender's strings, with no
            // formatting.
            zuotishu.setText(didquestion);

        xrs_correctRate.setText(correctRate);

        xrsSavaPolmGridBigAdapter =new XRSSavaPolmGridBigAdapter(this,iproblemList,sList);
        xrs_channel_item_child_gridView.setAdapter(xrsSavaPolmGridBigAdapter);

        xrs_channel_item_child_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped cell's index is stored before finishing, so the value is still there
                // after this screen closes.
                DemoApplication.getInstance().setCurPosition(position);
                tnums=1;
                XRSEvaluationAct.this.finish();
            }
        });


    }



        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {

            // Only the key-down of back sets -1; dispatchKeyEvent above has already called finish
            // for the same event.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {/*监听back*/

                DemoApplication.getInstance().setCurPosition(-1);


            }
            return super.onKeyDown(keyCode, event);
        }



}
