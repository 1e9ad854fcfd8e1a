/*
 * Builds display strings for book lists: random reader figures and ratings, a rating derived from
 * a real score, a reader count bucketed into thousands, and a whitespace-free copy of text. The
 * random helpers create a new Random on each call, so repeated calls give different values.
 */
package com.dravenex.kindle.mylabor;

import com.dravenex.kindle.application.DraveNex;
import com.aksglobal.schoolkind.R;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListBookTool {
	public static String bookHumen(int around) {
		Random generator = new Random();
		// nextInt gives 0..119999, and % 90001 folds this to 0..90000. With around = 0 the result
		// runs from 3.0 to 12.0. For example, a raw value of 45000 gives (45000 + 30000) / 10000 =
		// "7.5".
		float inTenThousands = (generator.nextInt(120000) % (90000 + 1) + 30000 + around)
				/ 10000.0f;
		String formattedValue = new DecimalFormat("##0.0").format(inTenThousands);
		return String.format(DraveNex.getAppString(R.string.human_of_m), formattedValue);
	}
	public static String ratingOf(int around) {
		Random generator = new Random();
		// This uses the same 3.0..12.0 random formula as bookHumen (when around = 0) but a
		// different format string.
		float inTenThousands = (generator.nextInt(120000) % (90000 + 1) + 30000 + around)
				/ 10000.0f;
		String formattedValue = new DecimalFormat("##0.0").format(inTenThousands);
		return String.format(DraveNex.getAppString(R.string.the_percent_of_z), formattedValue);
	}

	public static String ratingOfSmall() {
		Random rand = new Random();
		// min is 7, 8 or 9, and adding nextFloat gives 7.0 to just under 10. A value such as 9.97
		// still formats as "10.0", which is why the string check below exists.
		float min = rand.nextInt(3) + 7;
		float max = rand.nextFloat() + min;
		if(max>=10) {
			max = 9.9f;
		}
		String s = "";
		try {
			s = new DecimalFormat("0.0").format(max);
		}catch (Exception e){}
		if("0".equals(s) || "0.0".equals(s)) {
			return "";
		}
		if("10.0".equals(s)) {
			return "9.9";
		}
		return s;
	}
	public static String realBookRating(double r) {
		String result = "";
		try{
			// For example, r = 4.56 gives round(45.6) = 46, then 2.0 + 0.46 = 2.46, which formats
			// as "2.5". The result reaches 10 only when r is at least 800.
			long roundedTenths = Math.round(r*10);//四舍五入
			double other = 2.0 + (double) roundedTenths / 100;
			if(other>=10) {
				other = 9.9f;
			}
			result = new DecimalFormat("0.0").format(other);
		}catch (Exception e) {

		}
		// An empty string is returned when the computed value is 0, for example when r = -20.
		if("0".equals(result) || "0.0".equals(result)) {
			return "";
		}
		if("10.0".equals(result)) {
			return "9.9";
		}
		return result;
	}

	/**
	 * The base count is 2000, or 168 when isAu is true. Only a positive auEar is added to it. For
	 * example, isAu with auEar = 900 gives 1068, which is shown as 1 through aks_thound. Below
	 * 1000 the exact count is shown, and from 10000 on whole ten-thousands are shown.
	 */
	public static String towHumen(int auEar, boolean isAu) {
		int readerCount = 2000;
		if(isAu) {
			readerCount = 168;
		}
		if(auEar>0) {
			readerCount += auEar;
		}
		int tenThousands = readerCount/10000;
		int thousands = readerCount/1000;
		String ret = String.format(DraveNex.getAppString(R.string.aks_one_peo), readerCount);
		if (readerCount >= 10000) {
			ret = String.format(DraveNex.getAppString(R.string.ak_ten_thous), tenThousands);
		}else  if(readerCount>=1000) {
			ret = String.format(DraveNex.getAppString(R.string.aks_thound), thousands);
		}
		return ret;
	}

	public static String updatePatt(String s) {
		if(s == null) {
			return "";
		}

		// \s already covers tab, CR and LF. The empty matches of \s* replace nothing, so the net
		// effect is that all whitespace is removed.
		Pattern p = Pattern.compile("\t|\r|\n|\\s*");//空格，换行符
		Matcher m = p.matcher(s);
		return m.replaceAll("");
	}

}
