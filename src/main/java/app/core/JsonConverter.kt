package app.core

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Reads and writes objects as JSON (stored settings). */
class JsonConverter {
    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    /** Null for empty text. */
    fun <T> fromJson(json: String?, token: JsonTypeToken<T>): T = gson.fromJson(json, token.type)
}

/** Subclassed with a concrete type argument, so that the type survives for [JsonConverter.fromJson]. */
abstract class JsonTypeToken<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
