package com.nd.hy.android.sdp.qa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.adapter.QaAdapter;
import com.nd.hy.android.sdp.qa.view.base.BaseActivity;
import com.nd.hy.android.sdp.qa.view.base.ContainerActivity;
import com.nd.hy.android.sdp.qa.view.base.MenuFragmentTag;
import com.nd.hy.android.sdp.qa.view.callback.OnItemClickListener;
import com.nd.hy.android.sdp.qa.view.data.ModuleItem;
import com.nd.hy.android.sdp.qa.view.qa.CreateQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.SimplifyMyQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.academic.QaAcademicSchoolActivity;
import com.nd.hy.android.sdp.qa.view.qa.dialog.EleQaLoadingDialog;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity是app的默认界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Log tag used only by the skin-loading callbacks.
     */
    public static final String TAG = "testskin";
    private RecyclerView rvQa;

    private TextView tvCenter;
    private TextView tvRight;
    private TextView tvLeft;
    private Button btnAsk;
    private Button btnEdit;
    private Button btnDetail;
    private Button btnCourseQuestion;
    private Button btnCreateQuestion;
    private Button btnAskForResult;
    private Button btnLoading;

    /**
     * Created in initRecyclerView; it carries the item click listener that opens a course's
     * question list.
     */
    private QaAdapter mAdapter;

    /**
     * Row labels shown by the adapter, filled in initData; position i holds the label for course
     * i.
     */
    private List<String> mDatas = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    /**
     * Filled alongside mDatas, with the same names and matching target ids.
     */
    private List<ModuleItem> moduleItemList = new ArrayList<>();

    private EleQaLoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: initData must fill mDatas before initRecyclerView hands it to the
        // adapter, and bindListener needs mAdapter to exist.
        findViews();
        initHeader();
        initData();
        initRecyclerView();
        bindListener();
    }

    private void findViews() {
        rvQa = (RecyclerView) findViewById(R.id.rv_qa);
        tvCenter = (TextView) findViewById(R.id.ele_qa_tv_center);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        btnAsk = (Button) findViewById(R.id.btn_ask);
        btnEdit = (Button) findViewById(R.id.btn_edit);
        btnDetail = (Button) findViewById(R.id.btn_detail);
        btnCreateQuestion = (Button) findViewById(R.id.btn_create_question);
        btnCourseQuestion = (Button) findViewById(R.id.btn_course_question);
        btnAskForResult = (Button) findViewById(R.id.btn_ask_for_result);
        btnLoading = (Button) findViewById(R.id.btn_loading);
    }

    private void initHeader(){
        tvCenter.setText("测试课程列表");
    }

    private void initData(){
        // Builds ten entries, indices 0 to 9. The index is formatted into the name and appended as
        // a digit to a fixed id prefix, so entry 3's name ends in 3 and its id is the prefix
        // followed by "3".
        for (int i = 0; i < 10; i++) {
            mDatas.add(String.format("测试课程 %1$d", i));
            ModuleItem item = new ModuleItem();
            item.setTargetId("a1592504-6a12-40cf-a948-910d4fe7008" + i);
            item.setTargetName(String.format("测试课程 %1$d", i));
            moduleItemList.add(item);
        }
    }

    private void initRecyclerView(){
        mAdapter = new QaAdapter(mDatas);
        layoutManager = new LinearLayoutManager(this);
        rvQa.setLayoutManager(layoutManager);
        rvQa.setAdapter(mAdapter);
    }

    private void bindListener(){
        btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createQuestionWithPicture(false);
            }
        });

        btnCreateQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the create-question screen directly, without a cmp URI, passing the same
                // id prefix that initData extends with an index digit.
                CreateQuestionActivity.start(MainActivity.this, "a1592504-6a12-40cf-a948-910d4fe7008", "作业", true);
            }
        });

        btnLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the academic-school Q&A activity.
                QaAcademicSchoolActivity.start(MainActivity.this);
            }
        });

        rvQa.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Form the data required by the paging list.
                Bundle bundle = new Bundle();
                // Rebuilds the same name and id that initData produced for this position, so the
                // bundle matches the tapped row as long as the row order follows the index.
                bundle.putString("course_name",String.format("测试课程 %1$d", position));
                bundle.putBoolean("is_from_course",true);
                bundle.putString("custom_id","a1592504-6a12-40cf-a948-910d4fe7008" + position);
                bundle.putString("custom_type","business_course");
                bundle.putString("biz_view","course_biz_view");
                // Set false to hide the input box of the question.
                bundle.putBoolean("show_ask_entrance",false);
                ContainerActivity.start(MainActivity.this, MenuFragmentTag.QaFragment,bundle);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(MainActivity.this,"cmp://com.nd.sdp.component.ele-qa/qacenter");
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loads a skin package from a fixed path on external storage. The listener only
                // logs each stage under TAG, so a missing or bad file shows up as onFailed in the
                // log and as nothing on screen.
                String skinPath = "/storage/emulated/0/download/skin.apk";
                Skin.changeSkin(MainActivity.this, skinPath, new ILoaderListener() {
                    @Override
                    public void onStart() {
                        Log.d(TAG,"onStart");
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG,"onSuccess");
                    }

                    @Override
                    public void onFailed() {
                        Log.d(TAG,"onFailed");
                    }
                });
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String cmp = "cmp://com.nd.sdp.component.ele-qa/question_edit?question_id=ae8fb1f6-63cf-4bfd-b79d-7a14430287b7";
                // Opened for a result with request code 97, which onActivityResult answers by
                // reading the serializable question_vo extra.
                AppFactory.instance().getIApfPage().goPageForResult(new PageUri(cmp), new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        return 97;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return MainActivity.this;
                    }
                });
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String cmp = "cmp://com.nd.sdp.component.ele-qa/qa_list_new?targetId=d93c008b-299f-4b7e-9c5b-40c977f4289c&targetName=%E4%BA%8C%E8%BD%AE001202&customId=c7fce50f-79e4-4689-b5c1-5b47daf27d39&customType=el_activity_frame&contextId=library:6a9755c3-4170-477c-881e-cae4bd7c7f48.biz_course:51461e8c-06b7-4e06-8b96-9d4e50c03728.activity_set_instance:c7fce50f-79e4-4689-b5c1-5b47daf27d39";
                // Plain goPage with no request code, so no result comes back to onActivityResult.
                AppFactory.instance().getIApfPage().goPage(MainActivity.this,cmp);
            }
        });

        btnCourseQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cmp = "cmp://com.nd.sdp.component.ele-qa/qa_all_list?custom_id=e179797a-d2b6-4285-a3f0-3ae7d197dc3a&target_name=测试课程0";
                // Request code 99 falls into the else branch of onActivityResult, which reads the
                // question_id string extra.
                AppFactory.instance().getIApfPage().goPageForResult(new PageUri(cmp),new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        return 99;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return MainActivity.this;
                    }
                });
            }
        });

        btnAskForResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same question creation as btnAsk, but opened for a result with code 96.
                createQuestionWithPicture(true);
            }
        });
    }

    /**
     * Fills a cmp URI template by plain string replacement of each {placeholder}. Only the picture
     * list goes through Uri.encode, since its JSON quotes, brackets, colons and slashes would
     * otherwise break up the query string; the other values are inserted as they are.
     */
    private void createQuestionWithPicture(boolean isForResult) {
        String attach_pictures = "[{\"resource_id\":\"378189be-4a02-402a-af59-fe242fd0c30e\",\"resource_path\":\"http://files.example/v0.1/download?dentryId=378189be-4a02-402a-af59-fe242fd0c30e\"}]";
        String cmp = "cmp://com.nd.sdp.component.ele-qa/create_question?attach_pictures={attach_pictures}&custom_type={custom_type}&target_id={target_id}&target_name={target_name}&keyword={keyword}";
        cmp = cmp.replace("{attach_pictures}", Uri.encode(attach_pictures))
                .replace("{custom_type}", "homework")
                .replace("{target_id}", "a1592504-6a12-40cf-a948-910d4fe70080")
                .replace("{target_name}", "作业系统作业1")
                .replace("{keyword}", "作业测试");
        // With isForResult true the page is started with request code 96 and its result arrives in
        // onActivityResult; otherwise goPage starts it with no result expected.
        if (isForResult) {
            AppFactory.instance().getIApfPage().goPageForResult(new PageUri(cmp), new ICallBackListener() {
                @Override
                public int getRequestCode() {
                    return 96;
                }

                @Override
                public Activity getActivityContext() {
                    return MainActivity.this;
                }
            });
        } else {
            AppFactory.instance().getIApfPage().goPage(MainActivity.this, cmp);
        }
    }

    private void testEqaForExam() {
        SimplifyMyQuestionActivity.start(this,"1952f284-cf66-4c84-aa7c-2e5afac6329e",
                "1952f284-cf66-4c84-aa7c-2e5afac6329e", "积分上报教学课",
                null, "business_course_new",
                "opencourse_2:1952f284-cf66-4c84-aa7c-2e5afac6329e", "course2_biz_view",
                null, null, "积分上报教学课", true,
                false);
    }

    /**
     * Shows a confirm dialog asking the user to log in. The negative button's listener is empty,
     * and the positive one opens the login component page through the application context with
     * guest mode turned off.
     */
    protected void showLoginDialog() {
        new CommonConfirmDialogFragment.Builder(getSupportFragmentManager())
                .setTitle(R.string.ele_qa_login_please)
                .setMessage(R.string.ele_qa_login_use_please)
                .setNegativeButton(R.string.ele_qa_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(R.string.ele_qa_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppFactory.instance().goPage(MainActivity.this.getApplicationContext(),"cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when a page closes without setting a result, shows nothing.
        if (data !=null) {
            // Codes 97 (edit) and 96 (create for result) return a serializable question_vo. Every
            // other code, such as 99 from the course question list, returns a question_id string.
            // The toast joins the code and the value, for example "99:" followed by the id, or
            // "99:null" when the extra is absent.
            if (requestCode == 97 || requestCode == 96) {
                Object questionVO = data.getSerializableExtra("question_vo");
                ToastUtil.showShortToast(this, requestCode + ":" + questionVO);
            } else {
                String questionId = data.getStringExtra("question_id");
                ToastUtil.showShortToast(this, requestCode + ":" + questionId);
            }
        }
    }

}
