package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The chats and their messages (tables chat_table and message_table, see DB_Impl). One instance for
 * the app: DB(context) from Kotlin, DB.Companion.invoke(context) from Java.
 */
abstract class DB : RoomDatabase() {
    abstract fun dbDao(): DBDao

    companion object {
        @Volatile
        private var instance: DB? = null

        operator fun invoke(context: Context): DB = instance ?: synchronized(this) {
            // History's clear-all runs its delete on the main thread.
            instance ?: Room.databaseBuilder(context.applicationContext, DB::class.java, "chat_database")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
