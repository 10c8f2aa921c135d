package com.weltevex.shanwei.callback;

/**
 * 供activity调用fragment的接口方法，滚动顶部
 */
public interface ScrollTopListener {
    /**
     * 滚动顶部
     */
    public void scrollToTop();

}
