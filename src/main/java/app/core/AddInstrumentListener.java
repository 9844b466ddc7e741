/*
 * Callback interface whose one method receives an AddInstrumentFragment instance.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;

public interface AddInstrumentListener {
    void onFragment(AddInstrumentFragment addInstrumentFragment);
}
