/*
 * Each invoke builds a NamedProfile named "inherit" for the empty header-content object, with no
 * annotations.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class InheritSerializerFactory implements NoArgFunction {
    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        return new NamedProfile("inherit", HeaderContentDto.EmptyHeaderContentDto.INSTANCE, new Annotation[0]);
    }
}
