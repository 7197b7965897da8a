/*
 * Declares the chat and message storage operations: emptying each table, reading all rows or only
 * the rows matching a source type or chat id, and inserting one chat or message.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db;

import java.util.List;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel;

public interface DBDao {
    void deleteAllChats();

    void deleteAllMessages();

    List<ChatModel> getAllChats();

    List<MessageModel> getAllMessages();

    List<ChatModel> getChats(int sourceType);

    List<MessageModel> getMessages(String chatId);

    void insertChat(ChatModel chat);

    void insertMessage(MessageModel message);
}
