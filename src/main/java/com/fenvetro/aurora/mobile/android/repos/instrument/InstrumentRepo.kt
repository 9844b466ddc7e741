package com.fenvetro.aurora.mobile.android.repos.instrument

import app.core.InstrumentApi
import com.fenvetro.aurora.mobile.android.repos.instrument.model.InstrumentSearchData
import com.fenvetro.aurora.mobile.pipes.coroutines.requestFlow
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class InstrumentRepo(private val api: InstrumentApi) {

    /**
     * The instruments whose symbol or description holds [query], as the server finds them; an
     * empty query asks for all of them. Each server update of the answer is emitted.
     */
    fun search(query: String): Flow<List<InstrumentSearchData>> =
        api.instruments()
            .requestFlow(InstrumentsRequestTO(query, InstrumentsSearchTypeEnum.ALL))
            .map { response -> response.instruments.map { InstrumentSearchData(it.symbol, it.symbol, it.description) } }
}
