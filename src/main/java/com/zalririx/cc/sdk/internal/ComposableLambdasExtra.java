/*
 * Holds one shared X.a_2 built at class initialisation from IssueTypeLabelContent.
 */
package com.zalririx.cc.sdk.internal;

public abstract class ComposableLambdasExtra {
    public static final X.a_2 lambda = X.c_2.b(-1689116747, false, IssueTypeLabelContent.INSTANCE);
}
