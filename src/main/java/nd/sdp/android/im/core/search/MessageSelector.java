/*
 * Lets callers write message queries in terms of ISDPMessage getters instead of column strings.
 * getHelper returns a proxy message whose getters record their column in a queue kept per thread,
 * and nameOf hands those names out oldest first. Getter calls and column arguments must therefore
 * match one for one, in the same order and on the same thread.
 */
package nd.sdp.android.im.core.search;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.IColumnNamer;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.select.SelectBuilder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Builds queries on the messages with the message's own getters as columns: a getter of the helper
 * message names its column, which the next builder argument stands for.
 */
public class MessageSelector implements IColumnNamer {
    /**
     * Maps getter names to DataBusiness columns; a getter that is not listed here cannot be used
     * in a query.
     */
    private static final Map<String, String> COLUMNS = new HashMap<>();
    /** The columns named by the helper's getters on this thread, in the order they were called. */
    private static final ThreadLocal<Deque<String>> NAMED = new ThreadLocal<Deque<String>>() {
        @Override
        protected Deque<String> initialValue() {
            return new ArrayDeque<>();
        }
    };

    static {
        COLUMNS.put("getLocalMsgID", DataBusiness.COLUMN_LOCAL_MSG_ID);
        COLUMNS.put("getMsgId", DataBusiness.COLUMN_MSG_ID);
        COLUMNS.put("getConversationId", DataBusiness.COLUMN_CONVERSATION_ID);
        COLUMNS.put("getSender", DataBusiness.COLUMN_SENDER);
        COLUMNS.put("getContentType", DataBusiness.COLUMN_CONTENT_TYPE);
        COLUMNS.put("getRawMessage", DataBusiness.COLUMN_RAW_MESSAGE);
        COLUMNS.put("getTime", DataBusiness.COLUMN_TIME);
        COLUMNS.put("getFlag", DataBusiness.COLUMN_FLAG);
        COLUMNS.put("getRecallFlag", DataBusiness.COLUMN_RECALL_FLAG);
        COLUMNS.put("isFromSelf", DataBusiness.COLUMN_FROM_SELF);
        COLUMNS.put("isRead", DataBusiness.COLUMN_READ);
        COLUMNS.put("isBurn", DataBusiness.COLUMN_BURN);
    }

    /** A message whose getters name their columns instead of giving values. */
    public static ISDPMessage getHelper() {
        // Getting a helper discards any names an earlier query on this thread left unclaimed.
        NAMED.get().clear();
        return (ISDPMessage) Proxy.newProxyInstance(ISDPMessage.class.getClassLoader(), new Class<?>[]{ISDPMessage.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String column = COLUMNS.get(method.getName());
                        if (column == null) {
                            // Other methods, including equals, hashCode and toString, have no
                            // column and throw.
                            throw new UnsupportedOperationException("no column for " + method.getName());
                        }
                        NAMED.get().addLast(column);
                        Class<?> type = method.getReturnType();
                        // A null answer from a primitive getter would throw when unboxed, so
                        // primitive getters return zero values. Only the recorded name matters,
                        // not the value returned.
                        if (type == boolean.class) {
                            return false;
                        }
                        if (type == int.class) {
                            return 0;
                        }
                        if (type == long.class) {
                            return 0L;
                        }
                        return null;
                    }
                });
    }

    public ISelectBuilder where(Object column, String operator, Object value) {
        return new SelectBuilder(this).where(column, operator, value);
    }

    @Override
    public String nameOf(Object column) {
        // After helper.getSender() then helper.getTime(), the first call returns sender and the
        // second returns time.
        String named = NAMED.get().pollFirst();
        if (named == null) {
            // This fails when more columns are asked for than helper getters were called on this
            // thread.
            throw new IllegalStateException("a column must come from the helper message");
        }
        return named;
    }
}
