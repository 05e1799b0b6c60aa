/*
 * A FrameLayout that shows a video call. It keeps one local ParticipantView and one view per
 * remote participant, and places them in a layout chosen from the dialing state, the number of
 * remote participants, any pin and the orientation. setParticipants reuses views by identity,
 * drops a pin whose participant has left, applies metadata names and photos, then calls setLayout.
 * setLayout tears down the old layout and builds a new one, moving the same ParticipantView
 * objects into it. Photo loads are skipped until initialize supplies a PicassoManager.
 */
package net.evrivan.puma.call.twilio.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Callback
import com.twilio.video.LocalParticipant
import com.twilio.video.RemoteParticipant

import net.evrivan.cobra.Canary
import net.evrivan.cobra.models.Participant
import net.evrivan.puma.R
import net.evrivan.puma.call.twilio.models.LayoutState
import net.evrivan.puma.call.twilio.models.UiOrientation
import net.evrivan.puma.call.twilio.views.layouts.LandscapeCollectionLayout
import net.evrivan.puma.call.twilio.views.layouts.LegacyOneToOneLayout
import net.evrivan.puma.call.twilio.views.layouts.OutgoingCallDisplay
import net.evrivan.puma.call.twilio.views.layouts.PortraitCollectionLayout
import net.evrivan.puma.call.twilio.views.layouts.SoloLayout
import net.evrivan.puma.call.twilio.views.layouts.VideocallLayout
import net.evrivan.puma.managers.PicassoManager

class VideocallDisplay : FrameLayout {

    private var picassoManager: PicassoManager? = null
    /**
     * The pinned remote view. When set, layouts receive only this view instead of the whole remote
     * list, and setLayout picks LegacyOneToOneLayout.
     */
    private var pinnedView: ParticipantView? = null
    private var orientation: UiOrientation = UiOrientation.PORTRAIT
    private var currentLayoutState: LayoutState? = null
    private lateinit var localParticipantView:ParticipantView
    private var remoteParticipantViews:List<ParticipantView> = listOf()
    /**
     * Local container params saved from the last LegacyOneToOneLayout during teardown. They are
     * handed to the next LegacyOneToOneLayout so it can keep the local view where it was.
     */
    private var oldLocalContainerParams: ConstraintLayout.LayoutParams? = null
    /**
     * Set to true by setUiOrientation and passed to LegacyOneToOneLayout.setOrientation. Only
     * setChangingConfiguration sets it back.
     */
    private var changingConfiguration = false
    private var currentLayout: VideocallLayout? = null
    private var showName = false
    var isLocalVideoEnabled = false
        set(enabled) {
            field = enabled
            // localParticipantView is assigned in the constructor, so this setter is usable right
            // after construction.
            localParticipantView.isLocalVideoEnabled = enabled
        }
    private var outgoingCallDisplay: OutgoingCallDisplay? = null
    private var isDialing = false
    var outgoingName: String? = null
    var outgoingMediaKey: String? = null
    var metadata: MutableMap<String, Participant>? = mutableMapOf()
    set(value){
        field = value
        // Names and photos are reapplied only when the map is replaced. Mutating the existing map
        // does not trigger this setter.
        addMetadataToViews()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // The local view is created once and kept for the whole lifetime. setParticipants attaches
        // the participant later.
        localParticipantView = ParticipantView(context, attrs)
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
    }

    fun initialize(
        showName: Boolean,
        picassoManager: PicassoManager
    ) {
        this.showName = showName
        this.picassoManager = picassoManager
    }

    /**
     * The empty remote list makes setLayout pick OutgoingCallDisplay. This only happens if a local
     * participant is attached, either now or earlier, because setLayout returns early when no view
     * has a participant.
     */
    fun showOutgoingCall(mediaKey: String, name: String, localParticipant: LocalParticipant?) {
        outgoingMediaKey = mediaKey
        outgoingName = name
        isDialing = true
        setParticipants(localParticipant, listOf())
    }

