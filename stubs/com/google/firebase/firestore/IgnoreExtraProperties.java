// Stand-in for Cloud Firestore's @IgnoreExtraProperties (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Document fields without a matching property are skipped when reading into this class (as they
 * are for any class here; the stand-in only keeps the mark).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
