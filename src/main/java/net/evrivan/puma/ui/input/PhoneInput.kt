package net.evrivan.puma.ui.input

import android.content.Context
import android.telephony.TelephonyManager
import android.text.InputType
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
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.hideKeyboard
import net.evrivan.puma.extensions.show
import net.evrivan.puma.util.PumaColors
import net.evrivan.puma.util.listeners.PhoneTextWatcherAdapter

/**
 * @see AbstractInput
 */
class PhoneInput : AbstractInput {
  private val logTag = "PhoneInput"

  /**
   * holds the layout that makes up the component and its children
   */
  override val layout: ConstraintLayout = LayoutInflater.from(context)
      .inflate(R.layout.phone_input, null) as ConstraintLayout

  /**
   * @see AbstractInput.isInputEnabled
   */
  override var isInputEnabled = super.isInputEnabled
      set(value) {
        field = value
        super.isInputEnabled = value
        if(value) {
          // The country picker is shown only while input is enabled.
          layout.findViewById<ConstraintLayout>(R.id.clPhoneInputCountry).show()
        }
        else {
          layout.findViewById<ConstraintLayout>(R.id.clPhoneInputCountry).hide()
        }
      }

  /**
   * returns the text as e164 phone formatted string
   */
  fun getFormattedPhoneNumber(): String? {
    // The country field is the default region, so with "US" the text "202 555 0100" formats to
    // "+12025550100"; text that cannot be parsed returns null.
    return parsePhoneNumber(text)
        ?.let { phoneUtils.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }
  }

  /**
   * ISO country codes offered in the country dropdown
   */
  private val countryList = Locale.getISOCountries().map { it as CharSequence }

