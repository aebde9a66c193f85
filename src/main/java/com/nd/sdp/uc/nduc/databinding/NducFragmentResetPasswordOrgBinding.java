/*
 * Connects the organization reset-password screen's seven views to a NdUcResetPasswordOrgViewModel
 * and keeps them in step with it. Changes on nine observable fields of the model's view-parameter
 * objects each set one bit in mDirtyFlags. Replacing the model or invalidating everything sets a
 * wider bit. executeBindings later takes the accumulated bits and re-reads and re-applies only the
 * affected values. Text typed into etInput flows back into the model, and the three clickable
 * views forward clicks by numeric id to the model's chooseOrgAccountType, chooseOrg and complete
 * actions.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel;

/**
 * Implements OnClickListener.Listener so that one _internalCallbackOnClick method serves all three
 * click callbacks, told apart by the id each callback was built with.
 */
public class NducFragmentResetPasswordOrgBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both lists are set to null in the static block, so mapBindings gets no included layouts and
     * no id-only views; every field below is found through the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * The view fields are assigned once in the constructor from the mapBindings result and stay
     * fixed for the life of the binding.
     */
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final ClearEditText etInput;
    @NonNull
    public final EditText orgAccountTypeView;
    @NonNull
    public final EditText orgCodeView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView8;
    /**
     * Read afresh on every click, inverse text change and rebind, so swapping the model through
     * setVm takes effect without re-creating listeners.
     */
    @Nullable
    private NdUcResetPasswordOrgViewModel mVm;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor; they hold only an id and this binding, so they do not depend
     * on which model is set.
     */
    @Nullable
    private final View.OnClickListener mCallbackChooseOrg;
    @Nullable
    private final View.OnClickListener mCallbackComplete;
    @Nullable
    private final View.OnClickListener mCallbackOrgAccountType;
    // writes the typed text back into vm.orgAccountVp.textString
    private InverseBindingListener etInputTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onChange() {
            // The text is read before any null checks, and it is dropped silently if the model,
            // orgAccountVp or its textString is null.
            String etInputGetText = TextViewBindingAdapter.getTextString(etInput);
            NdUcResetPasswordOrgViewModel vm = mVm;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                CommonViewParams vmOrgAccountVp = vm.getOrgAccountVp();
                boolean vmOrgAccountVpJavaLangObjectNull = (vmOrgAccountVp) != (null);
                if (vmOrgAccountVpJavaLangObjectNull) {
                    ObservableField<String> vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                    boolean vmOrgAccountVpTextStringJavaLangObjectNull = (vmOrgAccountVpTextString) != (null);
                    if (vmOrgAccountVpTextStringJavaLangObjectNull) {
                        // Setting the field fires its change, which marks bit 0x8 and rebinds
                        // etInput's text; TextViewBindingAdapter.setText leaves the view alone
                        // when the text is equal, so this echo does not loop.
                        vmOrgAccountVpTextString.set(etInputGetText);
                    }
                }
            }
        }
    };
    /**
     * One bit per pending change: 0x1 to 0x100 are the nine observable slots (ids 0 to 8), 0x200
     * is a new model and 0x400 is a full refresh. The initial -1 is replaced by 0x400 in the
     * constructor through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public NducFragmentResetPasswordOrgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed here is the number of observable slots, matching localFieldId 0 to 8 in
        // onFieldChange and the ids given to updateRegistration.
        super(bindingComponent, root, 9);
        // Indices into bindings follow the layout tags: 0 root, 1 progress bar, 2 subtitle text, 3
        // account type, 4 organization code, 5 account input, 6 complete button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, NducFragmentResetPasswordOrgBinding.includes, NducFragmentResetPasswordOrgBinding.viewsWithIds);
        this.btnComplete = (Button) bindings[6];
        // Tags used to locate the views are cleared so they do not stay on the views once the
        // fields are assigned.
        this.btnComplete.setTag(null);
        this.etInput = (ClearEditText) bindings[5];
        this.etInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orgAccountTypeView = (EditText) bindings[3];
        this.orgAccountTypeView.setTag(null);
        this.orgCodeView = (EditText) bindings[4];
        this.orgCodeView.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.textView8 = (TextView) bindings[2];
        this.textView8.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallbackChooseOrg = new OnClickListener(this, 2);
        // The ids here are the ones switched on in _internalCallbackOnClick: 1 for the account
        // type view, 2 for the organization code view, 3 for the complete button.
        mCallbackComplete = new OnClickListener(this, 3);
        mCallbackOrgAccountType = new OnClickListener(this, 1);
        // Marks a full refresh so the first executeBindings also attaches the click listeners and
        // the inverse text watcher, which only happens under bit 0x400.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced; 0x400 alone still passes
            // every mask in executeBindings because each mask includes it.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again whenever a
            // model change or field change sets a bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the variable id 47 is known here; any other id leaves the binding unchanged and
        // returns false.
        if (47 == variableId) {
            setVm((NdUcResetPasswordOrgViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not unregister the old model's observables itself; the 0x200 bit makes executeBindings
     * re-read every path, and updateRegistration then moves each slot to the new model's field, or
     * clears it when the model is null.
     */
    public void setVm(@Nullable NdUcResetPasswordOrgViewModel Vm) {
        mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public NdUcResetPasswordOrgViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so the casts
        // match the type registered in that slot; an unknown slot returns false and no rebind is
        // asked for.
        switch (localFieldId) {
            case 0:
                return onChangeVmChooseOrgVpVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeVmOrgAccountTypeVpTextString((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVmChooseOrgVpEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVmOrgAccountVpTextString((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeVmOrgAccountVpHint((ObservableInt) object, fieldId);
            case 5:
                return onChangeVmCompleteButtonVpEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeVmSubtitleVpText((ObservableInt) object, fieldId);
            case 7:
                return onChangeVmChooseOrgVpTextString((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeVmOrgAccountTypeVpVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmChooseOrgVpVisibility(ObservableInt VmChooseOrgVpVisibility, int fieldId) {
        // fieldId 0 is what the observable types report when their whole value changes; returning
        // true asks for a rebind, and other ids are ignored. The eight handlers below follow the
        // same pattern with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmOrgAccountTypeVpTextString(ObservableField<String> VmOrgAccountTypeVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmChooseOrgVpEnabled(ObservableBoolean VmChooseOrgVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmOrgAccountVpTextString(ObservableField<String> VmOrgAccountVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmOrgAccountVpHint(ObservableInt VmOrgAccountVpHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCompleteButtonVpEnabled(ObservableBoolean VmCompleteButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSubtitleVpText(ObservableInt VmSubtitleVpText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmChooseOrgVpTextString(ObservableField<String> VmChooseOrgVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmOrgAccountTypeVpVisibility(ObservableInt VmOrgAccountTypeVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the batch of pending updates: reads only the model paths whose bits are set,
     * re-registers their observables, then applies the values to the views. When a path is null
     * the defaults declared below are applied, for example visibility 0, which is View.VISIBLE,
     * null text, disabled buttons and progress 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and is handled by a later pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonViewParams vmChooseOrgVp = null;
        TextWatcherAdapter vmAccountTextWatcher = null;
        ObservableInt vmChooseOrgVpVisibility = null;
        NdUcResetPasswordOrgViewModel vm = mVm;
        boolean vmChooseOrgVpEnabledGet = false;
        ObservableField<String> vmOrgAccountTypeVpTextString = null;
        TextWatcherAdapter vmChooseOrgTextWatcher = null;
        ObservableBoolean vmChooseOrgVpEnabled = null;
        CommonViewParams vmCompleteButtonVp = null;
        int vmChooseOrgVpVisibilityGet = 0;
        CommonViewParams vmSubtitleVp = null;
        ObservableField<String> vmOrgAccountVpTextString = null;
        int vmOrgAccountTypeVpVisibilityGet = 0;
        String vmOrgAccountVpTextStringGet = null;
        int vmMaxProgress = 0;
        String vmChooseOrgVpTextStringGet = null;
        ObservableInt vmOrgAccountVpHint = null;
        int vmSubtitleVpTextGet = 0;
        String vmOrgAccountTypeVpTextStringGet = null;
        int vmOrgAccountVpHintGet = 0;
        boolean vmCompleteButtonVpEnabledGet = false;
        CommonViewParams vmOrgAccountTypeVp = null;
        // vm.chooseOrgVp.enabled.get() ? general_arrow_right_icon : skin_nduc_transparent
        Drawable vmChooseOrgVpEnabledVmChooseOrgVpEnabledGetAndroidDrawableGeneralArrowRightIconAndroidDrawableSkinNducTransparent = null;
        ObservableBoolean vmCompleteButtonVpEnabled = null;
        CommonViewParams vmOrgAccountVp = null;
        ObservableInt vmSubtitleVpText = null;
        int vmProgress = 0;
        ObservableField<String> vmChooseOrgVpTextString = null;
        ObservableInt vmOrgAccountTypeVpVisibility = null;

        // 0x7ff covers all eleven defined bits; 0x800 and 0x1000 are set only inside this method.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x685 is the union of the chooseOrgVp bits (0x1 visibility, 0x4 enabled, 0x80 text)
            // with 0x200 and 0x400, so chooseOrgVp is read only when one of its values has to be
            // applied.
            if ((dirtyFlags & 0x685L) != 0) {
                if (vm != null) {
                    // read vm.chooseOrgVp
                    vmChooseOrgVp = vm.getChooseOrgVp();
                }

                if ((dirtyFlags & 0x601L) != 0) {
                    if (vmChooseOrgVp != null) {
                        // read vm.chooseOrgVp.visibility
                        vmChooseOrgVpVisibility = vmChooseOrgVp.getVisibility();
                    }
                    // Runs even when the observable is null, so a slot that pointed at an old
                    // model's field is released; listening then continues on the newly read field,
                    // if any.
                    updateRegistration(0, vmChooseOrgVpVisibility);
                    if (vmChooseOrgVpVisibility != null) {
                        vmChooseOrgVpVisibilityGet = vmChooseOrgVpVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    if (vmChooseOrgVp != null) {
                        // read vm.chooseOrgVp.enabled
                        vmChooseOrgVpEnabled = vmChooseOrgVp.getEnabled();
                    }
                    updateRegistration(2, vmChooseOrgVpEnabled);
                    if (vmChooseOrgVpEnabled != null) {
                        vmChooseOrgVpEnabledGet = vmChooseOrgVpEnabled.get();
                    }
                    if ((dirtyFlags & 0x604L) != 0) {
                        if (vmChooseOrgVpEnabledGet) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    // Example: when enabled flips to true, bit 0x4 is set; a pass with flags 0x4
                    // enters the 0x685 and 0x604 branches, picks general_arrow_right_icon, and
                    // only the end drawable of orgCodeView is updated below.
                    vmChooseOrgVpEnabledVmChooseOrgVpEnabledGetAndroidDrawableGeneralArrowRightIconAndroidDrawableSkinNducTransparent = ((vmChooseOrgVpEnabledGet) ? (getDrawableFromResource(orgCodeView, R.drawable.general_arrow_right_icon)) : (getDrawableFromResource(orgCodeView, R.drawable.skin_nduc_transparent)));
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    if (vmChooseOrgVp != null) {
                        // read vm.chooseOrgVp.textString
                        vmChooseOrgVpTextString = vmChooseOrgVp.getTextString();
                    }
                    updateRegistration(7, vmChooseOrgVpTextString);
                    if (vmChooseOrgVpTextString != null) {
                        vmChooseOrgVpTextStringGet = vmChooseOrgVpTextString.get();
                    }
                }
            }
            // These four values are plain getters with no observable slot, so later changes to
            // them on the same model show only after setVm or invalidateAll.
            if ((dirtyFlags & 0x600L) != 0 && vm != null) {
                vmAccountTextWatcher = vm.getAccountTextWatcher();
                vmChooseOrgTextWatcher = vm.getChooseOrgTextWatcher();
                vmMaxProgress = vm.getMaxProgress();
                vmProgress = vm.getProgress();
            }
            // Each of the blocks below reads one model path under a mask made of its own field bit
            // plus 0x200 and 0x400, for example 0x620 for completeButtonVp.enabled.
            if ((dirtyFlags & 0x620L) != 0) {
                if (vm != null) {
                    // read vm.completeButtonVp
                    vmCompleteButtonVp = vm.getCompleteButtonVp();
                }
                if (vmCompleteButtonVp != null) {
                    vmCompleteButtonVpEnabled = vmCompleteButtonVp.getEnabled();
                }
                updateRegistration(5, vmCompleteButtonVpEnabled);
                if (vmCompleteButtonVpEnabled != null) {
                    vmCompleteButtonVpEnabledGet = vmCompleteButtonVpEnabled.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (vm != null) {
                    // read vm.subtitleVp
                    vmSubtitleVp = vm.getSubtitleVp();
                }
                if (vmSubtitleVp != null) {
                    vmSubtitleVpText = vmSubtitleVp.getText();
                }
                updateRegistration(6, vmSubtitleVpText);
                if (vmSubtitleVpText != null) {
                    vmSubtitleVpTextGet = vmSubtitleVpText.get();
                }
            }
            // 0x702 joins the text bit 0x2 and the visibility bit 0x100 of orgAccountTypeVp, so
            // the object is read once for either change.
            if ((dirtyFlags & 0x702L) != 0) {
                if (vm != null) {
                    // read vm.orgAccountTypeVp
                    vmOrgAccountTypeVp = vm.getOrgAccountTypeVp();
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    if (vmOrgAccountTypeVp != null) {
                        vmOrgAccountTypeVpTextString = vmOrgAccountTypeVp.getTextString();
                    }
                    updateRegistration(1, vmOrgAccountTypeVpTextString);
                    if (vmOrgAccountTypeVpTextString != null) {
                        vmOrgAccountTypeVpTextStringGet = vmOrgAccountTypeVpTextString.get();
                    }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    if (vmOrgAccountTypeVp != null) {
                        vmOrgAccountTypeVpVisibility = vmOrgAccountTypeVp.getVisibility();
                    }
                    updateRegistration(8, vmOrgAccountTypeVpVisibility);
                    if (vmOrgAccountTypeVpVisibility != null) {
                        vmOrgAccountTypeVpVisibilityGet = vmOrgAccountTypeVpVisibility.get();
                    }
                }
            }
            // 0x618 joins the text bit 0x8 and the hint bit 0x10 of orgAccountVp; each inner
            // branch re-registers only its own slot.
            if ((dirtyFlags & 0x618L) != 0) {
                if (vm != null) {
                    // read vm.orgAccountVp
                    vmOrgAccountVp = vm.getOrgAccountVp();
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (vmOrgAccountVp != null) {
                        vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                    }
                    updateRegistration(3, vmOrgAccountVpTextString);
                    if (vmOrgAccountVpTextString != null) {
                        vmOrgAccountVpTextStringGet = vmOrgAccountVpTextString.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    if (vmOrgAccountVp != null) {
                        vmOrgAccountVpHint = vmOrgAccountVp.getHint();
                    }
                    updateRegistration(4, vmOrgAccountVpHint);
                    if (vmOrgAccountVpHint != null) {
                        vmOrgAccountVpHintGet = vmOrgAccountVpHint.get();
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {
            this.btnComplete.setEnabled(vmCompleteButtonVpEnabledGet);
        }
        // Attached only on a full refresh because they do not depend on the model. The inverse
        // watcher writes typed text back through etInputTextAttrChanged.
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnComplete.setOnClickListener(mCallbackComplete);
            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etInputTextAttrChanged);
            this.orgAccountTypeView.setOnClickListener(mCallbackOrgAccountType);
            this.orgCodeView.setOnClickListener(mCallbackChooseOrg);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The hint comes from an ObservableInt and goes through the int overload of setHint,
            // which takes a string resource id.
            this.etInput.setHint(vmOrgAccountVpHintGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.etInput, vmOrgAccountVpTextStringGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // orgAccountTypeView and orgCodeView receive the same choose-organization watcher
            // object, while etInput gets the account watcher; all three are reapplied only when
            // the model changes or everything is refreshed.
            DataBindingHelper.addTextWatcher(this.etInput, vmAccountTextWatcher);
            DataBindingHelper.addTextWatcher(this.orgAccountTypeView, vmChooseOrgTextWatcher);
            DataBindingHelper.addTextWatcher(this.orgCodeView, vmChooseOrgTextWatcher);
            // The maximum is set before the progress because ProgressBar clamps progress to its
            // current maximum; with max 200 and progress 150, setting progress first against a
            // maximum of 100 would store 100.
            this.progressBar.setMax(vmMaxProgress);
            this.progressBar.setProgress(vmProgress);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Example: when orgAccountTypeVp.textString changes, only bit 0x2 is set and only this
            // text is reapplied; visibility under 0x700 stays as it was.
            TextViewBindingAdapter.setText(this.orgAccountTypeView, vmOrgAccountTypeVpTextStringGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.orgAccountTypeView.setVisibility(vmOrgAccountTypeVpVisibilityGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, vmChooseOrgVpEnabledVmChooseOrgVpEnabledGetAndroidDrawableGeneralArrowRightIconAndroidDrawableSkinNducTransparent);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.orgCodeView, vmChooseOrgVpTextStringGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.orgCodeView.setVisibility(vmChooseOrgVpVisibilityGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Like the hint, the subtitle is an int passed to the resource-id overload of setText.
            this.textView8.setText(vmSubtitleVpTextGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                NdUcResetPasswordOrgViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.chooseOrgAccountType();
                }
                break;
            }
            case 2: {
                NdUcResetPasswordOrgViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.chooseOrg();
                }
                break;
            }
            case 3: {
                NdUcResetPasswordOrgViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.complete();
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordOrgBinding) DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_reset_password_org, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_fragment_reset_password_org, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_fragment_reset_password_org_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentResetPasswordOrgBinding(bindingComponent, view);
    }
}
