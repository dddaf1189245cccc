package talnolor

/**
 * The keys of the plural strings that the shared formatters use. A key names its plurals
 * resource: a resolver looks the constant's name up, with its own prefix in front
 * (AndroidResourceProvider), or maps it to a resource of its own (ClimuliStringResolver).
 */
@Suppress("EnumEntryName")
enum class PluralStringResource {
    connection_details_text_number_of_stops,
}
