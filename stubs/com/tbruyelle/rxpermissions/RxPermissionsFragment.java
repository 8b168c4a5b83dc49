// Stand-in for com.tbruyelle.rxpermissions.RxPermissionsFragment (RxPermissions 0.9.x): the
// headless fragment that asks Android for permissions and reports each answer to a subject.
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.AsyncSubject;

/**
 * Unlike the library's fragment, this stub never calls setRetainInstance(true), so it is not kept
 * across configuration changes, and it has no isGranted or isRevoked checks.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    // One pending answer per permission asked for and not answered yet.
    private final Map<String, AsyncSubject<Boolean>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    Observable<Boolean> request(String[] permissions) {
        List<Observable<Boolean>> answers = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            AsyncSubject<Boolean> subject = subjects.get(permission);
            if (subject == null) {
                subject = AsyncSubject.create();
                subjects.put(permission, subject);
                toRequest.add(permission);
            }
            answers.add(subject);
        }
        if (!toRequest.isEmpty()) {
            requestPermissions(toRequest.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
        return Observable.concat(Observable.from(answers))
                .toList()
                .map(new Func1<List<Boolean>, Boolean>() {
                    @Override public Boolean call(List<Boolean> granted) {
                        return !granted.contains(false);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Boolean> subject = subjects.remove(permissions[i]);
            if (subject != null) {
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(granted);
                subject.onCompleted();
            }
        }
    }
}
