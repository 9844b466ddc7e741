package com.fenvetro.dxmarket.client.ui.position.net.details

import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * Orders positions by ascending id (the position code); equal codes compare as 0.
 */
internal object PositionsComparator : (PositionTO, PositionTO) -> Int {

    override fun invoke(one: PositionTO, another: PositionTO): Int {
        return one.code.compareTo(another.code)
    }

}
