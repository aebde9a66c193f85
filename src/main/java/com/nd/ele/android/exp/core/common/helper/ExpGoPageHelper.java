/*
 * Builds component-protocol URLs for the result, oral training, question training, feedback,
 * marking and Q&A pages, and hands each to the shared app factory to open. Most builders join
 * query parameters by plain concatenation; only launchQaActivity URI-encodes its values, and
 * toFeedback embeds a JSON object filled in by format strings. Each builder ends in goPage, which
 * logs the final URL before navigating.
 */
package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.utils.ExamContextIdUtil;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.Map;
import java.util.Set;

/**
 * 页面跳转
 *
 */
public class ExpGoPageHelper {

	/**
	 * Log tag shared by both navigation methods.
	 */
	public static final String TAG = "ExpGoPageHelper";

	/**
	 * 进入结果页面
	 *
	 * @param context
	 * @param userPaperAnswer
	 */
	public static void goResult(Context context, String resultCmp, UserPaperAnswer userPaperAnswer) {
		// A missing result component or answer means no navigation at all.
		if (!TextUtils.isEmpty(resultCmp) && userPaperAnswer != null) {
			String userLatestAnswerTime = userPaperAnswer.getFinialLatestAnswerTimeStr();
			// A result URL that already carries session_id is treated as already having a query
			// string, so only the answer time is added; otherwise the session id taken from the
			// answer is appended too.
			if (resultCmp.contains("session_id")) {
				goResult(context, resultCmp, userLatestAnswerTime);
			} else {
				String sessionId = userPaperAnswer.getSessionId();
				goResult(context, resultCmp, sessionId, userLatestAnswerTime);
			}
		}
	}

	private static void goResult(Context context, String resultCmp, String sessionId, String userLatestAnswerTime) {
		StringBuffer sb = new StringBuffer();
		sb.append(resultCmp);
		if (resultCmp.contains("?")) {
			sb.append("&");
		} else {
			sb.append("?");
		}
		sb.append("session_id=").append(sessionId)
				.append("&show_restart_button=true")
				.append("&user_latest_answer_time=").append(userLatestAnswerTime);

		String url = sb.toString();

		goPage(context, url);
	}

	/**
	 * Always joins with "&" and relies on the caller's session_id check to ensure a query is
	 * already present; the same time value is sent under two parameter names.
	 */
	private static void goResult(Context context, String resultCmp, String userLatestAnswerTime) {
		StringBuffer sb = new StringBuffer();
		sb.append(resultCmp)
				.append("&user_latest_answer_time=").append(userLatestAnswerTime)
				.append("&latest_time=").append(userLatestAnswerTime);
		String url = sb.toString();

		goPage(context, url);
	}

	/**
	 * 跳转到口语作答页面
	 *
	 * @param context
	 * @param questionId
	 */
	public static void toOralResponse(Context context, String questionId, long timeLimit) {
		// Positional placeholders: 1 is this player's component id, 2 is the question id as
		// business id, and 3 is the time limit as text.
		String url = "cmp://com.nd.sdp.component.oral-training/index?source_cmp_id=%1$s&business_id=%2$s&time_limit=%3$s";
		url = String.format(url, "com.nd.sdp.component.elearning-exam-player", questionId, String.valueOf(timeLimit));

		goPage(context, url);
	}

    /**
     * 跳转到口语练习分析页面
     *
     * @param context
     * @param questionId
     */
    public static void toOralAnalyse(Context context, String questionId) {
        // Same scheme as toOralResponse, but without a time limit.
        String url = "cmp://com.nd.sdp.component.oral-training/analysis?source_cmp_id=%1$s&business_id=%2$s";
        url = String.format(url, "com.nd.sdp.component.elearning-exam-player", questionId);
        goPage(context, url);
    }

