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
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

/**
 * Implements OnClickListener.Listener so that the five mCallback listeners, each built with this
 * binding and an id from 1 to 5, report their clicks to _internalCallbackOnClick.
 */
public class NducFragmentLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Describes the includes for 13 binding slots: slot 0, the root, holds the agreement and
     * third-login layouts, which land at binding indices 9 and 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag: line_top maps to index 11 and
     * line_bottom to index 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the included agreement layout; its variable is set from
     * vm.getAgreementModule() and its own bindings run at the end of each executeBindings pass.
     */
    @Nullable
    public final NducModuleAgreementBinding agreement;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final ClearEditText etAccount;
    @NonNull
    public final PasswordEditText etPassword;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final View lineTop;
    @NonNull
    public final EditText orgCodeView;
    /**
     * Child binding for the included third-login layout; it receives vm.getThirdLoginModel() and
     * is executed after this binding's own views are updated.
     */
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvGuestLogin;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvSubtitle;
    /**
     * Click listener with id 2, attached to btnComplete; id 1 goes to orgCodeView, 3 to
     * tvOtherLogin, 4 to tvGuestLogin and 5 to tvForgetPwd.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Read without the lock by executeBindings, the click dispatcher and the inverse listeners;
     * while it is null, clicks and typed text are dropped and bound values fall back to 0, false
     * or null.
     */
    @Nullable
    private LoginFragmentViewModel mVm;
    /**
     * Passed as the text-change inverse listener of etAccount during a full invalidation, so each
     * edit is copied into the view model.
     */
    private InverseBindingListener etAccountandroidTextAttrChanged;
    private InverseBindingListener etPasswordandroidTextAttrChanged;
    /**
     * Bits 0 to 15 match the local field ids in onFieldChange, 65536 marks a new view model and
     * 131072 a full invalidation; after construction every read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * The ConstraintLayout at binding index 0; its tag is cleared like those of the other bound
     * views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"nduc_module_agreement", "nduc_include_third_login"}, new int[]{9, 10}, new int[]{R.layout.nduc_module_agreement, R.layout.nduc_include_third_login});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 11);
        sViewsWithIds.put(R.id.line_bottom, 12);
    }

    /**
     * The 16 passed to super is the number of local field ids that onFieldChange dispatches, ids 0
     * to 15.
     */
    public NducFragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 16);
        this.etAccountandroidTextAttrChanged = new InverseBindingListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onChange() {
                // Copies the current text of etAccount into vm.getVpAccount().getTextString(); if
                // the view model, its account params or that field is null, the typed value is not
                // stored anywhere.
                String textString = TextViewBindingAdapter.getTextString(NducFragmentLoginBinding.this.etAccount);
                LoginFragmentViewModel vm = NducFragmentLoginBinding.this.mVm;
                boolean vmNull = vm != null;
                if (vmNull) {
                    CommonViewParams commonViewParams = vm.getVpAccount();
                    boolean vpAccountNull = commonViewParams != null;
                    if (vpAccountNull) {
                        ObservableField<String> ofs = commonViewParams.getTextString();
                        boolean textStringNull = ofs != null;
                        if (textStringNull) {
                            ofs.set(textString);
                        }
                    }
                }
            }
        };
        this.etPasswordandroidTextAttrChanged = new InverseBindingListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onChange() {
                // Same path as the account listener, but targets vm.getVpPassword(), so password
                // edits reach the password params' text field.
                String textString = TextViewBindingAdapter.getTextString(NducFragmentLoginBinding.this.etPassword);
                LoginFragmentViewModel vm = NducFragmentLoginBinding.this.mVm;
                boolean vmNull = vm != null;
                if (vmNull) {
                    CommonViewParams commonViewParams = vm.getVpPassword();
                    boolean vpPasswordNull = commonViewParams != null;
                    if (vpPasswordNull) {
                        ObservableField<String> ofs = commonViewParams.getTextString();
                        boolean textStringNull = ofs != null;
                        if (textStringNull) {
                            ofs.set(textString);
                        }
                    }
                }
            }
        };
        // All bits are set while the views are mapped; invalidateAll at the end of the constructor
        // overwrites this with the single full-refresh bit.
        this.mDirtyFlags = -1L;
        // Collects 13 entries: tagged views and the two included bindings land at their fixed
        // indices, and the two lines at 11 and 12 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.agreement = (NducModuleAgreementBinding) bindings[9];
        this.btnComplete = (Button) bindings[5];
        // The tag is cleared once the view has been found, which happens for every tagged view
        // below except the included bindings and the two id-mapped lines.
        this.btnComplete.setTag(null);
        this.etAccount = (ClearEditText) bindings[3];
        this.etAccount.setTag(null);
        this.etPassword = (PasswordEditText) bindings[4];
        this.etPassword.setTag(null);
        this.lineBottom = (View) bindings[12];
        this.lineTop = (View) bindings[11];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orgCodeView = (EditText) bindings[2];
        this.orgCodeView.setTag(null);
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[10];
        this.tvForgetPwd = (TextView) bindings[8];
        this.tvForgetPwd.setTag(null);
        this.tvGuestLogin = (TextView) bindings[7];
        this.tvGuestLogin.setTag(null);
        this.tvOtherLogin = (TextView) bindings[6];
        this.tvOtherLogin.setTag(null);
        this.tvSubtitle = (TextView) bindings[1];
        this.tvSubtitle.setTag(null);
        // Tags the root view with this binding so that the binding can later be looked up from its
        // view.
        setRootTag(root);
        // Each callback carries its numeric id back to _internalCallbackOnClick, which uses the id
        // alone to pick the view model method.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        // Queues the first pass; until executeBindings runs, none of the view model's values are
        // on the views.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072L;
        }
        this.agreement.invalidateAll();
        this.thirdLogin.invalidateAll();
        // The included bindings are invalidated first, so a single rebind covers them when
        // executeBindingsOn runs them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bindingsPending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return bindingsPending;
            }
        }
        bindingsPending = this.agreement.hasPendingBindings() || this.thirdLogin.hasPendingBindings();
        return bindingsPending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((LoginFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * There is no equality check: passing the same view model again still marks bit 65536,
     * re-reads every vm-derived value and hands the text watchers and listeners to the views
     * again.
     */
    public void setVm(@Nullable LoginFragmentViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        // Notifies observers of this binding that variable 47 changed, before the rebind is
        // queued.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public LoginFragmentViewModel getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = onChangeVmVpOrgSelectorTextString((ObservableField) object, fieldId);
                break;
            case 1:
                result = onChangeVmVpAccountTextString((ObservableField) object, fieldId);
                break;
            case 2:
                result = onChangeVmVpLoginEnabled((ObservableBoolean) object, fieldId);
                break;
            case 3:
                result = onChangeVmVpSubtitleText((ObservableInt) object, fieldId);
                break;
            case 4:
                result = onChangeVmVpOrgSelectorEnabled((ObservableBoolean) object, fieldId);
                break;
            case 5:
                result = onChangeVmVpGuestLoginVisibility((ObservableInt) object, fieldId);
                break;
            case 6:
                result = onChangeVmVpPasswordTextString((ObservableField) object, fieldId);
                break;
            case 7:
                result = onChangeVmVpPasswordRequestFocus((ObservableBoolean) object, fieldId);
                break;
            case 8:
                result = onChangeAgreement((NducModuleAgreementBinding) object, fieldId);
                break;
            case 9:
                result = onChangeVmVpOtherLoginModeVisibility((ObservableInt) object, fieldId);
                break;
            case 10:
                result = onChangeVmVpAccountHint((ObservableInt) object, fieldId);
                break;
            case 11:
                result = onChangeVmVpForgetPasswordVisibility((ObservableInt) object, fieldId);
                break;
            case 12:
                result = onChangeThirdLogin((NducIncludeThirdLoginBinding) object, fieldId);
                break;
            case 13:
                result = onChangeVmVpPasswordVisibility((ObservableInt) object, fieldId);
                break;
            case 14:
                result = onChangeVmVpAccountVisibility((ObservableInt) object, fieldId);
                break;
            case 15:
                result = onChangeVmVpOrgSelectorVisibility((ObservableInt) object, fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Each onChange helper marks its bit only when fieldId is 0, which is the id an observable
     * reports when its whole value changed; any other id returns false and leaves the flags
     * untouched. Bit 1 selects the org code text.
     */
    private boolean onChangeVmVpOrgSelectorTextString(ObservableField<String> vmVpOrgSelectorTextString, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 2 selects the account text, which rewrites etAccount from the view model.
     */
    private boolean onChangeVmVpAccountTextString(ObservableField<String> vmVpAccountTextString, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 4 selects the enabled state of btnComplete.
     */
    private boolean onChangeVmVpLoginEnabled(ObservableBoolean vmVpLoginEnabled, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 8 selects the subtitle string resource id shown in tvSubtitle.
     */
    private boolean onChangeVmVpSubtitleText(ObservableInt vmVpSubtitleText, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 16 selects whether orgCodeView is enabled, and with it the end drawable of that view.
     */
    private boolean onChangeVmVpOrgSelectorEnabled(ObservableBoolean vmVpOrgSelectorEnabled, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 32 selects the visibility of tvGuestLogin.
     */
    private boolean onChangeVmVpGuestLoginVisibility(ObservableInt vmVpGuestLoginVisibility, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 64 selects the password text in etPassword.
     */
    private boolean onChangeVmVpPasswordTextString(ObservableField<String> vmVpPasswordTextString, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 128 selects the focus request that is passed to DataBindingHelper for etPassword.
     */
    private boolean onChangeVmVpPasswordRequestFocus(ObservableBoolean vmVpPasswordRequestFocus, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 256 is for the agreement child binding; no mask in executeBindings tests it on its own,
     * because the child is executed on every pass anyway.
     */
    private boolean onChangeAgreement(NducModuleAgreementBinding agreement, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 512 selects the visibility of tvOtherLogin.
     */
    private boolean onChangeVmVpOtherLoginModeVisibility(ObservableInt vmVpOtherLoginModeVisibility, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 1024 selects the hint resource id of etAccount.
     */
    private boolean onChangeVmVpAccountHint(ObservableInt vmVpAccountHint, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 2048 selects the visibility of tvForgetPwd.
     */
    private boolean onChangeVmVpForgetPasswordVisibility(ObservableInt vmVpForgetPasswordVisibility, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 4096 is for the third-login child binding and, like the agreement bit, only leads to a
     * rebind in which that child is executed.
     */
    private boolean onChangeThirdLogin(NducIncludeThirdLoginBinding thirdLogin, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 8192 selects the visibility of etPassword.
     */
    private boolean onChangeVmVpPasswordVisibility(ObservableInt vmVpPasswordVisibility, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 16384 selects the visibility of etAccount.
     */
    private boolean onChangeVmVpAccountVisibility(ObservableInt vmVpAccountVisibility, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Bit 32768 selects the visibility of orgCodeView.
     */
    private boolean onChangeVmVpOrgSelectorVisibility(ObservableInt vmVpOrgSelectorVisibility, int fieldId) {
        boolean refreshRequired = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
                return refreshRequired;
            }
        }
        refreshRequired = false;
        return refreshRequired;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being updated sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults are what the views receive when any link in the chain from vm to params
        // to observable is null: 0, false or null.
        AMLogin vmAgreementModule = null;
        LoginFragmentViewModel vm = this.mVm;
        ObservableField<String> vmVpOrgSelectorTextString = null;
        CommonViewParams vpGuestLogin = null;
        View.OnFocusChangeListener vmOnAccountInputFocusChangeListener = null;
        int vpAccountHintGet = 0;
        TextWatcherAdapter vmAccountInputTextWatcher = null;
        int vpSubtitleTextGet = 0;
        int vmVpOtherLoginModeVisibilityGet = 0;
        ObservableField<String> vmVpAccountTextString = null;
        CommonViewParams vmVpOtherLoginMode = null;
        int vpGuestLoginVisibilityGet = 0;
        Drawable orgCodeViewDrawableEnd = null;
        boolean vmVpLoginEnabledGet = false;
        CommonViewParams vpPassword = null;
        TextWatcherAdapter vmPasswordInputTextWatcher = null;
        String passwordTextStringGet = null;
        CommonViewParams vpSubtitle = null;
        ObservableBoolean loginEnabled = null;
        ObservableInt text = null;
        ObservableBoolean orgSelectorEnabled = null;
        ObservableInt vpGuestLoginVisibility = null;
        String vmVpOrgSelectorTextStringGet = null;
        CommonViewParams vmVpOrgSelector = null;
        ObservableField<String> passwordTextString = null;
        int passwordVisibilityGet = 0;
        CommonViewParams vpLogin = null;
        CommonViewParams vmVpAccount = null;
        TextWatcherAdapter vmOrgSelectorTextWatcher = null;
        ObservableBoolean passwordRequestFocus = null;
        ObservableInt otherLoginModeVisibility = null;
        ObservableInt vpAccountHint = null;
        int vmVpOrgSelectorVisibilityGet = 0;
        int vmVpAccountVisibilityGet = 0;
        ObservableInt vmVpForgetPasswordVisibility = null;
        ObservableInt passwordVisibility = null;
        boolean passwordRequestFocusGet = false;
        boolean orgSelectorEnabledGet = false;
        ObservableInt vpAccountVisibility = null;
        ThirdLoginModel thirdLoginModel = null;
        ObservableInt vmVpOrgSelectorVisibility = null;
        String vmVpAccountTextStringGet = null;
        int vmVpForgetPasswordVisibilityGet = 0;
        CommonViewParams vpForgetPassword = null;
        // 257791 is every bit from 0 to 17 except 256 and 4096, so a change that only touches a
        // child binding skips all view model reads.
        if ((257791L & dirtyFlags) != 0) {
            // Listeners, text watchers and child models come from plain getters, not observables,
            // so they are fetched again only for a new view model or a full invalidation.
            if ((dirtyFlags & 196608L) != 0 && vm != null) {
                vmAgreementModule = vm.getAgreementModule();
                vmOnAccountInputFocusChangeListener = vm.getOnAccountInputFocusChangeListener();
                vmAccountInputTextWatcher = vm.getAccountInputTextWatcher();
                vmPasswordInputTextWatcher = vm.getPasswordInputTextWatcher();
                vmOrgSelectorTextWatcher = vm.getOrgSelectorTextWatcher();
                thirdLoginModel = vm.getThirdLoginModel();
            }
            // Mask 196640 is bit 32 plus 196608; each block below follows the same pattern of one
            // field bit plus the vm and full-refresh bits.
            if ((dirtyFlags & 196640L) != 0) {
                if (vm != null) {
                    vpGuestLogin = vm.getVpGuestLogin();
                }
                if (vpGuestLogin != null) {
                    vpGuestLoginVisibility = vpGuestLogin.getVisibility();
                }
                // Points local field 5 at the current observable, or drops the registration when
                // it is null, so a later change to that observable comes back as onFieldChange
                // with id 5.
                updateRegistration(5, vpGuestLoginVisibility);
                if (vpGuestLoginVisibility != null) {
                    vpGuestLoginVisibilityGet = vpGuestLoginVisibility.get();
                }
            }
            if ((dirtyFlags & 197120L) != 0) {
                if (vm != null) {
                    vmVpOtherLoginMode = vm.getVpOtherLoginMode();
                }
                if (vmVpOtherLoginMode != null) {
                    otherLoginModeVisibility = vmVpOtherLoginMode.getVisibility();
                }
                updateRegistration(9, otherLoginModeVisibility);
                if (otherLoginModeVisibility != null) {
                    vmVpOtherLoginModeVisibilityGet = otherLoginModeVisibility.get();
                }
            }
            // 204992 covers bits 64, 128 and 8192 plus 196608, so vpPassword is fetched once when
            // any of its three observables is dirty, and each inner block then checks its own bit.
            if ((dirtyFlags & 204992L) != 0) {
                if (vm != null) {
                    vpPassword = vm.getVpPassword();
                }
                if ((dirtyFlags & 196672L) != 0) {
                    if (vpPassword != null) {
                        passwordTextString = vpPassword.getTextString();
                    }
                    updateRegistration(6, passwordTextString);
                    if (passwordTextString != null) {
                        passwordTextStringGet = passwordTextString.get();
                    }
                }
                if ((dirtyFlags & 196736L) != 0) {
                    if (vpPassword != null) {
                        passwordRequestFocus = vpPassword.getRequestFocus();
                    }
                    updateRegistration(7, passwordRequestFocus);
                    if (passwordRequestFocus != null) {
                        passwordRequestFocusGet = passwordRequestFocus.get();
                    }
                }
                if ((dirtyFlags & 204800L) != 0) {
                    if (vpPassword != null) {
                        passwordVisibility = vpPassword.getVisibility();
                    }
                    updateRegistration(13, passwordVisibility);
                    if (passwordVisibility != null) {
                        passwordVisibilityGet = passwordVisibility.get();
                    }
                }
            }
            if ((dirtyFlags & 196616L) != 0) {
                if (vm != null) {
                    vpSubtitle = vm.getVpSubtitle();
                }
                if (vpSubtitle != null) {
                    text = vpSubtitle.getText();
                }
                updateRegistration(3, text);
                if (text != null) {
                    vpSubtitleTextGet = text.get();
                }
            }
            // 229393 covers bits 1, 16 and 32768 plus 196608, the three org selector observables
            // sharing one vmVpOrgSelector lookup.
            if ((dirtyFlags & 229393L) != 0) {
                if (vm != null) {
                    vmVpOrgSelector = vm.getVpOrgSelector();
                }
                if ((dirtyFlags & 196609L) != 0) {
                    if (vmVpOrgSelector != null) {
                        vmVpOrgSelectorTextString = vmVpOrgSelector.getTextString();
                    }
                    updateRegistration(0, vmVpOrgSelectorTextString);
                    if (vmVpOrgSelectorTextString != null) {
                        vmVpOrgSelectorTextStringGet = vmVpOrgSelectorTextString.get();
                    }
                }
                if ((dirtyFlags & 196624L) != 0) {
                    if (vmVpOrgSelector != null) {
                        orgSelectorEnabled = vmVpOrgSelector.getEnabled();
                    }
                    updateRegistration(4, orgSelectorEnabled);
                    if (orgSelectorEnabled != null) {
                        orgSelectorEnabledGet = orgSelectorEnabled.get();
                    }
                    if ((dirtyFlags & 196624L) != 0) {
                        if (orgSelectorEnabledGet) {
                            dirtyFlags |= 524288L;
                        } else {
                            dirtyFlags |= 262144L;
                        }
                    }
                    // an enabled org selector shows an arrow, otherwise a transparent placeholder
                    if (orgSelectorEnabledGet) {
                        orgCodeViewDrawableEnd = getDrawableFromResource(this.orgCodeView, R.drawable.general_arrow_right_icon);
                    } else {
                        orgCodeViewDrawableEnd = getDrawableFromResource(this.orgCodeView, R.drawable.skin_nduc_transparent);
                    }
                }
                if ((dirtyFlags & 229376L) != 0) {
                    if (vmVpOrgSelector != null) {
                        vmVpOrgSelectorVisibility = vmVpOrgSelector.getVisibility();
                    }
                    updateRegistration(15, vmVpOrgSelectorVisibility);
                    if (vmVpOrgSelectorVisibility != null) {
                        vmVpOrgSelectorVisibilityGet = vmVpOrgSelectorVisibility.get();
                    }
                }
            }
            if ((dirtyFlags & 196612L) != 0) {
                if (vm != null) {
                    vpLogin = vm.getVpLogin();
                }
                if (vpLogin != null) {
                    loginEnabled = vpLogin.getEnabled();
                }
                updateRegistration(2, loginEnabled);
                if (loginEnabled != null) {
                    vmVpLoginEnabledGet = loginEnabled.get();
                }
            }
            // 214018 covers bits 2, 1024 and 16384 plus 196608, the text, hint and visibility of
            // the account params.
            if ((dirtyFlags & 214018L) != 0) {
                if (vm != null) {
                    vmVpAccount = vm.getVpAccount();
                }
                if ((dirtyFlags & 196610L) != 0) {
                    if (vmVpAccount != null) {
                        vmVpAccountTextString = vmVpAccount.getTextString();
                    }
                    updateRegistration(1, vmVpAccountTextString);
                    if (vmVpAccountTextString != null) {
                        vmVpAccountTextStringGet = vmVpAccountTextString.get();
                    }
                }
                if ((dirtyFlags & 197632L) != 0) {
                    if (vmVpAccount != null) {
                        vpAccountHint = vmVpAccount.getHint();
                    }
                    updateRegistration(10, vpAccountHint);
                    if (vpAccountHint != null) {
                        vpAccountHintGet = vpAccountHint.get();
                    }
                }
                if ((dirtyFlags & 212992L) != 0) {
                    if (vmVpAccount != null) {
                        vpAccountVisibility = vmVpAccount.getVisibility();
                    }
                    updateRegistration(14, vpAccountVisibility);
                    if (vpAccountVisibility != null) {
                        vmVpAccountVisibilityGet = vpAccountVisibility.get();
                    }
                }
            }
            if ((dirtyFlags & 198656L) != 0) {
                if (vm != null) {
                    vpForgetPassword = vm.getVpForgetPassword();
                }
                if (vpForgetPassword != null) {
                    vmVpForgetPasswordVisibility = vpForgetPassword.getVisibility();
                }
                updateRegistration(11, vmVpForgetPasswordVisibility);
                if (vmVpForgetPasswordVisibility != null) {
                    vmVpForgetPasswordVisibilityGet = vmVpForgetPasswordVisibility.get();
                }
            }
        }
        // Values that are not observable are handed on only here; the agreement and third-login
        // children get their models before executeBindingsOn runs them at the end of this pass.
        if ((dirtyFlags & 196608L) != 0) {
            this.agreement.setAm(vmAgreementModule);
            // The account field gets both the view model's focus-change listener and its text
            // watcher through DataBindingHelper.addTextWatcher overloads; the password and org
            // code fields get text watchers only.
            DataBindingHelper.addTextWatcher(this.etAccount, vmOnAccountInputFocusChangeListener);
            DataBindingHelper.addTextWatcher(this.etAccount, vmAccountInputTextWatcher);
            DataBindingHelper.addTextWatcher(this.etPassword, vmPasswordInputTextWatcher);
            DataBindingHelper.addTextWatcher(this.orgCodeView, vmOrgSelectorTextWatcher);
            this.thirdLogin.setThirdLoginModel(thirdLoginModel);
        }
        if ((dirtyFlags & 196612L) != 0) {
            // Example: the login ObservableBoolean flips, onFieldChange with id 2 sets bit 4, and
            // the next pass sees dirtyFlags of 4; only this block and its read block match, so
            // only btnComplete is updated and field 2 is registered again.
            this.btnComplete.setEnabled(vmVpLoginEnabledGet);
        }
        // listeners are only attached on a full invalidation
        if ((dirtyFlags & 131072L) != 0) {
            this.btnComplete.setOnClickListener(this.mCallback2);
            // The three nulls leave the before, on and after text callbacks unset; only the
            // inverse listener is passed, so every edit of the field is copied into the view
            // model.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, this.etAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.etPasswordandroidTextAttrChanged);
            this.orgCodeView.setOnClickListener(this.mCallback1);
            this.tvForgetPwd.setOnClickListener(this.mCallback5);
            this.tvGuestLogin.setOnClickListener(this.mCallback4);
            this.tvOtherLogin.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 197632L) != 0) {
            // The int from the observable is used as a string resource id by
            // TextView.setHint(int).
            this.etAccount.setHint(vpAccountHintGet);
        }
        if ((dirtyFlags & 196610L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the value that the inverse listener writes back does not start a loop.
            TextViewBindingAdapter.setText(this.etAccount, vmVpAccountTextStringGet);
        }
        if ((dirtyFlags & 212992L) != 0) {
            this.etAccount.setVisibility(vmVpAccountVisibilityGet);
        }
        if ((dirtyFlags & 196672L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, passwordTextStringGet);
        }
        if ((dirtyFlags & 204800L) != 0) {
            this.etPassword.setVisibility(passwordVisibilityGet);
        }
        if ((dirtyFlags & 196736L) != 0) {
            // The boolean is handed to DataBindingHelper, which decides what a focus request does
            // to etPassword.
            DataBindingHelper.requestFocus(this.etPassword, passwordRequestFocusGet);
        }
        if ((dirtyFlags & 196624L) != 0) {
            // The end drawable chosen in the read phase is applied together with the enabled
            // state, both driven by the same bit 16.
            TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, orgCodeViewDrawableEnd);
            this.orgCodeView.setEnabled(orgSelectorEnabledGet);
        }
        if ((dirtyFlags & 196609L) != 0) {
            TextViewBindingAdapter.setText(this.orgCodeView, vmVpOrgSelectorTextStringGet);
        }
        if ((dirtyFlags & 229376L) != 0) {
            this.orgCodeView.setVisibility(vmVpOrgSelectorVisibilityGet);
        }
        if ((dirtyFlags & 198656L) != 0) {
            this.tvForgetPwd.setVisibility(vmVpForgetPasswordVisibilityGet);
        }
        if ((dirtyFlags & 196640L) != 0) {
            this.tvGuestLogin.setVisibility(vpGuestLoginVisibilityGet);
        }
        if ((dirtyFlags & 197120L) != 0) {
            this.tvOtherLogin.setVisibility(vmVpOtherLoginModeVisibilityGet);
        }
        if ((dirtyFlags & 196616L) != 0) {
            // The int is a string resource id for TextView.setText(int).
            this.tvSubtitle.setText(vpSubtitleTextGet);
        }
        // The children run after their variables were set above, so they bind the models chosen in
        // this same pass.
        executeBindingsOn(this.agreement);
        executeBindingsOn(this.thirdLogin);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                LoginFragmentViewModel vm = this.mVm;
                boolean vmNotNull = vm != null;
                if (vmNotNull) {
                    vm.chooseOrg();
                    return;
                }
                return;
            case 2:
                LoginFragmentViewModel vm2 = this.mVm;
                boolean vmNotNull2 = vm2 != null;
                if (vmNotNull2) {
                    vm2.onComplete();
                    return;
                }
                return;
            case 3:
                LoginFragmentViewModel vm3 = this.mVm;
                boolean vmNotNull3 = vm3 != null;
                if (vmNotNull3) {
                    vm3.onSwitchOtherLogin();
                    return;
                }
                return;
            case 4:
                LoginFragmentViewModel vm4 = this.mVm;
                boolean vmNotNull4 = vm4 != null;
                if (vmNotNull4) {
                    vm4.onGuestLogin();
                    return;
                }
                return;
            case 5:
                LoginFragmentViewModel vm5 = this.mVm;
                boolean vmNotNull5 = vm5 != null;
                if (vmNotNull5) {
                    vm5.onForgetPassword();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentLoginBinding>inflate(inflater, R.layout.nduc_fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then bound directly through
        // bind, which checks its tag.
        View bind = inflater.inflate(R.layout.nduc_fragment_login, null, false);
        return bind(bind, bindingComponent);
    }

    @NonNull
    public static NducFragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/nduc_fragment_login_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new NducFragmentLoginBinding(bindingComponent, view);
    }
}
