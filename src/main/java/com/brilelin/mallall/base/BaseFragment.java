package com.brilelin.mallall.base;

import com.brilelin.frame.base.LibBaseFragment;

/**
 * Describe: base fragment of the module; layout, EventBus use and init come from LibBaseFragment.
 */
public abstract class BaseFragment extends LibBaseFragment {

}
