package com.fenvetro.dxmarket.client.util

import com.fenvetro.pipestone.api.util.ErrorTO

/** The server closed a feed or refused a request with [error]. */
class RequestException(val error: ErrorTO) : Exception(error.message ?: error.code)
