/*
 * Writes chat data to the local database for one of two activities, with the constructor index
 * choosing which. For index 0 it reads a ChatActivity's historyChatId, chatId, image and message
 * list. It stores each message under an existing chat id, or it first creates a new chat row and
 * then stores the messages under that row's uuid. Any other index calls two DB queries for a
 * SplashActivity and ignores their results.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.text.StringsKt;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DB;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel;

public final class ChatPersistTask implements Runnable {
    public final int index;
    /**
     * Must be a ChatActivity when index is 0 and a SplashActivity otherwise; a mismatch throws
     * ClassCastException at the cast in run.
     */
    public final BaseActivity activity;

    public ChatPersistTask(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MessageModel message;
        switch (index) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) activity;
                String historyChatId = chatActivity.historyChatId;
                ArrayList messageList = chatActivity.messages;
                int i = 0;

                // A non-empty historyChatId means the chat row already exists, so only messages
                // are inserted. An empty one means a new ChatModel keyed by chatId is inserted
                // first.
                if (historyChatId.length() > 0) {
                    try {
                        int size = messageList.size();
                        while (i < size) {
                            Object element = messageList.get(i);
                            i++;
                            message = (MessageModel) element;

                            // The "Typing..." placeholder is compared case-sensitively (ignoreCase
                            // is false) and is never stored.
                            if (!StringsKt.equals(message.getContent(), "Typing...", false)) {
                                message.setChatId(chatActivity.historyChatId);
                                DB.Companion.invoke(chatActivity).dbDao().insertMessage(message);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("TAG", "E: " + e.getMessage());
                    }
                } else {
                    try {
                        ChatModel chat = new ChatModel();
                        chat.setUuid(chatActivity.chatId);

                        String image64 = chatActivity.imageBase64;
                        chat.setThumbnail(
                                (image64.length() == 0) ? "Could not load the image" : image64
                        );

                        chat.setType(chatActivity.type);
                        chat.setSourceType(chatActivity.sourceType);
                        // Stores only the day, formatted with the default locale and time zone.
                        chat.setDate(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));

                        // The chat is inserted before its messages so that each message's chatId
                        // refers to a row that already exists.
                        DB.Companion.invoke(chatActivity).dbDao().insertChat(chat);

                        int size = messageList.size();
                        while (i < size) {
                            Object element = messageList.get(i);
                            i++;
                            message = (MessageModel) element;

                            String content = message.getContent();
                            if (!StringsKt.equals(content, "Typing...", false)) {
                                MessageModel messageItem = message;
                                messageItem.setChatId(chat.getUuid());
                                DB.Companion.invoke(chatActivity).dbDao().insertMessage(messageItem);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "E: " + e.getMessage());
                    }
                }
                return;
            }

            default:

                SplashActivity splashActivity = (SplashActivity) activity;
                // The returned lists are ignored, so only the effects of invoking DB and running
                // the two queries remain.
                DB.Companion.invoke(splashActivity).dbDao().getAllChats();
                DB.Companion.invoke(splashActivity).dbDao().getAllMessages();
                break;

        }

    }
}
