package com.fenvetro.mobile.dxplatform.api.watchlist;

// Transfer object of the pipestone protocol: the answer to a watchlist delete action.
public class WatchlistDeleteResponseTO extends WatchlistResponseTO {
}
