/*
 * Lets the user choose who receives a new post, then hands the post's media to the upload service.
 * onCreate reads the audience JSON, the post items and the comment settings from the intent. It
 * builds a target list marked from the stored preselection and shows it in a list whose selection
 * changes toggle the post button. Pressing the button narrows the choice, saves it as the next
 * preselection, maps it to post targets and starts the upload off the main thread before finishing
 * with RESULT_OK.
 */
package net.evrivan.puma.feed.post

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evrivan.cobra.Canary
import net.evrivan.cobra.JsonUtil
import net.evrivan.cobra.giraffe.models.FamilyModel
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.cobra.gson.IJsonTarget
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.databinding.ActivityPostSelectAudienceOptionsBinding
import net.evrivan.puma.db.user.User
import net.evrivan.puma.families.SelectFamilyAdapter
import net.evrivan.puma.feed.models.TargetModel
import net.evrivan.puma.feed.models.TargetPreSelectedModel
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.services.FeedMediaUpload
import net.evrivan.puma.services.MediaUploadService
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread
import org.koin.android.ext.android.inject

class PostSelectAudienceActivity : BaseActivity() {
    private val logTag = "PostAudienceActivity"

    private lateinit var binding: ActivityPostSelectAudienceOptionsBinding
    // grandmas, "all" and families
    private lateinit var targets: ArrayList<TargetModel>

    private lateinit var adapter: SelectFamilyAdapter

    private val picassoManager: PicassoManager by inject()
    private var sharedComment: String = ""
    /**
     * Each item becomes one upload; all of them share the same targets.
     */
    private lateinit var newPostItems: List<NewPostItem>
    /**
     * When true, every item is sent with sharedComment instead of its own comment; it stays true
     * if the extra is missing.
     */
    private var useSharedComment: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPostSelectAudienceOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the JSON extra is absent, so callers must always supply it.
        val audienceInput: AudienceInput = JsonUtil.ParseNonNull(
            intent.getStringExtra(EXTRA_AUDIENCE_INPUT_JSON) as String,
            AudienceInput::class.java
        )
        // A missing list becomes empty, so the upload step then builds no items.
        newPostItems = intent.getParcelableArrayListExtra(EXTRA_POST_ITEMS) ?: ArrayList()
        sharedComment = intent.getStringExtra(EXTRA_SHARED_COMMENT) as String
        useSharedComment = intent.getBooleanExtra(EXTRA_USE_SHARED_COMMENT, true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.fabNewPost.setOnClickListener {
            this.uploadPost()
        }
        adapter = SelectFamilyAdapter(picassoManager).apply {
            setHasStableIds(true)
            // Keeps the post button enabled only while at least one target is selected.
            onSelectionChanged = {
                binding.fabNewPost.isEnabled = targets.any { it.selected }
            }
        }
        this.targets = createTargetsListFromAudienceInput(audienceInput)
        // Sets the starting button state from the preselection, since no selection callback has
        // fired yet.
        binding.fabNewPost.isEnabled = targets.any { it.selected }
        initRecyclerView(targets)
    }

    private fun initRecyclerView(targets: ArrayList<TargetModel>) {
        adapter.setList(targets)
        findViewById<RecyclerView>(R.id.rvAudience).adapter = adapter
        findViewById<RecyclerView>(R.id.rvAudience).layoutManager = LinearLayoutManager(this)
    }

    /**
     * Builds users first, then one "all" entry, then families. A stored ALL also checks every
     * family: stored [ALL] with two families checks the all row and both family rows, while users
     * stay unchecked unless stored on their own.
     */
    private fun createTargetsListFromAudienceInput(audienceInput: AudienceInput): ArrayList<TargetModel> {

        val preselectedAudiences = prefsManager.postAudiencePreSelected
        val targetsList = ArrayList<TargetModel>()

        for (grandma in audienceInput.grandmas) {
            val m = TargetModel.FromUser(grandma)
            m.selected =
                preselectedAudiences.any { it.type == TargetModel.Type.USER && it.id == grandma.id }
            targetsList.add(m)
        }
        targetsList.add(TargetModel.All().apply {
            this.selected = preselectedAudiences.any { it.type == TargetModel.Type.ALL }
        })
        for (family in audienceInput.families) {
            targetsList.add(TargetModel.FromFamily(family).apply {
                this.selected = preselectedAudiences.any {
                    it.type == TargetModel.Type.ALL || (it.type == TargetModel.Type.FAMILY && it.id == family.id)
                }
            })
        }
        return targetsList
    }

    private fun uploadPost() {
        // For example, if "all" and user 5 are both selected, only the single ALL target is kept.
        val selectedAudiences = if (targets.any { it.type == TargetModel.Type.ALL && it.selected }) {
            // "all" was selected ignore other targets
            ArrayList(targets.filter { it.type == TargetModel.Type.ALL })
        } else {
            ArrayList(targets.filter { it.selected })
        }

        // Saved before the upload starts, so the next post opens with the same targets already
        // checked.
        prefsManager.postAudiencePreSelected = (
            selectedAudiences.map {
                TargetPreSelectedModel(
                    it.type,
                    it.id
                )
            }
        )
        analyticsManager.logShare(newPostItems.size)
        // Disabled so a second tap can't start a duplicate upload while this one is queued.
        binding.fabNewPost.isEnabled = false
        binding.fabNewPost.text = getString(R.string.posting)
        val postTargetModels = selectedAudiences.map {
            when (it.type) {
                // "All" is sent as a CONTACTS target with no id.
                TargetModel.Type.ALL -> {
                    PostTargetsModel(
                        PostTargetsModel.Type.CONTACTS,
                        null
                    )
                }
                TargetModel.Type.USER -> PostTargetsModel(PostTargetsModel.Type.USER, it.id)
                TargetModel.Type.FAMILY -> PostTargetsModel(PostTargetsModel.Type.FAMILY, it.id)
            }
        }

        // The upload items are built off the main thread, and the activity is finished on the main
        // thread afterwards.
        onBackgroundThread {
            val mediaUploadItems = newPostItems.map {
                FeedMediaUpload.fromContext(
                    this,
                    it.contentUri.toString(),
                    if (useSharedComment) sharedComment else it.comment,
                    postTargetModels
                )
            }

            try {
                // The items are passed in reverse order. A failure here is only logged, and the
                // activity still returns RESULT_OK.
                MediaUploadService.start(this, mediaUploadItems.reversed())
            } catch (e: Exception) {
                Canary.LogException(this, e)
            }
            onMainThread {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Describes the shape of the audience JSON. If either list is absent from the JSON, reading
     * that property throws UninitializedPropertyAccessException.
     */
    class AudienceInput : IJsonTarget {
        lateinit var grandmas: List<User>
        lateinit var families: List<FamilyModel>
    }

    /**
     * These are the intent extra keys that a caller must set when it opens this screen.
     */
    companion object {
        const val EXTRA_AUDIENCE_INPUT_JSON = "audience_input_json"
        const val EXTRA_POST_ITEMS = "extra_postitems"

        const val EXTRA_SHARED_COMMENT = "extra_shared_comment"
        const val EXTRA_USE_SHARED_COMMENT = "extra_use_shared_comment"
    }

}
