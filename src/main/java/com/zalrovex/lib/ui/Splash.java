package com.zalrovex.lib.ui;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.Component;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

public class Splash extends Form {
	public Splash(Component parent) {
		super(parent);
	}
	
	@Override
	public void _enter() {
		super._enter();
		
		// The timer is registered only when Huale.has(Huale.STATE_SHOW_MAIN) holds. A null class name
		// makes UIManager parse the main form as a plain Form.
		if (Huale.has(Huale.STATE_SHOW_MAIN)) {
			TimerManager.addEventListener(new ITimerCallback() {
				@Override
				public void onTimesUp(short timerid, Object param, int countdown) {
					UIManager.openForm(null, HualeConfig.CONF_MAIN_FORM_NAME);
				}
				
			}, 5000, (byte)1, 0, null);
		}
	}
}
