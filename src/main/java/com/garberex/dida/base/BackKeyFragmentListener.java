package com.garberex.dida.base;

/**
 * Hosts of BaseFragment must implement this; each fragment registers itself here in onStart.
 */
public interface BackKeyFragmentListener {
    /**
     * 设置当前被选中的Fragment
     *
     * @param selectedFragment 当前的Fragment
     */
    void setSelectedFragment(BaseFragment selectedFragment);
}
