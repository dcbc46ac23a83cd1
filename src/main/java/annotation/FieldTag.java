package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf field number of an encoded field, and how an integer in it is encoded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();

    /** 0 default (varint), 1 signed (zigzag), 2 fixed width. */
    int intEncoding() default 0;
}
