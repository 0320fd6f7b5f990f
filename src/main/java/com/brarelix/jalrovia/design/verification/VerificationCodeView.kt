/*
 * Implements one cell of a multi-field code entry, where each cell is an edit text linked by
 * resource ids to a next and a previous cell. Entering text moves focus forward. Delete on an
 * empty cell moves focus back and clears that cell. Focusing an empty cell whose previous cell is
 * also empty sends focus back. A four-digit entry or a clipboard paste goes to the paste listener,
 * which can fill the cells itself. Neighbour views are looked up in the parent only when first
 * needed, and a found view is then cached.
 */
package com.brarelix.jalrovia.design.verification

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.brarelix.jalrovia.design.R

class VerificationCodeView : AppCompatEditText {

    companion object {
        const val MAX_LENGTH = 8
    }

    /**
     * Both ids are read from XML attributes in initAttributes, and -1 means there is no neighbour
     * in that direction.
     */
    private var previousViewId: Int = 0
    private var nextViewId: Int = 0

    private var nextView: View? = null
        get() {
            // Only a found view is cached, so a null result leads to a fresh lookup on the next
            // access.
            if (field != null) return field
            // The lookup goes through the direct parent only, so the neighbour cells must be found
            // under this view's parent.
            val nextView: View? = if (nextViewId == -1 || parent !is View) {
                null
            } else {
                (parent as View).findViewById(nextViewId)
            }
            field = nextView
            return nextView
        }

    private var previousView: View? = null
        get() {
            if (field != null) return field
            val previousView: View? = if (previousViewId == -1 || parent !is View) {
                null
            } else {
                (parent as View).findViewById(previousViewId)
            }
            field = previousView
            return previousView
        }

    private var pasteListener: ((pastedData: String) -> Unit)? = null

    fun setPasteListener(listener: (pastedData: String) -> Unit) {
        pasteListener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView)
        nextViewId = a.getResourceId(R.styleable.VerificationCodeView_nextView, -1)
        previousViewId = a.getResourceId(R.styleable.VerificationCodeView_previousView, -1)
        a.recycle()

        // Delete is handled on key down, because an empty field gets no text change that a
        // TextWatcher could react to.
        setOnKeyListener(OnKeyListener { v, keyCode, event -> onDeleteKey(v, keyCode, event) })

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                if (!text.isNullOrEmpty()) {
                    // A digits-only text of exactly four characters, such as "1234" typed or
                    // inserted into one cell, is passed to the paste listener, and focus still
                    // moves on.
                    if (TextUtils.isDigitsOnly(text) && text.length == 4) {
                        pasteListener?.invoke(text.toString())
                    }
                    // Any non-empty text moves focus to the next cell, for example right after one
                    // digit is typed.
                    val nextView = nextView
                    nextView?.requestFocus()
                }
            }
        })
    }

    private fun onDeleteKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // Returning true consumes delete only on an empty cell; a cell that holds text returns
            // false, so the normal deletion runs.
            if (this.text?.length == 0) {
                if (previousViewId != -1) {
                    previousView?.requestFocus()
                    (previousView as? VerificationCodeView)?.apply {
                        // Clearing the previous cell lets the next key press replace its digit.
                        this.text?.clear()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) {
            // Puts the caret after any existing text, so typing appends instead of inserting
            // before it.
            text?.let { setSelection(it.length) }
            // if view is empty and previous is empty, redirect back
            if (this.text?.length == 0) {
                if (previousViewId != -1) {
                    val prevView = previousView as VerificationCodeView
                    prevView.let {
                        if (it.text?.length == 0) {
                            previousView?.requestFocus()
                        }
                    }
                }
            }
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (id == android.R.id.paste) {
            val clipBoardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A paste never inserts text here: the first clip item's text goes to the listener and
            // true marks the action as handled, while null text returns false without calling
            // super.
            val pastData = clipBoardManager.getPrimaryClip()!!.getItemAt(0).text
            if (pastData != null) {
                pasteListener?.invoke(pastData.toString())
                true
            } else {
                false
            }
        } else {
            super.onTextContextMenuItem(id)
        }
    }
}
