package com.garberia.social.base;

import com.brilelin.frame.base.LibBaseFragment;

/**
 * Fragment base
 *
 */
public abstract class BaseFragment extends LibBaseFragment {
}
