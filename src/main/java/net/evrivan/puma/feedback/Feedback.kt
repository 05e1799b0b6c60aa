/*
 * Defines the two enums the feedback screens pass as Serializable intent extras: where the form
 * was opened from, and the rating the user picked. The @SerializedName values set the strings Gson
 * uses when these enums are written or read.
 */
package net.evrivan.puma.feedback

import com.google.gson.annotations.SerializedName
import net.evrivan.puma.R

class Feedback {
    enum class Source {
        @SerializedName("settings")
        SETTINGS,

        @SerializedName("feed")
        FEED,

        @SerializedName("admin_tools")
        ADMIN,
    }

    enum class Sentiment {
        @SerializedName("absolutely")
        ABSOLUTELY {
            override fun image() = R.drawable.ic_absolutely
            override fun text() = R.string.feedback_absolutely
            // value() is the score sent with the feedback to the platform API: 1 for absolutely,
            // 0.5 for somewhat, 0 for not at all.
            override fun value() = 1f
        },

        @SerializedName("somewhat")
        SOMEWHAT {
            override fun image() = R.drawable.ic_somewhat
            override fun text() = R.string.feedback_somewhat
            override fun value() = 0.5f
        },

        @SerializedName("not_at_all")
        NOT_AT_ALL {
            override fun image() = R.drawable.ic_not_at_all
            override fun text() = R.string.feedback_not_at_all
            override fun value() = 0f
        };

        abstract fun image(): Int
        abstract fun text(): Int
        abstract fun value(): Float
    }
}