  /**
   * the current country code of the phone number being processed
   */
  var country = "US"
      set(value) {
        field = value
        layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).setText(value)
      }
      get() {
        val textField = layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry)
        // The getter reads the country text field and never the backing field, so the value shown
        // to the user is always the one used for parsing and validation.
        return textField.text.toString()
      }

  /**
   * backs the country selection dropdown
   */
  private var countryDropdownAdapter: ArrayAdapter<CharSequence>? = null

  /**
   * the country selection dropdown
   */
  private var countryDropdown: ListPopupWindow? = null

  /**
   * True only during the short window after a dismissal; checked by showDropdown and reset by a
   * delayed post.
   */
  private var dropdownRecentlyDismissed = false

  /**
   * @see PhoneNumberUtil
   */
  private val phoneUtils = PhoneNumberUtil.getInstance()

  /**
   * holds the phone number (with formatting) we receive
   */
  private var formattedPhoneNumber: String? = null

  /**
   * Context Constructor.
   *
   * Use when constructing programatically.
   */
  constructor(context: Context) : super(context) {
    initialize()
  }

  /**
   * Constructor.
   *
   * Used when parsing XML layout files.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initialize(attrs)
  }

  /**
   * Constructor.
   *
   * Used when parsing XML layout files.
   */
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr) {
    initialize(attrs)
  }

  /**
   * @see AbstractInput.initialize
   */
  override fun initialize(attrs: AttributeSet?) {
    super.initialize(attrs)
    editText.addTextChangedListener(PhoneTextWatcherAdapter().apply {
      onTextChanged = { text ->
        inputValidator?.checkForErrorFix()
        // Listeners get the component's full text rather than the watcher's argument.
        this@PhoneInput.onTextChanged?.invoke(this@PhoneInput.text)
      }
    })

    // set our error validator
    inputValidator = InputValidator(this,
        context.getString(R.string.invalid_input_phone)) { text ->
      validateInput(text)
    }

    // enforce phone number input
    editText.inputType = InputType.TYPE_CLASS_PHONE

    // set up the country field
    layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).run {
      // This replaces the "US" default with the SIM or locale country.
      setText(getDefaultCountryCode())
      setOnFocusChangeListener { _, hasFocus -> onCountryFocusChanged(hasFocus) }
    }
    // set up the country picker
    createDropdown()
  }

  /**
   * Allows preloading a UI element with a previous value.
   */
  fun setStartingValueFromString(phoneNumber: String?) {
    val parsed = parsePhoneNumber(phoneNumber)
    parsed?.also {
      // A calling code shared by several regions maps to its main region, e.g. 1 gives "US".
      val country = phoneUtils.getRegionCodeForCountryCode(parsed.countryCode)
      this.country = country
      // The country is set before the text so that validation triggered by the text change parses
      // against the new region.
      text = phoneNumber
    }
  }

  /**
   * checks the number to validate it
   */
  private fun validateInput(text: String): Boolean {
    // Text that cannot be parsed counts as invalid.
    return parsePhoneNumber(text)?.let { phoneUtils.isValidNumber(it) } ?: false
  }

  /**
   * parses the given text into a phone number, or returns null when it can't be parsed
   */
  private fun parsePhoneNumber(text: String?): Phonenumber.PhoneNumber? {
    var parsed: Phonenumber.PhoneNumber? = null
    try {
      parsed = phoneUtils.parse(text, country)
    } catch(e: NumberParseException) {
      // Parse failures are only logged, and the caller gets null.
      e.message?.let { Log.e(logTag, it) }
    }
    return parsed
  }

  /**
   * this method gets the default country code from the phone's settings
   *
   * @return
   * the phone numbers default country code as a String
   */
  private fun getDefaultCountryCode(): String {
    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val country = if(manager.simCountryIso.length > 0) {
      // The SIM gives a lower-case ISO code, which is upper-cased to match the codes in the
      // dropdown.
      manager.simCountryIso.toUpperCase()
    } else {
      // fall back to locale country in the case there is no SIM card
      Locale.getDefault().country
    }
    return if(country.isNotEmpty()) country else "US"
  }

  /**
   * updates the country field styling when its focus changes
   */
  private fun onCountryFocusChanged(hasFocus: Boolean) {
    // update bottom border color to match focus state
    if(hasFocus) {
      // The country comes from the picker, so the keyboard is hidden whenever the field gains
      // focus.
      context.hideKeyboard(layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry))
      layout.findViewById<View>(R.id.vPhoneInputCountryBar)
          .setBackgroundColor(PumaColors.getInputComponentColor(context))
      layout.findViewById<TextInputLayout>(R.id.tilPhoneInputCountry)
          .setHintTextAppearance(R.style.TextInputFocused)
    } else layout.findViewById<View>(R.id.vPhoneInputCountryBar)
        .setBackgroundColor(context.getColorCompat(R.color.list_icon_gray))
  }

  /**
   * creates the country picker dropdown list and its adapter
   */
  private fun createDropdown() {
    countryDropdownAdapter = ArrayAdapter(context, R.layout.item_dropdown, countryList)
    countryDropdown = ListPopupWindow(context).apply {
      setAdapter(countryDropdownAdapter)
      setAnchorView(layout.findViewById<View>(R.id.vPhoneInputCountryBar))
      setOnItemClickListener { parent, view, pos, id ->
        countryDropdown?.dismiss()
        country = countryDropdownAdapter?.getItem(pos).toString()
        inputValidator?.checkForErrorFix()
      }
      setOnDismissListener { onDropdownDismissed() }
    }
    layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).apply {
      // Every touch is consumed, so the country field never takes typed input and only opens the
      // picker on finger release.
      setOnTouchListener { _, motionEvent ->
        if(motionEvent.action == MotionEvent.ACTION_UP) {
          showDropdown()
        }
        // consumes all touch events
        true
      }
    }
  }

  /**
   * shows the dropdown after ensuring the country edit text has focus
   */
  private fun showDropdown() {
    if(!dropdownRecentlyDismissed) {
      // show country picker menu
      layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).requestFocus()
      countryDropdown?.show()
    }
  }

  /**
   * For 200 ms after the popup closes, showDropdown does nothing, so the touch that dismissed the
   * popup cannot reopen it on the same ACTION_UP.
   */
  private fun onDropdownDismissed() {
    dropdownRecentlyDismissed = true
    handler.postDelayed({
      dropdownRecentlyDismissed = false
    }, 200)
    layout.findViewById<TextInputEditText>(R.id.etPhoneInputCountry).clearFocus()
  }

  /**
   * dismisses the country dropdown when the view is detached
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Closes the popup so it does not outlive the view's window.
    countryDropdown?.dismiss()
  }
}
