package com.fenvetro.mobile.dxplatform.api.watchlist;

// Transfer object of the pipestone protocol: the answer to a watchlist rename action.
public class WatchlistRenameResponseTO extends WatchlistResponseTO {
}
