/*
 * Maps Gender values to localized labels and back, with both directions reading the same string
 * resources so they agree in the current locale.
 */
package net.evrivan.puma.extensions

import android.content.Context
import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.puma.R

fun Gender?.toLocalizedString(context: Context): String {
    return when (this) {
        Gender.MALE -> context.getString(R.string.gender_male)
        Gender.FEMALE -> context.getString(R.string.gender_female)
        Gender.OTHER -> context.getString(R.string.gender_other)
        else -> context.getString(R.string.gender_unknown)
    }
}

fun getGenderFromLocalizedString(context: Context, string: String?): Gender? {
    // Input is matched against labels resolved now, so text saved under another locale gives null.
    return when (string) {
        context.getString(R.string.gender_male) -> Gender.MALE
        context.getString(R.string.gender_female) -> Gender.FEMALE
        context.getString(R.string.gender_other) -> Gender.OTHER
        context.getString(R.string.gender_unknown) -> Gender.UNKNOWN
        else -> null
    }
}
