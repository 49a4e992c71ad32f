/*
 * Drives callback timers from one Runnable that reposts itself every 10 ms on a Handler created on
 * the Activity's UI thread. addEventListener stores a TimerEvent under an incrementing short id in
 * a shared ConcurrentHashMap and starts the loop if stopped; each tick fires every unpaused event
 * whose due time has passed, then reschedules or drops it by mode. The static stop flag only keeps
 * the next tick from being posted.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class TimerManager implements Runnable {
	public final static byte TIMER_MODE_ONCE		= 1;
	public final static byte TIMER_MODE_LOOP		= 2;
	public final static byte TIMER_MODE_COUNT_DOWN	= 3;
	
	private static Handler _h;
	private static TimerManager _tm;
	private static Activity _context;
	private static boolean stop = true;

	/**
	 * millis holds the absolute due time in epoch milliseconds; step holds the interval used to
	 * compute the next one.
	 */
	private static class TimerEvent {
		public short id;
		public ITimerCallback target;
		public Object param;
		public long millis;
		public int step;
		private int _count;
		private byte _mode;
		public boolean paused;
		
		public TimerEvent(short timerEventId,
				ITimerCallback obj,
				long millis,
				int timer_step,
				byte timer_mode,
				int count,
				Object param){
			this.id = timerEventId;
			this.target = obj;
			this._mode = timer_mode;
			this.param = param;
			this.millis = millis;
			this.step = timer_step;
			this._count = count;
			this.paused = false;
		}
		
		/**
		 * In count-down mode a count of 3 fires with 3, 2 and 1 and is dropped after the third; a
		 * count of 0 or less fires once. Modes other than LOOP and COUNT_DOWN act like ONCE.
		 */
		public boolean update(){
			boolean ok = false;
			target.onTimesUp(id, param, _count);
			
			switch (_mode) {
			case TimerManager.TIMER_MODE_ONCE:
				break;
			case TimerManager.TIMER_MODE_LOOP:
				ok = true;
				break;
			case TimerManager.TIMER_MODE_COUNT_DOWN:
				--_count;
				ok = _count > 0;
				break;
			}
			return ok;
		}
	}
	
	private static ConcurrentHashMap<Short, TimerEvent> events = new ConcurrentHashMap<Short, TimerEvent>();

	/**
	 * 初始化计时模块，在启动时调用
	 * @param context Activity对象
	 */
	public static void Init(Activity context){
		_context = context;
		start();
	}
	
	/**
	 * 返回当前计时模块是否运行
	 */
	public static boolean isRunning(){
		return !stop;
	}
	
	/**
	 * 启动计时模块，如果提前已经暂停过，则直接恢复运行
	 */
	public static void start(){
		// With no events the loop is not started; addEventListener calls start again after storing
		// one.
		if(events.isEmpty()){
			Log.w("TimerManager", "there exists none timer event, resume is aborting");
			stop = true;
			return;
		}
		
		stop = false;
		if(null == _h){
			if(null == _context){
				new Runnable(){
					public void run() {
						_h = new Handler();
						_tm = new TimerManager();
						_h.postDelayed(_tm, 10);
					}
				};
			} else {
				_context.runOnUiThread(new Runnable(){
					public void run() {
						_h = new Handler();
						_tm = new TimerManager();
						_h.postDelayed(_tm, 10);
					}
				});
			}
		} else {
			_h.postDelayed(_tm, 10);
		}
	}
	
	/**
	 * Ids start at 1; as a short the counter wraps to negative after 32767, and
	 * removeEventListener skips negative ids.
	 */
	private static short timer_count = 0;
	/**
	 * 添加定时事件，每10毫秒回调检查一次
	 * @param obj 回调对象
	 * @param millis 时间，单位：毫秒
	 * @param mode 模式：TIMER_MODE_ONCE：单次触发定时器，TIMER_MODE_LOOP：循环运行定时器，TIMER_MODE_COUNT_DOWN：倒数计时定时器
	 * @param count 若是TIMER_MODE_COUNT_DOWN模式，则可以设置倒数次数，若是其他模式可以忽略
	 * @param params
	 * @return 定时器的唯一ID值，如果需要中途停止定时器可以使用
	 */
	public static short addEventListener(ITimerCallback obj, int millis, byte mode, int count, Object params){
		++timer_count;
		events.put(timer_count, new TimerEvent(timer_count, obj,
				System.currentTimeMillis() + millis,
				millis, mode, count, params));
		if(stop) start();
		return timer_count;
	}
	
	/**
	 * 停止定时器，会删除对应的定时事件
	 * @param timerEventIds 定时事件的ID值
	 */
	public static void removeEventListener(short... timerEventIds){
		for(short i=0; i<timerEventIds.length; ++i){
			if(timerEventIds[i] >= 0) events.remove(timerEventIds[i]);
		}
		
		if(events.isEmpty()){
			Log.i("TimerManager", "there exists no timer event any more, timer is stopping now");
			stop();
		}
	}
	
	public static void clear(){
		events.clear();
		stop();
	}
	
	/**
	 * 停止定时器，删除对应的定时事件
	 * @param timerId
	 */
	public static void stop(int timerId){
		events.remove((short)timerId);
	}
	
	/**
	 * 暂停定时器
	 * @param timerId 定时事件的ID值 
	 */
	public static void pause(int timerId){
		TimerEvent te = events.get((short)timerId);
		if(null != te){
			te.paused = true;
		}
	}
	
	/**
	 * 恢复定时器
	 * @param timerId 定时事件的ID值
	 */
	public static void resume(int timerId){
		TimerEvent te = events.get((short)timerId);
		if(null != te){
			te.paused = false;
		}
	}
	
	/**
	 * 修改定时事件的属性
	 * @param timerEventId 定时事件的ID值
	 * @param target 回调对象
	 * @param millis 毫秒
	 */
	public static void update(int timerEventId, ITimerCallback target, int millis){
		TimerEvent te = events.get((short)timerEventId);
		if(null != te){
			if(target != null) te.target = target;
			// A millis of 0 keeps the current schedule; any other value restarts the wait from
			// now.
			if(millis != 0) {
				te.millis = System.currentTimeMillis() + millis;
				te.step = millis;
			}
		}
	}
	
	/**
	 * 暂停所有定时事件
	 */
	public static void pause(){
		// Events keep their due times, so any that fall due while paused fire on the first tick
		// after start.
		stop = true;
	}
	
	/**
	 * 停止和结束所有定时事件，相当于pause()
	 */
	public static void stop(){
		stop = true;
	}

	@Override
	public void run() {
		Iterator<TimerEvent> itr = events.values().iterator();
		long now = System.currentTimeMillis();
		while(itr.hasNext()){
			TimerEvent te = itr.next();
			if(te.paused) continue;
			// Rescheduling from the tick time carries lateness over: a 100 ms timer checked at 105
			// ms next comes due at 205 ms.
			if(te.millis <= now){
				if(!te.update()){
					itr.remove();
					events.values().remove(te);
				} else {
					te.millis = te.step + now;
				}
			}
		}
		if(!stop){
			_h.postDelayed(this, 10);
		}
	}
}
