/*
 * Abstract Fragment layer that adds only a public no-argument constructor.
 */
package com.fenrebex.area.base;

import androidx.fragment.app.Fragment;

/**
 * 公共Fragment——BaseRequestF
 */
public abstract class BaseRequestF extends Fragment {

    public BaseRequestF() {
    }

}
