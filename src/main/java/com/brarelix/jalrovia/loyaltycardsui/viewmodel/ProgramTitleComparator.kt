/*
 * Orders programs by title, ascending; compareValues places a null title before any non-null one.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram

class ProgramTitleComparator : Comparator<LoyaltyProgram> {

    override fun compare(o1: LoyaltyProgram, o2: LoyaltyProgram): Int {
        return compareValues(o1.title, o2.title)
    }
}
