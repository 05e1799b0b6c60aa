package net.evrivan.puma.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import net.evrivan.puma.db.comment.CommentDetail
import net.evrivan.puma.db.user.User
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.managers.PicassoManager

/**
 * Row of overlapping author avatars.
 */
class CascadeLayout : FrameLayout {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Purpose: Sets the cascade view to contain the authors of several comments
   *
   * @param: picassoManager Object capable of loading image urls into an imageview
   * @param: comments Comments to use as source for the user images to load
   *
   * @return: void
   */
  fun populateCascadeFromComments(
    picassoManager: PicassoManager,
    comments: List<CommentDetail>,
    limit: Int = 5
  ) {
    removeAllViews()
    // distinct() keeps the first occurrence of each author in comment order.
    val users = ArrayList<User>(comments.size).apply {
      comments.forEach {
        add(it.author)
      }
    }.distinct()

    // Shows at most limit avatars. A limit of zero shows none, and a negative limit makes subList
    // throw.
    val trimmed = if (users.size > limit) {
      users.subList(0, limit)
    } else users
    for (user in trimmed) {
      addMediaItem(picassoManager, user.mediaKey)
    }
  }

  private fun addMediaItem(manager: PicassoManager, mediaKey: String) {
    val img = RoundImageView(context).apply {
      val size = 24.dpToPx
      layoutParams = LayoutParams(size, size).also {
        // Each 24dp avatar is offset 18dp per existing child, so neighbours overlap by 6dp. For
        // example, the third avatar starts at 36dp.
        it.setMargins(18.dpToPx * childCount, 0, 0, 0)
      }
    }
    addView(img)
    manager.loadMediaKey(mediaKey, "480s.jpg")
        .noFade()
        .resize(24.dpToPx, 24.dpToPx)
        .centerCrop()
        .into(img)
  }
}
