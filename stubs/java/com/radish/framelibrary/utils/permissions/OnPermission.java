// Stand-in for the unserved com.radish.framelibrary library: the result of a runtime permission request. quick is
// true when a denied permission can no longer be asked for (the user must go to the settings).
package com.radish.framelibrary.utils.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
