package com.zalrovex.lib.base;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.ui.UIManager;

/**
 * Handles the engine's click codes 1..11 (Constant.CODE_*) itself; every other code goes to processClick.
 * Parameters: 1 form name; 2 class name, form name; 3 form name; 6 class name (empty for a plain
 * form), form name.
 */
public abstract class HualeScript extends Script {
	/** The form the exit code opens. */
	public static String exit_form = "exit";

	@Override
	void click(Component form, Component c, byte evtid, String[] param) {
		this.f = form;
		this.c = c;
		switch (evtid) {
			case 1: // OPENFORM
				UIManager.openForm(null, param[0]);
				break;
			case 2: // OPENCUSTOMFORM
				UIManager.openForm(param[0], param[1]);
				break;
			case 3: // CLOSEFORM
				UIManager.closeForm(param[0]);
				break;
			case 4: // PAUSE
				Huale.pauseGame();
				break;
			case 5: // EXIT
				UIManager.openForm(null, exit_form);
				break;
			case 6: // LOADFORM
				UIManager.loading(param[0].length() == 0 ? null : param[0], param[1], false);
				break;
			case 7: // CLOSETHISFORM
				UIManager.closeForm(form.name);
				break;
			case 8: // QUIT
				HualeActivity.huale.quit();
				break;
			case 9: // TOGGLE_AUDIO
				toggleAudio();
				break;
			case 10: // MORE_GAME
				moreGame();
				break;
			case 11: // VOTE
				vote();
				break;
			default:
				processClick(evtid, param);
				break;
		}
	}
}
