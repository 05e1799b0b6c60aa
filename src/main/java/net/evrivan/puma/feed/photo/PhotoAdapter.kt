/*
 * Builds one ViewPager page per post from item_photo, loading the post's media into a zoomable
 * PhotoView through PicassoManager and passing taps to onPhotoClick. setList swaps the data and
 * notifies the pager, which then calls instantiateItem and destroyItem. The inflated root is the
 * page key, so isViewFromObject and destroyItem both cast it to ConstraintLayout.
 */
package net.evrivan.puma.feed.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.puma.R
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager

class PhotoAdapter(context: Context, private val picassoManager: PicassoManager) : PagerAdapter() {

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val posts: ArrayList<PostDetail> = arrayListOf()

    /**
     * Read when the tap happens, so a handler set after pages exist still fires; while it is null,
     * taps do nothing.
     */
    var onPhotoClick: ((post: PostDetail) -> Unit)? = null

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item as ConstraintLayout
    }

    override fun getCount(): Int {
        return posts.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated unattached and added to the container below; this root is the object ViewPager
        // later hands to destroyItem.
        val itemView = layoutInflater.inflate(R.layout.item_photo, container, false) as ViewGroup
        val post = posts[position]
        // Videos show a play overlay and load their first frame instead of the image
        if (post.media.type == MediaType.IMAGE_JPEG) {
            itemView.findViewById<LinearLayoutCompat>(R.id.llPhotoViewPlayOverlay).hide()
            picassoManager.loadProgressive(post.media, itemView.findViewById(R.id.ivPhotoView), "720w.jpg", "1080w.jpg")
        } else {
            itemView.findViewById<LinearLayoutCompat>(R.id.llPhotoViewPlayOverlay).show()
            picassoManager.loadProgressive(post.media, itemView.findViewById(R.id.ivPhotoView), "vframe1_720w.jpg", "vframe1_1080w.jpg")
        }
        itemView.findViewById<PhotoView>(R.id.ivPhotoView).setOnClickListener {
            onPhotoClick?.invoke(post)
        }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as ConstraintLayout)
    }

    /**
     * Copies the items instead of keeping the caller's list; an empty list gives zero pages.
     */
    fun setList(newPosts: List<PostDetail>) {
        posts.clear()
        posts.addAll(newPosts)
        notifyDataSetChanged()
    }
}
