/*
 * Implements an activity-result contract that requests several runtime permissions and returns a
 * map from each permission name to whether it was granted. createIntent packs the names into the
 * request intent. getSynchronousResult answers without a request when possible, and parseResult
 * reads the grant results that come back.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ResultContract {


  @Override
  public Intent createIntent(Context context, Object input) {
    String[] permissions = (String[]) input;
    return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
      .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
  }


  // Returns a result right away when nothing is requested or everything is already granted
  @Override
  public ResultContract.SyncResult getSynchronousResult(Context context, Object input) {
    String[] permissions = (String[]) input;
    // A null or empty request resolves at once with an empty map, and no request is launched.
    if (permissions == null || permissions.length == 0) {
      return new ResultContract.SyncResult<>(Collections.emptyMap());
    }
    boolean allGranted = true;
    Map map = new ArrayBackedMap();
    for (String permission : permissions) {
      // Compares against 0, the value of PackageManager.PERMISSION_GRANTED.
      boolean granted = Permissions.checkSelfPermission(context, permission) == 0;
      map.put(permission, granted);
      if (!granted) {
        allGranted = false;
      }
    }
    // If any permission is missing, this returns null so the caller launches the request, and the
    // partial map is dropped; CAMERA granted with RECORD_AUDIO denied gives null.
    return allGranted ? new ResultContract.SyncResult<>(map) : null;
  }

  @Override
  public Object parseResult(int resultCode, Intent intent) {
    Map<String, Boolean> map;
    // A cancelled or otherwise unsuccessful result gives an empty map rather than a list of
    // denials.
    if (resultCode != Activity.RESULT_OK) {
      return Collections.<String, Boolean>emptyMap();
    }

    if (intent == null) {
      map = Collections.emptyMap();
    } else {

      map = Collections.emptyMap();
      String[] permissions =
              intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
      int[] intGrantResults =
              intent.getIntArrayExtra(
                      "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
      // If either array is missing from the result, the map stays empty.
      if (intGrantResults != null && permissions != null) {
        boolean[] grantResults = new boolean[intGrantResults.length];
        for (int i = 0; i < intGrantResults.length; i++) {
          grantResults[i] = intGrantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        map = new HashMap<>();
        int size = permissions.length;
        // Names and results are paired by position, so {CAMERA, RECORD_AUDIO} with grant results
        // {0, -1} gives CAMERA→true and RECORD_AUDIO→false.
        for (int i = 0; i < size; i++) {
          map.put(permissions[i], grantResults[i]);
        }
      }

    }
    return map;
  }
}
