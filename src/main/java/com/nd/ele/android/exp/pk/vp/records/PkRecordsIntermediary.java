/*
 * Adapts a list of PK (head-to-head) records into rows of a paging RecyclerView list. For each
 * row, populateViewHolder first resets the recycled views, then fills in a date header, the PK
 * name and two avatars with names. It then derives one display state from the record status and
 * the user's role, and styles the row for that state. Last, it builds an accessibility description
 * from the views as they now look. Clicks are passed to one external listener, with a
 * ClickedItemInfo stored as the clicked view's tag. The record list is shared by all binding,
 * counting and lookup methods, and setItems and addItems replace it or append to it.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.adapter.LoadMoreIntermediary;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * PkRecordsIntermediary extends LoadMoreIntermediary
 */
public class PkRecordsIntermediary extends LoadMoreIntermediary<PkRecordsIntermediary.MyViewHolder, PkRecord> {

    // 等待对方
    private static final int WAITING_RIVAL = 0;

    // 等待结束
    private static final int WAITING_FINISH = 1;

    // 等待接受邀请
    private static final int WAITING_ACCEPT = 2;

    // 等待自己开始
    private static final int WAITING_ME = 3;

    // 当前用户（左侧）获胜
    private static final int YOU_WIN = 4;

    // 对手（右侧）获胜
    private static final int RIVAL_WIN = 5;

    // DRAW
    private static final int DRAW = 6;

    /**
     * Log tag used when a record lacks the defender or challenger needed for the left or right
     * side.
     */
    private static final String TAG = PkRecordsIntermediary.class.getSimpleName();

    private Context mContext;

    /**
     * Backing data for every row. setItems replaces this reference with the caller's list, and
     * addItems appends to whatever list is current.
     */
    private List<PkRecord> mPkRecordList;

    private LayoutInflater mLayoutInflater;

    /**
     * Single listener for row clicks, kept for later calls. Rows do nothing on click while it is
     * unset.
     */
    private View.OnClickListener mItemClickListener;

    /**
     * Starts with an empty list so that getItemCount and addItems work before any setItems call.
     */
    public PkRecordsIntermediary(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mPkRecordList = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public MyViewHolder getViewHolder(ViewGroup parent, int derivedType) {
        // Every row uses the same layout, so derivedType is ignored, which matches getItemViewType
        // always returning 0.
        View view = mLayoutInflater.inflate(R.layout.ele_exp_pk_records_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void populateViewHolder(final MyViewHolder holder, int position) {

        // Holders are recycled, and showStatusView only sets what its own state needs. Resetting
        // first stops a win badge, colour or hidden middle line from a previous binding carrying
        // over. This runs before the null check, so a null item still gets the reset styling, but
        // it keeps the names and avatars from the previous binding.
        resetViewToAnsweringStatus(holder);

        final PkRecord item = mPkRecordList.get(position);
        if (item == null) {
            return;
        }

        // Both this date and the previous row's date are reduced to the same yyyy-MM-dd string, so
        // rows updated on the same calendar day compare equal whatever their time of day.
        String currentItemTime = TimeUtils.dateToString(TimeUtils.isoToDate(item.getUpdateTime()), "yyyy-MM-dd");
        String previousItemTime = "";

        // Row 0 has no predecessor and compares against "", so it normally shows its date header.
        // A null predecessor is also treated as "", which makes the header show.
        if (position != 0) {
            PkRecord previousItem = mPkRecordList.get(position - 1);
            previousItemTime = previousItem == null ? ""
                    : TimeUtils.dateToString(TimeUtils.isoToDate(previousItem.getUpdateTime()), "yyyy-MM-dd");
        }

        // 与上一条日期不同时显示日期分隔
        if (!previousItemTime.equals(currentItemTime)) {
            holder.tvUpdateTime.setText(currentItemTime);
            holder.tvUpdateTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvUpdateTime.setVisibility(View.GONE);
        }

        // The user's role decides which participant goes on the left. The defender is placed left
        // when the user is the defender; otherwise the challenger is always left, including when
        // the user is in neither role.
        final boolean isDefender = isDefender(item);

        setPkName(item, holder);

        if (isDefender) {
            setLeftRoleData(item.getDefender(), holder);
            setRightRoleData(item.getChallenger(), holder);
        } else {
            setLeftRoleData(item.getChallenger(), holder);
            setRightRoleData(item.getDefender(), holder);
        }

        // 获取Pk状态
        final int currentUserStatus = getCurrentUserStatus(item, isDefender);
        // 展示Pk状态
        showStatusView(currentUserStatus, holder);

        // A new listener is set on each bind, replacing the one from the holder's previous item.
        // It captures this item, the role and the computed state.
        holder.llContentRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Stays 0 when the opposing participant is missing from the record.
                    long rivalId = 0;
                    if (isDefender) {
                        UcUserDisplay challenger = item.getChallenger();
                        if (challenger != null) {
                            rivalId = challenger.getUserId();
                        }
                    } else {
                        UcUserDisplay defender = item.getDefender();
                        if (defender != null) {
                            rivalId = defender.getUserId();
                        }
                    }

                    // The listener gets everything it needs from the view's tag, so it does not
                    // have to look the record up by position.
                    ClickedItemInfo clickedItemInfo = new ClickedItemInfo(item.getPkRecordId(), currentUserStatus,
                            rivalId, item.getPkId(), item.getUpdateTime());

                    v.setTag(clickedItemInfo);
                    mItemClickListener.onClick(v);
                }
            }
        });

