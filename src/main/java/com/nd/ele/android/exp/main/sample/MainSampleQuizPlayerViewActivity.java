/*
 * Shows a quiz player for one fixed question and one saved answer, both held as JSON string
 * constants. The activity gives its layout id to the base class. In afterCreate it packs the
 * question JSON, the answer JSON and a container view from that layout into a MapScriptable. It
 * then sends that map through the AppFactory event channel under one event name, so the player
 * itself is drawn by whichever handler answers that event, not by code here. Nothing is fetched at
 * run time.
 */
package com.nd.ele.android.exp.main.sample;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The only fields are the constants below, so every run sends the same data, and changing what is
 * shown means editing those strings.
 */
public class MainSampleQuizPlayerViewActivity extends MainBaseCompatActivity {

    private static final String QTI_QUESTION = "{\"@class\":\"com.nd.elearning.sdk.resource.gateway.v5.bean.question.QuestionVo\",\"original_type\":4,\"original_sub_type\":null,\"id\":\"0e266734-cdb9-48ac-89e7-49617a2ea570\",\"type\":201,\"content\":{\"identifier\":\"0e266734-cdb9-48ac-89e7-49617a2ea570\",\"title\":\"\",\"adaptive\":false,\"time_dependent\":false,\"timer\":{\"timer_type\":\"sequence\",\"time_limit\":\"0\"},\"responses\":[],\"items\":[{\"type\":\"choice\",\"raw\":false,\"response_identifier\":\"RESPONSE_1-1\",\"prompt\":\"<p>\u91cc\u80af\u5b9a\u4f1a\u53cd\u9988\u5b89\u59d4\u4f1a\u8bfe\u4ef6\u53d1\u54c8\u8428\u514b\u51e0\u53e5\u8bdd\u5206\u5361&nbsp;</p>\\n\",\"shuffle\":false,\"choices\":[{\"identifier\":\"A\",\"fixed\":false,\"text\":\"<p>13\u7684\u53d1\u5676gas</p>\\n\",\"group_id\":\"\",\"correct\":false,\"match_max\":1},{\"identifier\":\"B\",\"fixed\":false,\"text\":\"<p>\u65af\u8482\u82ac\u7231\u4e0a\u7684\u5730\u65b9asd</p>\\n\",\"group_id\":\"\",\"correct\":false,\"match_max\":1},{\"identifier\":\"C\",\"fixed\":false,\"text\":\"<p>&nbsp;\u8428\u9876\u9876sad\u53d1\u8fbe</p>\\n\",\"group_id\":\"\",\"correct\":false,\"match_max\":1},{\"identifier\":\"D\",\"fixed\":true,\"text\":\"<p>&nbsp;\u53d1\u751f\u7684\u90fd\u662f\u662f</p>\\n\",\"group_id\":\"\",\"correct\":false,\"match_max\":1}],\"object\":{\"type\":\"image/png\",\"width\":\"1000\",\"height\":\"600\",\"data\":\"\",\"params\":{\"originalImage\":\"\",\"blankImage\":\"\"}},\"gap_imgs\":[],\"associable_hotspots\":[],\"titles\":[],\"options\":[],\"attachments\":[],\"min_choices\":0,\"max_choices\":1,\"rows\":1,\"columns\":1,\"children\":[],\"subjectivity\":false,\"handwrite\":false,\"multiple\":false}],\"feedbacks\":[{\"identifier\":\"showHint\",\"show_hide\":\"show\",\"content\":\"\",\"sequence\":\"1\",\"outcome_identifier\":\"FEEDBACK\"},{\"identifier\":\"showAnswer\",\"show_hide\":\"show\",\"content\":\"\",\"sequence\":\"1\",\"outcome_identifier\":\"FEEDBACK\"}],\"preview\":{}},\"source\":{\"identifier\":\"0e266734-cdb9-48ac-89e7-49617a2ea570\",\"title\":\"\u5355\u9009\u9898\",\"global_title\":{\"zh-CN\":\"\u5355\u9009\u9898\"},\"description\":\"<p>\u91cc\u80af\u5b9a\u4f1a\u53cd\u9988\u5b89\u59d4\u4f1a\u8bfe\u4ef6\u53d1\u54c8\u8428\u514b\u51e0\u53e5\u8bdd\u5206\u5361&nbsp;</p>\\n\",\"global_description\":{\"zh-CN\":\"<p>\u91cc\u80af\u5b9a\u4f1a\u53cd\u9988\u5b89\u59d4\u4f1a\u8bfe\u4ef6\u53d1\u54c8\u8428\u514b\u51e0\u53e5\u8bdd\u5206\u5361&nbsp;</p>\\n\"},\"language\":\"zh-CN\",\"preview\":{},\"global_tags\":{},\"global_keywords\":{},\"custom_properties\":{\"editor_code\":\"choice\",\"question_type\":\"choice\",\"template_code\":\"choice\",\"json_md5\":\"4d76b5412f92417ac915405a1666d5da\"},\"ext_properties\":{\"discrimination\":0.0,\"score\":0.0,\"secrecy\":0,\"modified_difficulty\":0.0,\"difficulty\":0.0,\"modified_discrimination\":0.0,\"used_time\":0,\"auto_remark\":false},\"categories\":{\"res_type\":[{\"identifier\":\"078572e3-cf45-4a9e-b7f2-4c1707c42375\",\"taxonname\":\"\u8bd5\u9898\",\"taxoncode\":\"$RE0200\"},{\"identifier\":\"57cdc4fa-b1c9-4af3-83c6-9215317d17b3\",\"taxonname\":\"\u5355\u9009\u9898\",\"taxoncode\":\"$RE0201\"}],\"mediatype\":[{\"identifier\":\"49c4096b-067d-414a-ae1e-cb3fbdce8b4a\",\"taxonpath\":\"\",\"taxonname\":\"\u5176\u4ed6\u5a92\u4f53\u7c7b\u578b\",\"taxoncode\":\"$F990000\"}]},\"life_cycle\":{\"version\":\"v1.0\",\"status\":\"ONLINE\",\"enable\":true,\"creator\":\"2136282405\",\"publisher\":\"ExamplePress\",\"create_time\":\"2019-09-17T16:26:11.564+0800\",\"last_update\":\"2019-09-17T17:17:30.638+0800\"},\"education_info\":{\"interactivity\":0,\"interactivity_level\":0},\"tech_info\":{\"offline\":{\"format\":\"application/zip\",\"size\":7411,\"location\":\"${ref-path}/prepub_content_edu_product/esp/packages/questions/0e266734-cdb9-48ac-89e7-49617a2ea570/0e266734-cdb9-48ac-89e7-49617a2ea570_default.zip\",\"requirements\":[],\"md5\":\"fe592bd6ebd052798af2346bc8e88561\",\"printable\":false},\"nd_href\":{\"format\":\"application/edu.nd-question-editor\",\"size\":0,\"location\":\"${ref-path}/prepub_content_edu_product/esp/questions/0e266734-cdb9-48ac-89e7-49617a2ea570.pkg/main.xml?v=1568708793172\",\"requirements\":[],\"entry\":\"${ref-path}/prepub_content_edu_product/esp/questions/0e266734-cdb9-48ac-89e7-49617a2ea570.pkg/main.xml?v=1568708793172\",\"printable\":false},\"href\":{\"format\":\"application/edu.nd-qti-editor\",\"size\":7411,\"location\":\"${ref-path}/prepub_content_edu_product/esp/questions/0e266734-cdb9-48ac-89e7-49617a2ea570.pkg/item.json?v=1568708793172\",\"requirements\":[],\"entry\":\"${ref-path}/prepub_content_edu_product/esp/questions/0e266734-cdb9-48ac-89e7-49617a2ea570.pkg/item.json?v=1568708793172\",\"printable\":false},\"source\":{\"format\":\"application/edu.nd-question-editor\",\"size\":7411,\"location\":\"${ref-path}/prepub_content_edu_product/esp/questions/0e266734-cdb9-48ac-89e7-49617a2ea570.pkg/item.json\",\"requirements\":[],\"entry\":\"${ref-path}/prepub_content_edu_product/esp/questions/0e266734-cdb9-48ac-89e7-49617a2ea570.pkg/item.json\",\"printable\":false}},\"copyright\":{\"global_cr_description\":{}}},\"sub_types\":[{\"response_id\":\"RESPONSE_1-1\",\"type\":201,\"qt_info\":{\"type\":201,\"name\":\"\u5355\u9009\u9898\",\"code\":\"SINGLE_CHOICE\",\"cs_code\":\"choice\",\"mark_mode\":\"esp-mark\",\"player_mode\":\"qti\",\"is_objective\":true,\"custom_strategy\":{\"show_score\":false,\"show_answer_result\":true},\"composite_question\":false},\"objective\":true}],\"qt_info\":{\"type\":201,\"name\":\"\u5355\u9009\u9898\",\"code\":\"SINGLE_CHOICE\",\"cs_code\":\"choice\",\"mark_mode\":\"esp-mark\",\"player_mode\":\"qti\",\"is_objective\":true,\"custom_strategy\":{\"show_score\":false,\"show_answer_result\":true},\"composite_question\":false},\"paper_question_type\":1,\"objective\":true,\"composite_question\":false,\"optional_choice_question\":false}";

