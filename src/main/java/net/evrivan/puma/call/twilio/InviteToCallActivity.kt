/*
 * Lets the user pick contacts to invite into the running video call and sends those invites.
 * Startup needs a call key from VideoCallManager: it registers a receiver for participant
 * broadcasts, requests the invitable contacts, and builds the searchable list once they arrive.
 * The adapter reports selections back into selectedContacts, and callFull (three or more
 * participants) decides whether the send button is usable. Sending issues one invite request per
 * selected contact, marks each one "invited" locally, clears the selection and slides a success
 * banner in for five seconds.
 */
package net.evrivan.puma.call.twilio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionManager
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.results.InvitableContactsResult
import net.evrivan.cobra.giraffe.results.InvitableContactsResult.Contact
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.app.registerNotExportedReceiver
import net.evrivan.puma.call.twilio.views.InviteToCallContactAdapter
import net.evrivan.puma.databinding.ActivityInviteToCallBinding
import net.evrivan.puma.extensions.setDrawables
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.util.listeners.TextWatcherAdapter
import org.koin.android.ext.android.inject

class InviteToCallActivity : BaseActivity() {
    private val logTag = "InviteContactsActivity"
    private val videoCallManager by inject<VideoCallManager>()
    private val picassoManager by inject<PicassoManager>()
    private val pumaVideocallApi by inject<PumaVideocallApi>()
    private lateinit var binding: ActivityInviteToCallBinding
    private lateinit var adapter: InviteToCallContactAdapter
    /**
     * Contacts currently shown, which is either all of videoCallManager.contacts or a filtered
     * subset of them; participant changes and sends mutate call_status on these same objects and
     * then push the list to the adapter again.
     */
    private var searchContacts: List<Contact> = mutableListOf()
    /**
     * Replaced wholesale by the adapter's onNewSelected callback and reset to empty after invites
     * are sent.
     */
    private var selectedContacts: List<Contact> = mutableListOf()
    /**
     * Created during construction on the main thread, so delayed callbacks such as hiding the
     * banner run there.
     */
    private val handler = Handler()
    private lateinit var twilioCallBroadcastReceiver: BroadcastReceiver
    /**
     * Starts false and is set from the launching intent or from PARTICIPANT_COUNT broadcasts; both
     * the selection callback and handleIfCallFull read it.
     */
    private var callFull: Boolean = false

    /**
     * Each of these properties calls findViewById on every access rather than caching the view.
     */
    private val fabSendInvite: AppCompatButton
        get() = findViewById(R.id.fabSendInvite)

    private val etSearchInput: AppCompatEditText
        get() = findViewById(R.id.etSearchInput)

    private val rvInvites: RecyclerView
        get() = findViewById(R.id.rvInvites)

    private val clInviteRoot: ConstraintLayout
        get() = findViewById(R.id.clInviteRoot)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is needed both to fetch contacts and to send invites, so without an active call
        // the screen closes at once.
        val key = videoCallManager.call?.key
        if (key == null) {
            Log.e(logTag, "No call key found, closing invite activity")
            finish()
            return
        }