        // Must run after showStatusView and the name setters, because it reads the text and
        // visibility those calls leave on the views.
        setAccessibilityContent(holder);
    }

    /**
     * Concatenates the PK name, "left pk right", and then either the middle-line text or the
     * winner's name followed by the win string.
     */
    private void setAccessibilityContent(MyViewHolder holder) {
        String content = "";
        content += holder.tvPkName.getText();

        content += holder.tvLeftName.getText() + "pk" + holder.tvRightName.getText();

        // The middle line is hidden only in the two win states, so any visible middle line means a
        // waiting or draw state whose text already describes the outcome.
        if (holder.tvInfoMiddleLine.getVisibility() == View.VISIBLE) {
            content += holder.tvInfoMiddleLine.getText();
        } else {
            String win = mContext.getString(R.string.ele_exp_pk_win);
            if (holder.flLeftWin.getVisibility() == View.VISIBLE) {
                content += holder.tvLeftName.getText() + win;
            } else if (holder.flRightWin.getVisibility() == View.VISIBLE) {
                content += holder.tvRightName.getText() + win;
            }
        }

        holder.llContentRoot.setContentDescription(content);
    }

    /**
     * Compares the defender's numeric user id, as a string, with the id from UCManagerUtil. A
     * missing defender counts as "not defender", so the user is then treated as the challenger.
     */
    private boolean isDefender(PkRecord item) {
        String currentUserIdStr = UCManagerUtil.getUserId();
        UcUserDisplay defender = item.getDefender();
        return defender != null && String.valueOf(defender.getUserId()).equals(currentUserIdStr);
    }

    /**
     * An empty or null name clears the text explicitly, so a recycled row never shows the previous
     * record's name.
     */
    private void setPkName(PkRecord item, MyViewHolder holder) {
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            holder.tvPkName.setText("");
        } else {
            holder.tvPkName.setText(name);
        }
    }

    /**
     * Fills the left avatar and name. On a null participant it logs and returns, leaving whatever
     * avatar and name the recycled holder already had.
     */
    private void setLeftRoleData(UcUserDisplay ucUserDisplay, final MyViewHolder holder) {
        if (ucUserDisplay == null) {
            ExpLog.e(TAG, "left role data is null");
            return;
        }

        // Glide decodes the icon as a bitmap, center-cropped, and shows the empty-avatar
        // placeholder until it arrives.
        Glide.with(mContext)
                .load(FixedEbpUrl.from(ucUserDisplay.getIcon()))
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(holder.rivLeft) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // Overrides the default bitmap assignment so the loaded image is shown as a
                    // circular drawable rather than a square.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.rivLeft.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // Falls back to the numeric user id when no display name is found, so the name slot is
        // never left blank for a known participant.
        String nickName = PkUserUtils.getUserName(ucUserDisplay);
        if (TextUtils.isEmpty(nickName)) {
            holder.tvLeftName.setText(String.valueOf(ucUserDisplay.getUserId()));
        } else {
            holder.tvLeftName.setText(nickName);
        }
    }

    /**
     * Mirror of setLeftRoleData for the right-hand avatar and name, with the same null handling
     * and fallbacks.
     */
    private void setRightRoleData(UcUserDisplay ucUserDisplay, final MyViewHolder holder) {
        if (ucUserDisplay == null) {
            ExpLog.e(TAG, "right role data is null");
            return;
        }

        Glide.with(mContext)
                .load(FixedEbpUrl.from(ucUserDisplay.getIcon()))
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(holder.rivRight) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.rivRight.setImageDrawable(circularBitmapDrawable);
                    }
                });

        String nickName = PkUserUtils.getUserName(ucUserDisplay);
        if (TextUtils.isEmpty(nickName)) {
            holder.tvRightName.setText(String.valueOf(ucUserDisplay.getUserId()));
        } else {
            holder.tvRightName.setText(nickName);
        }
    }

    /**
     * 获取当前用户状态
     *
     * @param item       数据
     * @param isDefender 是否防守方
     * @return 状态
     */
    private int getCurrentUserStatus(PkRecord item, boolean isDefender) {
        // RIVAL_WIN is the fallback: in cases 2 and 3 it stays in place when the user is not the
        // winning role. For example, with status 2 (challenger wins), a defender sees RIVAL_WIN
        // and a challenger sees YOU_WIN.
        int result = RIVAL_WIN;

        PkAnswer challengerPkAnswer = item.getChallengerPkAnswer();
        PkAnswer defenderPkAnswer = item.getDefenderPkAnswer();

        long status = item.getStatus();

        // Record status 0 waits for acceptance, 1 waits for the defender to start, 2 and 3 are
        // challenger and defender wins, and 4 is a draw. Any other value is also shown as a draw.
        switch ((int) status) {
            case 0:
                // 等待接受
                result = challengerPkAnswer.getStatus() == 0 &&
                        defenderPkAnswer == null && isDefender ? WAITING_ACCEPT : WAITING_FINISH;
                break;
            case 1:
                // 防守方等待开始
                result = isDefender ? WAITING_ME : WAITING_RIVAL;
                break;
            case 2:
                // 挑战方获胜
                if (!isDefender) {
                    result = YOU_WIN;
                }
                break;
            case 3:
                // 防守方获胜
                if (isDefender) {
                    result = YOU_WIN;
                }
                break;
            case 4:
                // 平局
                result = DRAW;
                break;
            default:
                result = DRAW;
                break;
        }
        return result;
    }

    /**
     * Applies only the changes each state needs on top of the reset styling. The three waiting
     * states other than WAITING_ME change only the middle text and keep the default colours.
     */
    private void showStatusView(int viewStatus, MyViewHolder holder) {
        Resources resources = mContext.getResources();
        switch (viewStatus) {
            // 等待对方
            case WAITING_RIVAL:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_wait_person);
                break;
            // 等待结束
            case WAITING_FINISH:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_wait_finishing);
                break;
            // 等待接受邀请
            case WAITING_ACCEPT:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_wait_inviting);
                break;
            // 等待自己开始
            case WAITING_ME:
                // WAITING_ME and DRAW recolour both names, the middle text and the divider. They
                // differ only in the divider colour and the text.
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_person_me);

                holder.tvLeftName.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.tvRightName.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.tvInfoMiddleLine.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.vMiddleLine.setBackgroundColor(resources.getColor(R.color.ele_exp_color14));
                break;
            // YOU WIN
            case YOU_WIN:
                // The win states hide the middle text and show the badge on the winner's side.
                // setAccessibilityContent relies on this to read out the winner.
                holder.tvLeftName.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.flLeftWin.setVisibility(View.VISIBLE);
                holder.tvInfoMiddleLine.setVisibility(View.GONE);
                break;
            // RIVAL WIN
            case RIVAL_WIN:
                holder.tvRightName.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.flRightWin.setVisibility(View.VISIBLE);
                holder.tvInfoMiddleLine.setVisibility(View.GONE);
                break;
            // DRAW
            case DRAW:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_result_draw);

                holder.tvLeftName.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.tvRightName.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.tvInfoMiddleLine.setTextColor(resources.getColor(R.color.ele_exp_color7));
                holder.vMiddleLine.setBackgroundColor(resources.getColor(R.color.ele_exp_color19));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Reports 0 rather than failing when setItems has been given null.
        return mPkRecordList == null ? 0 : mPkRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions at or past the end return null instead of throwing.
        if (mPkRecordList != null && mPkRecordList.size() > position) {
            return mPkRecordList.get(position);
        } else {
            return null;
        }
    }

    /**
     * 重置状态
     *
     * @param holder holder
     */
    private void resetViewToAnsweringStatus(MyViewHolder holder) {
        // Restores the defaults that showStatusView may change: header hidden, default colours,
        // middle text visible and both win badges hidden.
        if (holder == null) {
            return;
        }
        Resources resources = mContext.getResources();
        holder.tvUpdateTime.setVisibility(View.GONE);
        holder.tvRightName.setTextColor(resources.getColor(R.color.ele_exp_color2));
        holder.tvLeftName.setTextColor(resources.getColor(R.color.ele_exp_color2));
        holder.tvInfoMiddleLine.setTextColor(resources.getColor(R.color.ele_exp_color2));
        holder.tvInfoMiddleLine.setVisibility(View.VISIBLE);
        holder.vMiddleLine.setBackgroundColor(resources.getColor(R.color.ele_exp_color9));
        holder.flRightWin.setVisibility(View.GONE);
        holder.flLeftWin.setVisibility(View.GONE);
    }

    /**
     * The listener receives the row root view, with a ClickedItemInfo as its tag.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    //展示数据
    @Override
    public void addItems(List<PkRecord> item) {
        // A null page is ignored. Other pages are appended to the current list in order, which
        // keeps the date-header comparison with the previous row consistent across pages.
        if (item != null) {
            mPkRecordList.addAll(item);
        }
    }

    @Override
    public void setItems(List<PkRecord> item) {
        // Stores the caller's list reference, so later addItems calls append to that same list.
        this.mPkRecordList = item;
    }

    /**
     * Holds the row's subviews, looked up once per inflated view, so binding does not need
     * repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llContentRoot;

        TextView tvUpdateTime;

        TextView tvPkName;

        View vMiddleLine;

        FrameLayout flLeftWin, flRightWin;

        ImageView rivLeft, rivRight;

        TextView tvInfoMiddleLine;

        TextView tvLeftName, tvRightName;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContentRoot = (LinearLayout) itemView.findViewById(R.id.ll_content_root);
            tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            tvPkName = (TextView) itemView.findViewById(R.id.tv_pk_name);
            vMiddleLine = itemView.findViewById(R.id.v_middle_line);
            flLeftWin = (FrameLayout) itemView.findViewById(R.id.fl_left_win);
            flRightWin = (FrameLayout) itemView.findViewById(R.id.fl_right_win);
            rivLeft = (ImageView) itemView.findViewById(R.id.riv_left);
            rivRight = (ImageView) itemView.findViewById(R.id.riv_right);
            tvInfoMiddleLine = (TextView) itemView.findViewById(R.id.tv_info_middle_line);
            tvLeftName = (TextView) itemView.findViewById(R.id.tv_left_name);
            tvRightName = (TextView) itemView.findViewById(R.id.tv_right_name);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
