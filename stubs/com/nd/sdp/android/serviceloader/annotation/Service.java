// Stand-in for the service loader's registration mark: a class carrying @Service(X.class) is an
// implementation of X that AnnotationServiceLoader.load(X.class) hands out.
package com.nd.sdp.android.serviceloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?> value();
}