    /**
     * Saved answer sent as "user_answer". The top-level "answer" is null; the data sits in the
     * single "subs" entry as a JSON string nested inside the JSON, so it is escaped twice. Once
     * that inner string is parsed, it maps RESPONSE_1-1 to state FAILED with value ["A"], which
     * uses the response id and a choice identifier from QTI_QUESTION.
     */
    private static final String QTI_USER_ANSWER = "{\"id\":\"e20e4b8b-dea5-428e-8c74-7f4e244158cc\",\"user_paper_answer_id\":\"7b40877e-62db-487e-bb83-69d3dc58b16c\",\"session_id\":\"e272fc98-cd2f-4c53-8c65-871333d1696e\",\"user_id\":151463,\"paper_id\":\"817ce81b-7d00-46bb-83c4-be983222b237\",\"question_id\":\"07e28441-a802-49de-9a17-ab88f925bb37\",\"cost_seconds\":1,\"answer\":null,\"attachments\":[],\"subs\":[{\"answer\":\"{\\\"RESPONSE_1-1\\\":{\\\"state\\\":\\\"FAILED\\\",\\\"value\\\":[\\\"A\\\"],\\\"checked\\\":false,\\\"extra\\\":[]}}\",\"attachments\":[]}],\"create_time\":\"2019-03-07T10:49:42.000+0800\",\"update_time\":\"2019-03-07T10:49:42.700+0800\"}";

