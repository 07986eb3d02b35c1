// Stand-in for ButterKnife's @OnClick: marks a method as click handler of the given view ids,
// given as a = {..} or as the value; the generated $$ViewBinder sets the listeners.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] a() default {};

    int[] value() default {};
}
