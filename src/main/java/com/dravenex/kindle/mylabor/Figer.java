/*
 * Loads an image URL into an ImageView with Glide, doing nothing at all when
 * AkConf.getPhotoValue() is false. Each method first rewrites "https" to "http" on devices below
 * Lollipop. A URL containing "no_thumbnail" or "nocover" is never fetched; the bundled default
 * image is loaded instead. figBig and figIt behave identically: they centre-crop with 1dp rounded
 * corners and use the default image as placeholder and error. figOval differs only for a fetched
 * URL, where it crops to a circle with a grey placeholder and a separate error image.
 */
package com.dravenex.kindle.mylabor;

import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dravenex.kindle.application.DraveNex;
import com.aksglobal.schoolkind.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class Figer {

	public static void figBig(String url, ImageView view) {
		if (!AkConf.getPhotoValue()) {
			return;
		}

		// String.replace rewrites every occurrence of "https" anywhere in the URL, not only the
		// scheme. A null or empty URL skips this step and the marker check below, and is handed to
		// Glide as is.
		if (!TextUtils.isEmpty(url) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			url = url.replace("https", "http");
		}

		// For example, ".../nocover.jpg" loads R.mipmap.ic_aksee_defa directly, so no network
		// request is made.
		if (!TextUtils.isEmpty(url)
				&& (url.contains("no_thumbnail") || url.contains("nocover"))) {
			Glide.with(DraveNex.instance).load(R.mipmap.ic_aksee_defa)
					.placeholder(R.mipmap.ic_aksee_defa)
					.transform(new CenterCrop(),
							new RoundedCorners(BarDetail.dp2Px(1)))
					.error(R.mipmap.ic_aksee_defa).into(view);
		} else {
			Glide.with(DraveNex.instance).load(url)
					.placeholder(R.mipmap.ic_aksee_defa)
					.transform(new CenterCrop(),
							new RoundedCorners(BarDetail.dp2Px(1)))
					.error(R.mipmap.ic_aksee_defa).into(view);
		}
	}

	public static void figIt(String url, ImageView view) {
		if (!AkConf.getPhotoValue()) {
			return;
		}

		if (!TextUtils.isEmpty(url) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			url = url.replace("https", "http");
		}

		if (!TextUtils.isEmpty(url)
				&& (url.contains("no_thumbnail") || url.contains("nocover"))) {
			Glide.with(DraveNex.instance).load(R.mipmap.ic_aksee_defa)
					.placeholder(R.mipmap.ic_aksee_defa)
					.transform(new CenterCrop(),
							new RoundedCorners(BarDetail.dp2Px(1)))
					.error(R.mipmap.ic_aksee_defa).into(view);
		} else {
			Glide.with(DraveNex.instance).load(url)
					.placeholder(R.mipmap.ic_aksee_defa)
					.transform(new CenterCrop(),
							new RoundedCorners(BarDetail.dp2Px(1)))
					.error(R.mipmap.ic_aksee_defa).into(view);
		}
	}

	public static void figOval(String url, ImageView view) {
		if (!AkConf.getPhotoValue()) {
			return;
		}

		if (!TextUtils.isEmpty(url) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			url = url.replace("https", "http");
		}

		if (!TextUtils.isEmpty(url)
				&& (url.contains("no_thumbnail") || url.contains("nocover"))) {
			// This marker branch keeps the rounded-corner crop, so figOval shows a default image
			// that is not circular.
			Glide.with(DraveNex.instance).load(R.mipmap.ic_aksee_defa)
					.placeholder(R.mipmap.ic_aksee_defa)
					.transform(new CenterCrop(),
							new RoundedCorners(BarDetail.dp2Px(1)))
					.error(R.mipmap.ic_aksee_defa).into(view);
		} else {
			// Only this branch crops to a circle. Its placeholder is a colour resource and its
			// error image is ic_ak_set_oval, unlike the other two methods.
			Glide.with(DraveNex.instance).load(url)
					.placeholder(R.color.ak_draw_D8D8D8)
					.apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.error(R.mipmap.ic_ak_set_oval).into(view);
		}
	}

}
