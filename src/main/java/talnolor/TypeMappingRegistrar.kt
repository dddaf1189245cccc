/*
 * Registers clazz as an extra bound type of a Koin definition.
 */
package talnolor

fun registerType(v: KoinDefinition, clazz: ReflectType) {
    v.factory.beanDefinition.secondaryTypes = v.factory.beanDefinition.secondaryTypes + clazz

    // The key reads "Type:qualifier:scopeQualifier", and an absent qualifier leaves the middle
    // empty, e.g. "a.B::" plus the scope qualifier.
    v.module.factories["${clazz.getFullName()}:${v.factory.beanDefinition.qualifier?.value ?: ""}:${v.factory.beanDefinition.scopeQualifier}"] =
        v.factory
}