    /**
     * Question payload of a second kind: a v2 QuestionVo of type 401. Instead of inline items, its
     * content carries a title, two preview image paths and a location that points to a main.xml
     * package.
     */
    private static final String PARTICLE_QUESTION = "{\"@class\":\"com.nd.elearning.sdk.resource.gateway.v2.bean.question.QuestionVo\",\"id\":\"e95628b0-066d-4d55-9920-56b7e572e484\",\"type\":401,\"content\":{\"title\":\"\u8bf7\u6839\u636e\u6240\u7ed9\u7684\u4fe1\u606f\u5bf9\u4e0b\u5217\u9009\u9879\u8fdb\u884c\u6392\u5e8f\",\"preview\":{\"coursewareobjects_big\":\"${ref-path}/prepub_content_edu/esp/coursewareobjects/e95628b0-066d-4d55-9920-56b7e572e484.pkg/mainbig.xml.jpg?v=1535349762511\",\"coursewareobjects_small\":\"${ref-path}/prepub_content_edu/esp/coursewareobjects/e95628b0-066d-4d55-9920-56b7e572e484.pkg/mainbig.xml.jpg?v=1535349762511\"},\"location\":\"http://cs.example/v0.1//static/prepub_content_edu/App/59dcfc8c-f329-41bf-94f8-89daf2aa8025/coursewareobjects/e95628b0-066d-4d55-9920-56b7e572e484.pkg/main.xml\",\"identifier\":\"e95628b0-066d-4d55-9920-56b7e572e484\"}}";

