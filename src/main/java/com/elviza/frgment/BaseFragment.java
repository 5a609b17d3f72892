/*
 * Template for fragments: onCreateView inflates getLayoutId, hands the view to bindView, then
 * passes getArguments, possibly null, to initParmers; onLazyLoad runs once, on the first onResume.
 */
package com.elviza.frgment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * Kept on the fragment object, so a view rebuilt later, e.g. from the back stack, does not run
     * onLazyLoad again.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = inflater.inflate(getLayoutId(), container, false);
        bindView(inflate);
        initParmers(getArguments());
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View inflate);

    public abstract void initParmers(Bundle bundle);

    protected abstract void onLazyLoad();
}
