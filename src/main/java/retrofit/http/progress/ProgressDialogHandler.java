/*
 * Shows and hides one CustomProgressDialog in response to Handler messages. Any thread can post
 * SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG, and the dialog work runs on this handler's
 * looper. A SHOW builds a dialog only when none exists. A DISMISS drops the reference, so the next
 * SHOW creates a fresh dialog. When the dialog is cancelable, a user cancel is forwarded to the
 * ProgressCancelListener.
 */
package retrofit.http.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 显示ProgressDialog
 */

public class ProgressDialogHandler extends Handler {

	public static final int SHOW_PROGRESS_DIALOG = 1;
	public static final int DISMISS_PROGRESS_DIALOG = 2;


	private CustomProgressDialog pd;
	private boolean isClose = false;
	private Context context;
	private boolean cancelable;
	private ProgressCancelListener mProgressCancelListener;


	public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable){
		// The no-argument Handler constructor binds to the calling thread's Looper, so the dialog
		// is handled on whichever thread builds this object.
		super();
		this.context = context;				
		this.mProgressCancelListener = mProgressCancelListener;
		this.cancelable = cancelable;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void initProgressDialog(boolean show){
		if(pd == null){
			pd = new CustomProgressDialog(context, R.style.brametra_progress_dialog, show);
			pd.setCancelable(cancelable);
			if(cancelable){
				// The cancel listener is attached only when cancelable is true, so
				// mProgressCancelListener is called only in that case.
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						mProgressCancelListener.onCancelProgress();
					}
				});
			}
			
			if(!pd.isShowing()){
				pd.show();
				isClose=false;
			}
		}
	}

	private void dismissProgressDialog(){
		if (pd != null) {
			pd.dismiss();
			isClose=false;
			pd = null;
		}
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case SHOW_PROGRESS_DIALOG:
			Object p0=msg.obj;
			// msg.obj must hold a Boolean; a null or any other type fails in the cast before the
			// dialog is touched.
			initProgressDialog((boolean)p0);
			break;
		case DISMISS_PROGRESS_DIALOG:
			if(!isClose){
				dismissProgressDialog();
			}
            break;
		}
	}

}
