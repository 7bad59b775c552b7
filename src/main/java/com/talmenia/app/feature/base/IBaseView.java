package com.talmenia.app.feature.base;

/**
 * View contract. P is the presenter type this view creates.
 */
public interface IBaseView<P> {
    /**
     * options menu resource id
     */
    int getOptionsMenuId();

    /**
     * create the P instance
     */
    P newP();

}
