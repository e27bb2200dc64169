/*
 * Common parent for fragments: onCreateView inflates getLayoutId without attaching it to the
 * container, binds views, then runs initData before initView; onDestroyView unbinds and drops the
 * root view.
 */
package com.raldabex.eudictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    public View rootView;
    public Unbinder mUnbinder;

    public abstract int getLayoutId();
    public abstract void initData(Bundle savedInstanceState);
    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, which is why subclasses check their list
        // view before using any view.
        mUnbinder.unbind();
        mUnbinder=null;
        rootView=null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        initView(savedInstanceState);
        return rootView;
    }

}
