package com.syridor.syridor.Fragments;

import android.support.v4.app.Fragment;

import com.syridor.syridor.infrastructure.BaseActivity;

/**
 * Base of the app's screens. A screen the drawer opens names its title in fragmentTitle.
 */
public class BaseFragment extends Fragment {
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public String fragmentTitle() {
        return null;
    }
}
