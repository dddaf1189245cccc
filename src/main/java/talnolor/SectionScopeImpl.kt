package talnolor

/** The scope that the section layouts run their content in. */
class SectionScopeImpl : SectionScope
