/*
 * Gives the permission-flow interface f_2 default behaviour: a only calls b on the supplied
 * callback, b does nothing, and c passes the denied list, the flag and the callback on to e_2.a.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;

import q0.e_2;
import q0.f_2;
import q0.g_2;

public final class DefaultPermissionCallback implements f_2 {
    @Override // q0.f_2
    public final void a(Activity activity, ArrayList permissions, ArrayList deniedPermissions, boolean flag, g_2 callback) {
        // A null callback makes a do nothing.
        if (callback != null) {
            callback.b();
        }
    }

    @Override // q0.f_2
    public final void b() {
    }

    @Override // q0.f_2
    public final void c(Activity activity, ArrayList permissions, ArrayList deniedPermissions, boolean flag, g_2 callback) {
        e_2.a(deniedPermissions, flag, callback);
    }
}
