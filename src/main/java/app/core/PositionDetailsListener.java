/*
 * Callback interface for showing a net-position details fragment.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;

public interface PositionDetailsListener {

    public void showDetails(NetPositionDetailsFragment fragment);
}
