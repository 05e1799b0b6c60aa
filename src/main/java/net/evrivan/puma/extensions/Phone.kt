package net.evrivan.puma.extensions

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import net.evrivan.puma.db.phone.Phone

/**
 * The number in international format, read with the stored country as its region, e.g.
 * "6125550100" with "US" gives "+1 612-555-0100". A number the library cannot read for that
 * region is given as stored.
 */
fun Phone.internationalNumber(): String = try {
    val phoneUtil = PhoneNumberUtil.getInstance()
    phoneUtil.format(phoneUtil.parse(value, country), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
} catch (e: NumberParseException) {
    value
}
