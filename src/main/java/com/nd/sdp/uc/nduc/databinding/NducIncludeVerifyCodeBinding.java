/*
 * Binds the SMS verification-code block to a SendVerificationCodeModel: the code input, the send
 * button and the countdown text. The text field is two-way: executeBindings writes the model's
 * text into the field, and etCodeTextAttrChanged writes typed text back into the model. The
 * countdown text and the visibility of the whole block follow observables that are registered on
 * each pass. The watchers and the click handler are attached only when the model itself is set or
 * the binding is invalidated.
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
 * Binding for nduc_include_verify_code: the SMS code input and its send button with the time left.
 */
public class NducIncludeVerifyCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.et_code, 1);
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.btn_get_code, 2);
        // The code input goes to slot 1, the send button to slot 2 and the countdown text to slot
        // 3; slot 0 is the root.
        sViewsWithIds.put(com.nd.app.preschool.training.R.id.tv_left_time, 3);
    }

    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.Button btnGetCode;
    @NonNull
    public final android.widget.TextView tvLeftTime;
    @NonNull
    private final android.view.View mboundView0;
    @Nullable
    private com.nd.sdp.uc.nduc.model.SendVerificationCodeModel mModel;
    /**
     * Created once in the constructor and handed to the text watcher on each model assignment.
     */
    private android.databinding.InverseBindingListener etCodeTextAttrChanged;
    /**
     * Bits 0 to 2 mark the text, countdown and visibility observables (their updateRegistration
     * slots), and bit 3 (0x8) marks the model variable.
     */
    private long mDirtyFlags = -1L;

    public NducIncludeVerifyCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, for ids 0, 1 and 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etCode = (android.widget.EditText) bindings[1];
        this.btnGetCode = (android.widget.Button) bindings[2];
        this.tvLeftTime = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.etCodeTextAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse binding of getVpCodeInput().textString: what is typed goes back into the view model.
                String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(NducIncludeVerifyCodeBinding.this.etCode);
                com.nd.sdp.uc.nduc.model.SendVerificationCodeModel vm = mModel;
                // Reads mModel at the time the text changes, so after a model swap the typed text
                // goes to the new model; the null checks drop the text when there is no model or
                // no input holder.
                if (vm != null && vm.getVpCodeInput() != null) {
                    vm.getVpCodeInput().getTextString().set(textString);
                }
            }
        };
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the model bit alone, which forces the watchers and click
                // handler to be attached again on the next pass.
                mDirtyFlags = 0x8L;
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
        // This id matches the one that setModel passes to notifyPropertyChanged; other ids are
        // rejected with false.
        if (28 == variableId) {
            setModel((com.nd.sdp.uc.nduc.model.SendVerificationCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.model.SendVerificationCodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting the model bit makes the next executeBindings attach the listeners to the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.model.SendVerificationCodeModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the variable rebinds the views that show it.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a change in the countdown observable (slot 1) sets 0x2, so the
                    // next pass refreshes the text, the countdown and the visibility, but not the
                    // listeners.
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
            // Taking and clearing the flags under the lock lets changes made while binding
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.model.SendVerificationCodeModel vm = mModel;
        // Without a model nothing is bound, and the listeners from an earlier model stay on the
        // views.
        if (vm == null || dirtyFlags == 0) {
            return;
        }
        if (vm != null) {
            updateRegistration(0, vm.getVpCodeInput().getTextString());
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so the
            // text sent back by the inverse listener does not loop back into the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vm.getVpCodeInput().getTextString().get());
        }
        {
            updateRegistration(1, vm.getLeftTime());
            long left = vm.getLeftTime().get();
            // A non-negative count shows as seconds, for example 30 becomes "30s" and 0 becomes
            // "0s"; a negative count clears the text.
            this.tvLeftTime.setText(left >= 0 ? left + "s" : "");
        }
        if (vm != null) {
            updateRegistration(2, vm.getVisibility());
            this.mboundView0.setVisibility(vm.getVisibility().get());
        }
        // The inverse-binding watcher and the model's own watcher are attached only on a model
        // assignment, so field changes alone never add watchers.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeTextAttrChanged);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etCode, vm.getCodeInputTextWatcher());
            this.btnGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls sendSmsCode on the model captured when the click handler was created,
                    // which is the model current at the last model assignment.
                    vm.sendSmsCode();
                }
            });
        }
    }

    @NonNull
    public static NducIncludeVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducIncludeVerifyCodeBinding)DataBindingUtil.inflate(inflater, com.nd.app.preschool.training.R.layout.nduc_include_verify_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted; anything else throws before any
        // view is cast.
        if (!"layout/nduc_include_verify_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeVerifyCodeBinding(bindingComponent, view);
    }
}
