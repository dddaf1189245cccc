package talnolor;

public final class CaseInsensitivePatternProvider implements NoArgFunction {
    public final ArgumentHolder source;

    public CaseInsensitivePatternProvider(ArgumentHolder holder) {
        source = holder;
    }

    @Override
    public final Object invoke() {
        // With no filter the result is null; otherwise a PatternMatcher with options 0 is built
        // from the filter.
        String pattern = source.filter;
        if (pattern != null) {
            MatchOption caseMode = MatchOption.IGNORE_CASE;
            return new PatternMatcher(pattern, 0);
        }
        return null;
    }
}
