package talnolor

/** Definition providing a [ServiceBundle] built from its two resolved dependencies. */
internal val serviceBundleDefinition: DependencyScope.(DefinitionParameters) -> ServiceBundle = {
    ServiceBundle(
        get(BaseService::class, null) as BaseService,
        get(DataSource::class, null) as DataSource
    )
}