    private fun initCurrentLayout() {

        // With three remotes and one pinned, the layout receives only one remote view.
        val participants = if(pinnedView != null) listOf(pinnedView!!) else remoteParticipantViews
        currentLayout?.setParticipantViews(localParticipantView, participants)

        if (currentLayout is OutgoingCallDisplay) {
            outgoingCallDisplay = currentLayout as OutgoingCallDisplay
            // "!NONE" stands in for a missing media key
            picassoManager?.loadMediaKey(outgoingMediaKey ?: "!NONE", "480s.jpg")
                ?.into(outgoingCallDisplay?.ivReceiverProfilePhoto)
            outgoingCallDisplay?.setReceiverName(outgoingName ?: "")
            outgoingCallDisplay?.setOrientation(orientation)
        }

        // The two one-to-one style layouts disable the local border. Every other layout, including
        // the outgoing and solo displays, enables both borders.
        when (currentLayout) {
            is LegacyOneToOneLayout -> {
                setBorderEnabled(false, false)
                (currentLayout as? LegacyOneToOneLayout)?.setOrientation(orientation, oldLocalContainerParams, changingConfiguration)
            }
            is LandscapeCollectionLayout -> setBorderEnabled(false, true)
            else -> setBorderEnabled(true, true)
        }

        updateLocalParticipantNameVisibility()
    }

    private fun setBorderEnabled(localEnabled: Boolean, remoteEnabled: Boolean) {
        localParticipantView.isBorderEnabled = localEnabled
        remoteParticipantViews.forEach { it.isBorderEnabled = remoteEnabled }
    }

    private fun clearOutgoingCall() {
        outgoingCallDisplay = null
        isDialing = false
    }

    fun setParticipants(localParticipant: LocalParticipant?, remoteParticipants: List<RemoteParticipant>) {

        try {
            // The local participant is attached only once, so later calls with another local
            // participant leave the view unchanged. An IllegalStateException from setParticipant
            // is logged and reported, and the remote views are still processed.
            if(localParticipantView.hasParticipant == false && localParticipant != null){
                Log.d(TAG, "Setting local participant")
                localParticipantView.setParticipant(localParticipant)
                localParticipantView.showName = showName
            }
        } catch (e: IllegalStateException){
            Log.e(TAG, "Error setting local participant")
            Canary.LogException(context, e)
        }

        // The first remote arrival ends the dialing state, so the setLayout below no longer picks
        // OutgoingCallDisplay.
        if(remoteParticipants.isNotEmpty()) clearOutgoingCall()

        val remoteViews = mutableListOf<ParticipantView>()
        remoteParticipants.forEach { participant ->
            val identity = participant.identity
            // Reusing existing views keeps their attached participant and loaded photo.
            // findExistingParticipant also matches the local view, so an identity equal to the
            // local one reuses that view.
            val existingParticipantView = findExistingParticipant(identity)
            if (existingParticipantView != null) {
                remoteViews.add(existingParticipantView)
            } else{
                val participantView = ParticipantView(context, null)
                participantView.setParticipant(participant)
                participantView.showName = showName
                remoteViews.add(participantView)
            }
        }

        remoteParticipantViews = remoteViews
        // The pin is cleared when the pinned view is no longer among the current remote views.
        if(pinnedView != null && remoteParticipantViews.contains(pinnedView) == false){
            pinnedView = null
        }

        addMetadataToViews()
        setLayout()
    }

    fun setDominantSpeaker(identity: String?) {
        Log.i("DominantSpeaker", "identity: $identity")
        // A null identity clears the dominant flag on every view.
        localParticipantView.isDominant = localParticipantView.identity != null && localParticipantView.identity == identity

        remoteParticipantViews?.forEach {viewWrapper ->
            viewWrapper.isDominant = viewWrapper.identity != null && viewWrapper.identity == identity
        }
    }

    private fun addMetadataToViews() {
        val metadata = this.metadata
        // A null or empty map leaves all views unchanged.
        if(metadata == null || metadata.isEmpty()) { return }
        val iterator = metadata.iterator()
        while(iterator.hasNext()) {
            val (identity, metadataParticipant) = iterator.next()
            if (identity != null) {
                val participantView = findExistingParticipant(identity)
                if(participantView != null) {
                    // With a null id_public, an empty or null fullName is replaced by the default
                    // guest name string. With a non-null id_public, fullName is used as it stands.
                    when(metadataParticipant.id_public) {
                        null -> {
                            when{
                                metadataParticipant.fullName.isNullOrEmpty() -> participantView.setParticipantName(
                                    context.getString(R.string.videocall_guest_default_name)
                                )
                                else -> participantView.setParticipantName(metadataParticipant.fullName)
                            }
                        }
                        else -> participantView.setParticipantName(metadataParticipant.fullName)
                    }

                    // The flag is set only in the success callback. A failed load is therefore
                    // retried on the next metadata pass.
                    if(!participantView.isProfilePhotoLoaded) {
                        loadProfilePhoto(participantView, metadataParticipant.media_key)
                    }
                }
            }
        }
    }

