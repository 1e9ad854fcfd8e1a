package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.aksglobal.schoolkind.R;

import java.util.List;

public class AkGoogle {
    /**
     * google单例
     */
    private static AkGoogle akGoogle=null;

    private AkGoogle(){

    }

    /**
     * The class lock is taken on every call, and the single instance is created on first use.
     */
    public static AkGoogle getAkGoogle(){
        synchronized (AkGoogle.class){
            if (null==akGoogle){
                akGoogle=new AkGoogle();
            }
        }
        return akGoogle;
    }

    /**
     * function:当前手机上是否存在google
     */
    private boolean hasAkGoogle(Context context){
        Intent intent=new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> resolveInfos = context.getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.size()!=0){
            return true;
        }
        return false;
    }

    /**
     * function:是否需要
     */
    public boolean lookNeedGoogle(Context context){
        //当前环境无google
        if (!hasAkGoogle(context)){
            return false;
        }
        if (AkConf.getNewAk()!=-1){
            return false;
        }
        //如果当前已经评价
        if (AkConf.getRatedHas()){
            return false;
        }
        //1天
        if (System.currentTimeMillis()-AkConf.getAkRated()<86400000L){
            return false;
        }
        //3天 每超过3天 再评分
        long preRated = AkConf.getPreRated();
        if (preRated!=0){
            if (System.currentTimeMillis()-preRated<259200000L){
                return false;
            }
        }

        // Recording the prompt time here is what starts the three-day wait checked above.
        AkConf.setPreRated(System.currentTimeMillis());
        return true;
    }

    /**
     * function:去google
     */
    public void toGoogle(Context context){
        try {
            Uri uri = Uri.parse("market://details?id=com.aksglobal.schoolkind");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AkSnak.snak(R.string.g_no_in);
        }
    }
}
