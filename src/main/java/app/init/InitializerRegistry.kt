/*
 * Gathers Model initializer lambdas with their Java classes; build passes an array copy of them,
 * in registration order, to a new InitializerFactory.
 */
package app.init

import app.model.Model
import app.model.ModelProvider
import kotlin.reflect.KClass

class InitializerRegistry {
    private val initializers = arrayListOf<Initializer<*>>()

    fun build(): ModelProvider.Factory = InitializerFactory(*initializers.toTypedArray())

    fun <T : Model> register(clz: KClass<T>, initializer: AppContext.() -> T) {
        initializers.add(Initializer(clz.java, initializer))
    }
}
