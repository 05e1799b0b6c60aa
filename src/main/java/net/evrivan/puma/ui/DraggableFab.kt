/*
 * Turns a floating action button into a vertical slider. Touch-down records the finger's screen Y,
 * and each move shifts the button by the finger's offset, clamped to plus or minus edgeDistance.
 * Release reports whether an edge was held, then animates the button back to zero. Every
 * translation change, including animation frames, goes to onTranslationChanged. onEdgeReached gets
 * true for the top edge and false for the bottom one.
 */
package net.evrivan.puma.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.evrivan.puma.extensions.dpToPx
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DraggableFab : FloatingActionButton, View.OnTouchListener {
    /**
     * Maximum travel in each direction, in the same units as translationY.
     */
    val edgeDistance= 48.dpToPx.toFloat()
    private var startingY = 0f

    private var reachedEdge =false

    private var hapticPerformed=false


    constructor(context: Context) : super(context) {
        setOnTouchListener(this)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setOnTouchListener(this)

    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr:Int) : super(context, attrs,defStyleAttr) {
        setOnTouchListener(this)
    }

    var onEdgeReached: ((Boolean)->Unit)? =null
    var onTranslationChanged: ((Float)->Unit)?=null

    override fun onTouch(button:View, event: MotionEvent?): Boolean {
         when (event?.action){
             MotionEvent.ACTION_DOWN-> {
                 startingY = event.rawY
                 return true
             }
             MotionEvent.ACTION_MOVE-> {

                 // rawY is in screen coordinates, so the offset stays correct while the button
                 // itself moves.
                 val yShift = event.rawY - startingY

                 if (yShift >0f){
                     translationY = min(yShift, edgeDistance)
                     onTranslationChanged?.invoke(translationY)
                 }else{
                     translationY = max(yShift, -edgeDistance)
                     onTranslationChanged?.invoke(translationY)
                 }

                 // Exact float comparison works because min and max return edgeDistance itself
                 // once the finger passes it.
                 if (abs(translationY) == edgeDistance) {
                     reachedEdge = true

                     // Vibrates once per arrival at an edge; leaving the edge clears the flag, so
                     // coming back vibrates again.
                     if (!hapticPerformed){
                         hapticPerformed = true
                         performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                     }

                 } else {
                     reachedEdge = false
                     hapticPerformed = false
                 }
                 return true
             }
             MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP->  {
                 // Example: a drag up past the limit leaves translationY at -edgeDistance, so the
                 // callback gets true; a drag down past it gives false.
                 if (reachedEdge) onEdgeReached?.invoke(translationY== -edgeDistance)
                 reachedEdge = false
                 animateToOriginalPosition()
                 return false
             }
             else -> return false
         }
    }

    private fun animateToOriginalPosition(){
        // The update listener forwards each animated frame, so observers follow the button back to
        // rest over the 200 ms run.
        val positionAnimator = ObjectAnimator.ofFloat(this, "translationY", translationY,0f)
        positionAnimator.duration = 200
        positionAnimator.addUpdateListener {
            onTranslationChanged?.invoke(translationY)
        }
        positionAnimator.start()
    }

}
