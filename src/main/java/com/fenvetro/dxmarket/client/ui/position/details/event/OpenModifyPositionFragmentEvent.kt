package com.fenvetro.dxmarket.client.ui.position.details.event

import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/** Open the order editor to modify [position]. */
class OpenModifyPositionFragmentEvent(val position: PositionTO)
