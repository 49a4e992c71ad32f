/*
 * Overrides two ScriptLib actions so that each opens a web page whose URL template gets the
 * current language, but only when its Huale.has check returns true.
 */
package com.meltalix.Bubble.script;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.tool.LangManager;
import com.zalrovex.lib.tool.Tools;

public class AppScript extends ScriptLib {

	@Override
	public void vote() {
		if (Huale.has(4))
			Tools.loadUrl(
					String.format(HualeConfig.URL_VOTE, LangManager.lang()));
	}

	@Override
	public void moreGame() {
		if (Huale.has(8))
			Tools.loadUrl(String.format(HualeConfig.URL_MORE_GAME,
					LangManager.lang()));
	}

}
