/*
 * Answers a message search by loading every conversation's current messages into a new in-memory
 * SQLite table. It then runs the builder's selection on that table and maps the matching rows back
 * to the message objects. Each call builds and closes its own database, so results reflect the
 * messages present at that moment and nothing persists between calls. The column names are public
 * so that query builders such as MessageSelector can name them.
 */
package nd.sdp.android.im.core.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Finds messages by a query over all the user's messages: the IM keeps its messages in memory, so
 * each query runs on a table of them as they are now, and answers the messages themselves.
 */
public class DataBusiness {
    public static final String TABLE = "message";
    public static final String COLUMN_LOCAL_MSG_ID = "local_msg_id";
    public static final String COLUMN_MSG_ID = "msg_id";
    public static final String COLUMN_CONVERSATION_ID = "conversation_id";
    public static final String COLUMN_SENDER = "sender";
    public static final String COLUMN_CONTENT_TYPE = "content_type";
    public static final String COLUMN_RAW_MESSAGE = "raw_message";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_FLAG = "flag";
    public static final String COLUMN_RECALL_FLAG = "recall_flag";
    public static final String COLUMN_FROM_SELF = "from_self";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_BURN = "burn";

    public List<ISDPMessage> findMessages(ISelectBuilder builder) {
        Map<String, ISDPMessage> byLocalId = new HashMap<>();
        // SQLiteDatabase.create with null gives a database that lives only in memory. The outer
        // finally closes it even when building the table or running the query fails.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_LOCAL_MSG_ID + " TEXT PRIMARY KEY, " + COLUMN_MSG_ID
                    + " INTEGER, " + COLUMN_CONVERSATION_ID + " TEXT, " + COLUMN_SENDER + " TEXT, "
                    + COLUMN_CONTENT_TYPE + " TEXT, " + COLUMN_RAW_MESSAGE + " TEXT, " + COLUMN_TIME + " INTEGER, "
                    + COLUMN_FLAG + " INTEGER, " + COLUMN_RECALL_FLAG + " INTEGER, " + COLUMN_FROM_SELF + " INTEGER, "
                    + COLUMN_READ + " INTEGER, " + COLUMN_BURN + " INTEGER)");
            for (IConversation conversation : _IMManager.instance.getAllConversations()) {
                for (ISDPMessage message : conversation.getMessages()) {
                    // The local id is both the table's primary key and the key back to the object,
                    // so the query only needs to return ids.
                    byLocalId.put(message.getLocalMsgID(), message);
                    db.insert(TABLE, null, row(conversation, message));
                }
            }
            List<ISDPMessage> found = new ArrayList<>();
            Cursor cursor = db.query(TABLE, new String[]{COLUMN_LOCAL_MSG_ID}, builder.getSelection(),
                    builder.getSelectionArgs(), builder.getGroupBy(), null, builder.getOrderBy(), builder.getLimit());
            try {
                while (cursor.moveToNext()) {
                    // Results are added in the cursor's row order, so any order and limit set on
                    // the builder carry over to the list.
                    found.add(byLocalId.get(cursor.getString(0)));
                }
            } finally {
                cursor.close();
            }
            return found;
        } finally {
            db.close();
        }
    }

    private static ContentValues row(IConversation conversation, ISDPMessage message) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_LOCAL_MSG_ID, message.getLocalMsgID());
        values.put(COLUMN_MSG_ID, message.getMsgId());
        // The stored id is the id of the conversation holding the message, not the message's own
        // field.
        values.put(COLUMN_CONVERSATION_ID, conversation.getConversationId());
        values.put(COLUMN_SENDER, message.getSender());
        values.put(COLUMN_CONTENT_TYPE, message.getContentType());
        values.put(COLUMN_RAW_MESSAGE, message.getRawMessage());
        values.put(COLUMN_TIME, message.getTime());
        values.put(COLUMN_FLAG, message.getFlag());
        values.put(COLUMN_RECALL_FLAG, message.getRecallFlag());
        // Booleans are stored as 1 or 0, so selections must compare these columns with 1 or 0. The
        // read column holds isRead, which is true for the user's own messages.
        values.put(COLUMN_FROM_SELF, message.isFromSelf() ? 1 : 0);
        values.put(COLUMN_READ, message.isRead() ? 1 : 0);
        values.put(COLUMN_BURN, message.isBurn() ? 1 : 0);
        return values;
    }
}
