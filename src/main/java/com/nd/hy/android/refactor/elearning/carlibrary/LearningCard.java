/*
 * Turns the items of a scene's list into cards. getViewTypeByUnit picks the view type,
 * createViewHolder inflates the card layout for it, and bindViewHolder fills it. Only LearningUnit
 * items get a visible, filled card; any other item gets a hidden row. Each bind sets the card's
 * texts, cover and click handlers again, since holders are reused.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Shows a learning unit as a card in a scene (such as "Scenes01", a list of the user's studies):
 * cover, title, description and status. A tap opens the unit's page (its first cmd); a long press
 * posts EVENT_LONG_CLICK with the unit.
 */
public final class LearningCard {
    /** Posted with the unit when a card is pressed long. */
    public static final String EVENT_LONG_CLICK = "Vtevent_longclick";
    public static final int VIEW_TYPE_UNIT = 1;
    public static final int VIEW_TYPE_NONE = 0;

    private LearningCard() {
    }

    /** The card's view type for an item in a scene: units have a card, other items none. */
    public static int getViewTypeByUnit(Object unit, String scene) {
        // The type depends only on whether the item is a LearningUnit; the scene does not change
        // it.
        return unit instanceof LearningUnit ? VIEW_TYPE_UNIT : VIEW_TYPE_NONE;
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_lc_item_card, parent, false);
        // Non-unit items still get the card layout, but hidden with GONE, so their row takes no
        // space.
        if (viewType == VIEW_TYPE_NONE) {
            view.setVisibility(View.GONE);
        }
        return new CardViewHolder(view);
    }

    public static void bindViewHolder(Object unit, String scene, RecyclerView.ViewHolder viewHolder) {
        // Hidden rows and holders that are not cards are left as they are.
        if (!(unit instanceof LearningUnit) || !(viewHolder instanceof CardViewHolder)) {
            return;
        }
        ((CardViewHolder) viewHolder).bind((LearningUnit) unit);
    }

    private static class CardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;
        private final TextView description;
        private final TextView status;

        CardViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_ele_lc_cover);
            title = (TextView) itemView.findViewById(R.id.tv_ele_lc_title);
            description = (TextView) itemView.findViewById(R.id.tv_ele_lc_description);
            status = (TextView) itemView.findViewById(R.id.tv_ele_lc_status);
        }

        void bind(final LearningUnit unit) {
            title.setText(unit.getTitle());
            description.setText(unit.getDescription());
            // An empty or null description hides its line instead of leaving a blank gap.
            description.setVisibility(TextUtils.isEmpty(unit.getDescription()) ? View.GONE : View.VISIBLE);
            // Status 0, 1 and 2 pick ready-to-start, learning and exam-end; any other status gives
            // 0, which hides the label.
            int statusText = unit.getStatus() == 0 ? R.string.ele_lc_op_ready_to_start
                    : unit.getStatus() == 1 ? R.string.ele_lc_op_learning
                    : unit.getStatus() == 2 ? R.string.ele_lc_op_exam_end : 0;
            if (statusText == 0) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
                status.setText(statusText);
            }
            if (!TextUtils.isEmpty(unit.getCover())) {
                Glide.with(itemView.getContext()).load(unit.getCover()).into(cover);
            } else {
                // With no cover, a null load still goes to this view through Glide, so the
                // previous unit's request on a reused card is replaced.
                Glide.with(itemView.getContext()).load((String) null).into(cover);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first cmd is opened; a unit with an empty cmd list does nothing on
                    // tap.
                    if (!unit.getCmd().isEmpty()) {
                        AppFactory.instance().goPage(v.getContext(), unit.getCmd().get(0));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventBus.postEvent(EVENT_LONG_CLICK, unit);
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    return true;
                }
            });
        }
    }
}
