/*
 * Shows a title bar whose back control closes the hosting activity; the layout comes from
 * getLayoutId and the click handler is wired once in afterCreate.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import android.os.Bundle;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.sdp.imapp.fix.Hack;

public class PkExitTitleBarFragment extends PkBaseFragment {

    public PkExitTitleBarFragment() {
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_exit_titlebar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        findView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Finishes the whole activity rather than popping a back stack entry, so
                // everything shown in that activity closes together.
                getActivity().finish();
            }
        });
    }
}