    /**
     * Saved answer in the form used by the type 401 question. As in QTI_USER_ANSWER, the sub
     * answer is JSON escaped inside JSON. Parsed, it holds correct_response pairs p0→p1, p2→p3,
     * p4→p5 and three user_response links p0→p3, p1→p4, p2→p5. It also holds a linkState grid of 4
     * rows by 6 columns with x/y positions for six pieces, and RESPONSE_1-1 with state FAILED
     * listing the links as "p0 p3" style strings. No learner pair equals a correct pair, which
     * matches answer_result false.
     */
    private static final String PARTICLE_USER_ANSWER = "{\"id\":\"f56342a7-56c3-4dbd-828c-962b5953c9f3\",\"user_paper_answer_id\":\"4b4a9bc4-8654-4aad-8367-5ffab761b2a1\",\"session_id\":\"14b31b10-6d2a-4348-9784-f98bd51ef723\",\"user_id\":10005074,\"paper_id\":\"007206bc-329f-4575-b70e-3ac99ab084b6\",\"question_id\":\"6b6aec60-5bd6-4d82-9789-5098ee318078\",\"cost_seconds\":23,\"answer\":null,\"attachments\":[],\"subs\":[{\"answer\":\"{\\\"questionId\\\":\\\"6b6aec60-5bd6-4d82-9789-5098ee318078\\\",\\\"answerState\\\":\\\"COMPLETE\\\",\\\"answer\\\":{\\\"answer_result\\\":false,\\\"correct_response\\\":{\\\"p0\\\":\\\"p1\\\",\\\"p2\\\":\\\"p3\\\",\\\"p4\\\":\\\"p5\\\"},\\\"user_response\\\":[{\\\"isStudentClick\\\":true,\\\"result\\\":false,\\\"source\\\":{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/5ecb713d-b28a-4bbb-9c28-a3e0f773038e.pkg/transcode/2776b92d136a5e07648f93e15e9fd4e7.jpg?size=960\\\",\\\"id\\\":\\\"p0\\\"},\\\"target\\\":{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/858025a2-3313-4c45-93be-a42b2d315b40.pkg/transcode/701548054cea3f553dfe59086cd61b42.jpg?size=960\\\",\\\"id\\\":\\\"p3\\\"},\\\"time\\\":0},{\\\"isStudentClick\\\":true,\\\"result\\\":false,\\\"source\\\":{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/5ecb713d-b28a-4bbb-9c28-a3e0f773038e.pkg/transcode/2776b92d136a5e07648f93e15e9fd4e7.jpg?size=960\\\",\\\"id\\\":\\\"p1\\\"},\\\"target\\\":{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/7682c195-262a-49fc-86ff-aa5d2970e4e5.pkg/transcode/87d07f90f10c40ed8075f45c042fe6f6.jpg?size=960\\\",\\\"id\\\":\\\"p4\\\"},\\\"time\\\":0},{\\\"isStudentClick\\\":true,\\\"result\\\":false,\\\"source\\\":{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/858025a2-3313-4c45-93be-a42b2d315b40.pkg/transcode/701548054cea3f553dfe59086cd61b42.jpg?size=960\\\",\\\"id\\\":\\\"p2\\\"},\\\"target\\\":{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/7682c195-262a-49fc-86ff-aa5d2970e4e5.pkg/transcode/87d07f90f10c40ed8075f45c042fe6f6.jpg?size=960\\\",\\\"id\\\":\\\"p5\\\"},\\\"time\\\":0}],\\\"linkState\\\":{\\\"row\\\":4,\\\"column\\\":6,\\\"currentMatrix\\\":[[{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null}],[{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null}],[{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null}],[{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null},{\\\"id\\\":null}]],\\\"sealMatrix\\\":[{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/5ecb713d-b28a-4bbb-9c28-a3e0f773038e.pkg/transcode/2776b92d136a5e07648f93e15e9fd4e7.jpg?size=960\\\",\\\"id\\\":\\\"p0\\\",\\\"x\\\":1,\\\"y\\\":1,\\\"locked\\\":false},{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/5ecb713d-b28a-4bbb-9c28-a3e0f773038e.pkg/transcode/2776b92d136a5e07648f93e15e9fd4e7.jpg?size=960\\\",\\\"id\\\":\\\"p1\\\",\\\"x\\\":2,\\\"y\\\":3,\\\"locked\\\":false},{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/858025a2-3313-4c45-93be-a42b2d315b40.pkg/transcode/701548054cea3f553dfe59086cd61b42.jpg?size=960\\\",\\\"id\\\":\\\"p2\\\",\\\"x\\\":2,\\\"y\\\":4,\\\"locked\\\":false},{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/858025a2-3313-4c45-93be-a42b2d315b40.pkg/transcode/701548054cea3f553dfe59086cd61b42.jpg?size=960\\\",\\\"id\\\":\\\"p3\\\",\\\"x\\\":1,\\\"y\\\":2,\\\"locked\\\":false},{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/7682c195-262a-49fc-86ff-aa5d2970e4e5.pkg/transcode/87d07f90f10c40ed8075f45c042fe6f6.jpg?size=960\\\",\\\"id\\\":\\\"p4\\\",\\\"x\\\":2,\\\"y\\\":1,\\\"locked\\\":false},{\\\"type\\\":\\\"image\\\",\\\"value\\\":\\\"http://cs.example/v0.1/static/prepub_content_edu/esp/assets/7682c195-262a-49fc-86ff-aa5d2970e4e5.pkg/transcode/87d07f90f10c40ed8075f45c042fe6f6.jpg?size=960\\\",\\\"id\\\":\\\"p5\\\",\\\"x\\\":1,\\\"y\\\":4,\\\"locked\\\":false}]},\\\"RESPONSE_1-1\\\":{\\\"answerStatus\\\":3,\\\"state\\\":\\\"FAILED\\\",\\\"value\\\":[\\\"p0 p3\\\",\\\"p1 p4\\\",\\\"p2 p5\\\"]}}}\",\"attachments\":[]}],\"create_time\":\"2019-03-14T17:40:57.000+0800\",\"update_time\":\"2019-03-14T17:41:51.516+0800\"}";

