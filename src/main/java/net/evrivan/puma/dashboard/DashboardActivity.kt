/*
 * Shows a web dashboard in a WebView for the contact picked in a selector view, posting the
 * session and that contact's id to the embed page. The view model reloads contacts on each resume
 * and feeds them into the selector, and the selector's selection callback starts the page load. A
 * WebViewClient reads the third path segment of portal URLs to show or hide the selector and to
 * send "usage" and "feedback" links to native screens. A WebChromeClient handles file uploads and
 * full-screen custom views. Back and Up reload the embed page instead of stepping back, because
 * history is cleared after the first finished load.
 */
package net.evrivan.puma.dashboard

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.databinding.ActivityDashboardBinding
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.user.User
import net.evrivan.puma.extensions.contentUris
import net.evrivan.puma.feedback.Feedback
import net.evrivan.puma.startShareFeedbackAction
import net.evrivan.puma.startUsageActivity
import net.evrivan.puma.usage.DashboardViewModel
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardActivity : BaseActivity() {
    private lateinit var binding: ActivityDashboardBinding

    /**
     * Request code shared by onShowFileChooser and onActivityResult to match the picker's result.
     */
    private val FILECHOOSER_RESULTCODE = 1
    /**
     * Set when the chooser opens, answered once in onActivityResult, then cleared.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Reset by loadWebView and set by onPageFinished, so history is cleared only on the first
     * finished load of each embed request.
     */
    private var initialLoadComplete = false
    private val logTag = "DashboardActivity"

    private val viewModel: DashboardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.wvDashboard.webViewClient = CustomWebViewClient(this)
        binding.wvDashboard.webChromeClient = CustomWebChromeClient(this)
        binding.wvDashboard.settings.javaScriptEnabled = true

        binding.gsvDashboard.onGrandmaSelected = { grandma ->
            loadWebView(grandma)
        }

        viewModel.contacts.observe(DataObserver(lifecycle, ::onContactsChanged, loadExistingData))
        viewModel.contactState.observe(DataObserver(lifecycle, { _: DataState -> }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A different request code or a cancelled pick answers with an empty array.
        if (requestCode != FILECHOOSER_RESULTCODE || resultCode != RESULT_OK) {
            fileChooserCallback?.onReceiveValue(arrayOf())
        }
        else {
            val results = data?.contentUris

            // A missing or empty URI list also answers empty, so the callback always receives an
            // array.
            if (results != null && results.size > 0) {
                fileChooserCallback?.onReceiveValue(results.toTypedArray())
            }
            else {
                fileChooserCallback?.onReceiveValue(arrayOf())
            }
        }

        fileChooserCallback = null
    }

    private fun loadWebView(grandma: User?) {
        // With no contact selected, the current page stays as it is.
        if (grandma == null) return

        val authToken = getKoin().scopeRegistry.rootScope.get<ApiContext>().userContext.session
        // Form-encoded POST body; for a contact with id 42 it ends in "impr_id=42".
        val params = "session=${authToken}&client=puma&impr_id=${grandma.id}"


        // Must be reset before posting, so the coming load counts as the new starting page.
        initialLoadComplete = false
        // A textZoom of 100 shows the page at its own size, ignoring the system font scale.
        binding.wvDashboard.settings.textZoom = 100
        binding.wvDashboard.postUrl("https://$HOST/embed", params.toByteArray())
    }

    override fun onResume() {
        super.onResume()

        // Results arrive through the contacts observer in onContactsChanged.
        viewModel.loadContacts()

        binding.gsvDashboard.reload()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is handled only while the WebView has history, and it returns to the embed page for
        // the current contact.
        if (item.itemId == android.R.id.home && binding.wvDashboard.canGoBack()) {
            loadWebView(binding.gsvDashboard.selectedGrandma)

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Once the WebView has no history, Back falls through and leaves the activity.
        if (binding.wvDashboard.canGoBack()) {
            loadWebView(binding.gsvDashboard.selectedGrandma)
        }
        else {
            super.onBackPressed()
        }
    }

    private fun onContactsChanged(contacts: List<ContactDetail>?) {
        // The selector is a view, so the assignment is posted to the UI thread.
        runOnUiThread {
            if (contacts == null) return@runOnUiThread

            binding.gsvDashboard.grandmas = contacts.map { it.user }
        }
    }

    private class CustomWebViewClient(val activity: DashboardActivity) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            activity.binding.pbDashboard.visibility = View.VISIBLE

            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Uses the WebView's current URL rather than the url argument.
            val uri = Uri.parse(activity.binding.wvDashboard.url)
            val dashboardPage = getDashboardPageFromUri(uri)

            activity.binding.gsvDashboard.visibility = if (dashboardPage == "dashboard") View.VISIBLE else View.GONE
            activity.binding.pbDashboard.visibility = View.INVISIBLE

            if (!activity.initialLoadComplete) {
                // Drops the pages before this one, so canGoBack stays false until the user
                // navigates inside the dashboard.
                view?.clearHistory()
                activity.initialLoadComplete = true
            }

            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request == null) return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)

            // evrivan://nativeopen links keep the default handling
            if (request.url.scheme == "evrivan" && request.url.host == "nativeopen") {
                return super.shouldOverrideUrlLoading(view, request)
            }

            val url = request.url
            val dashboardPage = getDashboardPageFromUri(url)

            // Non-portal URLs and portal paths with fewer than three segments load in the WebView
            // as usual.
            if (dashboardPage == null) {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Every recognised portal page is logged, including ones that load normally.
            activity.analyticsManager.logDashboardLinkOpen(dashboardPage)

            if (dashboardPage == "usage") {
                activity.analyticsManager.logUsageView()

                activity.startUsageActivity()

                // Returning true stops the WebView from loading the link.
                return true
            }
            else if (dashboardPage == "feedback") {
                activity.startShareFeedbackAction(Feedback.Source.ADMIN)

                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Returns the third path segment for the portal host, e.g. "/x/y/usage/z" gives "usage";
         * any other host, or fewer than three segments, gives null.
         */
        private fun getDashboardPageFromUri(uri: Uri): String? {
            if (uri.host == "portal.example") {
                val segments = uri.pathSegments

                if (segments.count() >= 3) {
                    return segments[2]
                }
            }

            return null
        }
    }

    private class CustomWebChromeClient(val activity: DashboardActivity) : WebChromeClient() {
        private var callback: CustomViewCallback? = null
        private var fullScreenView: View? = null
        private var originalVisibility: Int? = null

        /**
         * Returning true means this activity now owns filePathCallback until onActivityResult
         * answers it. The picker accepts images and videos and allows multiple selection.
         */
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

            activity.fileChooserCallback = filePathCallback

            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

            activity.startActivityForResult(Intent.createChooser(intent, "Choose Upload"), activity.FILECHOOSER_RESULTCODE)

            return true
        }

        /**
         * Adds the full-screen view on top of the main layout, saves the system UI flags, and
         * hides the action bar. A second request while a view is already showing closes the
         * current one instead of swapping views.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            if (view == null) return

            super.onShowCustomView(view, callback)

            if (fullScreenView != null) {
                onHideCustomView()

                return
            }

            val decorView = activity.window.decorView

            fullScreenView = view
            this.callback = callback

            // Saved so that onHideCustomView can restore it.
            originalVisibility = decorView.systemUiVisibility
            activity.binding.clDashboardMain.addView(view)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            activity.supportActionBar?.hide()
        }

        override fun onHideCustomView() {
            super.onHideCustomView()

            // Makes repeat calls do nothing once the view has been removed.
            if (fullScreenView == null) return

            val decorView = activity.window.decorView

            activity.binding.clDashboardMain.removeView(fullScreenView)
            originalVisibility?.let { decorView.systemUiVisibility = it }

            activity.supportActionBar?.show()

            // Tells the WebView that the custom view is gone before local state is cleared.
            callback?.onCustomViewHidden()

            fullScreenView = null
            callback = null
            originalVisibility = null
        }
    }

    companion object {
        /**
         * Host for the POST in loadWebView; getDashboardPageFromUri checks for the same host name
         * as a literal string.
         */
        const val HOST = "portal.example"
    }
}
