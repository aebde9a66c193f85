package android.databinding.generated.callback;

/**
 * A click listener of a binding: hands the click on to the binding with the id of the view's
 * listener expression.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg);
    }
}
