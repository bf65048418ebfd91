package com.zalririx.cc.sdk.internal;

import y.H_2;

public interface ItemContent {

    /**
     * Draws one drop-down row; colors carries the light or dark choice.
     */
    void renderContent(H_2 scope, DropDownItem item, CustomColors colors, P.m_2 composer, int changed);

}