        // Keeps participant states and the "call full" state in sync with the running call
        twilioCallBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.getStringExtra("signal_type")) {
                    PARTICIPANT_COUNT -> {
                        val participantCount = intent.getIntExtra(PARTICIPANT_COUNT, 0)
                        // For example, a count of 2 leaves inviting open, while 3 or more marks
                        // the call full; a missing extra reads as 0, which counts as not full.
                        callFull = participantCount >= 3
                        handleIfCallFull()
                    }

                    PARTICIPANT_CONNECTED -> {
                        handleParticipantChange(intent.getStringExtra(PARTICIPANT_CONNECTED))
                    }

                    PARTICIPANT_DISCONNECTED -> {
                        handleParticipantChange(
                            intent.getStringExtra(
                                PARTICIPANT_DISCONNECTED
                            ), false
                        )
                    }
                }
            }
        }
        // Registered as not exported, so only broadcasts from inside this app reach it; onDestroy
        // unregisters it.
        registerNotExportedReceiver(
            twilioCallBroadcastReceiver,
            IntentFilter(TWILIO_INVITE_BROADCAST_RECEIVER)
        )

        // The reply goes to invitableContactsCallback, which stores the contacts and builds the
        // list.
        pumaVideocallApi.invitableContacts(key).run(::invitableContactsCallback)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.invite_guest))
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        binding = ActivityInviteToCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = InviteToCallContactAdapter(picassoManager)
        adapter.setHasStableIds(true)
        // Gives the initial full state; later PARTICIPANT_COUNT broadcasts overwrite it.
        if (intent.hasExtra(PARTICIPANT_COUNT)) {
            callFull = intent.getIntExtra(PARTICIPANT_COUNT, 0) >= 3
        }
        // While the call is full the button is left showing "call full", but the selection is
        // still stored so that handleIfCallFull can restore the right label once a slot frees.
        adapter.onNewSelected = {
            if (!callFull) {
                if (it.isNotEmpty()) {
                    fabSendInvite.isEnabled = true
                    if (it.size > 1) {
                        fabSendInvite.text = getString(R.string.invite_guests)
                    } else {
                        fabSendInvite.text = getString(R.string.invite_guest)
                    }
                } else {
                    fabSendInvite.isEnabled = false
                }
            }

            selectedContacts = it
        }

        // Sets the button's initial look before any selection exists.
        handleIfCallFull()

        fabSendInvite.setOnClickListener {
            sendInvites()
        }
    }

    private fun handleIfCallFull() {
        if (callFull) {
            fabSendInvite.text = getString(R.string.call_full)
            // The left padding is made equal to the right padding, and then setDrawables is called
            // without passing any drawables.
            fabSendInvite.setPadding(
                fabSendInvite.paddingRight,
                fabSendInvite.paddingTop,
                fabSendInvite.paddingRight,
                fabSendInvite.paddingBottom
            )
            fabSendInvite.setDrawables()
            fabSendInvite.isEnabled = false
        } else {
            fabSendInvite.setDrawables(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_person_add_white_24dp
                ), null, null, null
            )

            // With zero or one contacts selected the label is singular, with two or more it is
            // plural; the button is enabled only when something is selected.
            if (selectedContacts.size > 1) {
                fabSendInvite.text = getString(R.string.invite_guests)
            } else {
                fabSendInvite.text = getString(R.string.invite_guest)
            }

            fabSendInvite.isEnabled = selectedContacts.isNotEmpty()
        }
    }

    /**
     * A null id is ignored. The status is written to the shared contacts and to the shown list;
     * when no search is active both lists are the same objects, so one element gets the status
     * twice. map is used only for its side effect.
     */
    private fun handleParticipantChange(id: String?, connected: Boolean = true) {
        if (id == null) return
        val status = if (connected) "connected" else "disconnected"
        videoCallManager.contacts.filter { it.id_public == id }.map {
            it.call_status = status
        }
        searchContacts.filter { it.id_public == id }.map {
            it.call_status = status
        }
        adapter.filterContacts(searchContacts)
    }

    private fun initRecyclerView() {
        val textWatcher = TextWatcherAdapter()
        // An empty query shows every contact. Otherwise the text is lowercased and trimmed and
        // matched as a substring of "firstname lastname" or of the email, so "  Ann " becomes
        // "ann" and matches "Anna Smith".
        textWatcher.onTextChanged = { it: CharSequence? ->
            searchContacts = if (it.isNullOrEmpty()) {
                videoCallManager.contacts
            } else {
                val query: String =
                    it.flatMap { c: Char -> listOf(c.lowercaseChar()) }.joinToString(separator = "")
                        .trim()
                videoCallManager.contacts.filter { contact ->
                    if (contact.email.isNullOrEmpty()) {
                        contact.email = ""
                    }
                    ("${contact.firstname} ${contact.lastname}".lowercase()
                        .contains(query) || contact.email.lowercase()
                        .contains(query))
                }
            }
            adapter.filterContacts(searchContacts)
        }
        // Before anyone types, the list shows every invitable contact.
        searchContacts = videoCallManager.contacts
        etSearchInput.addTextChangedListener(textWatcher)
        adapter.setList(searchContacts)
        rvInvites.adapter = adapter
        rvInvites.layoutManager = LinearLayoutManager(this)
    }

    private fun sendInvites() {
        val key = videoCallManager.call?.key

        if (key == null) {
            Logg.e(logTag, "Unexpected condition - null key. Aborting send invites ...")
            return
        }

        // Each contact gets its own request, and its status is set to "invited" right away without
        // waiting for the result; inviteCallback only logs that result.
        selectedContacts.forEach {
            pumaVideocallApi.invite(key, it.id_public).run(::inviteCallback)
            val contact = searchContacts.find { contact ->
                it == contact
            }
            contact?.call_status = "invited"
        }

        selectedContacts = mutableListOf()
        // Redraws the list so that the new "invited" statuses appear.
        adapter.filterContacts(searchContacts, true)

        showCustomSnackbarTop()
    }

    /**
     * Anchors the banner's top to the root's top and animates the layout change; after 5000 ms
     * hideCustomSnackbarTop moves it back out of view.
     */
    private fun showCustomSnackbarTop() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(clInviteRoot)
        val snackbar = binding.successSnackbar
        constraintSet.clear(snackbar.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            snackbar.id, ConstraintSet.TOP, clInviteRoot.id, ConstraintSet.TOP
        )
        constraintSet.applyTo(clInviteRoot)

        TransitionManager.beginDelayedTransition(clInviteRoot)

        handler.postDelayed({ hideCustomSnackbarTop() }, 5000)
    }

    /**
     * Pins the banner's bottom to the root's top, which places it just above the visible area.
     */
    private fun hideCustomSnackbarTop() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(clInviteRoot)
        val snackbar = binding.successSnackbar
        constraintSet.clear(snackbar.id, ConstraintSet.TOP)
        constraintSet.connect(
            snackbar.id, ConstraintSet.BOTTOM, clInviteRoot.id, ConstraintSet.TOP
        )
        constraintSet.applyTo(clInviteRoot)

        TransitionManager.beginDelayedTransition(clInviteRoot)
    }

    /**
     * On success the contacts are stored in VideoCallManager and the list is built on the UI
     * thread, because that step touches views; on failure the error is only logged and no list is
     * shown.
     */
    private fun invitableContactsCallback(response: ApiResponse<InvitableContactsResult>) {
        when (response) {
            is Success -> {
                Log.i(logTag, "invitableContactsCallback: ${response.result}")
                videoCallManager.contacts = response.result.contacts
                runOnUiThread(::initRecyclerView)
            }
            is Failure -> {
                Log.i(logTag, "invitableContactsCallback: ${response.error}")
            }
        }
    }

    /**
     * The invite result, an Int, is only logged; local statuses were already set by sendInvites.
     */
    private fun inviteCallback(response: ApiResponse<Int>) {
        when (response) {
            is Success -> {
                Log.i(logTag, "inviteCallback: ${response.result.toInt()}")
            }
            is Failure -> {
                Log.i(logTag, "inviteCallback: ${response.error}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because onCreate returns before this field is assigned when there is
        // no call key.
        if (::twilioCallBroadcastReceiver.isInitialized) {
            unregisterReceiver(twilioCallBroadcastReceiver)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * These values serve both as "signal_type" values and as the extra keys that carry the
         * payload.
         */
        const val PARTICIPANT_CONNECTED = "participant_connected"
        const val PARTICIPANT_DISCONNECTED = "participant_disconnected"
        const val PARTICIPANT_COUNT = "participant_count"

        /**
         * Intent action the receiver filters on; senders of participant updates must use this
         * action.
         */
        const val TWILIO_INVITE_BROADCAST_RECEIVER = "twilio_invite_broadcast_receiver"
    }
}
