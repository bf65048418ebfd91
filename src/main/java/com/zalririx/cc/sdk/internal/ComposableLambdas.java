/*
 * Creates three shared X.a_2 values once at class initialisation, each from a fixed int key, false
 * and a singleton instance.
 */
package com.zalririx.cc.sdk.internal;

public abstract class ComposableLambdas {

    public static final X.a_2 firstLambda = X.c_2.b(1943976896, false, PlaceholderIssueIconLambda.INSTANCE);
    public static final X.a_2 secondLambda = X.c_2.b(-471463777, false, PlaceholderIssueTextLambda.INSTANCE);
    public static final X.a_2 thirdLambda = X.c_2.b(1715552566, false, SubmitButtonContent.INSTANCE);
}
