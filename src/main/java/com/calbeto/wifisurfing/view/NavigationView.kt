/*
 * Bottom tab icon that swaps between two drawables read once from its XML attributes.
 */
package com.calbeto.wifisurfing.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calbeto.wifisurfing.`R$styleable`

/**
 * Bottom tab button: shows checkImage while checked and unCheckImage otherwise.
 */
class NavigationView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet) {

    private val checkImage: Drawable?
    private val unCheckImage: Drawable?

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, `R$styleable`.navigationStyle)
        // Indexes 0 and 1 follow the attribute order in navigationStyle; an unset attribute gives
        // null, which shows no image.
        checkImage = typedArray.getDrawable(0)
        unCheckImage = typedArray.getDrawable(1)
        typedArray.recycle()
        // Every tab starts unchecked.
        check(false)
    }

    fun check(isCheck: Boolean) {
        setImageDrawable(if (isCheck) checkImage else unCheckImage)
    }
}
