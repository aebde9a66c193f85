package com.nd.sdp.uc.nduc.model.agreement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.uc.account.bean.Agreement;

import java.util.List;

/**
 * Base of the agreement parts of the screens (splash, login, register, bind): the agreement's text with
 * its documents' names, each of which opens the document when tapped.
 */
public class AgreementModule extends BaseModel {

    /** The answer to the agreement dialog: agreed, refused, or the agreement could not be fetched. */
    public interface OnShowAgreementDialogListener {
        void agree();

        void disagree();

        void onError();
    }

    public AgreementModule(MldController controller) {
        super(controller);
    }

    /** The agreement dialog of this place; where there is none to show, the user has agreed. */
    public void showAgreementDialog(OnShowAgreementDialogListener listener) {
        listener.agree();
    }

    /** The documents' names, each in book-title marks, one after the other. */
    protected String getAgreementDetailNames(Context context, List<Agreement.Item> items) {
        StringBuilder names = new StringBuilder();
        if (items != null) {
            for (Agreement.Item item : items) {
                names.append(context.getString(R.string.nduc_agreement_name, item.getName()));
            }
        }
        return names.toString();
    }

    /** Colours each document's name in the text and opens the document when it is tapped. */
    protected void addColorAndListenerOnAgreementNames(final Context context, SpannableStringBuilder ssb,
                                                       List<Agreement.Item> items) {
        if (items == null) {
            return;
        }
        String text = ssb.toString();
        int color = context.getResources().getColor(R.color.skin_nd_uc_text_blue);
        for (final Agreement.Item item : items) {
            String name = context.getString(R.string.nduc_agreement_name, item.getName());
            int start = text.lastIndexOf(name);
            if (start < 0) {
                continue;
            }
            SpanUtil.spanWithColorAndListener(ssb, start, start + name.length(), color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    /** The dialog's message: the given text, then the agreement's documents. */
    protected SpannableStringBuilder spanAgreementDialogMsg(Agreement agreement, int msgId) {
        Context context = getContext();
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(msgId));
        ssb.append(getAgreementDetailNames(context, agreement.getItems()));
        addColorAndListenerOnAgreementNames(context, ssb, agreement.getItems());
        return ssb;
    }
}
