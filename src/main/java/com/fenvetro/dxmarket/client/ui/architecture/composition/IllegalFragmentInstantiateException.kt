package com.fenvetro.dxmarket.client.ui.architecture.composition

/**
 * Thrown by a coordinator's fragment factory asked for a fragment it does not build; the message
 * names the coordinator and the fragments it does build.
 */
class IllegalFragmentInstantiateException(
    className: String,
    host: Class<*>,
    vararg allowed: Class<*>,
) : IllegalStateException(
    "${host.simpleName} cannot instantiate $className; it builds ${allowed.joinToString { it.name }}"
)
