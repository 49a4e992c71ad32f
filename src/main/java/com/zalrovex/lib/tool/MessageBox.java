/*
 * Wraps dialog, toast and progress requests as Messages sent to HualeActivity, each tagged with a
 * what code that the activity handles. newBox packs the title, message, flags and label pairs into
 * a Bundle, and show turns such a Bundle into an AlertDialog whose buttons report MB_ flag bytes
 * to the callback. getUIString takes button labels from the caller's pairs or falls back to
 * default string resources. newAlertDialog and showAlertDialog share the last custom dialog
 * created through a static field.
 */
package com.zalrovex.lib.tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.R;

/**
 * Requests are posted to HualeActivity as messages, so they can be made from any thread; show()
 * builds the dialog when the message is handled, with the callback the message carries.
 */
public class MessageBox
{
	/**
	 * Single-bit flags combined with |; for example, MB_OK | MB_ICON | MB_NO is 1 + 4 + 32 = 37,
	 * and the same bytes are passed back to callbacks to name the button pressed.
	 */
	public static final byte	MB_OK		= 1 << 0, MB_CANCEL = 1 << 1, MB_ICON = 1 << 2;
	public static final byte	MB_RETRY	= 1 << 3;
	public static final byte	MB_YES		= 1 << 4, MB_NO = 1 << 5;
	/**
	 * Bundle keys shared by newBox and show.
	 */
	public static final String	TITLE		= "t";
	public static final String	MSG			= "m";
	public static final String	FLAG		= "f";
	public static final String	ID			= "i";
	public static final String	MB			= "b";
	
	public static abstract interface IMessageBoxCallback
	{
		public abstract void onClick(byte opt);
	}
	
	/**
	 * Holds one pending callback, which the next newBox call takes; it must be set before that
	 * call.
	 */
	private static IMessageBoxCallback	pendingCallback;
	
	public static void setCallback(IMessageBoxCallback callback)
	{
		pendingCallback = callback;
	}
	
	/**
	 * strings holds pairs of a flag and a string resource id, e.g. MB_OK followed by a label id.
	 * MSG_MESSAGE_BOX routes to show().
	 */
	public static void newBox(String title, String msg, int flag, int id, int... strings)
	{
		Message m = new Message();
		m.what = HualeActivity.MSG_MESSAGE_BOX;
		Bundle b = new Bundle();
		b.putString(TITLE, title);
		b.putString(MSG, msg);
		b.putInt(FLAG, flag);
		b.putInt(ID, id);
		b.putIntArray(MB, strings);
		m.setData(b);
		// The callback travels with the message in obj, and clearing the pending slot right after
		// keeps it from attaching to a later box.
		m.obj = pendingCallback;
		pendingCallback = null;
		HualeActivity.huale.sendMessage(m);
	}
	
