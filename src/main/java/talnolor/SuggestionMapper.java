package talnolor;

import java.util.function.Function;

/**
 * Function adapter that turns each ErrorDto into a ValidationError through
 * ValidationError.fromDto.
 */
public final class SuggestionMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ValidationError.fromDto((ErrorDto) obj);
    }
}
