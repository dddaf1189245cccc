package talnolor;

public final class CaseInsensitivePatternProvider implements NoArgFunction {
    public final ArgumentHolder source;

    public CaseInsensitivePatternProvider(ArgumentHolder holder) {
        source = holder;
    }

    @Override
    public final Object invoke() {
        // With no filter the result is null; otherwise a case-insensitive PatternMatcher is built
        // from the filter.
        String pattern = source.filter;
        if (pattern != null) {
            MatchOption caseMode = MatchOption.IGNORE_CASE;
            return new PatternMatcher(pattern, caseMode);
        }
        return null;
    }
}
