package com.brilelin.tokersold.base;

import com.brilelin.frame.base.LibBaseFragment;

/**
 * Base of the tokersold fragments; all of the work is done by LibBaseFragment.
 */
public abstract class BaseFragment extends LibBaseFragment {

}
