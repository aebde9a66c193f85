/*
 * A dropdown popup that lists EleHeaderMenuItem entries, each drawn as an icon and a label,
 * anchored under a header view. initPop or initCompPop must run first, on an instance made with a
 * Context, because they build the content view, the ListView and the MenuAdapter that the other
 * methods use. The list passed in is kept by reference, so addItem, addPositionItem and removeItem
 * change that same list and then refresh the adapter. A separate map of selected flags, keyed by
 * item type, is read by the adapter to set each icon's selected state.
 */
package com.nd.ele.android.measure.problem.view.widget.ppw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.utils.LayoutDirectionUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EleHeaderMenuPopWindows extends PopupWindow
{

    public MenuAdapter adapter;
    private List<EleHeaderMenuItem> dataList;
    private View contentView;
    public ListView listView;
    /**
     * Keyed by EleHeaderMenuItem type, not by list position; a type with no entry counts as not
     * selected.
     */
    private Map<Integer, Boolean> selectStatus = new HashMap<>();
    private Context context;

    public EleHeaderMenuPopWindows()
    {
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public EleHeaderMenuPopWindows(Context context)
    {
        super(context);
        this.context = context;
    }

    public List<EleHeaderMenuItem> getDataList(){
        return dataList;
    }

    /**
     * Inflates the menu layout, stores dataList and builds a fresh adapter, so a second call
     * replaces the earlier list and adapter; width_HeaderRightView is not read here.
     */
    public void initPop(List<EleHeaderMenuItem> dataList, AdapterView.OnItemClickListener onItemClickListener , int width_HeaderRightView) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.hyee_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Alpha 0 makes the popup's own background fully transparent, so only the inflated layout
        // is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        RelativeLayout llParent = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // setPadding takes pixels: 0 left, 2 top, 20 right, 0 bottom.
        llParent.setPadding(0, 2, 20, 0);
    }

    /**
     * Runs the same steps as initPop, with the same layout, padding and listener wiring.
     */
    public void initCompPop(List<EleHeaderMenuItem> dataList, AdapterView.OnItemClickListener onItemClickListener
            , int width_HeaderRightView) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.hyee_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        RelativeLayout llParent = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        llParent.setPadding(0, 2, 20, 0);
    }

    /**
     * Toggles the popup: a call while it is showing dismisses it. The x offset is parent width
     * minus popup width in left-to-right layouts and the negation in right-to-left ones, so the
     * menu is shifted by the same amount in mirrored directions.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent, LayoutDirectionUtil.isLayoutDirectionRtl(context) ? getWidth() - parent.getWidth() : parent.getWidth() - getWidth(), 0);
        } else {
            dismiss();
        }
    }


    public void removeItem(EleHeaderMenuItem item){
        // indexOf compares with equals, so removal takes the first equal item, and an item not in
        // the list is ignored without a refresh.
        int index = dataList.indexOf(item);
        if(index!=-1){
            dataList.remove(index);
            adapter.notifyDataSetChanged();
        }

    }

    public void addPositionItem(int position,EleHeaderMenuItem item){
        // Duplicate check by equals; position must lie in 0..size or List.add throws
        // IndexOutOfBoundsException.
        if(dataList.indexOf(item)==-1){
            dataList.add(position,item);
            adapter.notifyDataSetChanged();
        }

    }

    public void addItem(EleHeaderMenuItem item){
        if(dataList.indexOf(item)==-1){
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Set menu state
     */
    public void setSelectStatu(int type,boolean selected){
        // The flag is stored even before initPop; the null check only skips the refresh, and the
        // flag is applied when the adapter is later built.
        selectStatus.put(type,selected);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public boolean getSelectStatu(int type){
        Boolean selected = selectStatus.get(type);
        // Unboxing a missing entry would throw, so null maps to false.
        return selected==null?false:selected;
    }

    /**
     * Reads the outer dataList and selectStatus directly, so changes to either show only after
     * notifyDataSetChanged; the item id is just the position.
     */
    class MenuAdapter extends BaseAdapter{
        MenuAdapter() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            EleHeaderMenuItem item = dataList.get(i);
            ViewHolder viewHolder;
            // A recycled row keeps its ViewHolder in the tag, so inflation and findViewById happen
            // once per row view.
            if(view == null){
                view = LayoutInflater.from(context).inflate(R.layout.hyee_header_menu_item,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.imageView.setImageDrawable(CommonSkinUtils.getDrawable(context,item.getImgResId()));
            // Selection follows the item's type, so all items sharing a type show the same
            // selected state.
            Boolean selectedObj = selectStatus.get(item.getType());
            boolean selected = selectedObj == null?false:selectedObj;
            viewHolder.imageView.setSelected(selected);
            viewHolder.textView.setText(item.getItemName());
            return view;
        }
    }

    class ViewHolder{
        public ViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = (ImageView) view.findViewById(R.id.image);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        private TextView textView;
        private ImageView imageView;
    }

}
