/*
 * Turns a list of validator descriptions into validator objects bound to a fragment, one per entry
 * and in the same order. Each entry's type string picks the validator class and which of its min,
 * max, relative, length, field or pattern values are read. An unknown type or a date that fails to
 * parse aborts the whole list with a JsonParseException, so no partial list is returned.
 */
package talnolor;

import com.google.gson.JsonParseException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public final class ValidatorParser {
    public static ArrayList parseValidators(BaseFragment baseFragment, List list) {
        Pattern pattern;
        AbstractRequest abstractRequest;
        ArrayList arrayList = new ArrayList();
        // Each element is cast to ValidatorDto as it is taken, so any other element type fails
        // here with ClassCastException.
        for (ValidatorDto validatorDto : (List<ValidatorDto>) list) {
            try {
                String type = validatorDto.getType();
                String message = validatorDto.getMessage();
                // A switch on a String throws NullPointerException when the type is null.
                switch (type) {
                    case "max_date":
                        // max_date and min_date both parse their bound with the shared DateFilter
                        // format and build the same validator class, passing the type along.
                        abstractRequest = new DateRangeValidator(baseFragment, type, message, DateFilter.DATE_FORMAT.parse(validatorDto.getMax().toString()));
                        break;
                    case "min_date":
                        Date parse = DateFilter.DATE_FORMAT.parse(validatorDto.getMin());
                        abstractRequest = new DateRangeValidator(baseFragment, type, message, parse);
                        break;
                    case "min_relative_date":
                        abstractRequest = new RelativeDateValidator(baseFragment, type, message, validatorDto.getMinRelative());
                        break;
                    case "equal_to_field":
                        abstractRequest = new EqualToFieldValidator(baseFragment, message, validatorDto.getField());
                        break;
                    case "max_relative_date":
                        abstractRequest = new RelativeDateValidator(baseFragment, type, message, validatorDto.getMaxRelative());
                        break;
                    case "min":
                        // Numeric bounds use Integer.parseInt, so a value such as 3.5 throws
                        // NumberFormatException, which is neither caught nor wrapped here.
                        abstractRequest = new MinValueValidator(baseFragment, message, Integer.parseInt(validatorDto.getMin()));
                        break;
                    case "max":
                        abstractRequest = new MaxIntegerValidator(baseFragment, message, Integer.parseInt(validatorDto.getMax()));
                        break;
                    case "min_length":
                        abstractRequest = new MinLengthValidator(baseFragment, message, validatorDto.getMinLength());
                        break;
                    case "required":
                        abstractRequest = new RequiredValidator(baseFragment, message);
                        break;
                    case "max_length":
                        abstractRequest = new MaxLengthValidator(baseFragment, message, validatorDto.getMaxLength());
                        break;
                    case "required_for_others":
                        abstractRequest = new RequiredForOthersValidator(baseFragment, message);
                        break;
                    case "regexp":
                        pattern = RegexCompiler.compile(validatorDto.getPattern());
                        RegexpValidator regexpValidator = new RegexpValidator(baseFragment, message);
                        abstractRequest = regexpValidator;
                        // The compiled pattern is set on the validator after construction rather
                        // than passed in.
                        regexpValidator.pattern = pattern;
                        break;
                    case "required_if":
                        String patternText = validatorDto.getPattern();
                        String field = validatorDto.getField();
                        Pattern compile = RegexCompiler.compile(patternText);
                        // Pairs a compiled pattern with the name of another field.
                        abstractRequest = new RequiredIfValidator(baseFragment, message, compile, field);
                        break;
                    default:
                        throw new JsonParseException("unknown Validator type: " + type);
                }
                arrayList.add(abstractRequest);
            } catch (ParseException e) {
                throw new JsonParseException((Throwable) e);
            }
        }
        return arrayList;
    }
}
