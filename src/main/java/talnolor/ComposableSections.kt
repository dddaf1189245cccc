/*
 * Wraps the section, navigation-stopped and body lambdas once each under fixed keys; init also
 * wraps ContentLambda without keeping the result.
 */
package talnolor

object ComposableSections
{
    val sectionLambda = ComposableLambda2(-252366577, SectionLayoutLambda.instance, false)

    val navigationSectionLambda = ComposableLambda2(42810104, NavigationStoppedSectionLambda.instance, false)

    val bodyLambda = ComposableLambda2(-258996940, BodyLambda.instance, false)

    init
    {
        ComposableLambda2(211510143, ContentLambda.instance, false)
    }
}
