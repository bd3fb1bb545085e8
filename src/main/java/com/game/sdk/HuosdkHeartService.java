/*
 * Sends a heartbeat request about once a minute from a background service. The first start creates
 * a dedicated handler thread and posts one looping task that runs while the running flag is set.
 * onDestroy clears the flag, removes the pending task and quits the looper. The loop sees the
 * cleared flag only after its current sleep ends. Each request is skipped while SdkState is not
 * ready.
 */
package com.game.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.game.sdk.state.SdkState;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.domain.NoticeResultBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.ApiUrls;
import com.game.sdk.util.JsonUtil;
import com.kymjs.rxvolley.RxVolley;

/**
 * 
 * 此服务作为心跳
 */
public class HuosdkHeartService extends Service {
	/**
	 * Volatile because the main thread writes this flag and the heartbeat thread reads it in its
	 * loop.
	 */
	private volatile boolean running = false;
	private Handler heartbeatHandler;

	public HuosdkHeartService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		// A later start of the running service keeps its one loop.
		if (running) {
			return;
		}
		running = true;
		// 创建一个HandlerThread并启动它
		HandlerThread ht = new HandlerThread("MyHandlerThread");
		ht.start();
		// 基于handlerThread的Looper创建一个Handler
		heartbeatHandler = new Handler(ht.getLooper());
		heartbeatHandler.post(heartbeatTask);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		running = false;
		// This only drops a task that has not started yet; a loop that is already running exits
		// through the cleared flag.
		heartbeatHandler.removeCallbacks(heartbeatTask);
		// The thread ends once the loop has stopped.
		heartbeatHandler.getLooper().quitSafely();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	Runnable heartbeatTask = new Runnable() {
		public void run() {
			while (running) {
				sendHeartbeat();
				try {
					// 1 × 60 × 1000 = 60,000 ms. The sleep blocks the handler thread, so nothing
					// else posted to it runs meanwhile.
					Thread.sleep(1 * 60 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private void sendHeartbeat() {
		BaseRequestBean bean = new BaseRequestBean();
		// The body is the JSON of a fresh BaseRequestBean, and the callback gets the auth key from
		// the same build.
		HttpParamsBuild httpParamsBuild = new HttpParamsBuild(JsonUtil.getGson().toJson(bean));
		HttpCallbackDecode<NoticeResultBean> heartbeatCallback = new HttpCallbackDecode<NoticeResultBean>(this,
				httpParamsBuild.getAuthkey()) {
			@Override
			public void onDataSuccess(NoticeResultBean data) {
				handleNotice(data);
			}

			@Override
			public void onFailure(String errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
			}

			public void handleNotice(NoticeResultBean data) {
			}
		};
		heartbeatCallback.setShowTs(false);
		heartbeatCallback.setLoadingCancel(false);
		// The service has no screen, so the loading display is turned off.
		heartbeatCallback.setShowLoading(false);
		try {
			// When the SDK is not ready, this round is skipped and the loop tries again after the
			// next sleep.
			if (!SdkState.isReady()) {
				return;
			}
			RxVolley.post(ApiUrls.getHeartbeatUrl(), httpParamsBuild.getHttpParams(), heartbeatCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
