package com.fenvetro.mobile.dxplatform.api.watchlist;

// Transfer object of the pipestone protocol: the answer to a watchlist create action.
public class WatchlistCreateResponseTO extends WatchlistResponseTO {
}
