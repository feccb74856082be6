/*
 * Stores four values in the private SharedPreferences file "PIC_UPDATE": an access key id, an
 * access key secret, an STS token under "sts_token", and a long under "sts_time". Each setter
 * opens an editor, writes one key and calls commit, which writes synchronously; its boolean result
 * is ignored. Each getter reads the same file and returns "" for a missing string or 0 for a
 * missing time, so callers cannot tell a stored empty string from no value.
 */
package com.hikvision.owner.config.glide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PicUpdatePrefs {

    public static final void setAccessKeyId(Context context, String accessKeyId){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("accessKeyId", accessKeyId);
        editor.commit();
    }
    public static final String getAccessKeyId(Context context){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        return sf.getString("accessKeyId","");
    }
    public static final void setAccessKeySecret(Context context, String accessKeySecret){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("accessKeySecret", accessKeySecret);
        editor.commit();
    }
    public static final String getAccessKeySecret(Context context){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        return sf.getString("accessKeySecret","");
    }

    public static final void setStsToken(Context context, String stsToken){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("sts_token", stsToken);
        editor.commit();
    }
    public static final String getStsToken(Context context){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        return sf.getString("sts_token","");
    }
    /**
     * sts_time is written with putLong and read with getLong. Storing another type under that key
     * would make getStsTime throw ClassCastException.
     */
    public static final void setStsTime(Context context, long stsTime){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putLong("sts_time", stsTime);
        editor.commit();
    }
    public static final long getStsTime(Context context){
        SharedPreferences sf = context.getSharedPreferences("PIC_UPDATE", Activity.MODE_PRIVATE);
        return sf.getLong("sts_time",0);
    }
}
