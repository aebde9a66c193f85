/*
 * Shows a horizontally scrolling row of text items, with a floating, highlighted label that marks
 * the selected one. setDataSource builds one TextView per string inside a RelativeLayout, then
 * adds the label as the final child, and records each item's left edge in lefts; every item lookup
 * relies on that child order. Dragging moves the label under the finger and scrolls the row by
 * hand, and lifting snaps the label to the item under the finger. Tapping an item, moveTo and
 * setSelectIndex slide the label there with an animation instead, and each of these paths reports
 * the position to OnItemSelectListener. Colors should be set before setDataSource, because items
 * and label read them only when they are created.
 */
package nd.erp.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nd.erp.sdk.util.BaseHelper;

import com.nd.app.preschool.training.R;

public class ToDoTimeList extends HorizontalScrollView {
    /**
     * Receives the zero-based position of the item chosen by a drag release, a tap, moveTo or
     * setSelectIndex; locatePosition does not call it.
     */
    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }

    /**
     * Duration in milliseconds for the label's slide; moveTo uses 0 instead when asked not to
     * animate.
     */
    private static final int ANIM_DUR = 500;
    /**
     * Left edge of each item in layout coordinates, indexed by position, so its length equals the
     * item count; the label is not included.
     */
    private int[] lefts;
    /**
     * Floating selected label, always the last child of layout, so children 0 to count-2 are the
     * items.
     */
    private TextView flView;
    /**
     * Shared layout params of the label; each move edits leftMargin in place and reapplies them
     * with setLayoutParams so the change takes effect.
     */
    private RelativeLayout.LayoutParams flParam;
    /**
     * Replaced on every animated move; clearAnimation on the label is called first so an
     * unfinished slide is dropped.
     */
    private TranslateAnimation flAnimation;
    private RelativeLayout layout;
    private String[] values;
    /**
     * Kept for locatePosition, which places the label at itemWidth times the index.
     */
    private int itemWidth;

    /**
     * 文本颜色
     */
    private int textColor = -1;

    /**
     * 选中时的文本颜色
     */
    private int selectedTextColor = 0xff184c9f;

    /**
     * Held here because it may arrive before the label exists; setDataSource applies it when it
     * creates the label.
     */
    private Drawable selectIndicator;

    private OnItemSelectListener onItemSelectListener;
    /**
     * Drives dragging: the label follows the finger and the row scrolls with it, then on release
     * the label snaps to an item. Returning true consumes every event, so the scroll view never
     * scrolls by itself and all scrolling comes from scrollTo here.
     */
    private View.OnTouchListener layout_onTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Before setDataSource there is no label or item, so touches are swallowed without
            // effect.
            if (flView == null)
                return true;
            // Fallback that reads the laid-out item positions; child count minus one leaves out
            // the label.
            if (lefts == null) {
                lefts = new int[layout.getChildCount() - 1];
                for (int i = 0; i < lefts.length; i++) {
                    lefts[i] = layout.getChildAt(i).getLeft();
                }
            }
            // Converts the finger's x on screen to x within the scrolled content, so it can be
            // compared with lefts.
            float deltX = event.getX() + getScrollX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Main case: the finger is at least half a label width from both edges, so the
                    // label can be centred under it.
                    if (event.getX() > flView.getWidth() / 2
                            && event.getX() < ToDoTimeList.this.getWidth()
                            - flView.getWidth() / 2) {
                        // Past the middle of the last item the label shows that item and the row
                        // scrolls fully to the right end.
                        if (deltX >= lefts[lefts.length - 1]
                                + layout.getChildAt(layout.getChildCount() - 2)
                                        .getWidth() / 2) {
                            flView.setText(((TextView) layout
                                    .getChildAt(lefts.length - 1)).getText());
                            ToDoTimeList.this
                                    .scrollTo(layout.getWidth() - getWidth(), 0);
                        } else if (deltX < layout.getChildAt(0).getWidth() / 2) {
                            // Before the middle of the first item the label shows the first item
                            // and the row returns to the start.
                            flView.setText(((TextView) layout.getChildAt(0))
                                    .getText());
                            ToDoTimeList.this.scrollTo(0, 0);
                        } else {
                            // Picks the item whose span holds deltX; on an exact boundary the
                            // lower index wins, and the last item only counts up to its middle.
                            for (int i = 0; i < lefts.length; i++) {
                                if (deltX >= lefts[i]
                                        && i != lefts.length - 1
                                        && deltX <= lefts[i + 1]
                                        || (i == lefts.length - 1 && deltX <= lefts[i]
                                                + layout.getChildAt(
                                                        layout.getChildCount() - 2)
                                                        .getWidth() / 2)) {
                                    flView.setText(((TextView) layout
                                            .getChildAt(i)).getText());

                                    // Scroll follows where the finger sits within the usable
                                    // track: with a view width of 400 and a label width of 80, x =
                                    // 200 gives (200 - 40) / 320 = 0.5, so a layout width of 1000
                                    // scrolls to (1000 - 400) * 0.5 = 300.
                                    float perc = (event.getX() - flView.getWidth() / 2)
                                            / (getWidth() - flView.getWidth());
                                    ToDoTimeList.this
                                            .scrollTo(
                                                    (int) ((layout.getWidth() - getWidth()) * perc),
                                                    0);
                                    break;
                                }
                            }
                        }
                        // getScrollX is read again here after the scrollTo above, so the label is
                        // centred under the finger at the new scroll offset.
                        flParam.leftMargin = (int) (event.getX() + getScrollX() - flView
                                .getWidth() / 2);
                        flView.setLayoutParams(flParam);
                    } else if (event.getX() < flView.getWidth() / 2) {
                        // Finger within half a label width of the left edge: pin the label to the
                        // start.
                        flParam.leftMargin = 0;
                        flView.setLayoutParams(flParam);
                        flView.setText(((TextView) layout.getChildAt(0))
                                .getText());
                        ToDoTimeList.this.scrollTo(0, 0);
                    } else if (event.getX() > getWidth() - flView.getWidth()
                            / 2) {
                        // Finger within half a label width of the right edge: pin the label flush
                        // with the end of the layout.
                        flParam.leftMargin = layout.getWidth()
                                - flView.getWidth();
                        flView.setLayoutParams(flParam);
                        flView.setText(((TextView) layout.getChildAt(lefts.length - 1))
                                .getText());
                        ToDoTimeList.this
                                .scrollTo(layout.getWidth() - getWidth(), 0);
                    }
                    break;
                // On release, the label snaps to an item's left edge and the listener gets that
                // item's index.
                case MotionEvent.ACTION_UP:
                    // Beyond the content width the last item is chosen.
                    if (deltX > layout.getWidth()) {
                        flParam.leftMargin = lefts[lefts.length - 1];
                        flView.setLayoutParams(flParam);
                        flView.setText(((TextView) layout.getChildAt(lefts.length - 1))
                                .getText());
                        if (onItemSelectListener != null)
                            onItemSelectListener.onItemSelect(lefts.length - 1);
                    } else if (deltX < lefts[0]) {
                        // Left of the first item, which sits at 0 after setDataSource, the first
                        // item is chosen.
                        flParam.leftMargin = lefts[0];
                        flView.setLayoutParams(flParam);
                        flView.setText(((TextView) layout.getChildAt(0))
                                .getText());
                        if (onItemSelectListener != null)
                            onItemSelectListener.onItemSelect(0);
                    } else {
                        for (int i = 0; i < lefts.length; i++) {
                            // The boundary rule matches the drag case, with the lower index
                            // winning when deltX equals a left edge.
                            if (i != lefts.length - 1 && deltX >= lefts[i]
                                    && deltX <= lefts[i + 1]) {
                                // Scroll is proportional to the item's left edge: five items of
                                // 100 in a layout of width 500 give 200 / 400 = 0.5 for item 2,
                                // and a view width of 300 scrolls to (500 - 300) * 0.5 = 100.
                                float perc = (float) lefts[i]
                                        / (layout.getWidth() - layout
                                                .getChildAt(0).getWidth());
                                ToDoTimeList.this
                                        .scrollTo(
                                                (int) ((layout.getWidth() - getWidth()) * perc),
                                                0);
                                flParam.leftMargin = lefts[i];
                                flView.setLayoutParams(flParam);
                                flView.setText(((TextView) layout.getChildAt(i))
                                        .getText());
                                if (onItemSelectListener != null)
                                    onItemSelectListener.onItemSelect(i);
                                break;
                            } else if (i == lefts.length - 1
                                    && deltX >= lefts[lefts.length - 1]) {
                                // Any point at or past the last item's left edge selects it and
                                // scrolls to the right end.
                                ToDoTimeList.this.scrollTo(
                                        layout.getWidth() - getWidth(), 0);
                                flParam.leftMargin = lefts[lefts.length - 1];
                                flView.setLayoutParams(flParam);
                                flView.setText(((TextView) layout.getChildAt(i))
                                        .getText());
                                if (onItemSelectListener != null)
                                    onItemSelectListener.onItemSelect(i);
                                break;
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    };

    private Context context;

    /**
     * Each constructor keeps the context for the dip2px padding and runs initLayout, so the inner
     * layout and touch handling exist before any data is set.
     */
    public ToDoTimeList(Context context) {
        super(context);
        this.context = context;
        initLayout(context, null, 0);
    }

    public ToDoTimeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(context, attrs, 0);
    }

    public ToDoTimeList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout(context, attrs, defStyle);
    }

    public RelativeLayout getLayout() {
        return this.layout;
    }

    /**
     * Builds the single RelativeLayout that holds items and label, adds it to the view, installs
     * the drag listener and reads the indicator drawable from XML attributes.
     */
    public void initLayout(Context context, AttributeSet attrs, int defStyle) {
        layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(param);
        layout.setFadingEdgeLength(0);
        addView(layout);
        setFadingEdgeLength(0);
        setOnTouchListener(layout_onTouch);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ToDoTimeList, defStyle, 0);
        Drawable d = typedArray.getDrawable(0);
        setSelectIndicator(d);
        typedArray.recycle();
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    /**
     * Before setDataSource there is no label, so the drawable is only stored.
     */
    public void setSelectIndicator(Drawable d) {
        selectIndicator = d;
        if (flView != null)
            flView.setBackgroundDrawable(selectIndicator);
    }

    /**
     * Slides the label to the item at location and notifies the listener at once, before the slide
     * ends. It does nothing (apart from a console print) when no data is set or the index is
     * outside 0 to values.length - 1.
     */
    public void moveTo(final int location, boolean anim) {
        if (this.values != null && location >= 0 && location <= this.values.length - 1
                && lefts != null) {
            flView.clearAnimation();
            double width;
            // The track used to scale the slide is the visible width minus the label when the
            // content overflows, otherwise the content width minus one item.
            if (this.getWidth() < layout.getWidth())
                width = this.getWidth() - flView.getWidth();
            else
                width = layout.getWidth() - layout.getChildAt(0).getWidth();
            // Start offset in multiples of the label's own width (RELATIVE_TO_SELF). For example,
            // with five items of 100, a label width of 100 and a layout no wider than the view,
            // width is 400 = lefts[last]; moving from 0 to 300 gives 400 * (-300) / (400 * 100) =
            // -3, so the slide starts 300 pixels to the left, at the old spot.
            double toXdelt = width
                    * (flView.getLeft() - lefts[layout.getChildAt(location)
                            .getId() - 1])
                    / (lefts[lefts.length - 1] * flView.getWidth());
            // Both vertical values are equal, so the label only slides horizontally, ending at
            // offset 0, which is its new margin.
            flAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, (float) toXdelt,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.ABSOLUTE, flView.getTop(),
                    TranslateAnimation.ABSOLUTE, flView.getTop());
            flAnimation.setDuration(anim ? ToDoTimeList.ANIM_DUR : 0);
            flAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Scrolls in proportion to the target's share of the content: with five items
                    // of 100 and a view width of 300, item 2 gives 200 / 400 = 0.5 and a scroll of
                    // (500 - 300) * 0.5 = 100.
                    float percNew = lefts[layout.getChildAt(location).getId() - 1]
                            / (float) (lefts[lefts.length - 1]
                                    + layout.getChildAt(layout.getChildCount() - 2)
                                            .getWidth() - layout.getChildAt(0)
                                    .getWidth());
                    ToDoTimeList.this
                            .scrollTo(
                                    (int) ((lefts[lefts.length - 1]
                                            + layout.getChildAt(layout.getChildCount() - 2)
                                                    .getWidth() - getWidth()) * percNew),
                                    0);
                    // The label was hidden before the start so it does not flash at its new
                    // margin; it reappears as the slide begins.
                    flView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Child id minus one equals the position, because setDataSource gives item i
                    // the id i + 1.
                    flView.setText(((TextView) layout.getChildAt(layout
                            .getChildAt(location).getId() - 1)).getText());
                }
            });
            flAnimation.setFillAfter(false);
            flAnimation.setFillBefore(false);
            // The new margin is applied right after the animation starts; the translation then
            // carries the label from its old place to this one.
            flParam.leftMargin = lefts[layout.getChildAt(location).getId() - 1];
            flView.setVisibility(View.GONE);
            flView.startAnimation(flAnimation);
            flView.setLayoutParams(flParam);

            // Listeners hear about the move immediately, not when the animation ends.
            if (onItemSelectListener != null)
                onItemSelectListener.onItemSelect(location);
        } else {
            System.out.println("lefts == null " + (lefts == null));
        }
    }

    /**
     * Needs a non-empty array, because the label starts with the text of datas[0]. Items are added
     * left to right at equal widths, and the label is added last.
     */
    public void setDataSource(String[] datas, OnItemSelectListener listener,
            int itemWidth) {
        this.values = datas;
        this.onItemSelectListener = listener;
        this.itemWidth = itemWidth;
        // Replaced by positions computed from itemWidth, which match the items' layout rules
        // without waiting for a layout pass.
        this.lefts = new int[datas.length];

        for (int i = 0, len = datas.length; i < len; i++) {
            this.lefts[i] = i * itemWidth;
            TextView item = new TextView(getContext());
            // Ids start at 1 so the RIGHT_OF rule below can name the previous item: item i is
            // placed right of id i, which is item i - 1.
            item.setId(i + 1);
            item.setTag(i);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The first item anchors to the parent's left edge (-1 is RelativeLayout.TRUE); every
            // later item chains to the right of the one before it.
            if (i == 0)
                param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            else
                param.addRule(RelativeLayout.RIGHT_OF, i);
            // Horizontal padding on both sides comes from BaseHelper.dip2px(context, 5).
            int paddingValue = (int) BaseHelper.dip2px(context, 5);
            item.setLayoutParams(param);
            item.setPadding(paddingValue, 0, paddingValue, 0);
            // textColor is read only here, so setTextColor has no effect on items that already
            // exist.
            item.setTextColor(this.textColor);
            item.setGravity(Gravity.CENTER);
            item.setText(datas[i]);
            // A tap follows the same steps as moveTo, always with the full animation and using the
            // tapped view's own id for the target.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (lefts == null) {
                        lefts = new int[layout.getChildCount() - 1];
                        for (int i = 0; i < lefts.length; i++) {
                            lefts[i] = layout.getChildAt(i).getLeft();
                        }
                    }
                    // Drops any slide still running so the new start offset is measured from the
                    // label's settled position.
                    flView.clearAnimation();
                    double width;
                    if (getWidth() < layout.getWidth())
                        width = getWidth() - flView.getWidth();
                    else
                        width = layout.getWidth() - layout.getChildAt(0).getWidth();
                    double toXdelt = width
                            * (flView.getLeft() - lefts[v.getId() - 1])
                            / (lefts[lefts.length - 1] * flView.getWidth());
                    flAnimation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF,
                            (float) toXdelt,
                            TranslateAnimation.RELATIVE_TO_SELF, 0,
                            TranslateAnimation.ABSOLUTE, flView.getTop(),
                            TranslateAnimation.ABSOLUTE, flView.getTop());
                    flAnimation.setDuration(ToDoTimeList.ANIM_DUR);
                    flAnimation
                            .setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(
                                        Animation animation) {
                                    float percNew = lefts[v.getId() - 1]
                                            / (float) (lefts[lefts.length - 1]
                                                    + layout.getChildAt(layout.getChildCount() - 2)
                                                            .getWidth() - layout
                                                    .getChildAt(0).getWidth());
                                    ToDoTimeList.this
                                            .scrollTo(
                                                    (int) ((lefts[lefts.length - 1]
                                                            + layout.getChildAt(layout.getChildCount() - 2)
                                                                    .getWidth() - getWidth()) * percNew),
                                                    0);
                                    flView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(
                                        Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    flView.setText(((TextView) layout
                                            .getChildAt(v.getId() - 1))
                                            .getText());
                                }
                            });
                    flAnimation.setFillAfter(false);
                    flAnimation.setFillBefore(false);
                    // Order matters as in moveTo: hide, start the animation, then apply the new
                    // margin.
                    flParam.leftMargin = lefts[v.getId() - 1];
                    flView.setVisibility(View.GONE);
                    flView.startAnimation(flAnimation);
                    flView.setLayoutParams(flParam);

                    if (onItemSelectListener != null)
                        onItemSelectListener.onItemSelect(v.getId() - 1);
                }
            });
            this.layout.addView(item);
        }
        // 创建浮动的选中标签
        this.flView = new TextView(getContext());
        // The label is as wide as one item, so a snapped margin of lefts[i] covers item i exactly.
        flView.setWidth(itemWidth);
        flParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        flParam.leftMargin = 0;
        flView.setLayoutParams(flParam);
        flView.setBackgroundDrawable(this.selectIndicator);
        flView.setGravity(Gravity.CENTER);
        flView.setTextColor(this.selectedTextColor);

        // The label starts on the first item, at margin 0.
        flView.setText(datas[0]);
        this.layout.addView(flView);
    }

    /**
     * Returns the label's text, the last child, which is the currently shown selection; it needs
     * setDataSource to have run.
     */
    public String getText() {
        TextView textView = (TextView) this.layout.getChildAt(layout.getChildCount() - 1);
        return textView.getText().toString();
    }

    /**
     * Moves with zero duration, so the label jumps without a visible slide.
     */
    public void setSelectIndex(int index) {
        this.setSelectIndex(index, false);
    }

    /**
     * The index is stored only when it passes the same checks as moveTo; drags and taps do not
     * change selectIndex.
     */
    public void setSelectIndex(int index, boolean anim) {
        if (index >= 0 && this.values != null
                && index <= this.values.length - 1 && this.lefts != null) {
            this.selectIndex = index;
            moveTo(index, anim);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    private int selectIndex;

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.onItemSelectListener = itemSelectListener;
    }

    public void locatePosition(final String text) {
        if (!TextUtils.isEmpty(text)) {
            // Compares only item children, skipping the label; with no matching text nothing
            // changes. The label moves without animation or scrolling, and no listener is called.
            for (int i = 0; i < layout.getChildCount() - 1; i++) {
                TextView v = (TextView) layout.getChildAt(i);
                if (v.getText().toString().equals(text)) {
                    flView.setText(text);
                    // Items sit at i * itemWidth pixels, as placed by setDataSource.
                    flParam.leftMargin = itemWidth * i;
                    flView.setLayoutParams(flParam);
                    break;
                }
            }
        } else {
            // Empty or null text falls back to the first item, placed at its laid-out left edge.
            TextView v = (TextView) layout.getChildAt(0);
            flView.setText(v.getText().toString());
            flParam.leftMargin = v.getLeft();
            flView.setLayoutParams(flParam);
        }
    }
}
