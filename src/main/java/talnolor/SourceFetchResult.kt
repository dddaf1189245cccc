package talnolor

/**
 * Result of a fetch operation for this source.
 */
data class SourceFetchResult(
    val source: DataSource2,
    val mimeType: String?,
    val dataSource: DataSourceType,
) : FetchResult
