/*
 * Colours every literal occurrence of a key in a message with one fixed resource colour. The
 * public span resolves the colour and passes the key through ToolSpoken.spokenUp. The private span
 * then searches a lowercased copy of the message, so matching is effectively case-insensitive only
 * for a lowercase key. It applies each match's start and end offsets to a span built over the
 * unchanged message.
 */
package com.dravenex.kindle.mylabor;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.aksglobal.schoolkind.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorSpan {
	private static SpannableString span(int color, String message, String key) {
		SpannableString span = new SpannableString(message);
		try {
			SpannableString spannableString = new SpannableString(
					message.toLowerCase());
			Pattern p = Pattern.compile(Pattern.quote(key));
			Matcher m = p.matcher(spannableString);
			// Every match is coloured, not only the first. Any exception leaves the message
			// returned with no colour.
			while (m.find()) {
				int start = m.start();
				int end = m.end();
				span.setSpan(new ForegroundColorSpan(color), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {

		}

		return span;
	}

	/**
	 *
	 * 指定关键词染色
	 *
	 * @param message
	 * @param key
	 */
	public static SpannableString span(String message, String key) {
		int color = DraveNex.instance.getResources().getColor(
				R.color.ak_draw_24b282);
		// The key passes through ToolSpoken.spokenUp before it is matched as literal text.
		String spokenKey = ToolSpoken.spokenUp(key);
		return span(color, message, spokenKey);

	}
}
