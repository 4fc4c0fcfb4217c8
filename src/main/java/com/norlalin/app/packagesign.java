/*
 * Reads the running app's signing certificates through PackageManager, joins the toString text of
 * each signature and reduces the joined string to its String hashCode. getSignInfo returns that
 * number. getSignature computes the same number and returns true when it differs from the value
 * the caller passes in.
 */
package com.norlalin.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class packagesign {
    public packagesign(){

    }
    //签名对比：签名哈希与 old 不同时返回 true
    public boolean getSignature(Context context,int old){
        boolean isDifferent = false;
        //首先获得管理包的类
        PackageManager pm = context.getPackageManager();
        StringBuilder sb = new StringBuilder();
        PackageInfo sign = null;
        try {
            //根据当前应用的包名和标记获取签名信息
            sign = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = sign.signatures;
            for (Signature signature :
                    signatures) {
                sb.append(signature.toString());
            }
        }catch (PackageManager.NameNotFoundException e){
            // After a NameNotFoundException the builder keeps whatever was appended, and the hash
            // is still computed and compared.
            e.printStackTrace();
        }
        if (sb.toString().hashCode() != old) isDifferent = true;
        return isDifferent;
    }
    public int getSignInfo(Context context){
        //首先获得管理包的类
        PackageManager pm = context.getPackageManager();
        StringBuilder sb = new StringBuilder();
        PackageInfo sign = null;
        try {
            //根据当前应用的包名和标记获取签名信息
            sign = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = sign.signatures;
            for (Signature signature :
                    signatures) {
                sb.append(signature.toString());
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Same steps as getSignature, so a value returned here and later passed to getSignature
        // yields false while the signatures stay unchanged.
        return sb.toString().hashCode();
    }

}
