/*
 * RxJava subscriber base that routes every onError to onSunError. A SocketTimeoutException is
 * replaced by a CommonException with a network-timeout message; any other error, including null,
 * passes through unchanged.
 */
package retrofit.http.util;

import com.nd.sdp.imapp.fix.Hack;

import java.net.SocketTimeoutException;

import retrofit.http.exception.CommonException;

import rx.Subscriber;

/**
 * 只处理错误
 */
public abstract class BrameTraSubscriber <T> extends Subscriber<T> implements BrameTraObserver{ 

	public BrameTraSubscriber() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onError(Throwable e) {
		if(e!=null&&(e instanceof SocketTimeoutException))
		{
			onSunError(new CommonException("网络请求超时"));
		}else {
			onSunError(e);
		}	
	}
}
