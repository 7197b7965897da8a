/*
 * Implements the chat and message store on a Room database. Two insertion adapters write whole
 * rows with INSERT OR REPLACE, two shared statements empty each table, and four read methods turn
 * cursor rows back into ChatModel or MessageModel objects. Every public method first runs Room's
 * suspending-transaction check and then does its work inside its own transaction. That transaction
 * is marked successful only after the work finishes, so a throw rolls it back. Cursors and pooled
 * query objects are closed or released in finally blocks once the rows have been read.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel;

public final class DBDao_Impl implements DBDao {

    /**
     * Database that every statement and transaction here runs against, set once by the
     * constructor.
     */
    private final RoomDatabase __db;
    /**
     * Adapters that compile their INSERT text and bind one model's fields on each insert call.
     */
    private final EntityInsertionAdapter<ChatModel> __insertionAdapterOfChatModel;
    private final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;
    /**
     * Reusable compiled DELETE statements; a caller acquires one and must release it after use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllChats;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

    public DBDao_Impl(RoomDatabase database) {
        this.__db = database;
        // With OR REPLACE, a row that conflicts on a unique or primary key replaces the stored row
        // instead of making the insert fail.
        this.__insertionAdapterOfChatModel = new EntityInsertionAdapter<ChatModel>(database) {
            @Override
            public String createQuery() {
                return  "INSERT OR REPLACE INTO `chat_table` (`uuid`,`thumbnail`,`type`,`sourceType`,`date`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatModel chat) {

                // Nullable strings go through bindNull, so the column stores SQL NULL rather than
                // text.
                if (chat.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chat.getUuid());
                }

                if (chat.getThumbnail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, chat.getThumbnail());
                }

                // type and sourceType are ints, widened to long for binding, so they can never be
                // null.
                statement.bindLong(3, chat.getType());
                statement.bindLong(4, chat.getSourceType());
                if (chat.getDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chat.getDate());
                }

            }
        };
        this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(database) {
            @Override
            public String createQuery() {
                return  "INSERT OR REPLACE INTO `message_table` (`uuid`,`chatId`,`type`,`content`,`from`,`status`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageModel message) {

                if (message.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, message.getUuid());
                }

                if (message.getChatId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, message.getChatId());
                }

                statement.bindLong(3, message.getType());
                if (message.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, message.getContent());
                }

                statement.bindLong(5, message.getFrom());
                statement.bindLong(6, message.getStatus());
            }
        };
        // Each shared statement is compiled once and reused. The DELETE has no WHERE clause, so it
        // removes every row of its table.
        this.__preparedStmtOfDeleteAllChats = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return  "DELETE FROM chat_table";
            }
        };
        this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return  "DELETE FROM message_table";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a String or an int, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteAllChats() {
        // Room's check that this blocking method is not being called from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The outer finally returns this statement even if the delete or the transaction throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllChats.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marked successful only after the delete returns; if the delete throws,
                // endTransaction rolls it back and the rows stay.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllChats.release(statement);
        }
    }

    @Override
    public void deleteAllMessages() {
        this.__db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release pattern as deleteAllChats, applied to
        // message_table.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllMessages.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllMessages.release(statement);
        }
    }

    @Override
    public void insertChat(ChatModel chat) {
        this.__db.assertNotSuspendingTransaction();
        // The insert gets its own transaction, so a failure leaves the table as it was.
        this.__db.beginTransaction();

        try {
            // Binds the model through the adapter's bind method and executes INSERT OR REPLACE.
            this.__insertionAdapterOfChatModel.insert(chat);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<ChatModel> getChats(int sourceType) {
        // Pooled query with room for one argument. Matching is exact, so getChats(1) returns only
        // rows whose sourceType is 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from chat_table where sourceType =?", 1);
        query.bindLong(1, sourceType);
        this.__db.assertNotSuspendingTransaction();
        // The read also runs inside a transaction, so all rows come from a single view of the
        // table.
        this.__db.beginTransaction();
        ArrayList<ChatModel> chats;

        try {
            // Runs the query without copying the cursor and without a cancellation signal.
            Cursor cursor = DBUtil.query(this.__db, query, false, null);

            try {
                // Column positions are looked up by name once, before the loop; if a column is
                // missing, the call throws instead of reading the wrong data.
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                // Presized to the row count. With no matching rows the loop never runs and an
                // empty list, not null, is returned.
                chats = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    // Text columns are checked with isNull before reading; int columns are read
                    // directly.
                    String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                    int type = cursor.getInt(typeIndex);
                    int chatSourceType = cursor.getInt(sourceTypeIndex);
                    String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                    chats.add(new ChatModel(uuid, thumbnail, type, chatSourceType, date));
                }

                this.__db.setTransactionSuccessful();
            } finally {
                // The cursor is closed and the query returned to its pool even when mapping a row
                // throws.
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
        return chats;
    }

    @Override
    public List<ChatModel> getAllChats() {
        // Same read path as getChats but with no WHERE clause, so the query takes zero arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from chat_table", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        ArrayList<ChatModel> chats;

        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);

            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                chats = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                    int type = cursor.getInt(typeIndex);
                    int sourceType = cursor.getInt(sourceTypeIndex);
                    String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                    chats.add(new ChatModel(uuid, thumbnail, type, sourceType, date));
                }

                this.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
        return chats;
    }

    @Override
    public List<MessageModel> getAllMessages() {
        // Returns the messages of every chat, in no guaranteed order, because the SQL has no ORDER
        // BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_table", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        ArrayList<MessageModel> messages;

        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);

            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                int fromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                messages = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    String chatId = cursor.isNull(chatIdIndex) ? null : cursor.getString(chatIdIndex);
                    int type = cursor.getInt(typeIndex);
                    String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                    int from = cursor.getInt(fromIndex);
                    int status = cursor.getInt(statusIndex);
                    messages.add(new MessageModel(uuid, chatId, type, content, from, status));
                }

                this.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
        return messages;
    }

    @Override
    public List<MessageModel> getMessages(String chatId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_table WHERE chatId = ?", 1);
        // A null chatId is bound as NULL, and chatId = NULL is never true in SQL. So
        // getMessages(null) returns an empty list, even if rows with a null chatId exist.
        if (chatId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, chatId);
        }

        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        ArrayList<MessageModel> messages;

        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);

            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                int fromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                messages = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    // Kept apart from the parameter name; because of the equality filter it always
                    // holds the same text as chatId.
                    String messageChatId = cursor.isNull(chatIdIndex) ? null : cursor.getString(chatIdIndex);
                    int type = cursor.getInt(typeIndex);
                    String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                    int from = cursor.getInt(fromIndex);
                    int status = cursor.getInt(statusIndex);
                    messages.add(new MessageModel(uuid, messageChatId, type, content, from, status));
                }

                this.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
        return messages;
    }

    @Override
    public void insertMessage(MessageModel message) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Same single-insert transaction as insertChat, so a conflicting message row is
            // replaced rather than rejected.
            this.__insertionAdapterOfMessageModel.insert(message);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
