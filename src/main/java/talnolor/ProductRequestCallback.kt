package talnolor

/**
 * Request callback receiving a [ProductLayout].
 */
class ProductRequestCallback : RequestCallback<ProductLayout>()
