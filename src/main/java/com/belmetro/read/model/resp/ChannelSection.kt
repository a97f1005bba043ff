/*
 * Wraps an arbitrary object together with a header flag, implementing b_2.
 */
package com.belmetro.read.model.resp

import w1.b_2

data class ChannelSection(override val isHeader: Boolean, val obj: Any) : b_2 {

    /**
     * Derived from isHeader alone: true gives -99 and false gives -100.
     */
    override val itemType: Int
        get() {
            return if (isHeader){
                -99
            }else{
                -100
            }
        }
}
