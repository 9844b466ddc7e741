package com.fenvetro.mobile.dxplatform.api.watchlist;

// Transfer object of the pipestone protocol: the answer to a watchlist copy action.
public class WatchlistCopyResponseTO extends WatchlistResponseTO {
}