    /**
     * Values are appended as given; the title comes from a string resource, while the language and
     * app name are fixed.
     */
    public static void toPrResponse(Context context, String questionId, String questionPath, String refPath) {
        StringBuffer param = new StringBuffer("cmp://com.nd.sdp.component.questiontraining.question-answer-training/main")
                .append("?training_id=").append(questionId)
                .append("&training_title=").append(context.getString(R.string.ele_exp_core_pr_training))
                .append("&training_path=").append(questionPath)
                .append("&language=zh_CN").append("&app_name=exam.101.com")
                .append("&ref_path=").append(refPath);
        goPage(context, param.toString());
    }

	/**
	 * 跳转到反馈组件
	 *
	 * @param context
	 * @param questionId
	 * @param resourceName
	 */
	public static void toFeedback(Context context, String questionId, String resourceName) {
		StringBuilder sbUrl = new StringBuilder("cmp://com.nd.sdp.component.elearning-feedback-comp/feedback");
		sbUrl.append("?").append("feedbackCode=").append("exam");
		sbUrl.append("&").append("data=");

        // When an exam context id is set, it is added as resource_context; otherwise the JSON
        // carries only the type, id and name.
        String contextId = ExamContextIdUtil.getInstance().get();
        if (TextUtils.isEmpty(contextId)) {
            String data = "{\"resource_type\":\"exam\",\"resource_id\":\"%1$s\",\"resource_name\":\"%2$s\"}";
            sbUrl.append(String.format(data, questionId, resourceName));
        } else {
            String data = "{\"resource_type\":\"exam\",\"resource_id\":\"%1$s\",\"resource_name\":\"%2$s\",\"resource_context\":\"%3$s\"}";
            sbUrl.append(String.format(data, questionId, resourceName, contextId));
        }


		goPage(context, sbUrl.toString());
	}

	/**
	 * 主观题获取智能体阅卷结果
	 * @param context
	 * @param userPaperManualMarkId
	 */
	public static void toAutoGradePage(Context context, String userPaperManualMarkId) {
		// Opens the marking component's auto-score page for one manual-mark record.
		goPage(context, "cmp://com.nd.sdp.component.e101-mark/autoScore?user_paper_manual_mark_id=" + userPaperManualMarkId);
	}

	public static void toAutonomousMarkTransferPage(Context context, String sessionId, String examId, String judgeId) {
		goPage(context, "cmp://com.nd.sdp.component.e101-mark/autoScoreTransfer?session_id=" + sessionId + "&exam_id=" + examId + "&judge_id=" + judgeId);
	}

	/**
	 * 启动问答组件 创建问题
	 * @param context
	 * @param qaParams 所需的参数
	 */
	public static void launchQaActivity(Context context, Map<String, String> qaParams) {
		// A null or empty map logs an error and opens nothing.
		if (qaParams == null || qaParams.isEmpty()) {
			ExpLog.e("launchQaActivity", "qaParams are empty");
			return;
		}
		StringBuilder builder = new StringBuilder("cmp://com.nd.sdp.component.ele-qa/create_question?");
		Set<String> keys = qaParams.keySet();
		boolean isFirstParams = true;
		// Entries with null or empty values are skipped, and isFirstParams flips only when a pair
		// is written, so no stray "&" appears; for example {a:"1", b:"", c:"x y"} yields "a=1&c="
		// followed by the encoded "x y". Pair order follows the map's key iteration order, and a
		// map with only empty values yields a URL that ends in "?".
		for (String key : keys) {
			String value = qaParams.get(key);

			if (!TextUtils.isEmpty(value)) {
				if (!isFirstParams) {
					builder.append("&");
				}
				isFirstParams = false;
				builder.append(key).append("=").append(ProtocolUtils.UriEncode(value));
			}
		}
		goPage(context, builder.toString());
	}

	/**
	 * Logs at debug level, then lets the app factory resolve and open the URL.
	 */
	public static void goPage(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);

        EleAppFactory.getInstance().goPage(context, url);
	}

    /**
     * Same logging as goPage, but it calls the factory's context-aware navigation instead.
     */
    public static void goPageWithContext(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);

        EleAppFactory.getInstance().goPageWithContext(context, url);
    }
}
