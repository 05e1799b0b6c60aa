/*
 * Plays a video in a full-screen VideoView, taking its address from one of three sources: the view
 * model's stored URI, a media key in the intent that the view model resolves, or a URI extra in
 * the intent. The view model's two observable values drive the screen: a new URI goes to the
 * player, and an error state shows a snackbar. Once the player is prepared, playback starts, taps
 * toggle the exit button and media controller, and a 500 ms polling loop shows the progress bar
 * while playback stalls. The loop is stopped in onDestroy.
 */
package net.evrivan.puma.feed.video

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.databinding.ActivityVideoBinding
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.ui.CustomMediaController
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoActivity : BaseActivity() {

    companion object {
        const val EXTRA_MEDIA_KEY = "extra_media_key"
        const val VIDEO_URI = "video_uri"
    }

    private val viewModel by viewModel<VideoViewModel>()

    private lateinit var binding: ActivityVideoBinding

    private lateinit var mediaController: CustomMediaController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Init ViewModel
        viewModel.videoUri.observe(DataObserver(lifecycle, ::onVideoUriChanged))
        viewModel.videoUriDataState.observe(DataObserver(lifecycle, ::onVideoUriStateChanged))

        // Init Media Controller
        mediaController = CustomMediaController(this)
        mediaController.setAnchorView(binding.flVideoRoot)
        binding.vvVideo.setMediaController(mediaController)

        // Set Video Player Prepared Listener (starts playback)
        binding.vvVideo.setOnPreparedListener {
            onVideoPrepared()
        }

        // Set video uri
        if(!viewModel.videoUri.data.isNullOrEmpty()) {
            binding.vvVideo.setVideoURI(Uri.parse(viewModel.videoUri.data))
        } else if(!intent.getStringExtra(EXTRA_MEDIA_KEY).isNullOrEmpty()) {
            // Resolution is asynchronous, so nothing is set on the player here; the URL arrives
            // later through onVideoUriChanged.
            intent.getStringExtra(EXTRA_MEDIA_KEY)?.let { viewModel.initialLoad(it) }
        } else {
            val vidUri = Uri.parse(intent.getStringExtra("VIDEO_URI"))
            binding.vvVideo.setVideoURI(vidUri)
        }

        // Set exit button on click - just exit the activity.
        binding.btnVideoExit.setOnClickListener {
            finish()
        }

    }

    /** Regularly poll for buffering */
    private val bufferHandler: Handler = Handler()

    /**
     * Treats an unchanged position during playback as buffering; for example, positions 4000 then
     * 4000 show the bar, and 4000 then 4500 hide it. oldDuration holds the previous sample, and
     * the runnable reschedules itself every 500 ms until it is removed.
     */
    private val bufferRunnable = object : Runnable {
        var oldDuration = 0
        override fun run() {
            val currentPosition = binding.vvVideo.getCurrentPosition()
            if (binding.vvVideo.isPlaying && oldDuration == currentPosition) {
                binding.pbVideo.show()
            } else {
                binding.pbVideo.hide()
            }
            oldDuration = currentPosition
            bufferHandler.postDelayed(this, 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the self-posting loop would keep running and touching the binding after
        // the activity is destroyed.
        bufferHandler.removeCallbacks(bufferRunnable)
    }


    private fun onVideoUriChanged(newUri: String?) {
        if(newUri != null) {
            binding.vvVideo.setVideoURI(Uri.parse(newUri))
        }
    }

    private fun onVideoUriStateChanged(newState: DataState) {
        if (newState is DataState.Error) showErrorSnackbar(binding.flVideoRoot, getString(newState.messageRes))
    }

    // UI state
    private var isUiVisible = true
    private fun onVideoPrepared() {
        // Returning true consumes every touch, and only ACTION_DOWN toggles, so one tap toggles
        // the UI exactly once.
        binding.vvVideo.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                toggleUI()
            }
            true
        }

        binding.pbVideo.hide()
        binding.vvVideo.show()
        binding.vvVideo.start()

        // Poll to see if the video is buffering or not
        bufferHandler.post(bufferRunnable)
    }

    /**
     * isUiVisible starts true, so the first tap hides the exit button and controller and the next
     * tap restores them.
     */
    private fun toggleUI() {
        if (isUiVisible) {
            binding.btnVideoExit.hide()
            mediaController.hide()
        } else {
            binding.btnVideoExit.show()
            mediaController.show()
        }
        isUiVisible = !isUiVisible
    }

}
