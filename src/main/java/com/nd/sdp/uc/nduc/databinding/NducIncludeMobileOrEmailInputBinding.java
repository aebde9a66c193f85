/*
 * Binds the mobile-or-e-mail input block to a MobileOrEmailInputModel. It covers an org selector,
 * a mobile region code and an auto-complete input whose visibility, text and hint come from the
 * model. For each of the three text views an inverse listener copies displayed text back into the
 * matching textString. The org selector and region code also forward clicks to the model. Field
 * changes and setModel mark bits in mDirtyFlags under the object lock, and executeBindings
 * consumes them, applying every field whenever any bit is set. Listener wiring happens only when
 * the model itself changes or invalidateAll is called.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Binding for nduc_include_mobile_or_email_input: the org selector, the mobile region code and the mobile or e-mail input.
 */
public class NducIncludeMobileOrEmailInputBinding extends ViewDataBinding {

    /**
     * No nested binding layouts here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the three views with ids; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_org_selector, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_region_code, 2);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.et_input, 3);
    }

    @NonNull
    public final android.widget.TextView tvOrgSelector;
    @NonNull
    public final android.widget.TextView tvRegionCode;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView etInput;
    /**
     * The root view, whose layout tag is cleared after mapping.
     */
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Null until setModel; the listeners and executeBindings all read it at the moment they run.
     */
    @Nullable
    private com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel mModel;
    private android.databinding.InverseBindingListener tvOrgSelectorTextAttrChanged;
    private android.databinding.InverseBindingListener tvRegionCodeTextAttrChanged;
    private android.databinding.InverseBindingListener etInputTextAttrChanged;
    /**
     * All bits set at first; invalidateAll in the constructor narrows this to the variable bit.
     */
    private long mDirtyFlags = -1L;

    public NducIncludeMobileOrEmailInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observable slots, 0 to 6: two for the org selector, two for the region code and
        // three for the input.
        super(bindingComponent, root, 7);
        // Four entries: the root plus three views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvOrgSelector = (android.widget.TextView) bindings[1];
        this.tvRegionCode = (android.widget.TextView) bindings[2];
        this.etInput = (com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView) bindings[3];
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Copies tvOrgSelector's text into the org selector's textString, so text set on the view
        // also reaches the model.
        this.tvOrgSelectorTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getVpOrgSelector().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducIncludeMobileOrEmailInputBinding.this.tvOrgSelector);
                // Reads mModel once so that the check and the write see the same model.
                com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vm = mModel;
                if (vm != null && vm.getVpOrgSelector() != null) {
                    vm.getVpOrgSelector().getTextString().set(textString);
                }
            }
        };
        // The same copy for the region code view.
        this.tvRegionCodeTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getVpMobileRegionCode().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducIncludeMobileOrEmailInputBinding.this.tvRegionCode);
                com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vm = mModel;
                if (vm != null && vm.getVpMobileRegionCode() != null) {
                    vm.getVpMobileRegionCode().getTextString().set(textString);
                }
            }
        };
        // The same copy for the main input field.
        this.etInputTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getVpInput().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducIncludeMobileOrEmailInputBinding.this.etInput);
                com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vm = mModel;
                if (vm != null && vm.getVpInput() != null) {
                    vm.getVpInput().getTextString().set(textString);
                }
            }
        };
        setRootTag(root);
        // Sets the variable bit so that the first pass after setModel attaches the listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) is just above the seven field bits and marks a change of the model
                // object.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model's variable id is taken; other ids return false.
        if (28 == variableId) {
            setModel((com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs in the model bit while keeping any pending field bits.
            mDirtyFlags |= 0x80L;
        }
        // Announces the model change under the same id that setVariable checks.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the bit of the changed slot; for example, a change of the input hint in
                    // slot 6 sets 0x40.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made during the pass triggers
            // a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vm = mModel;
        // Without a model the views are left as they are; setModel marks them dirty again.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            // Each pass re-registers all seven fields, so the observed objects follow whatever the
            // model currently returns.
            updateRegistration(0, vm.getVpOrgSelector().getVisibility());
            this.tvOrgSelector.setVisibility(vm.getVpOrgSelector().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(1, vm.getVpOrgSelector().getTextString());
            // The adapter's setText writes only when the text differs, so it does not loop with
            // the inverse listener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgSelector, vm.getVpOrgSelector().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(2, vm.getVpMobileRegionCode().getVisibility());
            this.tvRegionCode.setVisibility(vm.getVpMobileRegionCode().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(3, vm.getVpMobileRegionCode().getTextString());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegionCode, vm.getVpMobileRegionCode().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(4, vm.getVpInput().getVisibility());
            this.etInput.setVisibility(vm.getVpInput().getVisibility().get());
        }
        if (vm != null) {
            updateRegistration(5, vm.getVpInput().getTextString());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, vm.getVpInput().getTextString().get());
        }
        if (vm != null) {
            updateRegistration(6, vm.getVpInput().getHint());
            // A hint resource id of 0 means no hint, so the current hint is kept.
            if (vm.getVpInput().getHint().get() != 0) {
                this.etInput.setHint(vm.getVpInput().getHint().get());
            }
        }
        // Only a new model or invalidateAll re-attaches watchers and click handlers.
        if ((dirtyFlags & 0x80L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOrgSelector, null, null, null, tvOrgSelectorTextAttrChanged);
            // The click handler captures this pass's vm, so it calls the model that was current
            // when the handler was attached.
            this.tvOrgSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.chooseOrg();
                }
            });
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvRegionCode, null, null, null, tvRegionCodeTextAttrChanged);
            this.tvRegionCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.chooseMobileRegion();
                }
            });
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, etInputTextAttrChanged);
            // Adds the model's own watcher after the inverse-binding watcher on the same field.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, vm.getInputTextWatcher());
            // The same helper also attaches the model's focus-change listener to the input.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, vm.getInputFocusChangeListener());
        }
    }

    @NonNull
    public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding that the constructor builds.
        return (NducIncludeMobileOrEmailInputBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_include_mobile_or_email_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root, still carrying its tag, is accepted; any other view throws.
        if (!"layout/nduc_include_mobile_or_email_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeMobileOrEmailInputBinding(bindingComponent, view);
    }
}
