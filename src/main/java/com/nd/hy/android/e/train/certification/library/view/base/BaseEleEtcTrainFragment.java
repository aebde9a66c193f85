/*
 * Gives the training page's tabs a shared lifecycle. onCreateView fills fields marked @Restore
 * from the arguments and inflates getLayoutId() into mRootView. onActivityCreated then calls
 * afterCreate() and registers the fragment on the event bus, and onDestroyView unregisters it.
 * findView() searches mRootView, so it works only after onCreateView. Navigator collects a target
 * class and optional extras, and go() starts that screen.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the training page's tabs: the layout of getLayoutId(), its fields marked @Restore from the
 * arguments, afterCreate() once the views exist, the bus events of its methods marked @ReceiveEvents
 * while its views live, and nav() to open a screen with arguments.
 */
public abstract class BaseEleEtcTrainFragment extends Fragment {
    /**
     * Root of the inflated layout: set in onCreateView and searched by findView().
     */
    private View mRootView;

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            RestoreUtil.loadState(getArguments(), this);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
        // Registration comes after afterCreate, so events that arrive later find the subclass's
        // views already set. The matching removal is in onDestroyView.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroyView();
    }

    protected View findView(int id) {
        return mRootView.findViewById(id);
    }

    protected Navigator nav() {
        // getContext() is null once the fragment is detached, and go() then does nothing.
        return new Navigator(getContext());
    }

    /** Opens a screen: nav().to(Screen.class).with(arguments).go(). */
    public static class Navigator {
        private final Context mContext;
        private Class<?> mTarget;
        private Bundle mArguments;

        Navigator(Context context) {
            mContext = context;
        }

        public Navigator to(Class<?> target) {
            mTarget = target;
            return this;
        }

        public Navigator with(Bundle arguments) {
            mArguments = arguments;
            return this;
        }

        public void go() {
            // With no context or no target there is nothing to start, so the call is dropped
            // without error.
            if (mContext == null || mTarget == null) {
                return;
            }
            Intent intent = new Intent(mContext, mTarget);
            if (mArguments != null) {
                intent.putExtras(mArguments);
            }
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            if (!(mContext instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }
}
