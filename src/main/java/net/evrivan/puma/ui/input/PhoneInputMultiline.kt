/*
 * Provides a phone-number input that pairs the base text field with a country picker, so typed
 * numbers are parsed and validated against the picked region with libphonenumber. The country
 * field only triggers a popup list of every ISO country by display name. Picking one stores that
 * country's ISO code in country, re-runs validation and fires onDropdownChanged. Each constructor
 * calls initialize after this class's properties are set; it wires the text watcher, validator and
 * dropdown, then picks the starting country from the SIM or device locale. Focus changes on the
 * country field only restyle its bar and hint.
 */
package net.evrivan.puma.ui.input

import android.content.Context
import android.telephony.TelephonyManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.Locale
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.hideKeyboard
import net.evrivan.puma.extensions.show
import net.evrivan.puma.util.PumaColors
import net.evrivan.puma.util.listeners.PhoneTextWatcherAdapter

class PhoneInputMultiline : AbstractInput {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(attributeSet)
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet, ref: Int) : super(
        context,
        attributeSet,
        ref
    ) {
        initialize(attributeSet)
    }

    private val logTag = "PhoneInputMultiline"

    private val phoneUtils = PhoneNumberUtil.getInstance()
    private val countryList: Array<String> = Locale.getISOCountries()
    /**
     * Filled by createDropdown in the same order as countryList, so index i of both lists names
     * the same country; the country setter relies on that pairing.
     */
    private val countryNames: ArrayList<CharSequence> = ArrayList()
    private var countryDropdown: ListPopupWindow? = null
    private var countryDropdownAdapter: ArrayAdapter<CharSequence>? = null
    /**
     * True for 200 ms after the popup closes, during which showDropdown does nothing.
     */
    private var dropdownRecentlyDismissed = false

    override val layout: ConstraintLayout = LayoutInflater.from(context).inflate(
        R.layout.phone_input_multiline, null
    ) as ConstraintLayout

    /**
     * Disabling also hides the whole country section, so the region cannot change while input is
     * off.
     */
    override var isInputEnabled: Boolean = super.isInputEnabled
        set(value) {
            field = value
            super.isInputEnabled = value

            if (value) {
                layout.findViewById<ConstraintLayout>(R.id.clPhoneInputCountry).show()
            } else {
                layout.findViewById<ConstraintLayout>(R.id.clPhoneInputCountry).hide()
            }
        }

    /** The entered number in E.164 format, or null if it cannot be parsed. */
    val formattedPhoneNumber: String?
        get() {
            // A null text or an unparseable number gives null; with country "US", "(202) 555-0100"
            // formats as "+12025550100".
            val number = parsePhoneNumber(text ?: return null) ?: return null
            return phoneUtils.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
        }

    /** Set with a display name from the dropdown; holds the matching ISO country code. */
    var country: String = Locale.US.displayCountry
        set(value) {
            // The value must be an entry of countryNames; its index maps the display name back to
            // the ISO code, e.g. "United States" to "US" under an English default locale.
            field = countryList[countryNames.indexOf(value)]
            layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).setText(value)
        }

    var onDropdownChanged: (() -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the popup so it does not stay open after the view leaves its window.
        countryDropdown?.dismiss()
    }

    override fun initialize(attributeSet: AttributeSet?) {
        super.initialize(attributeSet)

        val textWatcher = PhoneTextWatcherAdapter()
        // Each edit re-checks the validator and forwards the current text to onTextChanged.
        textWatcher.onTextChanged = {
            inputValidator?.checkForErrorFix()
            this.onTextChanged?.invoke(text)
        }
        editText.addTextChangedListener(textWatcher)

        inputValidator =
            InputValidator(this, context.getString(R.string.invalid_input_phone), ::validateInput)
        editText.inputType = 0x3

        layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry)
            .setOnFocusChangeListener { _, hasFocus -> onCountryFocusChanged(hasFocus) }

        createDropdown()

        // Both this name and countryNames use the default locale's display language, so the
        // contains check compares like with like; a name not in the list falls back to the US.
        val defaultCountryName = getDefaultLocale().displayCountry
        country = if (countryNames.contains(defaultCountryName)) {
            defaultCountryName
        } else {
            Locale.US.displayCountry
        }
    }

    private fun validateInput(value: String): Boolean {
        val number = parsePhoneNumber(value) ?: return false
        return phoneUtils.isValidNumber(number)
    }

    private fun parsePhoneNumber(value: String): PhoneNumber? {
        return try {
            // country holds an ISO code here, used as the default region for numbers typed without
            // a leading plus sign.
            phoneUtils.parse(value, country)
        } catch (e: NumberParseException) {
            e.message?.let { Log.e(logTag, it) }
            null
        }
    }

    private fun getDefaultLocale(): Locale {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Empty when the SIM reports no country, in which case the device locale decides.
        return if (manager.simCountryIso.isNotEmpty()) {
            Locale("", manager.simCountryIso)
        } else {
            Locale.getDefault()
        }
    }

    private fun onCountryFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The field only opens the list, so the soft keyboard is hidden rather than shown.
            context.hideKeyboard(layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry))
            layout.findViewById<View>(R.id.vPhoneInputCountryBar)
                .setBackgroundColor(PumaColors.getInputComponentColor(context))
            layout.findViewById<TextInputLayout>(R.id.tilPhoneInputCountry)
                .setHintTextAppearance(R.style.TextInputFocused)
        } else {
            layout.findViewById<View>(R.id.vPhoneInputCountryBar)
                .setBackgroundColor(context.getColorCompat(R.color.list_icon_gray))
        }
    }

    private fun createDropdown() {
        countryList.forEach { country -> countryNames.add(Locale("", country).displayCountry) }

        countryDropdownAdapter = ArrayAdapter(context, R.layout.item_dropdown, countryNames)
        countryDropdown = ListPopupWindow(context)
        countryDropdown?.setAdapter(countryDropdownAdapter)
        countryDropdown?.anchorView = layout.findViewById(R.id.vPhoneInputCountryBar)

        countryDropdown?.setOnItemClickListener { _, _, position, _ ->
            countryDropdown?.dismiss()
            // The item is a display name, which the country setter turns back into an ISO code
            // before the validator re-checks.
            country = countryDropdownAdapter?.getItem(position).toString()
            inputValidator?.checkForErrorFix()
            onDropdownChanged?.invoke()
        }
        countryDropdown?.setOnDismissListener { onDropdownDismissed() }

        // Returning true consumes every touch, so the field skips its own tap handling; focus
        // comes only from showDropdown's requestFocus, which runs onCountryFocusChanged.
        layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDropdown()
            }
            true
        }
    }

    private fun showDropdown() {
        if (!dropdownRecentlyDismissed) {
            layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).requestFocus()
            countryDropdown?.show()
        }
    }

    // Briefly ignore touches so the touch that dismissed the dropdown doesn't reopen it.
    private fun onDropdownDismissed() {
        dropdownRecentlyDismissed = true
        // Posted on the view's handler, so the flag resets on the UI thread after 200 ms.
        handler.postDelayed({ this.dropdownRecentlyDismissed = false }, 200)
        // Clearing focus runs onCountryFocusChanged(false), turning the bar gray again.
        layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).clearFocus()
    }
}