	public static void show(Bundle b, final IMessageBoxCallback callback)
	{
		String title = b.getString(TITLE);
		String msg = b.getString(MSG);
		int flag = b.getInt(FLAG);
		b.getInt(ID);
		int[] strings = b.getIntArray(MB);
		AlertDialog.Builder ad = new AlertDialog.Builder(
				HualeActivity.huale).setTitle(title).setMessage(msg)
				.setCancelable(false);
		// Each box reports its own buttons.
		final byte positive = (flag & MB_OK) != 0 ? MB_OK : MB_YES;
		final byte negative = (flag & MB_CANCEL) != 0 ? MB_CANCEL : MB_NO;
		// Example: the update prompt passes MB_OK | MB_ICON | MB_NO, so positive is MB_OK and
		// negative is MB_NO; the neutral button always reports MB_RETRY, and a null callback
		// ignores every click.
		DialogInterface.OnClickListener ol = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case DialogInterface.BUTTON_NEGATIVE:
						if (callback != null)
						{
							callback.onClick(negative);
						}
						break;
					case DialogInterface.BUTTON_NEUTRAL:
						if (callback != null)
						{
							callback.onClick(MB_RETRY);
						}
						break;
					case DialogInterface.BUTTON_POSITIVE:
						if (callback != null)
						{
							callback.onClick(positive);
						}
						break;
				}
			}
		};
		// OK wins over YES for the positive button, and CANCEL wins over NO for the negative one,
		// matching the bytes chosen above.
		if ((flag & MB_OK) != 0)
		{
			ad.setPositiveButton(getUIString(MB_OK, strings), ol);
		}
		else if ((flag & MB_YES) != 0)
		{
			ad.setPositiveButton(getUIString(MB_YES, strings), ol);
		}
		if ((flag & MB_CANCEL) != 0)
		{
			ad.setNegativeButton(getUIString(MB_CANCEL, strings), ol);
		}
		else if ((flag & MB_NO) != 0)
		{
			ad.setNegativeButton(getUIString(MB_NO, strings), ol);
		}
		if ((flag & MB_RETRY) != 0)
		{
			ad.setNeutralButton(getUIString(MB_RETRY, strings), ol);
		}
		if ((flag & MB_ICON) != 0)
		{
			ad.setIcon(R.drawable.ic_launcher);
		}
		// The dialog cannot be cancelled, so a box with no button flags cannot be closed by the
		// user.
		ad.create().show();
	}
	
	public static final void toast(String message, boolean longtime)
	{
		// arg1 carries the Toast duration constant and obj carries the text.
		Message msg = Message.obtain();
		msg.what = HualeActivity.MSG_SHOW_TOAST;
		msg.obj = message;
		msg.arg1 = longtime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		HualeActivity.huale.sendMessage(msg);
	}
	
	public static final void progress(boolean show, String... titleandmessage)
	{
		// what selects show or dismiss, and the strings travel in obj as an array.
		showProgress(show ? HualeActivity.MSG_SHOW_PROGRESS : HualeActivity.MSG_DISMISS_PROGRESS, titleandmessage);
	}
	
	public static final void showProgress(int what, String... titleNmessage)
	{
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = titleNmessage;
		HualeActivity.huale.sendMessage(msg);
	}
	
	private static int getUIString(byte mode, int[] strings)
	{
		// Scans flag and label pairs two at a time; for example, {MB_NO, idX} makes MB_NO return
		// idX while MB_OK falls back to R.string.MB_OK. A mode with neither a pair nor a default
		// returns 0.
		for (byte i = 0; i < strings.length; i += 2)
		{
			if (strings[i] == mode)
			{
				return strings[i + 1];
			}
		}
		switch (mode)
		{
			case MB_OK:
				return R.string.MB_OK;
			case MB_YES:
				return R.string.MB_YES;
			case MB_CANCEL:
				return R.string.MB_CANCEL;
			case MB_NO:
				return R.string.MB_NO;
			case MB_RETRY:
				return R.string.MB_RETRY;
		}
		return 0;
	}
	
	public static String format(int id, Object... objects)
	{
		// objects fill the format placeholders of the resource string.
		return HualeActivity.huale.getResources().getString(id, objects);
	}
	
	/**
	 * 
	 * @param resId view resource id from /res/layout/
	 * @return	AlertDialog object
	 */
	public static final AlertDialog newAlertDialog(int resId)
	{
		return newAlertDialog(HualeActivity.huale.getLayoutInflater().inflate(
				resId, null));
	}
	
	/**
	 * 
	 * @param v	custom view, but should not include any other alertdialog
	 * @return	AlertDialog object
	 */
	public static final AlertDialog newAlertDialog(View v)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(HualeActivity.huale);
		b.setView(v);
		// Only the latest dialog is kept, so showAlertDialog shows the one from the most recent
		// call; the dialog is also returned for the caller to use.
		ad = b.create();
		HualeActivity.huale.sendEmptyMessage(HualeActivity.MSG_ALERT_DIALOG);
		return ad;
	}
	
	private static AlertDialog	ad;
	
	public static final void showAlertDialog()
	{
		// Does nothing before the first newAlertDialog call.
		if (ad != null)
		{
			ad.show();
		}
	}
}
