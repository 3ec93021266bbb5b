// Stand-in for ButterKnife's @OnClick method annotation. Only declared: the _ViewBinding classes set
// the click listeners, so nothing reads it.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /** Ids of the views whose clicks call the method. */
    int[] value();
}
