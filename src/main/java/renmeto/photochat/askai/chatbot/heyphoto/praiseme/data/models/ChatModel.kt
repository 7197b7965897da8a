package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A saved chat, a row of chat_table: type 0 is a selfie chat and 1 a photo chat; date is yyyy-MM-dd.
 */
data class ChatModel(
    var uuid: String = "",
    var thumbnail: String = "",
    var type: Int = 0,
    var sourceType: Int = 0,
    var date: String = "",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(thumbnail)
        dest.writeInt(type)
        dest.writeInt(sourceType)
        dest.writeString(date)
    }

    companion object CREATOR : Parcelable.Creator<ChatModel> {
        override fun createFromParcel(source: Parcel) =
            ChatModel(source.readString()!!, source.readString()!!, source.readInt(), source.readInt(), source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ChatModel>(size)
    }
}
