/*
 * Builds a horizontal row of buttons in a PopupWindow shown below an anchor view, anew on each
 * call to show. It holds one button per repeat count the counter still allows, plus a reset button
 * when the user has praised already. Each button dismisses the popup first and then reports to the
 * listener, if one is set, through onPraiseEffectInvoke with its count or through
 * resetPraiseState.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.business.PraiseCounter;
import com.nd.app.preschool.training.R;

/**
 * The long-press popup of the praise action (with the praise privilege): praise several times at
 * once (x1, x5, x10, up to what remains) or take all one's praises back.
 */
public class PraisePopup {
    /**
     * Kept in ascending order, since show stops at the first count above the remaining praises.
     */
    private static final int[] TIMES = {1, 5, 10};

    /** What the popup's buttons do. */
    public interface PraiseActionListener {
        void onPraiseEffectInvoke(int repeatTimes);

        void resetPraiseState();
    }

    private final Context context;
    private PraiseActionListener listener;
    private PopupWindow window;

    public PraisePopup(Context context) {
        this.context = context;
    }

    public void setListener(PraiseActionListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, CmtIrtObjectCounter counter) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        int remain = PraiseCounter.getRemainPraise(counter);
        for (final int times : TIMES) {
            // With 7 praises left, the loop makes x1 and x5 and stops at 10.
            if (times > remain) {
                break;
            }
            Button button = new Button(context);
            button.setText(context.getString(R.string.weibo_praise_times, times));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onPraiseEffectInvoke(times);
                    }
                }
            });
            content.addView(button);
        }
        // A null counter gives no reset button.
        if (counter != null && counter.getPraisedAlready() > 0) {
            Button reset = new Button(context);
            reset.setText(R.string.weibo_praise_reset);
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.resetPraiseState();
                    }
                }
            });
            content.addView(reset);
        }
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        // Does nothing when show never ran or the popup is already closed.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
