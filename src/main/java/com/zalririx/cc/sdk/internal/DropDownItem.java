package com.zalririx.cc.sdk.internal;

public interface DropDownItem {

    boolean isSelectable();

    /**
     * May return null, as the station item without a station does.
     */
    Object getValue();

    String getDisplayText(P.m_2 composer, int changed);
}
