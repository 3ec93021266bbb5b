// Stand-in for ButterKnife's @Optional annotation (a listener method whose views may be absent).
// Only declared: nothing reads it.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Optional {
}
