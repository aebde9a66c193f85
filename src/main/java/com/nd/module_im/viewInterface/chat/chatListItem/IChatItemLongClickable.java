package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

/**
 * A bubble that answers a long press with a menu, and whose avatar can be tapped or long-pressed.
 */
public interface IChatItemLongClickable {
    void setLongClickListener(View.OnLongClickListener longClickListener);

    void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick);

    void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener);

    /** The menus of the bubble's message, made by the template. */
    List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template);
}
