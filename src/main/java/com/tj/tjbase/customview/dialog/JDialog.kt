/*
 * Builds a general-purpose dialog from a layout resource id. The static init attaches a
 * FragmentManager, and the chained setters store the layout id and a ViewHandlerListener. The
 * overrides then hand these values to BaseDialog.
 */
package com.tj.tjbase.customview.dialog

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * 通用对话框：JDialog.init(fm).setLayoutRes(布局).setViewHandlerListener(…).show()
 */
class JDialog : BaseDialog<JDialog>() {

    private var layoutRes = 0
    private var viewHandlerListener: ViewHandlerListener? = null

    override fun layoutRes(): Int = layoutRes

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener? = viewHandlerListener

    fun setLayoutRes(layoutRes: Int): JDialog {
        this.layoutRes = layoutRes
        return this
    }

    /**
     * The JVM name differs from the Kotlin name, so Java callers call it as
     * setViewHandlerListener_2.
     */
    @JvmName("setViewHandlerListener_2")
    fun setViewHandlerListener(listener: ViewHandlerListener?): JDialog {
        this.viewHandlerListener = listener
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): JDialog {
            return JDialog().setFragmentManager(fragmentManager)
        }
    }
}
