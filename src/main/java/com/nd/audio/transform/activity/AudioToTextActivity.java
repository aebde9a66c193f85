/*
 * Shows the outcome of turning an audio file into text. start() builds the launching Intent with
 * the path and an optional MD5. onCreate finds the views, reads those extras and hands them to the
 * presenter, which reports back through onConvertBegin, onConvertResult and onConvertError. These
 * callbacks switch visibility between the progress layout, the result text and the failure text,
 * so at most one of them is shown at a time. Tapping the root, the failure text or the cancel
 * button closes the screen, and onDestroy makes the presenter cancel its work.
 */
package com.nd.audio.transform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.audio.transform.common.BaseAudioCompatActivity;
import com.nd.audio.transform.presenter.IAudioToTextPresenter;
import com.nd.audio.transform.presenter.impl.AudioToTextPresenterImpl;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 类描述：展示音频转文字结果的Activity
 */
public class AudioToTextActivity extends BaseAudioCompatActivity implements View.OnClickListener,
        IAudioToTextPresenter.IView {

    /**
     * 音频路径的key
     */
    public final static String KEY_AUDIO_PATH = "KEY_AUDIO_PATH";
    /**
     * 音频转文字用的MD5
     */
    public final static String KEY_AUDIO_TO_TEXT_MD5 = "KEY_AUDIO_TO_TEXT_MD5";
    /**
     * 翻译结果
     */
    private TextView tvTranslateContent;
    /**
     * 翻译失败
     */
    private TextView tvConvertFailed;
    /**
     * 取消翻译按钮
     */
    private Button cancelButton;
    /**
     * 翻译中
     */
    private RelativeLayout convertingLayout;
    /**
     * 音频路径
     */
    private String audioPath;
    /**
     * MD5
     */
    private String audioMd5;

    private IAudioToTextPresenter presenter;

    public AudioToTextActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 音频转文字的界面跳转
     *
     * @param context 上下文
     * @param audioPath 音频路径
     * @param md5 音频转文字md5
     */
    public static void start(Context context, String audioPath, String md5) {
        // A null context is only logged, and nothing is started.
        if (context == null) {
            Log.e("AudioToTextActivity", "context = null");
            return;
        }

        // An empty or null path is also rejected before any Intent is built, so the screen never
        // opens without audio to convert.
        if (TextUtils.isEmpty(audioPath)) {
            Log.e("AudioToTextActivity", "path 为空");
            return;
        }

        Intent starter = new Intent(context, AudioToTextActivity.class);
        starter.putExtra(KEY_AUDIO_PATH, audioPath);
        // The MD5 extra is added only when it is non-empty, so readIntent leaves audioMd5 null
        // when no MD5 is given.
        if (!TextUtils.isEmpty(md5)) {
            starter.putExtra(KEY_AUDIO_TO_TEXT_MD5, md5);
        }

        // A non-activity context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context already belongs to a task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(starter);
    }

    /**
     * All three state views start invisible until the presenter calls onConvertBegin. The root,
     * the cancel button and the failure text share this activity as their click listener.
     */
    private void initViews() {
        tvTranslateContent = (TextView) findViewById(R.id.tv_audio_translate_content);
        tvConvertFailed = (TextView) findViewById(R.id.tv_audio_convert_failed);
        cancelButton = (Button) findViewById(R.id.audio_sdk_convert_cancel);
        convertingLayout = (RelativeLayout) findViewById(R.id.rl_converting);
        convertingLayout.setVisibility(View.INVISIBLE);
        tvTranslateContent.setVisibility(View.INVISIBLE);
        tvConvertFailed.setVisibility(View.INVISIBLE);

        findViewById(R.id.rl_audio_translate_root).setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tvConvertFailed.setOnClickListener(this);
    }

    /**
     * The path is kept only when it is non-empty, otherwise audioPath stays null. The MD5 is
     * copied as given.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.hasExtra(KEY_AUDIO_PATH)) {
            String path = intent.getStringExtra(KEY_AUDIO_PATH);
            if (!TextUtils.isEmpty(path)) {
                audioPath = path;
            }
        }

        if (intent.hasExtra(KEY_AUDIO_TO_TEXT_MD5)) {
            audioMd5 = intent.getStringExtra(KEY_AUDIO_TO_TEXT_MD5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_sdk_activity_voice_translate);
        // Order matters here: startTranslate calls onConvertBegin at once, which uses
        // convertingLayout, so the views must be bound first. readIntent must also run before
        // startTranslate so the path and MD5 are already set.
        initViews();
        readIntent();
        presenter = new AudioToTextPresenterImpl(this);
        presenter.init(this);
        presenter.startTranslate(audioPath, audioMd5);
    }

    /**
     * A null context shows no toast. The toast is built on the application context, not on the
     * passed one.
     */
    public void display(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void display(Context context, String message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each of the three listened views closes the activity, whether the conversion is running,
        // has succeeded or has failed.
        int id = v.getId();
        if (id == R.id.rl_audio_translate_root
                || id == R.id.tv_audio_convert_failed
                || id == R.id.audio_sdk_convert_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the running conversion subscription, so no callback reaches the views after
        // the activity is gone.
        presenter.quit();
    }

    @Override
    public void onConvertBegin() {
        convertingLayout.setVisibility(View.VISIBLE);
        tvTranslateContent.setVisibility(View.INVISIBLE);
        tvConvertFailed.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConvertResult(String result) {
        // The presenter passes the whole accumulated text each time, so setText replaces what is
        // shown instead of appending. An empty result is shown as the no-data failure.
        if (TextUtils.isEmpty(result)) {
            onConvertError(getString(R.string.audio_sdk_audio_no_data_failed));
        } else {
            tvTranslateContent.setText(result);
            convertingLayout.setVisibility(View.INVISIBLE);
            tvTranslateContent.setVisibility(View.VISIBLE);
            tvConvertFailed.setVisibility(View.INVISIBLE);
            // This lets a long transcript scroll inside the TextView.
            tvTranslateContent.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    @Override
    public void onConvertError(String message) {
        // The message goes into the failure text, and that text replaces both the progress layout
        // and any partial result.
        tvConvertFailed.setText(message);
        convertingLayout.setVisibility(View.INVISIBLE);
        tvTranslateContent.setVisibility(View.INVISIBLE);
        tvConvertFailed.setVisibility(View.VISIBLE);
    }
}