    public MainSampleQuizPlayerViewActivity() {
        // Boolean.FALSE unboxes to false, so the print never executes; the class literal still
        // leaves a reference to Hack in this constructor, with no effect at run time.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        // The returned layout must contain a view with id fl_container that is a FrameLayout,
        // because afterCreate looks that view up and casts it.
        return R.layout.ele_exp_main_sample_activity_quiz_player_view;
    }

    /**
     * Builds the player parameters and fires the event once for each creation of the activity, so
     * a recreated activity sends the same data again. savedInstanceState is only passed on to the
     * base class and is not read here.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Declared as a raw MapScriptable, so values of any type can go in: here two JSON strings
        // and a view. The key names are the contract with the event's handler, so renaming a key
        // here needs the same rename on that side.
        MapScriptable params = new MapScriptable<>();
        // QTI_QUESTION and QTI_USER_ANSWER go in as a pair. The answer's RESPONSE_1-1 key and
        // choice "A" refer to items in the question, so replacing one string without the other
        // leaves an answer that names responses the question lacks.
        params.put("question", QTI_QUESTION);
        params.put("user_answer", QTI_USER_ANSWER);
        // The cast throws ClassCastException if the view with this id is not a FrameLayout. What
        // goes in is a live view from this activity's layout, not data, so the handler receives a
        // view it can act on directly.
        params.put("fl_container", (FrameLayout) findView(R.id.fl_container));

        // Sends the map under "show_quiz_player_view" through the AppFactory singleton, with this
        // activity passed as the first argument. What then appears on screen depends on the
        // handler registered for that name, not on this class.
        AppFactory.instance().getIApfEvent().triggerEvent(
                this, "show_quiz_player_view", params);
    }

}
