/*
 * Drives a rename dialog for a watchlist. The view calls changeName on each edit, which stores the
 * text and pushes a validation status to a BehaviorSubject; submit then either hands the new name
 * to onRename or, if the name is unchanged, calls onCancel. Validation checks blankness and
 * length, then clashes with existing names, treating the watchlist's own current name as allowed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.functions.Function0;

public final class RenameWatchlistPresenter implements RenameWatchlistExchange {
    public final String initialName;
    public final List existingNames;
    public final Function1 onRename;
    public final Function0 onCancel;
    /**
     * The only mutable field; it starts as the initial name and changeName replaces it.
     */
    public String currentName;
    public final BehaviorSubject state;

    public RenameWatchlistPresenter(String initialWatchlistName, List existingNames, Function1<String, kotlin.Unit> onRename, Function0<kotlin.Unit> onCancelCallback) {
        super();
        Intrinsics.checkNotNullParameter(initialWatchlistName, "initialWatchlistName");
        Intrinsics.checkNotNullParameter(existingNames, "existingNames");
        Intrinsics.checkNotNullParameter(onRename, "onRename");
        Intrinsics.checkNotNullParameter(onCancelCallback, "onCancelCallback");
        this.initialName = initialWatchlistName;
        this.existingNames = existingNames;
        this.onRename = onRename;
        this.onCancel = onCancelCallback;
        this.currentName = initialWatchlistName;
        // Starts as VALID, which matches validateName for an initial name of 2 to 20 characters;
        // BehaviorSubject replays the latest status to late subscribers.
        BehaviorSubject initialState = BehaviorSubject.createDefault(new RenameWatchlistExchange.StatusChanged(RenameWatchlistExchange.Status.VALID));
        Intrinsics.checkNotNullExpressionValue(initialState, "createDefault(...)");
        this.state = initialState;
    }

    @Override
    public String getName() {
        return this.currentName;
    }

    @Override
    public BehaviorSubject getState() {
        return this.state;
    }

    @Override
    public void cancel() {
        this.onCancel.invoke();
    }

    @Override
    public void changeName(String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        // The name is stored before validating, so getName returns the new text even when it is
        // invalid.
        this.currentName = newName;
        this.getState().onNext(new RenameWatchlistExchange.StatusChanged(this.validateName(newName)));
    }

    @Override
    public void submit() {
        // submit reads only the stored name: an unchanged name routes to onCancel, and any other
        // name goes to onRename.
        if (!Intrinsics.areEqual(this.getName(), this.initialName)) {
            this.onRename.invoke(this.getName());
        } else {
            this.onCancel.invoke();
        }
    }

    // A name must be non-blank, 2 to 20 characters long and not taken by another watchlist
    public final RenameWatchlistExchange.Status validateName(String name) {
        RenameWatchlistExchange.Status status;
        // Checks run in order, so the first failure wins: "a" or "   " gives INVALID_TOO_SHORT, a
        // 21-character name gives INVALID_TOO_LONG, and "ab" passes on to the existence check.
        if (!StringsKt.isBlank(name) && name.length() > 1) {
            if (name.length() > 20) {
                status = RenameWatchlistExchange.Status.INVALID_TOO_LONG;
                return status;
            } else if (existingNames.contains(name) && !Intrinsics.areEqual(name, this.initialName)) {
                status = RenameWatchlistExchange.Status.INVALID_EXISTED;
                return status;
            }
        } else {
            status = RenameWatchlistExchange.Status.INVALID_TOO_SHORT;
            return status;
        }

        status = RenameWatchlistExchange.Status.VALID;
        return status;
    }
}
