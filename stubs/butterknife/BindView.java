// Stand-in for ButterKnife's @BindView: marks a field bound to a view id, given as a = id or as
// the value; the generated $$ViewBinder does the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int a() default -1;

    int value() default -1;
}