    fun checkPin() {
        var metadataIterator = metadata?.iterator()
        while(metadataIterator?.hasNext() == true) {
            var entry = metadataIterator.next()
            val identity = entry.key
            val metadataParticipant = entry.value
            // Pins only while nothing is pinned, so the first pinned entry in the map's iteration
            // order wins.
            if (identity != null && metadataParticipant.pinned && pinnedView == null) {
                pin(identity)
            }
        }
    }

    /**
     * pin(null) and pin(local identity) unpin. Example: with A pinned, pin("B") first unpins A,
     * then pins the last remote view with identity B. If no remote view has identity B, nothing
     * stays pinned and the layout is rebuilt unpinned.
     */
    fun pin(identity: String?){
        // Drop the current pin when a different participant is requested
        if(identity != null && pinnedView?.identity != identity) {
            pinnedView?.setIsPinned(false)
            pinnedView = null
        }

        // If identity is null and nothing is pinned, nothing changes and the layout is not
        // rebuilt.
        if(identity != null || pinnedView != null) {
            if (identity != null && identity != localParticipantView.identity) {
                pinnedView = remoteParticipantViews.findLast { it.identity == identity }
                pinnedView?.setIsPinned(true)
            } else {
                pinnedView?.setIsPinned(false)
                pinnedView = null
            }

            setLayout()
        }
    }

    fun setUiOrientation(uiOrientation: UiOrientation) {
        // Marks the rebuild as a configuration change for LegacyOneToOneLayout.
        changingConfiguration = true
        orientation = uiOrientation

        outgoingCallDisplay?.setOrientation(orientation)
        setLayout()
    }

    fun setChangingConfiguration(changingConfiguration: Boolean) {
        this.changingConfiguration = changingConfiguration
    }

    private fun loadProfilePhoto(view: ParticipantView, mediaKey: String) {
        // Requests the 480s.jpg variant, the same size used for the outgoing call photo.
        picassoManager?.loadMediaKey(mediaKey, "480s.jpg")
            ?.into(view.profileImageView, object : Callback{
                override fun onSuccess() {
                    view.isProfilePhotoLoaded = true
                }

                override fun onError() { }
            })
    }

    fun setLocalParticipantMute(muted: Boolean){
        localParticipantView.setIsMuted(muted)
    }

    fun setLocalParticipantMirror(shouldMirror: Boolean){
        localParticipantView.shouldMirrorVideo(shouldMirror)
    }

    private fun setLayout() {
        // With no participants at all, the current layout stays in place.
        if (!localParticipantView.hasParticipant && remoteParticipantViews.isEmpty()) { return }

        tearDownCurrentLayout()

        // Cases are checked in order. Dialing wins first, then zero remotes gives SoloLayout. One
        // remote, or any pin, gives LegacyOneToOneLayout. Three unpinned remotes in landscape give
        // LandscapeCollectionLayout.
        val layout: VideocallLayout = when {
            isDialing -> OutgoingCallDisplay(context)
            remoteParticipantViews.isEmpty() -> SoloLayout(context)
            remoteParticipantViews.size != 1 && pinnedView == null -> {
                if(orientation == UiOrientation.LANDSCAPE){
                    LandscapeCollectionLayout(context)
                } else{
                    PortraitCollectionLayout(context)
                }
            }
            else -> LegacyOneToOneLayout(context)
        }

        currentLayout = layout
        // Participant views are placed into the new layout before the layout itself is attached.
        initCurrentLayout()
        addView(currentLayout)
    }

    private fun tearDownCurrentLayout() {
        // Params are read before removeAllViews empties the old layout.
        if(currentLayout is LegacyOneToOneLayout){
            oldLocalContainerParams = (currentLayout as LegacyOneToOneLayout).getLocalParams()
        }

        // Clearing the old layout detaches the shared ParticipantViews so the new layout can add
        // them.
        currentLayout?.removeAllViews()
        removeAllViews()
    }

    private fun updateLocalParticipantNameVisibility(){
        if(currentLayout is LandscapeCollectionLayout){
            // The local name is shown only in LandscapeCollectionLayout, and only if showName was
            // enabled.
            localParticipantView.showName = showName
        } else{
            localParticipantView.showName = false
        }
    }

    /**
     * The local view is checked first, so it takes precedence over a remote view with the same
     * identity.
     */
    private fun findExistingParticipant(identity: String): ParticipantView? {
        if (localParticipantView.identity == identity) {
            return localParticipantView
        }

        return remoteParticipantViews.find { it.identity == identity }
    }

    companion object {
        private const val TAG = "VideocallDisplay"
    }
}
