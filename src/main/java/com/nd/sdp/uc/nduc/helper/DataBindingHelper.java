/*
 * Static binding adapters that layout XML attributes call to push values into views: Glide and
 * avatar image loading, RecyclerView wiring, listeners, focus, constraint bias, agreement text and
 * setters on custom input views. The methods share no state and each acts only on the view passed
 * in, so they can run in any order.
 */
package com.nd.sdp.uc.nduc.helper;

import android.databinding.BindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * DataBinding工具类，提供BindingAdapter的方法
 *
 */
public class DataBindingHelper {

    public DataBindingHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A null or empty url leaves the ImageView untouched, so no placeholder is shown until a real
     * url arrives.
     */
    @BindingAdapter("identifyCodeUrl")
    public static void loadImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Both the disk and memory caches are skipped, so every bind fetches the image again
            // instead of reusing an older copy for the same url.
            Glide.with(imageView.getContext()).load(url)
                 .placeholder(R.drawable.general_loading_nd_circle)
                 .error(R.drawable.general_top_icon_refresh)
                 .diskCacheStrategy(DiskCacheStrategy.NONE)
                 .skipMemoryCache(true)
                 .into(imageView);
        }
    }

    @BindingAdapter("addTextWatcher")
    public static void addTextWatcher(EditText view, TextWatcherAdapter adapter) {
        // addTextChangedListener appends rather than replaces, so each rebind with a watcher adds
        // one more listener to the EditText.
        view.addTextChangedListener(adapter);
    }

    @BindingAdapter("constraintVerticalBias")
    public static void constraintVerticalBias(View view, float percent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only views whose parent gave them ConstraintLayout params are changed; any other parent
        // silently ignores the bias, e.g. 0.3 places the view 30% down the free vertical space.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).verticalBias = percent;
            // Setting the params back is what makes the view lay out again with the new bias.
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("adapter")
    public static void addAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setAdapter(adapter);
    }

    @BindingAdapter("layoutManager")
    public static void addLayoutManager(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }

    @BindingAdapter("itemDecoration")
    public static void addItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decor) {
        // Decorations accumulate, so binding the same decoration twice applies it twice.
        view.addItemDecoration(decor);
    }

    @BindingAdapter("setEmailSuffixList")
    public static void addEmailSuffixList(MobileOrEmailAutoCompleteTextView view, String es) {
        view.setEmailSuffixList(es);
    }

    @BindingAdapter("addFocusChangeListener")
    public static void addTextWatcher(View view, View.OnFocusChangeListener listener) {
        // A null listener keeps whatever focus listener the view already has instead of clearing
        // it.
        if (listener != null) {
            view.setOnFocusChangeListener(listener);
        }
    }

    @BindingAdapter("requestFocus")
    public static void requestFocus(View view, boolean requestFocus) {
        // False does nothing; it never clears existing focus.
        if (requestFocus) {
            view.requestFocus();
        }
    }

    @BindingAdapter({"uid","accountType"})
    public static void loadAvatar(ImageView imageView, long uId,String accountType){
        int defaultResId = R.drawable.skin_nduc_user_avatar_login;
        // The configured logo replaces the default placeholder only when the property is non-empty
        // and resolves to a drawable id above zero; otherwise the built-in avatar stays.
        String logoPath = UcComponentUtils.getLoginPageConfig().getProperty("logo", "");
        if (!TextUtils.isEmpty(logoPath)) {
            int drawableId = ProtocolUtils.getDrawableId(imageView.getContext(), logoPath);
            if (drawableId > 0) {
                defaultResId = drawableId;
            }
        }

        if (uId > 0) {
            UrlFactory factory;
            // Only the exact value "person" picks the account URL factory; null or any other type
            // falls back to the user factory, and calling equals on the literal avoids a null
            // check.
            if ("person".equals(accountType)) {
                factory = new AccountAvatarUrlFactory();
            } else {
                factory = new UserAvatarUrlFactory();
            }
            // The cache is invalidated on each load so a changed avatar for the same uid shows up;
            // the chosen default drawable appears until it arrives.
            NDAvatarLoader.with(imageView.getContext())
                    .placeHolder(imageView.getContext().getResources().getDrawable(defaultResId))
                    .urlFactory(factory)
                    .forceSize(640)
                    .invalidateCache()
                    .uid(uId)
                    .into(imageView);

        } else {
            // A uid of zero or below skips the network load and shows the default image directly.
            imageView.setImageResource(defaultResId);
        }
    }

    /**
     * This adapter takes the uid alone and always uses the user factory with its own fixed
     * placeholder.
     */
    @BindingAdapter("uid")
    public static void loadOrgAvatar(ImageView imageView, long uId){
        if (uId > 0) {
            UrlFactory urlFactory = new UserAvatarUrlFactory();
            NDAvatarLoader.with(imageView.getContext())
                    .placeHolder(imageView.getContext().getResources().getDrawable( R.drawable.skin_nduc_user_icon))
                    .urlFactory(urlFactory)
                    .forceSize(640)
                    .invalidateCache()
                    .uid(uId)
                    .into(imageView);

        } else {
            imageView.setImageResource(R.drawable.skin_nduc_user_icon);
        }
    }

    @BindingAdapter("builder")
    public static void setAgreementText(TextView textView, SpannableStringBuilder builder) {
        textView.setText(builder);
        // LinkMovementMethod is needed for clickable spans in the builder to respond to taps, and
        // the transparent highlight hides the pressed-link background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(AppContextUtils.getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * This and the next adapter pass the bound value unchanged to the custom view's own method.
     */
    @BindingAdapter("setMarginRight")
    public static void setMarginRight(ClearEditText clearEditText, int dip) {
        clearEditText.marginRight(dip);
    }

    @BindingAdapter("setActionId")
    public static void setActionId(PasswordEditText passwordEditText, int actionId) {
        passwordEditText.setActionId(actionId);
    }


}
