package com.fenvetro.easyprefs

/**
 * Turns a value into the form stored under a preferences key and back.
 */
interface Converter<T, S> {

    fun serialize(value: T): S

    fun deserialize(str: S): T

    companion object {
        fun <T, S> of(serializer: (T) -> S, deserializer: (S) -> T): Converter<T, S> = object : Converter<T, S> {
            override fun serialize(value: T): S = serializer(value)
            override fun deserialize(str: S): T = deserializer(str)
        }

        /**
         * Stores the value as it is.
         */
        fun <T> identity(): Converter<T, T> = of({ it }, { it })
    }
}
