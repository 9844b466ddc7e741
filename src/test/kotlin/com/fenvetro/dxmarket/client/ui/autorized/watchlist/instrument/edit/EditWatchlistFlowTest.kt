/*
 * Drives the edit-watchlist flow under Robolectric, with an activity hosting the flow coordinator
 * and the editor nested inside it. A fake model keeps the watchlist in a BehaviorSubject, so
 * whatever the flow saves can be read back afterwards. One Scope object fills all three provider
 * slots of the flow's initial data; its search and watchlist actions never answer. The test checks
 * one row, taps the button that opens the search, and then reads both the saved symbols and the
 * fragment stack.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionResult
import app.core.HasSearchSource
import app.core.HasWatchlistModel
import app.core.HasWatchlistModelActions
import app.core.SearchData
import app.core.Watchlist
import app.core.WatchlistModel
import app.core.WatchlistModelActions
import app.core.WatchlistWithInstruments
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.transport.search.SearchSource
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditWatchlistFlowTest {
    private val majors = Watchlist(7, "Majors", WatchlistType.PRIVATE)

    // The session's watchlist as the server keeps it: updates replace its symbols.
    private class Model(private val list: BehaviorSubject<WatchlistWithInstruments>) : WatchlistModel {
        override val current: Observable<WatchlistWithInstruments> = list
        override val instruments: Observable<List<String>> get() = list.map { it.instruments }
        // Emits only while the current watchlist has that name; for any other name the stream
        // stays silent instead of failing.
        override fun instruments(name: String) = list.filter { it.watchlist.name == name }.map { it.instruments }
        override fun updateInstruments(name: String, symbols: List<String>) =
            Completable.fromAction { list.onNext(list.value!!.copy(instruments = symbols)) }
        // Appends at the end: adding AUDUSD to EURUSD, GBPUSD, USDJPY gives four symbols with
        // AUDUSD last.
        override fun addInstrument(symbol: String) = updateInstruments(list.value!!.watchlist.name, list.value!!.instruments + symbol)
    }

    /**
     * A single object implements all three provider interfaces, so the same instance is passed for
     * each slot of the initial data.
     */
    private class Scope(val model: WatchlistModel) : HasWatchlistModel, HasSearchSource, HasWatchlistModelActions {
        override fun f() = model
        override val searchSource = object : SearchSource {
            override fun search(query: String) = Unit
            // Observable.never keeps the search silent, so the search screen can open without any
            // results arriving.
            override fun observe(): Observable<SearchData> = Observable.never()
        }
        override fun k() = object : WatchlistModelActions {
            // No watchlist action ever completes, so the only change the assertions can see comes
            // through the model's updateInstruments.
            override fun deleteWatchlist(watchlist: Watchlist) = Single.never<ActionResult>()
            override fun updateWatchlist(instrumentsDescription: WatchlistWithInstruments) = Single.never<ActionResult>()
            override fun createWatchlist(instrumentsDescription: WatchlistWithInstruments) = Single.never<ActionResult>()
            override fun renameWatchlist(watchlist: Watchlist, newWatchlistName: String) = Single.never<ActionResult>()
            override fun copyWatchlist(id: Int) = Single.never<ActionResult>()
        }
    }

    @Test
    fun editorRemovesCheckedSymbolsAndOpensTheSearch() {
        val list = BehaviorSubject.createDefault(WatchlistWithInstruments(majors, listOf("EURUSD", "GBPUSD", "USDJPY")))
        val scope = Scope(Model(list))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so an AppCompat theme is already in place when the
        // activity creates its views.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        val host = controller.get()
        val coordinator = EditWatchlistFlowCoordinator(EditWatchlistFlowScope.InitialData(scope, scope, scope)) {}
        // Edit mode names watchlist 7, "Majors", which is the same watchlist the model holds.
        coordinator.arguments = bundleOf("mode" to EditMode.Edit(WatchlistScreenData("Majors", true, WatchlistType.PRIVATE, 7)))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()
        // Runs the main-looper work that is still pending, so the coordinator's nested fragments
        // are attached before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle()

        // The editor sits two managers deep, as the single child of the coordinator's single
        // child; single() fails if either level holds any other fragment.
        val editor = coordinator.childFragmentManager.fragments.single().childFragmentManager.fragments.single() as EditWatchlistFragment
        val rows = editor.requireView().findViewById<RecyclerView>(R.id.editWatchlistList)!!
        // The RecyclerView binds its view holders only during layout, so it is measured and laid
        // out by hand; a 1000 by 2000 box fits all three rows.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(3, rows.adapter!!.itemCount)

        // Checking GBPUSD marks it for removal; opening the search leaves the editor, which saves
        // the rest in order.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.widget.CheckBox>(R.id.checkbox)!!.isChecked = true
        editor.requireView().findViewById<android.view.View>(R.id.button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("EURUSD", "USDJPY"), list.value!!.instruments)
        // The search opens as the most recently added fragment inside the same child host that
        // held the editor.
        assertTrue(coordinator.childFragmentManager.fragments.single().childFragmentManager.fragments.last() is AddInstrumentFragment)
    }
}
