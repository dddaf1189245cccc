/*
 * Builds a Sha256MessageHasher from the StringTransform registered in the scope under the
 * qualifier named "sha256". The parameters are not read.
 */
package talnolor

class Sha256ProviderFactory : TwoArgFunction<Scope, ParametersHolder, Sha256MessageHasher> {
    override fun invoke(scope: Scope, params: ParametersHolder): Sha256MessageHasher {
        val messageDigestQualifier = named("sha256")
        val stringDigestAdapter =
            scope.a(StringTransform::class, messageDigestQualifier) as StringTransform
        return Sha256MessageHasher(stringDigestAdapter)
    }
}
