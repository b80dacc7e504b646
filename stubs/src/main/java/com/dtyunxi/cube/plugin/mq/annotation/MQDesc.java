// Stand-in for the platform's message processor annotation (com.dtyunxi cube mq plugin, not available here).
package com.dtyunxi.cube.plugin.mq.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MQDesc {
    String topic();

    String tag();

    String consumer() default "";

    String msgType() default "";
}
