package com.fenvetro.mobile.dxplatform.api.watchlist;

// Transfer object of the pipestone protocol: the answer to a watchlist update action.
public class WatchlistUpdateResponseTO extends WatchlistResponseTO {
}
