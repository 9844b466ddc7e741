package app.core

import kotlin.reflect.KClass

/**
 * One conversion from values of [kFrom] to [kTo]; nested values go back through the scope.
 */
interface Mapping {
    fun map(scope: MappingScope, from: Any): Any

    val kTo: KClass<*>

    val kFrom: KClass<*>
}

/**
 * What Koin collects to build the [Mapper].
 */
typealias MapperSource = Mapping

class MappingParam(val name: String, val value: Any)

fun mappingParam(pair: Pair<String, Any>): MappingParam = MappingParam(pair.first, pair.second)

interface MappingScope {
    /**
     * Converts [from] with the mapping registered for its class and [to]; [params] are seen only by
     * that mapping.
     */
    fun map(from: Any, to: KClass<*>, params: List<MappingParam>): Any

    /**
     * Throws IllegalStateException when the caller did not pass the param.
     */
    fun getParam(name: String, type: KClass<*>): Any
}

/**
 * Holds every registered mapping and picks one by source class and target class.
 */
class Mapper(private val mappings: List<Mapping>) {

    fun map(from: Any, to: KClass<*>, params: List<MappingParam> = emptyList()): Any = Scope(params).map(from, to, params)

    private inner class Scope(private val params: List<MappingParam>) : MappingScope {
        override fun map(from: Any, to: KClass<*>, params: List<MappingParam>): Any {
            val mapping = mappings.firstOrNull { it.kTo == to && it.kFrom.isInstance(from) }
                ?: throw IllegalStateException("No mapping from ${from::class} to $to")
            return mapping.map(Scope(params), from)
        }

        override fun getParam(name: String, type: KClass<*>): Any {
            return params.lastOrNull { it.name == name }?.value
                ?: throw IllegalStateException("Mapping param '$name' not given")
        }
    }
}
