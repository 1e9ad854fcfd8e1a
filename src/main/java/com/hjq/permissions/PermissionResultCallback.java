/*
 * Turns an outcome reported through g_2 into a call to the owning fragment's
 * onRequestPermissionsResult, with one grant code per requested permission in list order. Both
 * paths first check that the fragment is still added, so a detached fragment receives nothing.
 */
package com.hjq.permissions;

import java.util.ArrayList;
import java.util.Arrays;

import q0.g_2;
import q0.y_2;

public final class PermissionResultCallback implements g_2 {
    public final PermissionFragment$b fragment;
    public final ArrayList<String> permissions;
    public final int requestCode;
    public final ArrayList<String> specialPermissions;

    public PermissionResultCallback(PermissionFragment$b fragment, ArrayList permissions, int requestCode, ArrayList specialPermissions) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.specialPermissions = specialPermissions;
    }

    @Override // q0.g_2
    public final void a(boolean allGranted) {
        // A false allGranted reports nothing from this method.
        if (allGranted && this.fragment.this$0.isAdded()) {
            int[] grantResults = new int[this.permissions.size()];
            // 0 is Android's granted code, so every permission is reported as granted.
            Arrays.fill(grantResults, 0);
            this.fragment.this$0.onRequestPermissionsResult(this.requestCode, this.permissions.toArray(new String[0]), grantResults);
        }
    }

    @Override // q0.g_2
    public final void b() {
        if (!this.fragment.this$0.isAdded()) {
            return;
        }
        int[] grantResults = new int[this.permissions.size()];
        for (int i = 0; i < this.permissions.size(); i++) {
            // When y_2.e returns true the entry is -1 (denied), otherwise 0; for three permissions
            // where only the second matches, the array is {0, -1, 0}.
            grantResults[i] = y_2.e(this.permissions.get(i), this.specialPermissions) ? -1 : 0;
        }
        this.fragment.this$0.onRequestPermissionsResult(this.requestCode, this.permissions.toArray(new String[0]), grantResults);
    }
}
