/*
 * Base fragment whose onCreateView overload takes a layout id. It inflates the layout without
 * attaching it to the container, injects views into the fragment from that root, and then calls
 * the betweenCreateView hook before returning the root.
 */
package com.app.baseframework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.baseframework.base.plugin.ViewInjectUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * The extra int parameter makes this an overload rather than an override of
     * Fragment.onCreateView, so a subclass must call it from its own onCreateView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int res) {
        View rootView = inflater.inflate(res, container, false);
        ViewInjectUtils.inject(this, rootView);
        betweenCreateView(rootView);
        return rootView;
    }

    /**
     * Empty hook that a subclass overrides to set up views after injection.
     */
    public void betweenCreateView(View rootView) {

    }
}
