/*
 * Shows the PK rule text on its own page. launch puts the rule into the intent extras under
 * "pk_rule", and the annotated field is bound by that same key. afterCreate then sets the header
 * title and back action and renders the rule as HTML.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.pk.vp.base.PkBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.Hack;
import com.zen.android.rt.RichTextView;

public class PkRuleActivity extends PkBaseCompatActivity {

    /**
     * The annotation key must match the extra key that launch writes.
     */
    @Restore("pk_rule")
    private String pkRule;

    public PkRuleActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, String pkRule) {
        Intent intent = new Intent(context, PkRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pk_rule", pkRule);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        RichTextView mRtvDescription = findView(R.id.rtv_description);
        ExpComSimpleHeader mHeader = findView(R.id.sh_header);
        mHeader.setCenterText(R.string.ele_exp_pk_rules);
        mHeader.bindBackAction(this);

        // A null or empty rule leaves the description view as laid out.
        if (!TextUtils.isEmpty(pkRule)) {
            mRtvDescription.setHtmlFromString(pkRule);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_activity_rule;
    }
}
