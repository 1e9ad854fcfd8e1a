/*
 * Runs Runnables either on a lazily created shared thread pool or on the main thread through a
 * Handler on the main Looper. runInBackground goes through getService, so the pool is built on
 * first use.
 */
package com.dravenex.kindle.mylabor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Threader {
	private static ExecutorService service;
	private static final int KEEP_ALIVE_SECONDS = 30;
	private static final int CPU_COUNT = Runtime.getRuntime()
			.availableProcessors();
	/**
	 * With 8 CPUs the core size is 4 and the maximum is 17. With 1 CPU the core size is 2 and the
	 * maximum is 3.
	 */
	private static final int CORE_POOL_SIZE = Math.max(2,
			Math.min(CPU_COUNT - 1, 4));
	private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

	private static Looper looper = Looper.getMainLooper();
	private static Handler handler = new Handler(looper);

	private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		private final AtomicInteger atomicInteger = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			// Threads are numbered from 1 in creation order, for example "Threader #1".
			return new Thread(r, "Threader #"
					+ atomicInteger.getAndIncrement());
		}
	};

	@SuppressLint("NewApi")
	public static ExecutorService getService() {
		if (service == null) {
			// ThreadPoolExecutor adds threads beyond the core size only after the 128-slot queue
			// is full. Once the maximum thread count and the queue are both full, execute rejects
			// the task with RejectedExecutionException.
			service = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
					TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(128),
					THREAD_FACTORY);
		}
		return service;
	}

	/**
	 * The delay is in milliseconds and is measured from this call.
	 */
	public static void runOnMain(Runnable r, long delay) {
		handler.postDelayed(r, delay);
	}

	public static void runInBackground(Runnable r) {
		getService().execute(r);
	}
	public static void runOnMain(Runnable r) {
		handler.post(r);
	}
}
