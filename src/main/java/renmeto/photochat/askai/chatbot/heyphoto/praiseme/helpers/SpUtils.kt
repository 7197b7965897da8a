/*
 * Persists a VIP flag and an integer type together in the private "VIP" preferences file, and
 * reads back only the flag, which is false until first saved.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers

import android.content.Context
import android.content.Context.MODE_PRIVATE

object SpUtils {
    @JvmStatic
    fun saveVipState(type: Int, context: Context, isVip: Boolean) {
        // apply() writes to disk asynchronously, but an immediate isVip call already sees the new
        // value in memory.
        context.getSharedPreferences(
            "VIP",
            MODE_PRIVATE
        ).edit().putBoolean(
            "vip",
            isVip
        ).putInt(
            "type",
            type
        ).apply()

    }
    @JvmStatic
    fun isVip(context: Context): Boolean {
        return context.getSharedPreferences(
            "VIP",
            MODE_PRIVATE
        ).getBoolean("vip", false)
    }
}
