package com.garberia.social.base;

import com.brilelin.frame.base.LibBaseFragment;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends LibBaseFragment {
}
