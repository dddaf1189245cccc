/*
 * Turns a serializable resource object into a URL path and query string. The resource is encoded
 * into multi-valued parameters. Its route template is built from RouteMapping annotations, and
 * each {placeholder} segment is replaced by the matching parameter values. Names consumed by
 * placeholders are then excluded, and the remaining parameters are appended as encoded query
 * parameters.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/**
 * Fill a [urlBuilder] with data from [resource]
 */
fun <T> fillUrl(
    resourcesFormat: ResourceFormat,
    serializer: KSerializer<T>,
    resource: T,
    urlBuilder: URLBuilder
) {
    val encoder = QueryParametersEncoder(resourcesFormat.serializersModule)
    encoder.encodeSerializableValue(serializer, resource)
    val parametersFromResource =
        ParametersWrapper(
            encoder.builder.values,
            caseInsensitiveName = true
        )
    val routePath = buildRoutePath(serializer.descriptor)

    val routePlaceholderNames = mutableSetOf<String>()
    // Each template segment expands to zero or more path segments. For example,
    // "users/{id}/{rest...}" with id=[7] and rest=[a,b] becomes [users, 7, a, b].
    val routeParts = routePath.split("/").flatMap { part ->
        if (part.startsWith('{') && part.endsWith('}')) {
            val placeholderValue = part.substring(1, part.lastIndex)

            // Optional {name?}: an absent parameter yields no segment, one value yields one
            // segment, and more than one value throws.
            if (placeholderValue.endsWith('?')) {
                val currentParameterName = placeholderValue.dropLast(1)
                val currentParameterValue =
                    parametersFromResource.getAll(currentParameterName)
                if (currentParameterValue != null) {
                    if (currentParameterValue.size > 1) {
                        throw ResourcePathException(
                            "Expect zero or one parameter with name: $currentParameterName, but found ${currentParameterValue.size}"
                        )
                    }
                    routePlaceholderNames.add(currentParameterName)

                    currentParameterValue
                } else {
                    // There is no corresponding parameter to replace this field
                    emptyList<String>()
                }
            } else if (placeholderValue.endsWith("...")) {
                routePlaceholderNames.add(placeholderValue.dropLast(3))
                parametersFromResource.getAll(placeholderValue.dropLast(3)) ?: emptyList<String>()
            } else {
                val currentParameterValue = parametersFromResource.getAll(placeholderValue)
                // A plain placeholder needs exactly one value; zero or several values throw.
                if (currentParameterValue == null || currentParameterValue.size != 1) {
                    throw ResourcePathException(
                        "Expect exactly one parameter with name: $placeholderValue, but found ${currentParameterValue?.size ?: 0}"
                    )
                }
                routePlaceholderNames.add(placeholderValue)

                currentParameterValue
            }
        } else {
            listOf(part)
        }
    }

    // Every segment, literal or substituted, goes through encodePathPart and replaces the
    // builder's whole path.
    urlBuilder.encodedPathSegments = routeParts.map { value ->
        encodePathPart(2, value)
    }

    // Path placeholders are dropped from the query, empty value lists are skipped
    val queryParameterNameFilter = KeyNotInSetFilter(routePlaceholderNames)
    val entries = parametersFromResource.entries()
    val caseInsensitiveName = parametersFromResource.caseInsensitiveName
    // The map type follows the same caseInsensitiveName flag that is passed to StringValueMap
    // below.
    val newQueryParameters: MutableMap<String, List<String>> =
        if (caseInsensitiveName) IgnoreCaseMap<List<String>>() else LinkedHashMap(entries.size)
    for (entry in entries) {
        val values = ArrayList<String>(entry.value.size)
        for (value in entry.value) {
            if (queryParameterNameFilter(entry.key, value)) {
                values.add(value)
            }
        }
        if (values.isNotEmpty()) {
            newQueryParameters[entry.key] = values
        }
    }

    appendAllEncoded(
        urlBuilder.parameters.encodedParameters,
        StringValueMap(newQueryParameters, caseInsensitiveName)
    )
}

/**
 * Builds the template by prepending each parent's RouteMapping path, where the parent is the
 * single element descriptor carrying RouteMapping. Each level needs exactly one RouteMapping, or
 * single() throws. A slash is added only when neither side supplies one, and one leading slash is
 * stripped. For example, a child path "{id}" under a parent path "/users" gives "/{id}", then
 * "/users/{id}", and finally "users/{id}".
 */
fun buildRoutePath(annotatedType: SerialDescriptor): String {
    var parentDescriptor: SerialDescriptor? = annotatedType
    val segment = StringBuilder()

    while (parentDescriptor != null) {
        val parentRouteName = parentDescriptor.annotations.filterIsInstance<RouteMapping>()
            .single()
            .path

        if (segment.isNotEmpty() && !segment.startsWith('/') && !parentRouteName.endsWith('/')) {
            segment.insert(0, '/')
        }
        segment.insert(0, parentRouteName)

        val parentTypes =
            parentDescriptor.elementDescriptors.filter { e -> e.annotations.any { a -> a is RouteMapping } }
        if (parentTypes.size > 1) {
            throw ResourcePathException("There are multiple parents for resource ${parentDescriptor.serialName}")
        }
        parentDescriptor = parentTypes.singleOrNull()
    }

    if (segment.startsWith('/')) {
        segment.deleteCharAt(0)
    }

    return segment.toString()
}
