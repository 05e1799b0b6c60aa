/*
 * Animates a floating-action-button menu open or closed, and keeps the open or closed state in the
 * main button's tag. When opening, each revealed button slides upward and fades in, and the
 * background dims to 0.3 alpha. Closing runs the same animators back to zero offset, zero alpha
 * and full background. An optional overlay view is shown while the menu is open, and tapping it
 * calls the toggle again. The callback receives the new state.
 */
package net.evrivan.puma.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.Button
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import net.evrivan.puma.extensions.dpToPx

object Animations {

    fun toggleFabOptions(mainButton: View, background: View, view: View? = null, revealedButtons: Array<Button>, function: ((Boolean) -> Unit)? = null) {
        // Only the tag "expanded" counts as open. Any other tag, including none, means the next
        // call opens the menu.
        val willShow = (mainButton.tag != "expanded")
        mainButton.tag = if (willShow) "expanded" else ""

        // The offset is negative, so the buttons move up. Button k ends at (k + 1) × offset, which
        // stacks the buttons one main-button height plus 4dp apart.
        val offset = -(mainButton.height.toFloat() + 4.dpToPx)

        val translations = mutableListOf<Animator>()
        val alphas = mutableListOf<Animator>()

        revealedButtons.forEachIndexed { k, it ->
            val translation = ObjectAnimator.ofFloat(it, "translationY", it.translationY, (if (willShow) 1 else 0) * (k + 1) * offset)
            val alpha = ObjectAnimator.ofFloat(it, "alpha", it.alpha, if (willShow) 1f else 0f)
            translations.add(translation)
            alphas.add(alpha)

            // Stagger the buttons: outward order when showing, reverse order when hiding
            if (willShow) {
                // With three buttons, opening starts them at 0, 50 and 100 ms, so the nearest
                // button appears first.
                val delay = k * 50.toLong()
                translation.setStartDelay(delay)
                alpha.setStartDelay(delay)
            } else {
                // When closing, the delays are reversed to 100, 50 and 0 ms, so the farthest
                // button leaves first.
                val delay = (revealedButtons.size - k - 1) * 50.toLong()
                translation.setStartDelay(delay)
                alpha.setStartDelay(delay)
            }
        }

        val backgroundAlpha = ObjectAnimator.ofFloat(background, "alpha", background.alpha, if (willShow) 0.3f else 1f)
        AnimatorSet().apply {
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            playTogether(*(translations + alphas + backgroundAlpha).toTypedArray())
            start()
        }

        revealedButtons.forEach { it.setClickable(willShow) }
        view?.setClickable(true)
        view?.setVisibility(if (willShow) View.VISIBLE else View.GONE)
        // The overlay gets the same arguments, so a tap on it flips the state back.
        view?.setOnClickListener { toggleFabOptions(mainButton, background, view, revealedButtons, function) }
        function?.invoke(willShow)
    }
}
