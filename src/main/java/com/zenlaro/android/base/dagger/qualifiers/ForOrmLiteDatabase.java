/*
 * A second injection qualifier, separate from ForApplication, for telling same-typed bindings
 * apart; it is also kept at runtime.
 */
package com.zenlaro.android.base.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForOrmLiteDatabase {
}
