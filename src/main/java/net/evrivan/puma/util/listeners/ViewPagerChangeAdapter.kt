/*
 * Turns ViewPager page-change events into three optional lambdas, so callers set only those they
 * need; unset ones make the event a no-op.
 */
package net.evrivan.puma.util.listeners

import androidx.viewpager.widget.ViewPager

class ViewPagerChangeAdapter : ViewPager.OnPageChangeListener {
    var onScrollStateChanged: ((Int) -> Unit)? = null
    /**
     * Gets position, fractional offset and pixel offset in onPageScrolled's order.
     */
    var onScrolled: ((Int, Float, Int) -> Unit)? = null
    var onSelected: ((Int) -> Unit)? = null

    override fun onPageScrollStateChanged(state: Int) {
        onScrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onSelected?.invoke(position)
    }
}
